/*
 * Shows a titled list of SelectStyleBean items in a RecyclerView and reports which position was
 * tapped. The adapter is built from the constructor's list when the dialog is first created.
 * Tapping an item passes its position to the listener and then closes the dialog, while tapping
 * outside closes it without any callback.
 */
package com.ixdelin.lianlianujia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.SelectStyleBean;
import com.ixdelin.lianlianujia.view.adapter.NewSelectAdapter;

import java.util.List;

public class NewSelectDialog extends Dialog {


    private TextView tvTitle;

    private Context context;
    private String title;
    /**
     * Called without a null check, so it must be set.
     */
    private OnSetItmeListener onItmeListener;
    private NewSelectAdapter selectAdapter;
    private RecyclerView recyclerView;
    private List<SelectStyleBean> listing;

    public NewSelectDialog(Context context, String title, List<SelectStyleBean> listing, OnSetItmeListener onItmeListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.listing = listing;
        this.onItmeListener = onItmeListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diglog_new_select);
        setCanceledOnTouchOutside(true);
        initView();
    }


    private void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        recyclerView = findViewById(R.id.recyclerView);
        // The list is read here, when the dialog is first created, not in the constructor.
        selectAdapter = new NewSelectAdapter(listing);
        recyclerView.setAdapter(selectAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener runs before dismiss and receives the adapter position of the tapped
                // row.
                onItmeListener.OnItemClickListener(position);
                dismiss();
            }
        });
    }


    /**
     * Receives the adapter position of the tapped item.
     */
    public interface OnSetItmeListener {
        void OnItemClickListener(int position);
    }

}
