/*
 * Shows a paged list of device status-change messages for one message entry passed in the
 * launching intent, limited to a start and end time. initView reads the entry and times, sets the
 * title by message type, wires the adapter and asks the presenter for page 1. The presenter
 * answers through getDeivceStatusMsgList, which appends rows. Scrolling to the end raises
 * pageIndex and requests the next page, while the isLoad flag marks a load in flight. The other
 * view callbacks do nothing here.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.my.message.adapter.MessageNodeAdapter;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeiveceBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceResultBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceStatusChangeBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceStatusChangeResultBean;
import com.ixdelin.lianlianujia.uirebild.my.presenter.DeviceMsgDetailPresenter;
import com.ixdelin.lianlianujia.uirebild.my.view.IMsgCenterView;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneRecord;
import com.iot.cloud.sdk.bean.ShareMessage;

import java.util.ArrayList;
import java.util.List;

public class DeviceMsgDetailActivity extends BaseActivity implements IMsgCenterView {

    ImageView ivBack;
    TextView tvTitle;
    RecyclerView recyclerview;
    SwipeRefreshLayout swr;


    /**
     * One-based number of the last page requested; page 1 is fetched in initView, so the first
     * load-more asks for page 2.
     */
    private int pageIndex = 1;
    //是否加载
    private boolean isLoad = false;
    //list的总数
    private int dataSize = 0;
    //列表最大数量
    private int lengMax = 15;
    /**
     * Backing list shared with messageNodeAdapter; rows are only appended, so each
     * notifyDataSetChanged shows every page loaded so far.
     */
    private List<MsgDeviceStatusChangeBean> data;
    private MessageNodeAdapter messageNodeAdapter;
    /**
     * Time bounds read from the intent extras and sent unchanged with every page request.
     */
    private String startTime = "";
    private String endTime = "";
    private MsgDeiveceBean msgDeiveceBean;

    @Override
    protected void initView(Intent intent) {
        setPresenter(new DeviceMsgDetailPresenter(this));
        // The extras must carry a serializable "devicemsg" entry; its message type picks the title
        // and is passed on with each request.
        msgDeiveceBean = (MsgDeiveceBean) intent.getExtras().getSerializable("devicemsg");
        startTime = intent.getExtras().getString("startTime");
        endTime = intent.getExtras().getString("endTime");
        LogUtil.e("打印消息信息", msgDeiveceBean.toString());
        // Only types 2 and 3 set a title; any other type keeps whatever text the layout gives
        // tvTitle.
        switch (msgDeiveceBean.getMsgType()) {
            case 2:
                tvTitle.setText(getString(R.string.security_dice_action));
                break;
            case 3:
                tvTitle.setText(getString(R.string.record_device_action));
                break;
        }

        data = new ArrayList<>();

        messageNodeAdapter = new MessageNodeAdapter(data);

        messageNodeAdapter.setEnableLoadMore(true);
        // Shown by the adapter while data holds no rows, for example when the first page comes
        // back with a zero count.
        View emity = View.inflate(this, R.layout.layout_empty_view, null);

        messageNodeAdapter.setEmptyView(emity);
        recyclerview.setAdapter(messageNodeAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // First page: isLoad is still false here, so the reply takes the non-load-more branch of
        // getDeivceStatusMsgList.
        requstData(0, 1);
        setLisenter();
    }

    /**
     * Passes the message type, page number and page size lengMax (15) to the presenter, along with
     * the time range and the whole entry; msgIndex is 0 for the first page and the last row's
     * position after that.
     */
    private void requstData(int msgIndex, int idex) {
        getPresenter().getAlarmOrDeviceStatusListMsg(msgIndex,

                msgDeiveceBean.getMsgType(), idex, lengMax, startTime, endTime, msgDeiveceBean);

    }


    private void setLisenter() {
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads nothing; it only hides the spinner two seconds later.
                handler.postDelayed(() -> swr.setRefreshing(false), 2000);
            }
        });
        messageNodeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LogUtil.e("刷新messageNodeAdapteritem", messageNodeAdapter.isLoading() + "");
                // isLoad blocks a second request while one is pending; the reply handler clears it
                // when the reply arrives.
                if (!isLoad) {
                    isLoad = true;
                    pageIndex++;
                    // dataSize is the total count from the last reply, so the page count is its
                    // ceiling over lengMax: with 40 messages, ceil(40 / 15) = 3, so pages 2 and 3
                    // are fetched and the attempt to reach page 4 ends loading instead.
                    if (pageIndex <= Math.ceil((double) dataSize / (double) lengMax)) {
                        requstData(data.size() - 1, pageIndex);

                    } else {
                        messageNodeAdapter.loadMoreEnd();
                    }
                }

            }
        }, recyclerview);

    }

    @Override
    public DeviceMsgDetailPresenter getPresenter() {
        return (DeviceMsgDetailPresenter) super.getPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_device_msg_detail;
    }

    @Override
    public void getDeivceStatusMsgList(int index, MsgDeviceStatusChangeResultBean deviceMsgs, int pageIndex) {
        // isLoad tells a load-more reply from the first-page reply; only a load-more reply stops
        // the footer spinner or ends loading when the page is empty.
        if (isLoad) {
            isLoad = false;
            messageNodeAdapter.loadMoreComplete();
            if (deviceMsgs != null && deviceMsgs.getData() != null && deviceMsgs.getData().getControlInfoCount() > 0) {
                // The count from each reply replaces dataSize and sets the page limit checked in
                // the load-more listener.
                dataSize = deviceMsgs.getData().getControlInfoCount();
                data.addAll(deviceMsgs.getData().getControlInfos());
                messageNodeAdapter.notifyDataSetChanged();
            } else {
                messageNodeAdapter.loadMoreEnd();
            }

        } else {
            if (deviceMsgs != null && deviceMsgs.getData() != null && deviceMsgs.getData().getControlInfoCount() > 0) {
                dataSize = deviceMsgs.getData().getControlInfoCount();
                data.addAll(deviceMsgs.getData().getControlInfos());
                messageNodeAdapter.notifyDataSetChanged();
            }

        }
    }


    @Override
    public void getDeviceMsgList(MsgDeviceResultBean deviceMsgs, int pageIndex) {

    }

    @Override
    public void getSceneRuleRecordList(List<SceneRecord> records) {

    }

    @Override
    public void accept(int index) {

    }

    @Override
    public void deletes(int index) {

    }

    @Override
    public void getMessageList(List<ShareMessage> messageList) {

    }

    @Override
    public void onError(ErrorMessage message) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and attaches the back-button click through the generated binding.
        ButterKnife.bind(this);
    }

    /**
     * Bound to the back button by the generated view binding; closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
