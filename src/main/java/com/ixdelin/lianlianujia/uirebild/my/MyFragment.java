/*
 * Drives the "my" profile screen: avatar, nickname, device count, unread-message and
 * firmware-update badges, plus entries that open other activities. MyPresenter fetches the user
 * profile and answers through getInfo or errorMsg, which post their view updates to BaseFragment's
 * handler. initView subscribes to RxBus before scheduling initData ten seconds later:
 * profile-change and re-login events refetch the profile, cloud messages bump the shared message
 * count, and device events rerun initData. initData reads users, families and devices from LitePal
 * inside a ThreadUtils.post job, removes duplicate main devices, and sends the resulting count to
 * mHandler for the label.
 */
package com.ixdelin.lianlianujia.uirebild.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.db.UserDB;
import com.ixdelin.lianlianujia.lan.event.MqttRefreshDeviceEvent;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.AddDeviceEvent;
import com.ixdelin.lianlianujia.rxbus.event.LoginAginEvent;
import com.ixdelin.lianlianujia.uirebild.MainActivity;
import com.ixdelin.lianlianujia.uirebild.agentweb.CommonActivity;
import com.ixdelin.lianlianujia.uirebild.base.BaseFragment;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.my.Utils.CheckGwFirmwareUtil;
import com.ixdelin.lianlianujia.uirebild.my.activity.AlarmSetActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.AvatarPreviewActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.DeviceFirmwareUpgradeActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.DeviceShareActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.EveryDayWidgetActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.FeedbackHelpActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.PersonalInfoActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.SettingsActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.bluetooth.SearchBlutoothListActivity;
import com.ixdelin.lianlianujia.uirebild.my.entry.UserInfoBean;
import com.ixdelin.lianlianujia.uirebild.my.event.DeleteDevEvent;
import com.ixdelin.lianlianujia.uirebild.my.event.RefreshDeviceEvent;
import com.ixdelin.lianlianujia.uirebild.my.event.UpdataUserInfoEvent;
import com.ixdelin.lianlianujia.uirebild.my.message.activity.MessagCenterActivity;
import com.ixdelin.lianlianujia.uirebild.my.message.utils.MessageManager;
import com.ixdelin.lianlianujia.uirebild.my.presenter.MyPresenter;
import com.ixdelin.lianlianujia.uirebild.my.view.IMyView;
import com.ixdelin.lianlianujia.uirebild.my.watch_tv.WatchTVActivity;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.bean.CloudMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.litepal.LitePal;

/**
 * Fields annotated with BindView are null until onCreateView binds them and after onDestroyView
 * unbinds them, so code that can run outside that window checks them first.
 */
