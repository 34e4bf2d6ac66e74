/*
 * Shows one tab of the message center, with the tab kind (all, shared, alarm, device or other)
 * taken from the arguments bundle. The kind picks which presenter request fills the list and
 * whether the top bar with mark-all-read and the time filter is shown. Presenter callbacks fill,
 * patch or trim the single MessageBean list behind the adapter. Alarm and device tabs page by 15
 * rows: reaching the bottom bumps pageIndex, while deviceSize and the isLoad flag decide whether
 * another page is fetched. Unread counters live in the MessageManager singleton, and badges on the
 * hosting MessagCenterActivity follow them. The chosen startTime and endTime ride along on every
 * alarm or device request.
 */
package com.ixdelin.lianlianujia.uirebild.my.message.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.observer.CommonObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DBcmd;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.uirebild.base.BaseFragment;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.my.activity.DeviceMsgDetailActivity;
import com.ixdelin.lianlianujia.uirebild.my.message.activity.MessagCenterActivity;
import com.ixdelin.lianlianujia.uirebild.my.message.adapter.MessageCenterNewAdapter;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MessageBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeiveceBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceResultBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceStatusChangeResultBean;
import com.ixdelin.lianlianujia.uirebild.my.message.utils.MessageManager;
import com.ixdelin.lianlianujia.uirebild.my.presenter.MessagPresenter;
import com.ixdelin.lianlianujia.uirebild.my.view.IMsgCenterView;
import com.ixdelin.lianlianujia.utils.FamilyDBUtuls;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneRecord;
import com.iot.cloud.sdk.bean.ShareMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 消息中心-消息列表
 */
public class MesageFragment extends BaseFragment implements IMsgCenterView {

