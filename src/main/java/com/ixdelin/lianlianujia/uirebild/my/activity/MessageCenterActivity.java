/*
 * Lists share messages in a message centre. A tap opens them in DisplayMsgContentActivity, and a
 * long press offers deletion after a confirmation dialog. initView sets up the title bar, the
 * adapter over msgList and MsgCenterPresenter, then requests the list; pull-to-refresh requests it
 * again. Results come back through IMsgView: getMessageList refills msgList in place, deletes
 * removes one row, and onError stops the spinner and shows the message. This screen offers no
 * accept action, so accept does nothing.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.my.adapter.MessageCenterAdapter;
import com.ixdelin.lianlianujia.uirebild.my.presenter.MsgCenterPresenter;
import com.ixdelin.lianlianujia.uirebild.my.view.IMsgView;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.NewTipsDialog;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.ShareMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity implements IMsgView {

    TextView tvTitle;
    ImageView ivAdd;
    SwipeRefreshLayout swr;
    RecyclerView recyclerview;

    private MsgCenterPresenter mPresenter;
    private MessageCenterAdapter messageAdapter;
    /**
     * Shared with the adapter and cast to ArrayList when a message is opened. That cast holds
     * because this ArrayList is only cleared and refilled, never replaced.
     */
    private List<ShareMessage> msgList = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.layout_recycler_view;
    }

    @Override
    protected void initView(Intent mIntent) {
        tvTitle.setText(R.string.message_center);
        // The extra title-bar icon is made visible here, and the binding routes its clicks to
        // onViewClicked.
        ivAdd.setVisibility(View.VISIBLE);
        ivAdd.setImageResource(R.mipmap.new_gengduo);

        View inflate = View.inflate(this, R.layout.layout_empty_view, null);
        messageAdapter = new MessageCenterAdapter(msgList);
        messageAdapter.setEmptyView(inflate);
        recyclerview.setAdapter(messageAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mPresenter = new MsgCenterPresenter(this);
        mPresenter.getListMessage();
        setLisenter();
    }

    private void setLisenter() {
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The bundle carries the whole message list under the key "ShareMessage"; the
                // tapped position is not put into it.
                bundle.putParcelableArrayList("ShareMessage", (ArrayList<? extends Parcelable>) msgList);
                IntentUtils.AtoBactivity(MessageCenterActivity.this, DisplayMsgContentActivity.class, bundle);
            }
        });
        messageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                tipsDialog(position);
                // Returning true marks the long press as consumed, so no item click follows.
                return true;
            }
        });
        // No spinner is shown for the first request, only when the user pulls to refresh.
        swr.setRefreshing(false);
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getListMessage();
            }
        });
    }

    private void tipsDialog(int position) {
        // The message is read when the dialog opens, and this same position is passed to the
        // presenter on confirm.
        ShareMessage shareMessage = msgList.get(position);
        NewTipsDialog tipsDialog = new NewTipsDialog(this, "确定要删除这条消息吗？", new NewTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                if (shareMessage.shareType == 2) {
                    mPresenter.deleteShared(shareMessage.shareType, shareMessage.id, position);
                } else {
                    mPresenter.deleteShared(shareMessage.shareType, shareMessage.id, position);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        tipsDialog.show();
    }

    /**
     * Clicks on ivAdd also arrive here through the binding. Only ivBack has a case, so those
     * clicks have no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

        }
    }

    @Override
    public void getMessageList(List<ShareMessage> list) {
        LogUtil.e("分享的消息", list.toString());
        swr.setRefreshing(false);
        msgList.clear();
        msgList.addAll(list);
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        swr.setRefreshing(false);
        ToastUtils.showToast(errorMessage.getMessage());
    }

    @Override
    public void deletes(int position) {
        // position must be a valid index into msgList, and only that row is animated out.
        msgList.remove(position);
        messageAdapter.notifyItemRemoved(position);
    }

    @Override
    public void accept(int position) {

    }
}