public class MyFragment extends BaseFragment implements IMyView {
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvDeviceNum)
    TextView tvDeviceNum;
    @BindView(R.id.mesh)
    RelativeLayout mesh;
    @BindView(R.id.tvMsgNumber)
    TextView tvMsgNumber;
    @BindView(R.id.ivMessageCenter)
    ImageView ivMessageCenter;
    @BindView(R.id.rlMessage)
    RelativeLayout rlMessage;
    @BindView(R.id.tvMsgNumber2)
    TextView tvMsgNumber2;
    @BindView(R.id.ivAfxt)
    ImageView ivAfxt;
    @BindView(R.id.rlAfxt_d)
    RelativeLayout rlAfxtD;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvUserAgreement)
    TextView tvUserAgreement;
    @BindView(R.id.tvPrivacyPolicy)
    TextView tvPrivacyPolicy;

    /**
     * Set in onCreateView and released at the end of onDestroyView.
     */
    Unbinder unbinder;
    private MyPresenter mPresenter;
    /**
     * RxBus subscription made in setLisenter; disposed and cleared in onDestroyView.
     */
    private Disposable disposable;
    /**
     * Last profile from the presenter; it stays null until getInfo runs, so an early tap on a
     * profile entry puts null into the bundle.
     */
    private UserInfoBean userInfo;
    private int megNumber;
    private final int UPDATE_DEV_NUMBER = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_DEV_NUMBER:
                    // arg1 carries the device count set in initData.
                    int dev_number = msg.arg1;
                    // The count can come after onDestroyView (the 10 s refresh is not cancelled).
                    if (tvDeviceNum != null) tvDeviceNum.setText(dev_number + " "+getString(R.string.taiwan_equipment));
                    break;
                default:
                    break;
            }
        }
    };


    public MyFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_mine_layout;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this fragment as its IMyView and reports back through getInfo and
        // errorMsg.
        mPresenter = new MyPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // Only starts the request; the profile is applied later in getInfo.
        this.getUserInfo();//专门这里拿信息
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Subscribing first means device events arriving during the ten-second delay already
        // trigger initData.
        setLisenter();
        // The delay is 10000 ms; after that the count is refreshed only when device events arrive.
        ThreadUtils.postUIDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        },10000);//10秒后刷新

    }

    /**
     * When true, redraws the message badge and shows the firmware badge with CheckGwFirmwareUtil's
     * count (for example 3 shows "3"); when false, hides both badges, zeroes their text and sets
     * the icon used when there are no messages.
     */
    public void setCornerMark(boolean istrue) {

        if (istrue) {
            disPlayMessageStatus();
            int i = CheckGwFirmwareUtil.getInstance().getNumber();
            if (i > 0) {
                rlAfxtD.setVisibility(View.VISIBLE);
                tvMsgNumber2.setText("" + i);
            } else {
                rlAfxtD.setVisibility(View.GONE);
                tvMsgNumber2.setText("" + 0);
            }

        }else{
            rlMessage.setVisibility(View.GONE);
            tvMsgNumber.setText("" + 0);
            rlAfxtD.setVisibility(View.GONE);
            tvMsgNumber2.setText("" + 0);
            ivMessageCenter.setImageResource(R.mipmap.new_icon_xiaoxizhongxin_s);
        }
    }


    /**
     * Finds the current user and family, loads that family's devices with flag 0, removes
     * duplicate main devices, and reports the count through mHandler.
     */
    public void initData() {
        ThreadUtils.post(()->{
            List<DeviceDB> deviceList = null;
            String fId = SharedPreferencesMgr.getString("familyId", "");//获取当前家庭的id
            UserDB userDB2 = null;
            // A positive Constants2.pid is used as is; otherwise the user is looked up by the
            // stored "pid" preference and its pid is cached, and Integer.valueOf throws
            // NumberFormatException if that pid is not numeric.
            if (Constants2.pid > 0) {
                userDB2 = LitePal.where("pid=?",Constants2.pid+"").findFirst(UserDB.class);
            }else {
                userDB2 = LitePal.where("pid=?", SharedPreferencesMgr.getString("pid","")).findFirst(UserDB.class);//查找当前用户的信息
                if(userDB2 != null&&!TextUtils.isEmpty(userDB2.getPid())){
                    Constants2.pid = Integer.valueOf(userDB2.getPid());
                }
            }

            //查询家庭里的设备列表
            if (!TextUtils.isEmpty(fId)) {//家庭id不为空

                // The username column is matched against the pid, not against a name.
                deviceList = LitePal.where("fId = ? and username = ? and flag =?", fId, Constants2.pid + "", 0 + "").find(DeviceDB.class);//查询该家庭的设备信息

            } else {

                List<FamilyDB> familyList = null;
                if (userDB2 != null) {
                    if (!TextUtils.isEmpty(userDB2.getFid())) {
                        familyList = LitePal.where("username = ? and fId = ?", userDB2.getPid(), userDB2.getFid()).find(FamilyDB.class);
                    } else {
                        familyList = LitePal.where("username = ?", userDB2.getPid()).find(FamilyDB.class);
                    }
                }
                FamilyDB familyDB = null;//家庭表
                if (familyList != null && familyList.size() > 0) {
                    familyDB = familyList.get(0);
                }
                if (familyDB != null) {
                    deviceList = LitePal.where("fId = ? and username = ? and flag =?", familyDB.getfId() + "", Constants2.pid + "", 0 + "").find(DeviceDB.class);//查询该家庭的设备信息
                }
            }
            // When no family or user is found, deviceList stays null and no message is sent, so
            // the label keeps its earlier text.
            if (deviceList!=null){
                //删除重复的主设备
                for (int i = 0; i<deviceList.size(); i++){
                    for(int z = deviceList.size()-1;z>i;z--){
                        if (TextUtils.isEmpty(deviceList.get(i).getSubsetId())){
                            if (z < deviceList.size() && i < deviceList.size() && deviceList.get(z).getDeviceMac().equals(deviceList.get(i).getDeviceMac())//判断mac是否相等
                                    && TextUtils.isEmpty(deviceList.get(z).getSubsetId())){//子设备框里面存的防端口值的派生id 如果是空就为主设备
                                // The duplicate row is also deleted from the LitePal table, not
                                // just from this list, and remove keeps the reported size in step.
                                deviceList.get(z).delete();
                                deviceList.remove(z);
                            }
                        }
                    }

                }

                // A new Message is built on every run, with the count in arg1.
                Message msg = new Message();
                msg.what = UPDATE_DEV_NUMBER;
                if (deviceList != null) {
                    msg.arg1 = deviceList.size();
                    mHandler.sendMessage(msg);
                } else {
                    msg.arg1 = 0;
                    mHandler.sendMessage(msg);
                }
            }

        });


    }

    private void setLisenter() {
        // Casts the host to MainActivity for bindToLifecycle, so this throws ClassCastException
        // under any other activity; the subscription also ends with that activity's lifecycle.
        disposable = RxBus.getInstance().toObservable().compose(((MainActivity) getActivity()).bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                // isfinish comes from BaseFragment; while it is set, every event is ignored.
                if (!isfinish){
                    if (object instanceof UpdataUserInfoEvent) {
                        //要修改个人信息
                        getUserInfo();
                    }else if (object instanceof CloudMessage){//收到信息
                      changeNumber();
                    }else if (object instanceof LoginAginEvent){//重新登录后重新获取信息
                        LogUtil.e("登录账号" );
                        getUserInfo();
                    }else if (object instanceof MqttRefreshDeviceEvent||object instanceof AddDeviceEvent||object instanceof DeleteDevEvent||object instanceof RefreshDeviceEvent){
                        initData();
                    }
                }

            }
        });
    }

    /**
     * Counts one more shared message in the MessageManager singleton, then shows the message badge
     * and the bell on MainActivity's title bar; it touches views directly, so it needs the view to
     * be bound.
     */
    public void changeNumber() {
        MessageManager.getInstance().shareCount++;//消息数量
        rlMessage.setVisibility(View.VISIBLE);

        disPlayMessageStatus();
        ((MainActivity) getActivity()).ivHd.setVisibility(View.VISIBLE);//主页面标题栏铃铛提示
    }

    /**
     * Thin delegate used by lazyLoad and by the profile and re-login events.
     */
    public void getUserInfo() {
        mPresenter.getUserInfo();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.e("页面显示", hidden + "");
        // On becoming visible, the firmware badge is refreshed the same way as in setCornerMark,
        // then the message badge is drawn from the counts held before the two MessageManager calls
        // below run.
        if (!hidden) {

            int i = CheckGwFirmwareUtil.getInstance().getNumber();
            if (i > 0) {
                rlAfxtD.setVisibility(View.VISIBLE);
                tvMsgNumber2.setText("" + i);

            } else {
                rlAfxtD.setVisibility(View.GONE);
                tvMsgNumber2.setText("" + 0);
            }

           disPlayMessageStatus();
           MessageManager.getInstance().getShareCount();
           MessageManager.getInstance().getAlarmCount();
        }

    }

    /**
     * 根据消息数量显示消息状态
     */
    private void disPlayMessageStatus() {
        //定时消息和报警消息也加上去

        int allmeg = MessageManager.getInstance().alarmCount+MessageManager.getInstance().shareCount; //获取到消息数量显示
        // The badge shows alarm plus share counts; for example 2 alarms and 1 share show "3" with
        // the highlighted icon, and 0 hides the badge and sets the other icon.
        if (allmeg > 0) {//两种tips逻辑

            rlMessage.setVisibility(View.VISIBLE);//消息数量
            tvMsgNumber.setText(allmeg + "");
            ivMessageCenter.setImageResource(R.mipmap.new_icon_xiaoxizhongxin);

        }else{
            rlMessage.setVisibility(View.GONE);
            tvMsgNumber.setText("" + 0);
            ivMessageCenter.setImageResource(R.mipmap.new_icon_xiaoxizhongxin_s);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("页面显示", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("页面显示", "onPause");
        LogUtil.e("tostText", "getLog");
        // Asks the CheckGwFirmwareUtil singleton to check for firmware tips each time the page
        // resumes.
        CheckGwFirmwareUtil.getInstance().checkTips();
        // The avatar is read from the newnew_headimg preference, not the headimg key that getInfo
        // writes; an empty value shows the bundled default avatar.
        String imageUrl = SharedPreferencesMgr.getString("newnew_headimg", "");
        System.out.println("@@@          myFragment   imageUrl="+imageUrl);
        if (TextUtils.isEmpty(imageUrl)) {
            ivAvatar.setImageResource(R.mipmap.avatar_1);
        }else{
            Glide.with(getActivity()).load(imageUrl).into(ivAvatar);
        }
    }


    /**
     * All listed views share one handler, guarded by the one-second debounce in isEnableClick.
     */
    @OnClick({R.id.llSettings, R.id.mesh, R.id.rlrc, R.id.rlDevMeg, R.id.rlMessageCenter, R.id.allaleam,
            R.id.rlSet, R.id.rlAfxt, R.id.llHelp, R.id.llPersonalSet, R.id.rlRemote, R.id.tvPrivacyPolicy,
            R.id.tvUserAgreement})
    public void onViewClicked(View view) {
        // A tap within one second of the last accepted tap is dropped.
        if (!isEnableClick()) {
            return;
        }
        // Cases that need extras replace this bundle with a fresh one; the others start their
        // activity without it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rlMessageCenter://消息中心

                bundle = new Bundle();
                bundle.putInt("type",0);
                IntentUtils.AtoBactivity(getContext(), MessagCenterActivity.class,bundle);
                break;
            case R.id.allaleam://闹钟
                bundle = new Bundle();
                bundle.putInt("type",0);
                IntentUtils.AtoBactivity(getContext(), AlarmSetActivity.class,bundle);
                break;
            case R.id.rlrc://日程
                IntentUtils.AtoBactivity(getContext(), EveryDayWidgetActivity.class);
                break;
            case R.id.rlSet://设置
                IntentUtils.AtoBactivity(getContext(), SettingsActivity.class);
                break;
            case R.id.rlAfxt://固件升级
                IntentUtils.AtoBactivity(getContext(), DeviceFirmwareUpgradeActivity.class);
                break;
            case R.id.rlRemote://远程看护
                 IntentUtils.AtoBactivity(getContext(), WatchTVActivity.class);
                break;
            case R.id.rlDevMeg://设备分享
                IntentUtils.AtoBactivity(getContext(), DeviceShareActivity.class);
                break;
            case R.id.mesh://连接
                IntentUtils.AtoBactivity(getContext(), SearchBlutoothListActivity.class);
                break;
            case R.id.llHelp:
                IntentUtils.AtoBactivity(getContext(), FeedbackHelpActivity.class);
                break;
            case R.id.llSettings:
                bundle = new Bundle();
                // Passes the cached profile, which may still be null, to the personal info screen.
                bundle.putSerializable("UserInfo", userInfo);
                IntentUtils.AtoBactivity(getContext(), PersonalInfoActivity.class, bundle);
                break;
            case R.id.ivAvatar://头像预览
                bundle = new Bundle();
                bundle.putSerializable("UserInfo", userInfo);
                IntentUtils.AtoBactivity(getContext(), AvatarPreviewActivity.class, bundle);
                break;
            case R.id.llPersonalSet:
                bundle = new Bundle();
                bundle.putSerializable("UserInfo", userInfo);
                IntentUtils.AtoBactivity(getContext(), PersonalInfoActivity.class, bundle);
                break;
            case R.id.tvPrivacyPolicy://隐私
                bundle = new Bundle();
                // CommonActivity reads the page address from the "urlKey" extra.
                bundle.putString("urlKey", "https://api.service.example:1443/resources/images/androidPrivacyPolicy.html");
                IntentUtils.AtoBactivity(getActivity(), CommonActivity.class, bundle);//隐私


                break;
            case R.id.tvUserAgreement://协议
                bundle = new Bundle();
                bundle.putString("urlKey","https://api.service.example:1443/resources/images/useragreement.html");
                IntentUtils.AtoBactivity(getContext(), CommonActivity.class, bundle);//协议

                break;
            default:
                break;
        }
    }


    @Override
    public void getInfo(UserInfoBean userInfo) {
        LogUtil.e("用户信息22", userInfo.toString());
        this.userInfo = userInfo;
        SharedPreferencesMgr.setString("headimg",userInfo.getHeadimag());
        // handler is null once the view is destroyed (BaseFragment.onDestroyView).
        if (handler != null) handler.post(new Runnable() {
            @Override
            public void run() {

                // Each view is checked because the post may run after the views are unbound.
                if (ivAvatar != null){
                    String imageUrl = SharedPreferencesMgr.getString("newnew_headimg", "");
                    System.out.println("@@@          myFragment   imageUrl="+imageUrl);
                    if (!TextUtils.isEmpty(imageUrl)){
                        Glide.with(getActivity()).load(imageUrl).into(ivAvatar);
                    }
                }
                // An empty nickname falls back to the new_user string.
                if (!TextUtils.isEmpty(userInfo.getNickName())&& tvUserName!=null) {
                    tvUserName.setText(userInfo.getNickName());
                }else if (tvUserName != null) {
                    tvUserName.setText(getString(R.string.new_user));
                }
            }
        });
    }

    @Override
    public void errorMsg(String msg) {
        // Like getInfo, the toast is posted through the handler and is skipped once that handler
        // is gone.
        if (handler != null) handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        // BaseFragment inflates the layout; ButterKnife then binds the annotated fields to that
        // root.
        View root = super.onCreateView(inflater, parent, bundle);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        // The subscription is disposed before the base teardown and the unbind, so no bus event
        // reaches views after they are released.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Time of the last accepted tap; rejected taps leave it unchanged.
     */
    private long oldClickTime = 0;
    private final static int CLICK_INTERVAL = 1000;//在1秒内的点击将失效
    private boolean isEnableClick() {
        boolean ret = false;
        long currentTime = System.currentTimeMillis();
        // Needs strictly more than 1000 ms: after an accepted tap at t, a tap at t+800 is rejected
        // and one at t+1200 is accepted and becomes the new reference.
        if (currentTime - oldClickTime > CLICK_INTERVAL) {
            oldClickTime = currentTime;
            ret = true;
        }
        return ret;
    }
}