    /**
     * Tab kinds passed through newInstance. The all tab loads nothing in any branch below.
     */
    private static final int all = 0;
    private static final int shared = 1;
    private static final int alarm = 2;
    private static final int device = 3;
    private static final int other = 4;
    /**
     * Argument key read back in initView. Without arguments, type keeps its default of 0, the all
     * tab.
     */
    private static final String TYPE = "type";
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.srfl)
    SwipeRefreshLayout srfl;
    @BindView(R.id.tv_fast_read)
    TextView tvFastRead;
    @BindView(R.id.iv_sx)
    ImageView ivSx;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_xx)
    ImageView ivXx;
    private MessagPresenter mPresenter;
    private List<MessageBean> list;
    private MessageCenterNewAdapter messageAdapter;
    /**
     * Starts at 1. The scroll listener bumps it before a page is requested, and refresh,
     * clear-filter and getListByTime reset it to 1.
     */
    private int pageIndex = 1; //当前页码
    private int type;
    /**
     * Total row count reported by the server, used to work out the page count as ceil(deviceSize /
     * 15).
     */
    private int deviceSize = 0;
    Unbinder unbinder;
    private final int LengthMax = 15;
    /**
     * Guards against a second load-more while one is pending. It is set true at the bottom of the
     * list and cleared by the callbacks only while more pages remain.
     */
    private boolean isLoad = false;
    /**
     * Time filter range, sent with every alarm or device request. The clear action puts both back
     * to empty strings.
     */
    private String startTime = "", endTime = "";
    /**
     * Maps a row position to the bean whose status list was requested, so a late reply for a row
     * that now holds another bean is dropped.
     */
    private final SparseArray<MsgDeiveceBean> statusRequests = new SparseArray<>();
    public static MesageFragment newInstance(int type) {
        MesageFragment fragment = new MesageFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_messagecenter;
    }

    @Override
    protected void initPresenter() {
    }

    /**
     * Handles the three top-bar buttons: mark all read, open the time filter, and clear the time
     * filter.
     */
    @OnClick({R.id.tv_fast_read, R.id.iv_sx,R.id.iv_xx})
    public void onClik(View view) {
        switch (view.getId()) {
            case R.id.tv_fast_read:
                switch (type) {
                    case alarm:
                        // Only runs when the counter is non-zero. Rows in memory are marked read
                        // only if the table update reports success.
                        if (MessageManager.getInstance().alarmCount != 0)
                            if (MessageManager.getInstance().readAllAlarmMessage()) {//改表
                                restReadStatus();//内存
                                ((MessagCenterActivity) getActivity()).setUpAlarmBadge();
                            }
                        break;
                    case device:
                        if (MessageManager.getInstance().deviceCount != 0)
                            if (MessageManager.getInstance().readAllDeviceMessage()) {//改表
                                restReadStatus();//内存
                            }
                        break;
                }
                break;
            case R.id.iv_sx:
                // The filter popup opens here. Paging restarts at 1 only once a range is chosen,
                // in getListByTime.
                ((MessagCenterActivity) getActivity()).showPop(this.type);
                tvTime.setVisibility(View.VISIBLE);
                break;
            // Clears the filter: empties the range and the list, then reloads page 1 without a
            // range.
            case R.id.iv_xx:
                tvTime.setText("");
                endTime = "";
                startTime = "";
                tvTime.setVisibility(View.GONE);
                ivXx.setVisibility(View.GONE);
                pageIndex = 1;
                list.clear();
                messageAdapter.notifyDataSetChanged();
                mPresenter.getAlarmOrDeviceMessage(this.type, pageIndex, LengthMax,startTime,endTime);
                break;
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getInt(TYPE);
        }
        // The adapter is built on this same instance. Callbacks change it in place and then notify
        // the adapter.
        list = new ArrayList<>();
        View emptyView = View.inflate(getContext(), R.layout.layout_empty_view, null);
        messageAdapter = new MessageCenterNewAdapter(list, getContext());
        messageAdapter.setEmptyView(emptyView);
        recycler.setAdapter(messageAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPresenter = new MessagPresenter(this);
        setPresenter(mPresenter);
        switch (type) {
            case all://所有分类的内容
                break;
            case shared:
                rlTop.setVisibility(View.GONE);
                mPresenter.getShareMsgList();
                break;
            case alarm:
            case device:
                rlTop.setVisibility(View.VISIBLE);
                // Alarm and device tabs share one request, told apart by type.
                mPresenter.getAlarmOrDeviceMessage(type, pageIndex, LengthMax,startTime,endTime);//设备和警告接口合二为一
                break;
            case other:
                rlTop.setVisibility(View.GONE);
                mPresenter.getSceneRuleRecordList(pageIndex);
                break;
        }
        setLisenter();
    }

    private void setLisenter() {
        // Only rows of item type 0, the share rows built in getMessageList, react to the accept
        // and delete buttons.
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                //分享中的接受和删除
                if (list.get(position).getItemType() == 0) {//排除非分享项
                    switch (view.getId()) {
                        case R.id.tv_js:
                            LogUtil.e("接受","接受分享");
                            // Share type 2 sends the message id to acceptDevice, and any other
                            // type sends fId. iotId and the row position go along so accept can
                            // find the row again.
                            if (list.get(position).getShareMessage().shareType == 2) {
                                mPresenter.acceptDevice(list.get(position).getShareMessage().shareType, list.get(position).getShareMessage().id,
                                        list.get(position).getShareMessage().iotId, position);
                            } else {
                                mPresenter.acceptDevice(list.get(position).getShareMessage().shareType, list.get(position).getShareMessage().fId,
                                        list.get(position).getShareMessage().iotId, position);
                            }
                            break;
                        case R.id.tv_sc:
                            LogUtil.e("删除","删除分享");
                            if (list.get(position).getShareMessage().shareType == 2) {
                                mPresenter.deleteShared(list.get(position).getShareMessage().shareType, list.get(position).getShareMessage().id, position);
                            } else {
                                mPresenter.deleteShared(list.get(position).getShareMessage().shareType, list.get(position).getShareMessage().id, position);
                            }
                            break;
                    }
                }
            }
        });
        //设备消息的回调
        messageAdapter.setOnLookListLisenter(new MessageCenterNewAdapter.OnLookListLisenter() {
            @Override
            public void onDisplay(int position, boolean limit) {
                //1.标记已读    2.刷新状态条
                if (limit)
                    requstMsgData(position);
            }

            @Override
            public void onToDetail(int position) {
                //跳转到详情
                LogUtil.e("thePosition", position + "");
                Bundle bundle = new Bundle();
                // The detail screen gets the row's bean plus the current time range, so it can
                // apply the same filter.
                bundle.putSerializable("devicemsg", list.get(position).getMsgDeiveceBean());
                bundle.putString("startTime",startTime);
                bundle.putString("endTime",endTime);
                IntentUtils.AtoBactivity(getContext(), DeviceMsgDetailActivity.class, bundle);
            }
        });
        // Pull-to-refresh is enabled only while the first row is fully visible. Reaching the last
        // row tries to load the next page once per isLoad cycle.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int firstItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                int lastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                LogUtil.e("lastItem",lastItem+"");
                if (firstItem == 0) {
                    //第一个可见 刷新打开
                    srfl.setEnabled(true);
                } else {
                    //第一个不可见 刷新关闭
                    srfl.setEnabled(false);
                    // With the top row hidden and the last row showing, the activity is asked to
                    // show its bottom control.
                    if (lastItem == list.size() - 1){
                        ((MessagCenterActivity)getActivity()).setFBVisit(true);
                    }
                }
                // On an empty list, findLastCompletelyVisibleItemPosition returns -1, which equals
                // list.size() - 1, so this branch runs then too.
                if (lastItem == list.size() - 1) {//判断是否滚动到底部
                    if (!isLoad) {//是否可以加载更多
                        isLoad = true;
                        pageIndex++;
                        // For the all and shared tabs, pageIndex grows and isLoad stays true with
                        // no request made, so later bottom hits do nothing.
                        switch (type) {
                            case all:
                                break;
                            case shared:
                                break;
                            case alarm:
                            case device:
                                // Example: deviceSize 40 gives ceil(40/15) = 3 pages. pageIndex 3
                                // requests the last page, while pageIndex 4 calls loadMoreEnd and
                                // leaves isLoad true.
                                if (pageIndex <= Math.ceil(deviceSize / (double) LengthMax)) {//判断是否有数据限额满足加载更多
                                    requstData();
                                } else {
                                    messageAdapter.loadMoreEnd();
                                }
                                break;
                            case other:
                                // The scene tab fetches the next page. isLoad is reset in
                                // getSceneRuleRecordList when the reply size differs from the list
                                // size.
                                mPresenter.getSceneRuleRecordList(pageIndex);
                                break;
                        }
                    }
                }
            }
        });
        srfl.setOnRefreshListener(() -> {
            //模拟刷新
            handler.postDelayed(() -> srfl.setRefreshing(false), 2000);
            switch (type) {
                case all://所有分类的内容
                    break;
                case shared:
                    mPresenter.getShareMsgList();
                    break;
                case alarm:
                case device:
                    // Refresh keeps the time range but drops the loaded pages and starts again
                    // from page 1.
                    list.clear();
                    messageAdapter.notifyDataSetChanged();
                    pageIndex = 1;
                    mPresenter.getAlarmOrDeviceMessage(type, 1, LengthMax,startTime,endTime);//设备和警告接口合二为一
                    break;
                case other:
                    // The list is not cleared here, because getSceneRuleRecordList rebuilds it
                    // from the reply.
                    pageIndex = 1;
                    mPresenter.getSceneRuleRecordList(1);
                    break;
            }
        });
    }

    /**
     * 标记已读↑
     * 获取状态↓
     */
    private void requstMsgData(int position) {
        // Marks a row read only once (isRead 0 to 1). Message type 2 also lowers the alarm counter
        // and badge before saving, type 3 only saves, and other types change memory alone.
        if (list.get(position).getMsgDeiveceBean().getIsRead() == 0) {
            list.get(position).getMsgDeiveceBean().setIsRead(1);
            switch (list.get(position).getMsgDeiveceBean().getMsgType()) {
                default:
                    break;
                case 2:
                    MessageManager.getInstance().alarmCount--;
                    ((MessagCenterActivity) getActivity()).setBadge(2, MessageManager.getInstance().alarmCount);
                    MessageManager.getInstance().readAlarmMessage(list.get(position).getMsgDeiveceBean().getId(), 2);
                    break;
                case 3:
                    MessageManager.getInstance().readAlarmMessage(list.get(position).getMsgDeiveceBean().getId(), 3);
                    break;
            }
        }
        // Records which bean this request belongs to, so getDeivceStatusMsgList can ignore replies
        // for a row that has since changed.
        statusRequests.put(position, list.get(position).getMsgDeiveceBean());
        // Asks for up to 10 status entries for this row, filtered by the current time range.
        mPresenter.getAlarmOrDeviceStatusListMsg(position, type, 10, startTime, endTime, list.get(position).getMsgDeiveceBean());//获取状态
    }

    /**
     * Moves to the next page and requests it only while it is within the page count. Example:
     * deviceSize 30 gives 2 pages, so moving 1 to 2 requests and moving 2 to 3 does not.
     */
    private void getDeviceMethod() {
        pageIndex++;
        //获取当前页的总数 符合（小于或等于）时才回调
        if ((int) Math.ceil(deviceSize / (double) LengthMax) >= (pageIndex)) {
            requstData();
        }
    }

    private void requstData() {
        // Requests page pageIndex of 15 rows with the current range. The reply arrives in
        // getDeviceMsgList.
        mPresenter.getAlarmOrDeviceMessage(type, pageIndex, LengthMax,startTime,endTime);
    }

    @Override
    public void onError(ErrorMessage message) {
        ToastUtils.showToast(message.getMessage());
    }

    /**
     * 接受成功后先进行数据库操作
     */
    @Override
    public void accept(int position) {
        // The share message is read before the list is reloaded below, because the reload replaces
        // the rows and the position may then point elsewhere.
        ShareMessage shareMessage = list.get(position).getShareMessage();
        // The share badge drops only on the shared tab and never below zero.
        if (type == shared&&MessageManager.getInstance().shareCount>0){
            MessageManager.getInstance().shareCount--;
            ((MessagCenterActivity)getActivity()).setBadge(1, MessageManager.getInstance().shareCount);
        }
        // The database work goes through ThreadUtils.post, while the share list reload below is
        // issued at once, so the two do not wait on each other.
        ThreadUtils.post(() -> {
            if (shareMessage.shareType == 2) {
                FamilyDB defaultFamily = new FamilyDB();
                // Integer.parseInt throws NumberFormatException if iotId is not a decimal integer.
                defaultFamily.setfId(Integer.parseInt(shareMessage.iotId));
                defaultFamily.setFlag(1);
                defaultFamily.setFamilyName(shareMessage.deviceName);
                defaultFamily.setfUserId(shareMessage.fId);
                defaultFamily.setIsDefault(0);
                defaultFamily.setUsername(SharedPreferencesMgr.getString("pid", ""));
                defaultFamily.save();
                DBcmd.initRoomData(FamilyDBUtuls.BtoA(defaultFamily));
            } else {
                DBcmd.DataTraeting();
            }
        });
        mPresenter.getShareMsgList();//请求完数据更新后重做
    }

    @Override
    public void deletes(int position) {
        if (list != null) {
            //如果是接受或是删除
            if (list.get(position).getShareMessage().statusInfo.getStatus() == 21 && type == shared&&MessageManager.getInstance().shareCount>0) {
                MessageManager.getInstance().shareCount--;
                ((MessagCenterActivity)getActivity()).setBadge(1, MessageManager.getInstance().shareCount);
            }
            // Removing the row shifts every later position down by one. notifyItemRemoved lets the
            // adapter animate that shift.
            list.remove(position);
            messageAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views on the view that BaseFragment inflates, keeping the unbinder
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {//解除绑定
        super.onDestroyView();
        // Unbind sets every bound view field back to null.
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 刷新本地状态
     */
    public void restReadStatus() {
        // Marks every row read on the UI thread, then notifies on the UI thread. Every row
        // must carry a device message bean. It is called only from the alarm and device tabs.
        ThreadUtils.postUI(new Runnable() {
            @Override
            public void run() {
                // getMsgDeiveceBean is called on every row, so a row without a device bean would
                // throw here.
                for (MessageBean bean : list) {
                    bean.getMsgDeiveceBean().setIsRead(1);
                }
                refreshList();
            }
        });
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // Posts the notify to the UI thread, so it also works when called off it. From
        // restReadStatus, it runs in a later UI message.
        ThreadUtils.postUI(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("有木有来");
                messageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Smooth-scrolls back to the first row.
     */
    public void scollTop(){
        recycler.smoothScrollToPosition(0);
    }

    @Override
    public void getDeviceMsgList(MsgDeviceResultBean devices, int theType) {
        if (devices.getData() != null) {
            // Total across all pages. The load-more check and the check below both divide it by
            // 15.
            deviceSize = devices.getData().getUserEquipmentsCount();
            if (theType == 1) {
                MessageManager.getInstance().alarmCount = devices.getData().getUnReadTotal();
                ((MessagCenterActivity)getActivity()).setUpAlarmBadge();
            } else if (theType==2){
                MessageManager.getInstance().deviceCount = devices.getData().getUnReadTotal();
            }
            for (MsgDeiveceBean bean : devices.getData().getUserEquipments()) {
                MessageBean bean1 = new MessageBean(theType);
                bean1.setMsgDeiveceBean(bean);
                list.add(bean1);
            }
            int count = devices.getData().getUserEquipments().size();
            if (messageAdapter!=null){
                // Example: deviceSize 40 gives 3 pages, so after page 2 isLoad is cleared. After
                // page 3 it stays true, and load-more stops.
                if (pageIndex<Math.ceil(deviceSize / (double) LengthMax)&&isLoad){
                    isLoad = false;
                }
                // New rows were appended at the end. With 15 rows already shown and 15 received,
                // the range starts at 15 and covers 15 rows. A first page replaces the empty view.
                if (list.size() == count) {
                    messageAdapter.notifyDataSetChanged();
                } else {
                    messageAdapter.notifyItemRangeInserted(list.size() - count, count);
                }
            }
        }
    }

    @Override
    public void getDeivceStatusMsgList(int position, MsgDeviceStatusChangeResultBean resultBean, int theType) {
        if (position >= list.size() || list.get(position).getMsgDeiveceBean() != statusRequests.get(position)) {
            return;
        }
        // The status strip is shown only when the server reports at least one entry, and hidden
        // otherwise.
        if (resultBean.getData() != null && resultBean.getData().getControlInfoCount() > 0) {
            list.get(position).setVisible(true);
            list.get(position).setMsgDeviceStatusChangeBeans(resultBean.getData().getControlInfos());
            // Example: 10 entries received of 25 reported sets hasMore. 25 of 25 clears it.
            if (resultBean.getData().getControlInfos().size()<resultBean.getData().getControlInfoCount()){
                list.get(position).setHasMore(true);
            }else {
                list.get(position).setHasMore(false);
            }
        } else {
            list.get(position).setVisible(false);
        }
        messageAdapter.notifyItemChanged(position);
    }

    @Override
    public void getSceneRuleRecordList(List<SceneRecord> list) {
        if (list != null && list.size() > 0) {
            if (this.list == null)
                this.list = new ArrayList<>();
            LogUtil.e("SceneR", this.list.size() + "//" + list.size());
            //页面加载第一次是空白的状态，是listbean
            if (this.list.size() == list.size()) {//没有更多数据了
                isLoad = true;
                return;
            } else {
                isLoad = false;
            }
            this.list.clear();
            for (SceneRecord r : list) {
                // Scene rows use item type 3 and carry the SceneRecord.
                this.list.add(new MessageBean(3, r));
            }
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called with the range chosen in the filter popup. It shows the range, resets to page 1 and
     * empties the list before asking DeviceUtils2 directly instead of the presenter.
     */
    public void getListByTime(String startTime,String endTime) {
        tvTime.setText(startTime+"  至  "+endTime);
        this.startTime = startTime;
        this.endTime = endTime;
        ivXx.setVisibility(View.VISIBLE);
        pageIndex = 1;
        list.clear();
        DeviceUtils2.getMsgDeviceListByTime(this.type, startTime, endTime, pageIndex, new CommonObserver<MsgDeviceResultBean>() {
            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("eesssss");
                // On failure the already emptied list is redrawn and the error is shown.
                messageAdapter.notifyDataSetChanged();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            protected void onSuccess(MsgDeviceResultBean o) {
                // A null reply or a zero total only redraws the emptied list. deviceSize and the
                // counters keep their old values.
                if (o == null || o.getData() == null || o.getData().getUserEquipmentsCount() == 0) {
                    messageAdapter.notifyDataSetChanged();
                    return;
                }
                deviceSize = o.getData().getUserEquipmentsCount();
                if (type == alarm) {
                    MessageManager.getInstance().alarmCount = o.getData().getUnReadTotal();
                    ((MessagCenterActivity)getActivity()).setUpAlarmBadge();
                } else if (type == device){
                    MessageManager.getInstance().deviceCount = o.getData().getUnReadTotal();
                }
                for (MsgDeiveceBean bean : o.getData().getUserEquipments()) {
                    // type - 1 turns alarm (2) into 1 and device (3) into 2, the same codes
                    // getDeviceMsgList gets as theType.
                    MessageBean bean1 = new MessageBean(type-1);
                    bean1.setMsgDeiveceBean(bean);
                    list.add(bean1);
                }
                if (messageAdapter!=null){
                    messageAdapter.notifyDataSetChanged();
                    // isLoad is cleared whatever the page count, unlike in getDeviceMsgList.
                    if (isLoad){
                        isLoad = false;
                    }
                }
            }
        });
    }
    /**
     * 获取分享消息列表回调（成功）
     */
    @Override
    public void getMessageList(List<ShareMessage> shareMessages) {
        LogUtil.e("分享的消息",shareMessages.toString());
        // The list is cleared on every tab, but refilled only on the shared tab, with item type 0
        // so the accept and delete handlers apply.
        list.clear();
        if (type == shared)
            for (ShareMessage s : shareMessages) {
                list.add(new MessageBean(s, 0));
            }
        // Share messages come as one list, so load-more is ended at once.
        messageAdapter.loadMoreEnd();
        messageAdapter.notifyDataSetChanged();
    }
}
