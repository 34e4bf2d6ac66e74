/*
 * Shows live blood-pressure readings from a Bluetooth monitor for one health role and lets the
 * user save the latest one. onCreate installs a HealthTurgoscopePresenter, reads the role from the
 * intent and asks the presenter to search for the device. The presenter pushes state, readings and
 * errors back through bluStatusChange, refreshData and errorInfo. Each reading replaces the three
 * stored values and clears isSave, so one save can be sent per reading. The back arrow, the back
 * key and a disconnect each call connectDistory.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.activity;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.observer.CommonObserver;
import com.ebelter.bpmsdk.bean.BpmMesureResult;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.nets.healthy.HealthRecordsApi;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.daily.health.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.daily.health.event.RoleDataChangeEvent;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthRoleBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.MsgObjBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.presenter.HealthTurgoscopePresenter;
import com.ixdelin.lianlianujia.uirebild.daily.health.view.IHealthTurgoscopeView;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.TimeStampUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 血压仪页面
 */
public class HealthTurgoscopeActivity extends BaseActivity implements IHealthTurgoscopeView.View {

    TextView tvTime;
    TextView tvSsy;
    TextView tvSzy;
    TextView tvMb;
    ImageView ivBack;
    ImageView ivBlu;
    private HealthRoleBean healthRole;
    private LoadingPopup refresh1;
    private SimpleDateFormat mFormatter;
    /**
     * All three values are 0 until refreshData runs; the save check treats 0 in all three as no
     * reading.
     */
    private int systolicPressure;//血压值，收缩压
    private int diastolicPressure;//舒张压
    private int pulse;//脉搏
    /**
     * Becomes true after a successful save of the current reading; refreshData sets it back to
     * false.
     */
    private boolean isSave=false;//是否已经保存为true

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPresenter(new HealthTurgoscopePresenter());
        setContentView(R.layout.activity_health_turgoscope);
        ButterKnife.bind(this);
        // Gives the 14-digit year-to-second string used as the request timestamp and inside the
        // signature.
        mFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
        refresh1 = new LoadingPopup(this);
        initUI();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry a HealthRoleBean under "healthRole"; its id goes into
        // each saved record.
        healthRole = (HealthRoleBean) bundle.getSerializable("healthRole");
        tvTime.setText(TimeStampUtils.getYMDFromTimeStamp(System.currentTimeMillis()));
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Starts with the blu_2 icon, the same one bluStatusChange shows for state 0.
        ivBlu.setImageResource(R.mipmap.blu_2);
        // enable() asks the system to turn the adapter on and returns true when startup has begun.
        // Only then does the device search start; otherwise a toast asks the user to turn
        // Bluetooth on.
        if (mBluetoothAdapter.enable()) {
            //连接
            LogUtil.e("进入搜索蓝牙");
            getPresenter().searchDevice(healthRole);
        } else {
            ToastUtils.showToast(getString(R.string.healthturgoscope_kqly));
        }
    }

    /**
     * 蓝牙状态变化
     *
     * @param state 蓝牙状态
     */
    @Override
    public void bluStatusChange(int state) {
        // Only states 0 and 1 change the icon; any other value leaves it as it is.
        switch (state) {
            case 0:
                ivBlu.setImageResource(R.mipmap.blu_2);
                break;
            case 1:
                ivBlu.setImageResource(R.mipmap.blu_1);
                break;
        }
    }

    @Override
    public void searchDeviceSuccess() {

    }

    /**
     * 断开连接
     */
    @Override
    public void disConnect() {
        super.disConnect();
        // Runs after the base class handling, so the presenter's connection is torn down as well.
        getPresenter().connectDistory();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        getPresenter().connectDistory();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The presenter disconnects before the screen closes.
            case R.id.iv_back:
                getPresenter().connectDistory();
                finish();
                break;
            case R.id.tvSave:
                // Stops only when all three are 0; for example, systolic 120 with the other two at
                // 0 still passes.
                if (diastolicPressure == 0 && systolicPressure == 0 && pulse == 0) {
                    ToastUtils.showToast(getString(R.string.healthturgoscope_tost_1));
                    return;
                }
                // isSave is true only after a code-100 reply for the current reading, so pressing
                // save again before a new reading shows a toast instead of sending the same
                // record.
                if (isSave){
                    //该数据已被保存
                    ToastUtils.showToast(getString(R.string.healthturgoscope_tost_2));
                    return;
                }
                refresh1.showPopupWindow();
                long currentTimeMillis = System.currentTimeMillis();
                String timestamp = mFormatter.format(currentTimeMillis);
                String sign = AppUtil.MD5("YOUR_SIGN_SALT" + timestamp + "YOUR_SIGN_SALT");
                Map<String, Object> map = new HashMap<>();
                map.put("sign", sign);
                map.put("timestamp", timestamp);
                map.put("roleId", healthRole.getId());
                // time is the raw epoch milliseconds as a string, and timestamp is the formatted
                // form used in the signature; both come from the same currentTimeMillis.
                map.put("time", "" + currentTimeMillis);
                map.put("diastolic", diastolicPressure);
                map.put("systolic", systolicPressure);
                map.put("heartRate", pulse);
                HealthRecordsApi.addHealthBloodRecord(map, new CommonObserver<MsgObjBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        refresh1.dismiss();
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(MsgObjBean msgObjBean) {
                        refresh1.dismiss();
                        // The server message is shown for every reply, but only code 100 marks the
                        // reading saved and posts RoleDataChangeEvent.
                        ToastUtils.showToast(msgObjBean.getMsg());
                        if (msgObjBean.getCode() == 100) {
                            isSave=true;
                            RxBus.getInstance().post(new RoleDataChangeEvent());
                        }
                    }
                });
                break;
        }
    }

    /**
     * 实时血压展示
     *
     * @param result
     */
    @Override
    public void refreshData(BpmMesureResult result) {
        systolicPressure = result.systolicPressure;
        diastolicPressure = result.diastolicPressure;
        pulse = result.pulse;
        // A new reading has not been saved yet, so saving is allowed again even if its values
        // match the last saved ones.
        isSave=false;
        tvSsy.setText("" + systolicPressure);
        tvSzy.setText("" + diastolicPressure);
        tvMb.setText("" + pulse);
    }

    /**
     * 返回业务错误报告
     *
     * @param errorCode
     * @param errorInfo
     */
    @Override
    public void errorInfo(int errorCode, String errorInfo) {
        ToastUtils.showToast(errorInfo);
    }

    @Override
    public HealthTurgoscopePresenter getPresenter() {
        return (HealthTurgoscopePresenter) super.getPresenter();
    }
}
