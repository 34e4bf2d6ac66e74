/*
 * A dialog offering three kinds of new scene. Each option row calls its matching OnSelectListener
 * method and then dismisses; tvCancel or a touch outside just dismisses, with no callback.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class AddSceneDialog extends Dialog implements View.OnClickListener {

    private LinearLayout llAutoScene;
    private LinearLayout llTimingScene;
    private LinearLayout llManualScene;
    private TextView tvCancel; 
    
    /**
     * Must be non-null, since onClick calls it without a check.
     */
    private OnSelectListener onSelectListener;

    public AddSceneDialog(Context context, OnSelectListener onSelectListener) {
        super(context, R.style.dialog);
        this.onSelectListener = onSelectListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_scene);
        // Adds 70 pixels of bottom padding to the decor view, lifting the content off the window's
        // bottom edge.
        getWindow().getDecorView().setPadding(0, 0, 0, 70);
        setCanceledOnTouchOutside(true);
        // Must follow setContentView, because findViewById searches the content view and returns
        // null before it is set.
        initView();
    }

    private void initView() {
        llManualScene = findViewById(R.id.llManualScene);
        llManualScene.setOnClickListener(this);

        llTimingScene = findViewById(R.id.llTimingScene);
        llTimingScene.setOnClickListener(this);

        llAutoScene = findViewById(R.id.llAutoScene);
        llAutoScene.setOnClickListener(this);  
        
        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llManualScene:
                // The callback runs before dismiss, so the listener acts while the dialog is still
                // showing.
                onSelectListener.onAddManualScene();
                dismiss();
                break;
            case R.id.llTimingScene:
                onSelectListener.onAddTimingScene();
                dismiss();
                break;
            case R.id.llAutoScene:
                onSelectListener.onAddAutoScene();
                dismiss();
                break; 
            case R.id.tvCancel:
                dismiss();
                break;    
        }
    } 


    /**
     * Implemented by the caller. Exactly one method fires per option tap, and none fires on
     * cancel.
     */
    public interface OnSelectListener {
        void onAddManualScene();

        void onAddTimingScene();

        void onAddAutoScene();

        
    }
}
