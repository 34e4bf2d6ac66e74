/*
 * Lets the user pick a day and see which hours of that day a camera holds recordings for, then
 * hands the chosen hour's start time back through the listener in the PickerConfig. A Builder
 * fills the PickerConfig, and setCurrentData supplies the hour list, the camera and the initial
 * time before the dialog is shown. Pressing query reads the wheels, opens a fresh GlnkChannel and
 * starts it. Its callbacks post messages to mHandler, which, once authorized, searches that whole
 * day, marks each hour that has a recording, and swaps the picker for the hour grid once the
 * expected number of items has arrived. Tapping a marked hour dismisses the dialog and reports
 * that hour's time, and dismissal stops and releases any open channel.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bluecamlib.CameraBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.hc_camera.adapter.HCPlaybackSelectTimeAdapter;
import com.ixdelin.lianlianujia.uirebild.hc_camera.constant.CommonCode;
import com.ixdelin.lianlianujia.uirebild.hc_camera.entry.PalybackTimeBean;
import com.ixdelin.lianlianujia.uirebild.hc_camera.listener.OnSelectDataListener;
import com.ixdelin.lianlianujia.uirebild.hc_camera.manager.Encrypt;
import com.ixdelin.lianlianujia.uirebild.hc_camera.manager.VersionManager;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils.PlayBackTime;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils.Playback2TimePeriod;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils.VideoPeriodTimeItem;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.TimeUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.pickerview.TimeWheel;
import com.ixdelin.lianlianujia.view.pickerview.config.PickerConfig;
import com.ixdelin.lianlianujia.view.pickerview.data.Type;
import com.ixdelin.lianlianujia.view.pickerview.data.WheelCalendar;
import com.ixdelin.lianlianujia.view.pickerview.listener.OnDateSetListener;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;
import glnk.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 功    能：回放录像选择时间
 */
public class HCPlaybackSelectTimeDialog extends DialogFragment implements View.OnClickListener{

    /**
     * Set in onCreate, which runs before onCreateDialog, so initView and onResume can rely on it
     * for the adapter, the layout manager and the window metrics.
     */
    private Activity activity;
    private LinearLayout llData,llSelectData;
    private ImageView ivOut,ivRefresh;
    private TextView tvDate;
    private Button btnQueryData;
    /**
     * Set only through the Builder. Null marks an instance the framework rebuilt with the no-arg
     * constructor, which onCreate dismisses at once.
     */
    private PickerConfig mPickerConfig;
    private TimeWheel mTimeWheel;
    /**
     * app 支持的一些远程文件类型。
     */
    public final int RECORD_TYPE_1 = 0x01;// 普通录像
    public final int RECORD_TYPE_2 = 0x02;// 报警录像
    public final int RECORD_TYPE_3 = 0x04;// 移动录像
    public final int RECORD_TYPE_4 = 0x08;// 手动录像
    /**
     * Each of the four types above takes a single bit, and 0xff sets all eight low bits, so it
     * covers every type. It is the only one passed to searchRemoteFile2 here.
     */
    public final int RECORD_TYPE_5 = 0xff;// 全部录像
    /**
     * Replaced by connectTo on every query, and set to null after a failed authorization or a
     * dismissal. The handler checks it for null before each use.
     */
    private GlnkChannel vodChannel;
    /**
     * Callback object of the current channel, rebuilt together with it.
     */
    private MyGlnkVodSearchDataSource vodSource;
    private final int SEARCH = 1;
    /**
     * Holds one map per search item received, keyed "playback_file_name" (which holds the
     * PlayBackTime object) and "playback_recordtype". Its size is compared against the expected
     * total to detect the end of a search, and it is cleared on each query.
     */
    private ArrayList<HashMap<String, Object>> dataList = new ArrayList<>();//回放的数据集合
    /**
     * Total the device reports in the search response. It is reset to 0 on each authorization
     * result and read in onRemoteFileSearchItem2 when each item message is built.
     */
    public int fileCount = 0;//从设备返回的待回放的总的记录文件数
    /**
     * Hour of day last marked in timeList, or -1 when none. It lets consecutive items from the
     * same hour skip the scan of timeList.
     */
    int hourTag = -1;
    private RecyclerView recyclerView;
    /**
     * Hour cells of the grid, supplied by setCurrentData. Search results change them in place by
     * setting the select flag and the playback time.
     */
    private ArrayList<PalybackTimeBean> timeList;
    private HCPlaybackSelectTimeAdapter adapter;
    private CameraBean cameraBean;
    /**
     * Loading frames on ivRefresh. They start on query and stop on any result, failure or
     * disconnect, on a date tap, or on dismissal.
     */
    private AnimationDrawable animation;//帧动画
    /**
     * Milliseconds shown in tvDate when the view is built. Later queries overwrite tvDate but not
     * this field.
     */
    private long data;//当前时间
    /**
     * True opens the dialog on the date picker panel, false on the hour grid.
     */
    private boolean isData;//是否显示选择时间

