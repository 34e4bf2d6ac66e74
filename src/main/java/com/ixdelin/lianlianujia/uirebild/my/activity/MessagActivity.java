/*
 * Shows the share messages fetched by MessagPresenter in a pull-to-refresh list and lets the user
 * accept or delete each one. initView builds the adapter over the field list, turns on the refresh
 * spinner and requests the list. The presenter answers through the IMsgView callbacks
 * getMessageList, onError, accept and deletes. The list field is shared by the adapter and the
 * click handlers, so it is changed in place and the adapter is notified after each change.
 * Accepting a share reloads the whole list, while deleting removes only the affected row.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DBcmd;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.my.adapter.MessageAdapter;
import com.ixdelin.lianlianujia.uirebild.my.presenter.MessagPresenter;
import com.ixdelin.lianlianujia.uirebild.my.view.IMsgView;
import com.ixdelin.lianlianujia.utils.FamilyDBUtuls;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.ShareMessage;

import java.util.ArrayList;
import java.util.List;

public class MessagActivity extends BaseActivity implements IMsgView {
    TextView tvTitle;
    RecyclerView recyclerview;
    SwipeRefreshLayout swr;

    private MessagPresenter mPresenter;
    /**
     * Backing list handed to the adapter. It is only cleared, refilled or shortened, never
     * reassigned, so the adapter keeps reading this same object.
     */
    private List<ShareMessage> list = new ArrayList<>();
    private MessageAdapter messageAdapter;


    @Override
    protected int getLayout() {
        return R.layout.activity_device_list;
    }

    @Override
    protected void initView(Intent mIntent) {
        tvTitle.setText(getString(R.string.messag_tt));
        View inflate = View.inflate(this, R.layout.layout_empty_view, null);
        messageAdapter = new MessageAdapter(list);
        messageAdapter.setEmptyView(inflate);
        recyclerview.setAdapter(messageAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The spinner stays on until getMessageList or onError turns it off.
        swr.setRefreshing(true);
        mPresenter = new MessagPresenter(this);
        mPresenter.getShareMsgList();
        // Must run after messageAdapter is created, since setLisenter registers a click listener
        // on it.
        setLisenter();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setLisenter() {
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getShareMsgList();

            }
        });
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_js:
                        LogUtil.e("接受", "接受分享");
                        // For shareType 2 the message id is the second argument to acceptDevice;
                        // any other type sends fId instead. The iotId and the row position are
                        // passed along with it.
                        if (list.get(position).shareType == 2) {
                            mPresenter.acceptDevice(list.get(position).shareType, list.get(position).id, list.get(position).iotId, position);
                        } else {
                            mPresenter.acceptDevice(list.get(position).shareType, list.get(position).fId, list.get(position).iotId, position);
                        }


                        break;
                    case R.id.tv_sc:
                        LogUtil.e("删除", "删除分享");
                        if (list.get(position).shareType == 2) {
                            mPresenter.deleteShared(list.get(position).shareType, list.get(position).id, position);
                        } else {
                            mPresenter.deleteShared(list.get(position).shareType, list.get(position).id, position);
                        }
                        break;
                }
            }
        });
    }


    @Override
    public void getMessageList(List<ShareMessage> list) {
        LogUtil.e("分享的消息", list.toString());
        swr.setRefreshing(false);
        this.list.clear();
        this.list.addAll(list);
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        swr.setRefreshing(false);
        ToastUtils.showToast(errorMessage.getMessage());
    }

    @Override
    public void accept(int position) {
        // The message is read before posting, so the posted work keeps its object even after the
        // refresh at the end clears the list.
        ShareMessage shareMessage = list.get(position);

        ThreadUtils.post(() -> {
            if (shareMessage.shareType == 2) {

                FamilyDB familyDB = new FamilyDB();
                // iotId must hold a decimal integer here, because Integer.parseInt throws
                // NumberFormatException otherwise. The new record takes its id from iotId, its
                // name from deviceName and its owner from fId. It is stored with flag 1, as not
                // default, under the user name saved as "pid".
                familyDB.setfId(Integer.parseInt(shareMessage.iotId));
                familyDB.setFlag(1);
                familyDB.setFamilyName(shareMessage.deviceName);
                familyDB.setfUserId(shareMessage.fId);
                familyDB.setIsDefault(0);
                familyDB.setUsername(SharedPreferencesMgr.getString("pid", ""));
                familyDB.save();
                DBcmd.initRoomData(FamilyDBUtuls.BtoA(familyDB));
            } else {
                DBcmd.DataTraeting();
            }
        });
        //重新拉去消息列表
        mPresenter.getShareMsgList();
    }

    @Override
    public void deletes(int position) {
        // position must be a valid index into list. notifyItemRemoved animates only that row
        // instead of redrawing the whole list.
        list.remove(position);
        messageAdapter.notifyItemRemoved(position);
    }
}
