/*
 * Shows live body-composition readings from a Bluetooth scale for one role and lets the user
 * upload a reading. onCreate wires the presenter and views, then initUI reads the role from the
 * launching intent and asks the presenter to search for the scale. The presenter calls back
 * through the view interface: bluStatusChange and searchDeviceSuccess swap the Bluetooth icon,
 * refreshData stores the latest ScaleMeasureResult and fills the dial and text fields, and
 * errorInfo shows warnings. A save click posts the stored result, guarded by the isSave flag that
 * each new reading clears.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.observer.CommonObserver;
import com.ebelter.sdks.bean.scale.ScaleMeasureResult;
import com.ebelter.sdks.managers.ScaleManager;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.nets.healthy.HealthRecordsApi;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.daily.health.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.daily.health.event.RoleDataChangeEvent;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthRoleBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.MsgObjBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.presenter.HealthWeightDisplayPresenter;
import com.ixdelin.lianlianujia.uirebild.daily.health.view.IHealthWeightDisplayView;
import com.ixdelin.lianlianujia.uirebild.daily.health.widget.DashboardView4;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.TimeStampUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class HealthWeightDisplayActivity extends BaseActivity implements IHealthWeightDisplayView.View {

    /**
     * True while no dial animation is running. startAnimatorWeight does nothing while it is false,
     * so a reading that arrives mid-animation updates the text fields but not the dial.
     */
    private boolean isAnimFinished = true;
    /**
     * These view fields stay package-private because the binding class assigns and clears them
     * directly.
     */
    DashboardView4 dash;
    TextView tvStdf;
    TextView tvXl;
    TextView tvStnl;
    TextView tvTz;
    TextView tvZfl;
    TextView tvBmi;
    TextView tvJcdx;
    TextView tvJrl;
    TextView tvNzzf;
    TextView tvGyl;
    TextView tvDbz;
    TextView tvSfl;
    TextView tvGgj;
    TextView tvTime;
    ImageView ivBlu;
    ImageView tvQbd;
    TextView tvSave;
    TextView tvWarning;
    /**
     * Role passed in by the launching activity. It is handed back in every result intent and sent
     * as roleId when saving.
     */
    private HealthRoleBean healthRole;
    /**
     * Formats the request time as a 14-digit yyyyMMddHHmmss string, which is sent as "timestamp"
     * and also hashed into the signature.
     */
    private SimpleDateFormat mFormatter;
    /**
     * Loading popup shown while the save request is in flight and dismissed in both request
     * callbacks.
     */
    private LoadingPopup scalePopup;
    /**
     * Latest reading from the scale. It stays null until the first refreshData call, and save
     * refuses to run before then.
     */
    private ScaleMeasureResult result;
    /**
     * Set only after the server answers with code 100 and reset by each new reading, so the same
     * measurement is not uploaded twice.
     */
    private boolean isSave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must be set before initUI, because initUI calls
        // getPresenter().searchDevice.
        setPresenter(new HealthWeightDisplayPresenter());
        setContentView(R.layout.activity_weight_display);
        // Binding must follow setContentView so the ids resolve, and it must come before initUI,
        // which uses tvTime and ivBlu.
        ButterKnife.bind(this);
        mFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
        scalePopup = new LoadingPopup(this);
        initUI();
    }

    private void initUI() {
        // Expects the caller to put a serializable HealthRoleBean under "healthRole" in the
        // extras.
        healthRole = (HealthRoleBean) getIntent().getExtras().getSerializable("healthRole");
        tvTime.setText(TimeStampUtils.getYMDFromTimeStamp(System.currentTimeMillis()));
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The icon starts as blu_2, and bluStatusChange or searchDeviceSuccess later switch it to
        // blu_1.
        ivBlu.setImageResource(R.mipmap.blu_2);
        // Scanning begins only when the adapter's enable call returns true; otherwise the user
        // just gets a toast and no search runs.
        if (bluetoothAdapter.enable()) {
            LogUtil.e("进入搜索蓝牙");
            getPresenter().searchDevice(healthRole);
        } else {
            ToastUtils.showToast(getString(R.string.healthturgoscope_kqly));
        }
    }

    /**
     * Animates the dial from its current value to the given weight in kilograms over 1500 ms at
     * constant speed. For example, going from 60 to 62.5, the dial moves about 1.67 per second.
     */
    private void startAnimatorWeight(float weight) {
        if (isAnimFinished) {
            // Starting from dash.getVelocity() makes each animation continue from where the dial
            // last stopped rather than from zero.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(dash, "mRealTimeValue", dash.getVelocity(), weight);
            objectAnimator.setDuration(1500).setInterpolator(new LinearInterpolator());
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimFinished = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimFinished = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnimFinished = true;
                }
            });
            // Each frame pushes the interpolated value into the dial through setVelocity, so the
            // next animation's start value matches what is on screen.
            objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float value = (float) animator.getAnimatedValue();
                    dash.setVelocity(value);
                }
            });
            objectAnimator.start();
        }
    }

    /**
     * Single click handler for the four views wired by the binding class. Ids not listed here do
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Intent intent = new Intent();
                intent.setClass(this, HealthProductSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("healthRole", healthRole);
                intent.putExtras(bundle);
                // Result code 10087 carries the role back to the caller before finishing.
                this.setResult(10087, intent);
                finish();
                break;
            case R.id.iv_blu:
            case R.id.tv_qbd:
                // Stops the presenter's scale work before opening the bind screen, which is
                // started with request code 10010 and isBind set to true.
                getPresenter().stopWork();
                Bundle b = new Bundle();
                b.putSerializable("healthRole", healthRole);
                b.putBoolean("isBind", true);
                Intent i = new Intent();
                i.putExtras(b);
                i.setClass(this, HealthWeightBindActivity.class);
                startActivityForResult(i, 10010);
                break;
            case R.id.tvSave:
                // There is nothing to upload until the scale has delivered a reading.
                if (result == null) {
                    ToastUtils.showToast(getString(R.string.healthweightdisplay_tost_1));
                    return;
                }
                if (isSave) {
                    ToastUtils.showToast(getString(R.string.healthweightdisplay_tost_2));
                    return;
                }
                scalePopup.showPopupWindow();
                // The same instant is sent twice: as epoch milliseconds in "time" and in formatted
                // form in "timestamp".
                long timeStamp = System.currentTimeMillis();
                String time = mFormatter.format(timeStamp);
                // request signature: MD5 over salt + timestamp + salt
                String fang = "SIGN_SALT_PLACEHOLDER";
                String md5 = AppUtil.MD5(fang + time + fang);
                Map<String, String> map = new HashMap<>();
                map.put("sign", md5);
                map.put("timestamp", time);
                // Each metric is sent as an empty string when the reading is zero or negative, so
                // unmeasured values are not uploaded as 0.
                map.put("bmi", result.getBmi() > 0 ? AppUtil.keepTwo(result.getBmi()) + "" : "");
                // Non-kg readings have their mass fields converted with lb2kg, so weight, boneSalt
                // and marrow are sent in kilograms. Percentage fields are sent unchanged.
                if (result.getWeightUnit().equals("kg")) {
                    map.put("boneSalt", result.getBoneVolume() > 0 ? AppUtil.keepTwo(result.getBoneVolume()) + "kg" : "");//骨盐量，单位kg
                    map.put("marrow", result.getSkeletalMuscle() > 0 ? AppUtil.keepTwo(result.getSkeletalMuscle()) + "kg" : "");//骨髓含量，单位kg
                    map.put("muscleVolume", result.getMuscleVolume() > 0 ? AppUtil.keepTwo(result.getMuscleVolume()) + "%" : "");//肌肉率，单位**%
                    map.put("weight", result.getWeight() > 0 ? AppUtil.keepTwo(result.getWeight()) + "" : "");//公斤
                } else {
                    map.put("boneSalt", result.getBoneVolume() > 0 ? AppUtil.keepTwo(ScaleManager.lb2kg(result.getBoneVolume())) + "kg" : "");//骨盐量，单位kg
                    map.put("marrow", result.getSkeletalMuscle() > 0 ? AppUtil.keepTwo(ScaleManager.lb2kg(result.getSkeletalMuscle())) + "kg" : "");//骨髓含量，单位kg
                    map.put("muscleVolume", result.getMuscleVolume() > 0 ? AppUtil.keepTwo(result.getMuscleVolume()) + "%" : "");//肌肉率，单位**%
                    map.put("weight", result.getWeight() > 0 ? AppUtil.keepTwo(ScaleManager.lb2kg(result.getWeight())) + "" : "");//公斤
                }
                map.put("fatRate", result.getFat() > 0 ? AppUtil.keepTwo(result.getFat()) + "%" : "");
                map.put("metabolicRate", result.getBmr() > 0 ? AppUtil.keepTwo(result.getBmr()) + "" : "");//基础代谢
                map.put("moistureFraction", result.getWaterRate() > 0 ? AppUtil.keepTwo(result.getWaterRate()) + "%" : "");//水分*%
                map.put("physicalAge", result.getBodyAge() > 0 ? AppUtil.keepOne(result.getBodyAge()) + "" : "");//身体年龄
                // Body score uses > -1 instead of > 0, so a score of 0 is still sent.
                map.put("physicalScore", result.getBodyScore() > -1 ? AppUtil.keepOne(result.getBodyScore()) + "" : "");//身体分数
                map.put("protein", result.getProtein() > 0 ? AppUtil.keepTwo(result.getProtein()) + "%" : "");//蛋白质*%
                map.put("roleId", healthRole.getId());//角色id
                map.put("time", timeStamp + "");
                map.put("visceralGrade", result.getVisceralFat() > 0 ? AppUtil.keepTwo(result.getVisceralFat()) + "" : "");//内脏脂肪等级
                // The popup is dismissed on both paths. Only a response code of 100 marks the
                // reading as saved and posts a RoleDataChangeEvent on RxBus.
                HealthRecordsApi.addHealthBalanceRecord(map, new CommonObserver<MsgObjBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        scalePopup.dismiss();
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(MsgObjBean msgObjBean) {
                        scalePopup.dismiss();
                        ToastUtils.showToast(msgObjBean.getMsg());
                        if (msgObjBean.getCode() == 100) {
                            isSave = true;
                            RxBus.getInstance().post(new RoleDataChangeEvent());
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setClass(this, HealthProductSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("healthRole", healthRole);
        intent.putExtras(bundle);
        // Mirrors the back icon: the result must be set before super.onBackPressed finishes the
        // activity so it is delivered with it.
        this.setResult(10087, intent);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. A returned 10012 with a non-null
        // role restarts the scale search for that role.
        if (resultCode == 10012) {
            HealthRoleBean role = (HealthRoleBean) data.getExtras().getSerializable("healthRole");
            if (role != null) {
                getPresenter().searchDevice(role);
            }
        }
    }

    @Override
    public void disConnect() {
        // Forwards the disconnect to the presenter's connectDistory, and skips it when no
        // presenter is set.
        if (getPresenter() != null) {
            getPresenter().connectDistory();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void bluStatusChange(int status) {
        // Status 0 shows blu_2 and status 1 shows blu_1. Any other value leaves the icon
        // unchanged.
        switch (status) {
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
        ivBlu.setImageResource(R.mipmap.blu_1);
    }

    @Override
    public void refreshData(ScaleMeasureResult result) {
        // The field is stored and isSave cleared before the UI work is posted, so a save click
        // right after this call already treats the new reading as unsaved.
        this.result = result;
        isSave = false;
        // View updates are posted to the main thread, so this callback can be invoked from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both branches feed the dial in kilograms: non-kg mass readings go through lb2kg
                // before they are animated and displayed. Any metric that is missing shows "——".
                if (result.getWeightUnit().equals("kg")) {
                    startAnimatorWeight(result.getWeight());
                    // Body score again accepts 0 and shows "——" only for negative values.
                    tvStdf.setText(result.getBodyScore() > -1 ? AppUtil.keepOne(result.getBodyScore()) + "" : "——");
                    tvXl.setText(result.getHeartRate() > 0 ? AppUtil.keepTwo(result.getHeartRate()) + "" : "——");
                    tvStnl.setText(result.getBodyAge() > 0 ? AppUtil.keepOne(result.getBodyAge()) + "" : "——");
                    tvTz.setText(result.getWeight() > 0 ? AppUtil.keepTwo(result.getWeight()) + "kg" : "——");
                    tvZfl.setText(result.getFat() > 0 ? AppUtil.keepTwo(result.getFat()) + "%" : "——");
                    tvBmi.setText(result.getBmi() > 0 ? AppUtil.keepTwo(result.getBmi()) + "" : "——");
                    tvJcdx.setText(result.getBmr() > 0 ? AppUtil.keepTwo(result.getBmr()) + "" : "——");
                    tvJrl.setText(result.getMuscleVolume() > 0 ? AppUtil.keepTwo(result.getMuscleVolume()) + "%" : "——");
                    tvNzzf.setText(result.getVisceralFat() > 0 ? AppUtil.keepTwo(result.getVisceralFat()) + "" : "——");
                    tvGyl.setText(result.getBoneVolume() > 0 ? AppUtil.keepTwo(result.getBoneVolume()) + "kg" : "——");
                    tvDbz.setText(result.getProtein() > 0 ? AppUtil.keepTwo(result.getProtein()) + "%" : "——");
                    tvSfl.setText(result.getWaterRate() > 0 ? AppUtil.keepTwo(result.getWaterRate()) + "%" : "——");
                    tvGgj.setText(result.getSkeletalMuscle() > 0 ? AppUtil.keepTwo(result.getSkeletalMuscle()) + "kg" : "——");
                } else {
                    startAnimatorWeight(ScaleManager.lb2kg(result.getWeight()));
                    tvStdf.setText(result.getBodyScore() > -1 ? AppUtil.keepOne(result.getBodyScore()) + "" : "——");
                    tvXl.setText(result.getHeartRate() > 0 ? AppUtil.keepTwo(result.getHeartRate()) + "" : "——");
                    tvStnl.setText(result.getBodyAge() > 0 ? AppUtil.keepOne(result.getBodyAge()) + "" : "——");
                    tvTz.setText(result.getWeight() > 0 ? AppUtil.keepTwo(ScaleManager.lb2kg(result.getWeight())) + "" : "——");
                    tvZfl.setText(result.getFat() > 0 ? AppUtil.keepTwo(result.getFat()) + "%" : "——");
                    tvBmi.setText(result.getBmi() > 0 ? AppUtil.keepTwo(result.getBmi()) + "" : "——");
                    tvJcdx.setText(result.getBmr() > 0 ? AppUtil.keepTwo(result.getBmr()) + "" : "——");
                    tvJrl.setText(result.getMuscleVolume() > 0 ? AppUtil.keepTwo(result.getMuscleVolume()) + "%" : "——");
                    tvNzzf.setText(result.getVisceralFat() > 0 ? AppUtil.keepTwo(result.getVisceralFat()) + "" : "——");
                    tvGyl.setText(result.getBoneVolume() > 0 ? AppUtil.keepTwo(ScaleManager.lb2kg(result.getBoneVolume())) + "kg" : "——");
                    tvDbz.setText(result.getProtein() > 0 ? AppUtil.keepTwo(result.getProtein()) + "%" : "——");
                    tvSfl.setText(result.getWaterRate() > 0 ? AppUtil.keepTwo(result.getWaterRate()) + "%" : "——");
                    tvGgj.setText(result.getSkeletalMuscle() > 0 ? AppUtil.keepTwo(ScaleManager.lb2kg(result.getSkeletalMuscle())) + "kg" : "——");
                }
                LogUtil.e("体重秤的地址", result.getBluetoothAddress());
            }
        });
    }

    @Override
    public void errorInfo(int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Types 1 and 2 pick different warning texts. Any other type leaves the warning as
                // it is.
                switch (type) {
                    case 1:
                        tvWarning.setText(getString(R.string.healthweightdisplay_tost_3));
                        break;
                    case 2:
                        tvWarning.setText(getString(R.string.healthweightdisplay_tost_4));
                        break;
                }
            }
        });
    }

    @Override
    public HealthWeightDisplayPresenter getPresenter() {
        // Narrows the base presenter set in onCreate to this screen's presenter type.
        return (HealthWeightDisplayPresenter) super.getPresenter();
    }
}