    /**
     *
     * @param data 当前时间
     * @param isData  是否显示选择时间
     */
    public void setCurrentData(ArrayList<PalybackTimeBean> timeList, CameraBean cameraBean,long data,boolean isData){
        // Must be called before the dialog is shown: initView reads timeList, data and isData, and
        // connectTo reads cameraBean. These values live only in fields, so an instance the
        // framework recreates lacks them.
        this.timeList = timeList;
        this.cameraBean = cameraBean;
        this.data = data;
        this.isData = isData;
    }
    /**
     * The framework recreates fragments through this constructor. Such an instance has no
     * PickerConfig and is dismissed in onCreate.
     */
    public HCPlaybackSelectTimeDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Version type 1 is the only value for which the SEARCH message issues searchRemoteFile2,
        // so this line is what enables the day search.
        VersionManager.getInstance().setVersionType(1);
        if (mPickerConfig == null) {//重建时(无参构造)没有配置和时间列表，不再显示
            // Turning off showsDialog means no Dialog is built for this instance, so initView,
            // which needs the config and the data fields, isn't reached.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Sizes the window to half the screen plus 100 px each way, e.g. a 1920×1080 screen gives
        // 1060×640. It runs in onResume because getDialog() only returns the dialog after
        // onCreateDialog.
        getDialog().getWindow().setLayout(dm.widthPixels / 2+100, dm.heightPixels / 2+100);
    }

    /**
     * Each setter writes one PickerConfig field and returns the builder for chaining, and build
     * passes the finished config to a new dialog. The ...StringId setters take the text itself.
     */
    public static class Builder {
        PickerConfig mPickerConfig;

        public Builder() {
            mPickerConfig = new PickerConfig();
        }

        public Builder setType(Type mType) {
            mPickerConfig.mType = mType;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            mPickerConfig.mThemeColor = themeColor;
            return this;
        }

        public Builder setCancelStringId(String cancel) {
            mPickerConfig.mCancelString = cancel;
            return this;
        }

        public Builder setSureStringId(String sure) {
            mPickerConfig.mSureString = sure;
            return this;
        }

        public Builder setTitleStringId(String title) {
            mPickerConfig.mTitleString = title;
            return this;
        }

        public Builder setToolBarTextColor(int toolBarTVColor) {
            mPickerConfig.mToolBarTVColor = toolBarTVColor;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int wheelItemTextNormalColor) {
            mPickerConfig.mWheelTVNormalColor = wheelItemTextNormalColor;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int wheelItemTextSelectorColor) {
            mPickerConfig.mWheelTVSelectorColor = wheelItemTextSelectorColor;
            return this;
        }

        public Builder setWheelItemTextSize(int wheelItemTextSize) {
            mPickerConfig.mWheelTVSize = wheelItemTextSize;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            mPickerConfig.cyclic = cyclic;
            return this;
        }

