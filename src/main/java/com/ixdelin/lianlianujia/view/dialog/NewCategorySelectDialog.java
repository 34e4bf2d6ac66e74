/*
 * Dialog listing strings in a RecyclerView. Tapping a row reports its position to
 * OnSetItmeListener and closes the dialog; a touch outside also closes it, with no callback.
 */
package com.ixdelin.lianlianujia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.adapter.NewCategorySelectAdapter;

import java.util.List;

public class NewCategorySelectDialog extends Dialog {

    private RecyclerView recyclerView;

    private NewCategorySelectAdapter adapter;
    private List<String> listing;

    private OnSetItmeListener onItmeListener;

    private Context context;

    /**
     * listing is read once, in initView, so a later change to the field does not reach an adapter
     * already built.
     */
    public NewCategorySelectDialog(Context context, List<String> listing, OnSetItmeListener onItmeListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listing = listing;
        this.onItmeListener = onItmeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recyclerview);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        adapter = new NewCategorySelectAdapter(listing);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position is an index into listing as passed to the constructor. The callback
                // runs before the dismiss.
                onItmeListener.OnItemClickListener(position);
                dismiss();
            }
        });


    }


    public interface OnSetItmeListener {
        //选择类型
        void OnItemClickListener(int position);
    }

}
