/*
 * Loading dialog that plays the frame animation anim_loading_view on a transparent, undimmed
 * window, with an optional tip text under it. The animation starts in onStart and stops in onStop,
 * so it runs only while the dialog is visible.
 */
package com.ixdelin.lianlianujia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class NewLoadDialog extends Dialog {
    private ImageView ivRefresh;
    private AnimationDrawable loadAnimation;
    private TextView tvContent;
    private boolean isShowContent = true;
    private String strTipsContent;

    public NewLoadDialog(Context context, String tipsContent, boolean isShowContent) {
        super(context, R.style.dialog);

        this.strTipsContent = tipsContent;
        this.isShowContent = isShowContent;
    }

    /**
     * Both setters take effect only if called before the dialog is first created, because initView
     * reads the fields once.
     */
    public void setTipsContent(String tipsContent) {
        this.strTipsContent = tipsContent;
    }

    public void setIsShowContent(boolean isShowContent) {
        this.isShowContent = isShowContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_load);
        // A default ColorDrawable is transparent, and a dimAmount of 0 keeps the screen behind
        // from darkening.
        this.getWindow().setBackgroundDrawable(new ColorDrawable());
        WindowManager.LayoutParams windowParams = this.getWindow().getAttributes();
        windowParams.dimAmount = 0.0f;
        this.getWindow().setAttributes(windowParams);
        setCanceledOnTouchOutside(true);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ivRefresh = (ImageView) findViewById(R.id.ivRefresh);
        ivRefresh.setBackgroundResource(R.drawable.anim_loading_view);
        if (ivRefresh.getBackground() instanceof AnimationDrawable) {
            loadAnimation = (AnimationDrawable) ivRefresh.getBackground();
        }
        tvContent = (TextView) findViewById(R.id.tvContent);
        // Empty tip text keeps the layout's default text. Visibility is set separately, so a
        // hidden tip still gets its text.
        if (!TextUtils.isEmpty(strTipsContent)) {
            tvContent.setText(strTipsContent);
        }
        if (isShowContent)
            tvContent.setVisibility(View.VISIBLE);
        else
            tvContent.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate runs before the first onStart, so initView has set loadAnimation by now.
        loadAnimation.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        loadAnimation.stop();
    }
}