        /**
         * Min, max and current take epoch milliseconds and wrap them in WheelCalendar for the
         * TimeWheel built from this config.
         */
        public Builder setMinMillseconds(long minMillseconds) {
            mPickerConfig.mMinCalendar = new WheelCalendar(minMillseconds);
            return this;
        }

        public Builder setMaxMillseconds(long maxMillseconds) {
            mPickerConfig.mMaxCalendar = new WheelCalendar(maxMillseconds);
            return this;
        }

        public Builder setCurrentMillseconds(long currentMillseconds) {
            mPickerConfig.mCurrentCalendar = new WheelCalendar(currentMillseconds);
            return this;
        }

        public Builder setYearText(String yearText) {
            mPickerConfig.mYear = yearText;
            return this;
        }

        public Builder setMonthText(String monthText) {
            mPickerConfig.mMonth = monthText;
            return this;
        }

        public Builder setDayText(String dayText) {
            mPickerConfig.mDay = dayText;
            return this;
        }

        public Builder setHourText(String hourText) {
            mPickerConfig.mHour = hourText;
            return this;
        }

        public Builder setMinuteText(String minuteText) {
            mPickerConfig.mMinute = minuteText;
            return this;
        }

        public Builder setCallBack(OnDateSetListener callBack) {
            mPickerConfig.mCallBack = callBack;
            return this;
        }

        /**
         * In this class only this listener is called back: onSelectData on query,
         * onSearchPlaybackOk when a search completes, and onSelectTime when a marked hour is
         * tapped.
         */
        public Builder setDataCallBack(OnSelectDataListener callBack) {
            mPickerConfig.mSelectDataCallBack = callBack;
            return this;
        }


        public HCPlaybackSelectTimeDialog build(){
            return newIntance(mPickerConfig);
        }
    }

    /**
     * Only path that sets mPickerConfig. The config is kept in a field rather than in fragment
     * arguments, so it is lost when the framework recreates the fragment.
     */
    private static HCPlaybackSelectTimeDialog newIntance(PickerConfig config) {
        HCPlaybackSelectTimeDialog instance = new HCPlaybackSelectTimeDialog();
        instance.initialize(config);
        return instance;
    }

    private void initialize(PickerConfig config) {
        mPickerConfig = config;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press and outside taps also close the dialog, besides ivOut and item taps. Each
        // route goes through onDismiss, which frees the channel.
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(initView());
        return dialog;
    }

