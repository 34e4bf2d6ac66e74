/*
 * Uses a padded text view as the whole dialog body: tapping the text dismisses the dialog, and the
 * dismiss listener clears the stored first-visit flag.
 */
package com.ixdelin.lianlianujia.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.famliy.constant.FamliyConstant;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;

/**
 * The first-visit guide of the "Mine" tab. A tap closes it, and once closed it is not shown again
 * to this user (FamliyConstant.key.isFirstMine).
 */
public class MineTipsDialog extends Dialog {

    public MineTipsDialog(Activity activity) {
        super(activity);
        TextView text = new TextView(activity);
        // Converts 16 dp to pixels, for example 32 px at density 2.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText(R.string.mine_tips_guide);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(text);
        // The flag is cleared here rather than in the tap handler, so it is cleared however the
        // dialog closes, including a back-key cancel, which also ends in dismiss.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SharedPreferencesMgr.setBoolean(FamliyConstant.key.isFirstMine, false);
            }
        });
    }
}
