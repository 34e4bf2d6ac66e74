/*
 * Shows a list of ParameterBean options in a transparent, undimmed dialog and reports the one that
 * is tapped. The constructor only stores the list and the listener. onCreate inflates the layout,
 * finds the RecyclerView, wraps the same list in a ResolutionItemAdapter and wires its click
 * listener. That listener passes the bean at the clicked position to OnConfirmListener.onConfirm
 * and then closes the dialog.
 */
package com.ixdelin.lianlianujia.module.camera.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.camera.adapter.ResolutionItemAdapter;
import com.ixdelin.lianlianujia.module.camera.entry.ParameterBean;

import java.util.List;

public class SelectResolutionDialog extends Dialog {

    private List<ParameterBean> resolutionBeans;
    private OnConfirmListener confirmListener;

    private RecyclerView recyclerView;
    private ResolutionItemAdapter adapter;

    public interface OnConfirmListener {

        /**
         * Receives the chosen bean just before the dialog dismisses itself.
         */
        void onConfirm(ParameterBean resolutionBean);
    }

    public SelectResolutionDialog(Context context, List<ParameterBean> resolutionBeans, OnConfirmListener confirmListener) {
        super(context);

        this.resolutionBeans = resolutionBeans;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_select_resolution);

        // An empty ColorDrawable makes the window background transparent, and a dimAmount of 0
        // leaves the screen behind undimmed.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.0f;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);

        // Must run before the adapter is attached, because recyclerView is null until findViewById
        // sets it.
        initView();

        adapter = new ResolutionItemAdapter(resolutionBeans);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the list given to the constructor, which is the list the adapter
                // shows, so position maps directly to the bean. A tap outside only closes the
                // dialog and does not call the listener.
                ParameterBean resolutionBean = resolutionBeans.get(position);
                confirmListener.onConfirm(resolutionBean);

                dismiss();
            }
        });
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
    }
}