    /**
     * tvDate shows data, the grid is bound to timeList, the panel chosen by isData is made
     * visible, and TimeWheel is built over the same inflated view.
     */
    private View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hc_playback_select_time, null);
        tvDate = (TextView) view.findViewById(R.id.tvDate);
        tvDate.setOnClickListener(this);
        String s = TimeUtil.getDateTimeFromMillisecond(data);
        tvDate.setText(s);
        llData = (LinearLayout) view.findViewById(R.id.llData);
        llData.setOnClickListener(this);
        btnQueryData = (Button) view.findViewById(R.id.btnQueryData);
        btnQueryData.setOnClickListener(this);
        ivOut = (ImageView)view.findViewById(R.id.ivOut);
        ivOut.setOnClickListener(this);
        llSelectData = (LinearLayout) view.findViewById(R.id.llSelectData);
        ivRefresh = (ImageView) view.findViewById(R.id.ivRefresh);
        // Setting the animation drawable as the background is what makes the AnimationDrawable
        // cast below hold. The frames only run once showLoadAnimation calls start.
        ivRefresh.setBackgroundResource(R.drawable.anim_loading_view);
        animation = (AnimationDrawable) ivRefresh.getBackground();
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Six hour cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 6));
        adapter = new HCPlaybackSelectTimeAdapter(activity, timeList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only hours marked by a search result carry a playback time. Tapping one
                // dismisses the dialog first and then passes that text to onSelectTime; with no
                // listener set, the tap does nothing, and an unmarked hour only shows a no-records
                // toast.
                PalybackTimeBean h = timeList.get(position);
                if (h.isSelect()) {
                    String s = h.getPlayBackTime();
                    if (mPickerConfig.mSelectDataCallBack != null) {
                        dismiss();
                        mPickerConfig.mSelectDataCallBack.onSelectTime(s);
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.no_playback_records));
                }
            }
        });
        if (isData){//是否显示选择时间
            llSelectData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            llSelectData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        mTimeWheel = new TimeWheel(view, mPickerConfig);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llData:
            case R.id.tvDate://显示时分秒年月日
                // Returns to the picker panel and stops the loading animation even while a query
                // is still running. Results that arrive later still mark timeList and switch back
                // to the grid.
                if (llSelectData.getVisibility() != View.VISIBLE){
                    recyclerView.setVisibility(View.GONE);
                    llSelectData.setVisibility(View.VISIBLE);
                }
                hideLoadAnimation();
                break;
            case R.id.ivOut:
                // Works as a back step: the first tap collapses the picker into the grid, and a
                // tap while the grid is showing dismisses the dialog.
                if (llSelectData.getVisibility() == View.VISIBLE){//显示收起
                    llSelectData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }else {
                    if (recyclerView.getVisibility() == View.VISIBLE){
                        dismiss();
                    }
                }
                break;
            case R.id.btnQueryData://查询
                // Started before the query because only the result, failure or disconnect messages
                // in mHandler stop it.
                showLoadAnimation();
                sureClicked();
                break;
        }

    }

    private void showLoadAnimation(){
        ivRefresh.setVisibility(View.VISIBLE);
        animation.start();
    }

    private void hideLoadAnimation(){
        ivRefresh.setVisibility(View.GONE);
        animation.stop();
    }


    /**
     * 查询
     */
    private void sureClicked() {
        // clear() zeroes seconds and milliseconds, so the value is exact to the minute. The wheel
        // month is 1-based while Calendar.MONTH is 0-based, so wheel month 3 becomes 2 (March).
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, mTimeWheel.getCurrentYear());
        c.set(Calendar.MONTH, mTimeWheel.getCurrentMonth() - 1);
        c.set(Calendar.DAY_OF_MONTH, mTimeWheel.getCurrentDay());
        c.set(Calendar.HOUR_OF_DAY, mTimeWheel.getCurrentHour());
        c.set(Calendar.MINUTE, mTimeWheel.getCurrentMinute());
        // tvDate now holds the picked date, which the SEARCH case later parses to choose which day
        // to search.
        String s = TimeUtil.getDateTimeFromMillisecond(c.getTimeInMillis());
        tvDate.setText(s);
        if (mPickerConfig.mSelectDataCallBack != null) {
            mPickerConfig.mSelectDataCallBack.onSelectData(c.getTimeInMillis(), false);
        }
        //啟動查詢
        dataList.clear();
        for (PalybackTimeBean h : timeList){//清除状态
            h.setSelect(false);
        }
        // Resetting hourTag lets the first item of the new search be marked even if it falls in
        // the hour last marked.
        hourTag = -1;
        connectTo();

    }

    /**
     * 连接设备
     */
    private void connectTo() {
        // The previous channel is stopped and released before a new one is made, so only one
        // channel is open at a time.
        if (vodChannel != null) {
            vodChannel.stop();
            vodChannel.release();
        }
        vodSource = new MyGlnkVodSearchDataSource();
        vodChannel = new GlnkChannel(vodSource);
        // VersionManager decides whether the password goes as plain strings or as bytes from
        // Encrypt.getEncryPwdByte. In the byte case the MAC and user name are converted to bytes
        // too. The channel number and data type also come from it.
        boolean isEnc = VersionManager.getInstance().getIfEnc();
        int ch = VersionManager.getInstance().getChannelNo();
        int ptype = VersionManager.getInstance().getDataType();
        if (!isEnc) {
            vodChannel.setMetaData(cameraBean.getDevMac(), "admin", cameraBean.getPassword(), ch, 2, ptype);
        } else {
            byte[] encPwd = Encrypt.getEncryPwdByte(cameraBean.getPassword());
            vodChannel.setMetaData(cameraBean.getDevMac().getBytes(), "admin".getBytes(), encPwd, ch, 2, ptype);
        }
        // The outcome comes through vodSource's onAuthorized or onDisconnected, which drive the
        // rest of the query through mHandler.
        vodChannel.start();
    }

    /**
     * 查询成功后改变视图
     */
    private void viewStateChange() {
        // Switches to the grid only if the picker is showing, then refreshes it so the hours
        // marked in timeList appear.
        if (llSelectData.getVisibility() == View.VISIBLE){
            llSelectData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Forwards the channel events this dialog acts on (authorization, disconnect, search response
     * and each search item) to mHandler as messages, so views are changed there. The other
     * callbacks call super, log, or do nothing.
     */
    class MyGlnkVodSearchDataSource extends DataSourceListener2 {

        @Override
        public void onPermision(int permisionCame) {
        }

        @Override
        public void onConnecting() {
            super.onConnecting();
            LogUtil.e("zhangsan 正在连接");
        }
        @Override
        public void onConnected(int mode, String ip, int port) {
            super.onConnected(mode, ip, port);
            LogUtil.e("zhangsan 连接成功"+"mode:"+mode+",ip:"+ip+",port:"+port);
        }
        /**
         * errorCode travels in arg1 under VIDEO_ONDISCONN.
         */
        public void onDisconnected(int errorCode) {
            Message msg = new Message();
            msg.arg1 = errorCode;
            msg.what = CommonCode.VIDEO_ONDISCONN;
            mHandler.sendMessage(msg);
        }

        /**
         * errorCode travels in arg1, and the handler treats 1 as authorized.
         */
        public void onAuthorized(int errorCode) {
            Message msg = new Message();
            msg.arg1 = errorCode;
            msg.what = CommonCode.VIDEO_ONAUTH;
            mHandler.sendMessage(msg);
        }

        public void onIOCtrl(int ioctrltype, byte[] data) {
            super.onIOCtrl(ioctrltype, data);
        }

        @Override
        public void onIOCtrlByManu(byte[] data) {
            super.onIOCtrlByManu(data);
        }

        protected void onDevRecVersion(int nMajorVersion, int nMinorVersion) {
            super.onDevRecVersion(nMajorVersion, nMinorVersion);
        }


        public void onEndOfFileCtrl(int errorCode) {
            super.onEndOfFileCtrl(errorCode);
            LogUtil.e("zhangsan ========12");
        }


        public void onRemoteFileSearchResp(int fileCount, int errorCode) {
        }

        /**
         * result goes in arg1, which the handler treats as success when it is 1, and the file
         * count goes in arg2.
         */
        @Override
        protected void onRemoteFileSearchResp2(int result, int count) {
            super.onRemoteFileSearchResp2(result, count);
            Message msg = new Message();
            msg.arg1 = result;
            msg.arg2 = count;
            msg.what = CommonCode.PB_FILE_SEARCH_RSP2;
            mHandler.sendMessage(msg);
            LogUtil.e("zhangsan ========7");
        }

        public void onRemoteFileSearchItem(String fileName, int recordType, int startYear, int startMonth, int startDay, int startHour, int startMin, int startSecond, int startMillisecond, int endYear, int endMonth, int endDay, int endHour, int endMin, int endSecond, int endMillisecond) {
        }

        @Override
        protected void onRemoteFileSearchItem2(int recordType, int startYear, int startMonth, int startDay, int startHour, int startMin, int startSecond, int startMillisecond, int endYear, int endMonth, int endDay, int endHour, int endMin, int endSecond, int endMillisecond) {
            String format = String.format("onRemoteFileSearchItem2, recordType:%d, startTime:%d-%d-%d %d:%d:%d.%d, endTime:%d-%d-%d %d:%d:%d.%d",
                    recordType, startYear, startMonth, startDay, startHour, startMin, startSecond, startMillisecond,
                    endYear, endMonth, endDay, endHour, endMin, endSecond, endMillisecond);
            // Milliseconds are dropped; only the start and end down to the second are kept.
            PlayBackTime palyBackTime = new PlayBackTime(startYear, startMonth, startDay, startHour, startMin, startSecond, endYear, endMonth, endDay, endHour, endMin, endSecond);
            // arg1 is the outer fileCount as read right now, which the handler uses as the
            // expected total; arg2 is recordType and obj is the PlayBackTime.
            Message msg = mHandler.obtainMessage(CommonCode.PB_FILE_ITEM_RSP2,fileCount,recordType,palyBackTime);
            mHandler.sendMessage(msg);

        }

        public void onRemoteFileResp(int errorCode, int filelen, int fileType) {
            super.onRemoteFileResp(errorCode, filelen, fileType);
        }

        protected void onRemoteFileResp2(int errorCode, int filelen, int fileType) {
            super.onRemoteFileResp2(errorCode, filelen, fileType);
        }

        @Override
        public void onRemoteFileCtrlResp(int errorCode, int pos) {
            super.onRemoteFileCtrlResp(errorCode, pos);
            LogUtil.e("zhangsan ========13");
        }

        @Override
        protected void onRemoteFileCtrlResp2(int errorCode, int pos) {
            super.onRemoteFileCtrlResp2(errorCode, pos);
            LogUtil.e("zhangsan ========14");
        }
    }

    //消息处理
    private Handler mHandler = new Handler() {
        // Created with the no-arg constructor, so it runs on the looper of the thread that
        // constructed the dialog, and every view change made by a query happens here.
        @Override
        public void handleMessage(Message msg) {
            int errorCode;
            super.handleMessage(msg);
            switch (msg.what) {
                case SEARCH:
                    // Only the day part of tvDate is parsed, and the search spans 00:00:00 to
                    // 23:59:59 of that day, so the picked hour and minute don't narrow it. The +1
                    // turns Calendar's 0-based month back into the 1-based month the search takes.
                    Date date = DateUtil.getDateFromString(tvDate.getText().toString(), "yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    VersionManager.getInstance().getChannelNo();
                    int versionType = VersionManager.getInstance().getVersionType();
                    if (versionType == 1) {
                        // The shared period list is cleared before each search, and each item
                        // message below adds one period to it.
                        Playback2TimePeriod.getInstance().clear();
                        if (vodChannel != null) {
                            int ret = vodChannel.searchRemoteFile2(1, RECORD_TYPE_5,
                                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0,
                                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                            // A negative return counts as a failed query: the toast shows and the
                            // animation stops here.
                            if (ret < 0) {
                                ToastUtils.showToast( getString(R.string.query_failed));
                                hideLoadAnimation();//查询失败就停止动画
                            }
                        }
                    }
                    break;
                case CommonCode.VIDEO_ONAUTH:
                    errorCode = msg.arg1;
                    // Reset for the new search before any response can set it.
                    fileCount = 0;
                    if (errorCode == 1 && vodChannel != null) {  // 授权已经OK
                        vodChannel.getPlayBackVersion();  //文件回放时用于获取设备端版本
                        // The search waits 500 ms after asking for the playback version, and then
                        // only runs while the version type is 1.
                        mHandler.sendEmptyMessageDelayed(SEARCH, 500);
                    } else {
                        // On failure the channel is released and nulled so that onDismiss and
                        // later queries don't reuse it. If it was already null, no toast is shown.
                        if (vodChannel != null) {
                            vodChannel.stop();
                            vodChannel.release();
                            vodChannel = null;
                            ToastUtils.showToast(getString(R.string.query_failed));
                            hideLoadAnimation();//查询失败就停止动画
                        }
                    }
                    break;
                case CommonCode.VIDEO_ONDISCONN:
                    errorCode = msg.arg1;
                    ToastUtils.showToast(getString(R.string.device_disconnected));
                    hideLoadAnimation();//查询失败就停止动画
                    break;
                // On success arg2 becomes the expected total. A count of 0 only shows a toast and
                // leaves the grid as it was.
                case CommonCode.PB_FILE_SEARCH_RSP2:
                    hideLoadAnimation();
                    errorCode = msg.arg1;
                    if (errorCode == 1) {
                        fileCount = msg.arg2;
                        if (fileCount == 0) {
                            ToastUtils.showToast(getString(R.string.no_playback_records));
                        }
                    } else {
                        ToastUtils.showToast(getString(R.string.query_failed));
                    }
                    break;
                // For each item: record the period, keep the item in dataList, and mark the hour
                // it starts in.
                case CommonCode.PB_FILE_ITEM_RSP2:
                    hideLoadAnimation();//查询成功或失败就停止动画
                    HashMap<String, Object> dataMap = new HashMap();
                    //获取搜索结果，处理为时间轴数据
                    PlayBackTime palyBackTime = (PlayBackTime) msg.obj;
                    VideoPeriodTimeItem videoPeriodTimeItem = new VideoPeriodTimeItem(palyBackTime.getStartHour(), palyBackTime.getStartMin(), palyBackTime.getStartSecond(), palyBackTime.getEndHour(), palyBackTime.getEndMin(), palyBackTime.getEndSecond());
                    Playback2TimePeriod.getInstance().addVidePeriod(videoPeriodTimeItem);
                    dataMap.put("playback_file_name", msg.obj);
                    dataMap.put("playback_recordtype", msg.arg2);
                    dataList.add(dataMap);
                    // E.g. items starting at 09:05, 09:40 and 10:10, in that order, mark hour 9
                    // with the 09:05 start (the 09:40 item matches hourTag and is skipped) and
                    // hour 10 with 10:10. hourTag only changes when a matching cell exists.
                    if (palyBackTime.getStartHour()!=hourTag){//同一小时更新一次
                        for (PalybackTimeBean h:timeList){
                            if (palyBackTime.getStartHour() == h.getHour()){
                                hourTag = palyBackTime.getStartHour();
                                h.setSelect(true);
                                // Built as year:month:day:hour:minute:second without zero padding,
                                // so an item starting at 09:05:00 ends in ":9:5:0". This is the
                                // text onSelectTime later receives.
                                h.setPlayBackTime(palyBackTime.getStartYear()+":"+palyBackTime.getStartMonth()+":"+palyBackTime.getStartDay()+":"+palyBackTime.getStartHour()+":"+palyBackTime.getStartMin()+":"+palyBackTime.getStartSecond());
                            }
                        }
                    }
                    LogUtil.e("zhangsan  搜索完成:"+dataList.size()+",真实:"+msg.arg1);
                    // The search counts as complete once the collected items reach arg1, the
                    // fileCount read when that item was built: with 12 reported files, the twelfth
                    // item triggers onSearchPlaybackOk and the grid refresh. If arg1 was 0, the
                    // first item already meets it.
                    if (dataList.size() >= msg.arg1) {
                        hourTag = -1;//重置
                        //搜索完成
                        if (mPickerConfig.mSelectDataCallBack != null) {
                            mPickerConfig.mSelectDataCallBack.onSearchPlaybackOk();
                        }
                        viewStateChange();//改变试图
                    }
                    break;
            }
        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (vodChannel != null) {
            vodChannel.stop();
            vodChannel.release();
            vodChannel = null;
        }
        hideLoadAnimation();
    }

}
