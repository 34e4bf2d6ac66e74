/*
 * Presents an update notice with a title, a version string and the update notes, plus update and
 * cancel buttons. Each button calls its listener method and then closes the dialog. Taps outside
 * don't close it.
 */
package com.ixdelin.lianlianujia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class NewVersionDialog extends Dialog implements View.OnClickListener {


    private TextView tvVersion, tvUpdateContent, tvTile, tvCancel;
    /**
     * These are held until onCreate, where initView copies them into the text views.
     */
    private String version, updateContent, tile;
    private OnClickViewListener onClickViewListener;

    public NewVersionDialog(Context context, String tile, String version, String updateContent, OnClickViewListener onClickViewListener) {
        super(context, R.style.dialog);
        this.tile = tile;
        this.version = version;
        this.updateContent = updateContent;
        this.onClickViewListener = onClickViewListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_version_dialog);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tvVersion = findViewById(R.id.tvVersion);
        tvVersion.setText(version);
        tvUpdateContent = findViewById(R.id.tvUpdateContent);
        tvUpdateContent.setText(updateContent);
        tvTile = findViewById(R.id.tvTile);
        tvTile.setText(tile);
        // The update button only gets a click listener and is not kept in a field.
        findViewById(R.id.tvToUpdate).setOnClickListener(this);
        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvToUpdate:
                // The listener is called before dismiss, for both buttons.
                onClickViewListener.onConfirm();
                dismiss();
                break;
            case R.id.tvCancel:
                onClickViewListener.onCancel();
                dismiss();
                break;
        }
    }

    /**
     * onConfirm corresponds to the update button and onCancel to cancel. Closing with the back key
     * calls neither.
     */
    public interface OnClickViewListener {
        void onConfirm();
        void onCancel();
    }
}
