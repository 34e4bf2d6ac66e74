/*
 * Runs the automation scene screen for a recommended scene. It reads the scene bean and family
 * from the intent extras, creates a cloud scene rule when the bean carries none, and otherwise
 * refreshes the existing rule through EditScenePresenter on every resume. Devices of the current
 * family are loaded from LitePal and sorted via ThreadUtils into door-sensor, socket and switch
 * lists, and mHandler then relabels each entry as edit or purchase. Clicks use those lists to open
 * a selection or purchase screen and toggle the rule's status through the presenter, whose
 * callbacks dismiss the loading view and undo a failed toggle.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.presenter.EditScenePresenter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view.IEditSceneView;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.ReferrerSceneBean;
import com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.event.UpdateReferrerSceneListEvent;
import com.ixdelin.lianlianujia.utils.FamilyDBUtuls;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.SimpleAnimUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ChangeSceneRuleStatus;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneAction;
import com.iot.cloud.sdk.bean.SceneCondition;
import com.iot.cloud.sdk.bean.SceneDelayAction;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.RuleFrequencyFlag;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 自动化场景
 */
public class RSceneBActivity extends BaseActivity implements IEditSceneView {


    TextView tvTitle;
    TextView tvSceneName;
    TextView tvMenciEx;
    TextView tvCzEx;
    TextView tvLkgEx;
    TextView tvEnable;
    TextView tvTips;
    LinearLayout llBot;
    /**
     * 0 or 1, mirrored by tvEnable's label: 0 shows the enable text, 1 the close text; creatScrene
     * copies it into a new rule.
     */
    private int status = 0;
    /**
     * Set while a create request is outstanding so repeated taps do not create duplicate rules;
     * both callbacks clear it.
     */
    private boolean mCreatingRule;
    private ReferrerSceneBean mReferrerSceneBean;
    private SceneRule mSceneRule;
    private Bundle bundle;
    private List<DeviceDB> deviceDBS;
    private FamilyDB mFamilyDB;
    /**
     * Filled by the ThreadUtils runnables and read by mHandler and onClick; each run clears its
     * lists first so a reload does not duplicate entries.
     */
    private List<DeviceDB> magnetDev = new ArrayList<>();//配件设备
    private List<DeviceDB> socketDev = new ArrayList<>();//插座
    private List<DeviceDB> switchDev = new ArrayList<>();//开关
    private List<DeviceDB> mDelayedDev = new ArrayList<>();//延时设备-开关+灯
    /**
     * Message codes sent to mHandler once the condition or action lists are ready.
     */
    private final int CONDITION_DEV = 1;
    private final int ACTION_DEV = 2;
    @Override
    protected void initView(Intent intent) {
        LogUtil.e("点击item3333");
        bundle = intent.getExtras();
        // The bean must be present: its scene rule and name are read without a null check.
        mReferrerSceneBean = (ReferrerSceneBean) bundle.getSerializable("ReferrerSceneBean");
        mFamilyDB = (FamilyDB) bundle.getSerializable("FamilyDB");
        mSceneRule = mReferrerSceneBean.getSceneRule();
        tvTitle.setText(getString(R.string.automatic_scene));
        // Overwrites the family taken from the extras with the current family, whose id the device
        // query then uses.
        getCurrentFamily();
        tvSceneName.setText(mReferrerSceneBean.getSceneName());

        setPresenter(new EditScenePresenter());

        //新建一个场景规则
        if (mSceneRule == null) {
            // No rule yet: the toggle stays disabled until creation succeeds and setEnableStata
            // re-evaluates it. The loading view is hidden after one second even if the create call
            // has not returned.
            showRefreshView(getString(R.string.loading), true);
            handler.postDelayed(() -> dismissRefreshView(), 1000);
            tvEnable.setEnabled(false);
            tvEnable.setAlpha(0.3f);
            creatScrene(mReferrerSceneBean.getSceneName(), 3);
        } else {
            // An existing rule sets the toggle's availability from its conditions and actions, and
            // its label from its status.
            setEnableStata(mSceneRule);
            initData(mSceneRule);
        }
        //查出所有的设备 并分类
        deviceDBS = LitePal.where("fId= ? and username = ?", mFamilyDB.getfId() + "", Constants2.pid + "").find(DeviceDB.class);
        getConditionDevData();
        getActionDevData();
        LogUtil.e("点击item4444");


        // The enter transition relies on FEATURE_CONTENT_TRANSITIONS, requested in onCreate.
        getWindow().setEnterTransition(SimpleAnimUtil.setExposeAnimation(tvTips, llBot));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initData(SceneRule sceneRule) {
        if (sceneRule != null) {
            // Status 0 labels the toggle with the enable text; any other value labels it with the
            // close text.
            status = sceneRule.status;
            if (status == 0) {
                tvEnable.setText(getString(R.string.enable));
            } else {
                tvEnable.setText(getString(R.string.close));
            }
        }
    }

    /**
     * 设置 使能状态（是否enabale）
     */
    public void setEnableStata(SceneRule sceneRule) {
        // The toggle is usable only when the rule has at least one condition and one action; for
        // example, one condition and no actions leaves it disabled at alpha 0.3.
        if (sceneRule.conditionList != null && sceneRule.conditionList.size() > 0
                && sceneRule.actionList != null && sceneRule.actionList.size() > 0) {
            tvEnable.setEnabled(true);
            tvEnable.setAlpha(1);
        } else {
            tvEnable.setEnabled(false);
            tvEnable.setAlpha(0.3f);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //请求场景
        if (mSceneRule != null) {
            showRefreshView(getString(R.string.loading), true);
            handler.postDelayed(() -> dismissRefreshView(), 1000);
            // Reloads the rule on every resume, so changes made in the selection or edit screens
            // reach the toggle through onGetSceneRule.
            getPresenter().getSceneRuleList(mSceneRule);
        }
    }

    /**
     * 获取家
     */
    public void getCurrentFamily() {
        mFamilyDB = FamilyDBUtuls.getCurrentFamily();
    }

    private void creatScrene(String sceneName, int sceneType) {
        // Ignores calls while a create is pending.
        if (mCreatingRule) return;
        mCreatingRule = true;
        SceneRule sceneRule = new SceneRule(sceneName, sceneType);
        sceneRule.status = status;
        //创建场景
        IotCloudSDK.getFamilyManager().createFamilySceneRule(sceneRule, RuleFrequencyFlag.RULE_NOT_JUDGE, mFamilyDB.getfId(), new ICallback<SceneRule>() {
            @Override
            public void onSuccess(SceneRule rule) {
                mCreatingRule = false;
                dismissRefreshView();
                // Keeps the locally built rule as mSceneRule, while the toggle state is computed
                // from the rule the server returned.
                mSceneRule = sceneRule;
                setEnableStata(rule);

            }

            @Override
            public void onError(ErrorMessage msg) {
                mCreatingRule = false;
                dismissRefreshView();
                ToastUtils.showToast(msg.getMessage());
            }
        });
    }

    /**
     * Device entries create the rule first if it is missing, and otherwise pass the rule and the
     * matching device list to a selection screen. With no matching devices they open the purchase
     * screen instead. All branches write into the same extras bundle, so keys from earlier taps
     * stay in it.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvCzEx://插座
                if (socketDev.size() > 0) {
                    if (mSceneRule == null) {
                        creatScrene(mReferrerSceneBean.getSceneName(), 3);
                    } else {
                        bundle.putParcelable("SceneRule", mSceneRule);
                        bundle.putParcelableArrayList("SceneRuleList", (ArrayList) socketDev);
                        IntentUtils.AtoBactivity(this, SelectReferrerActionDevActivity.class, bundle);
                    }
                } else {//没买插座等设备
                    bundle.putInt("DEV_TYPE_KEY", 1);//选择购买类型
                    IntentUtils.AtoBactivity(this, PurchaseDevActivity.class, bundle);
                }

                break;
            case R.id.tvEnable://启动 禁用
                // Proceeds only when RegexUtils.isFastClick2 returns true.
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15l);
                }
                // The status and label flip before the server answers, and
                // onChangeSceneRuleStatusFail flips them back. Example: status 0 becomes 1 with
                // the close text, and a failure restores 0 with the enable text.
                if (status == 0) {//开启
                    status = 1;
                    tvEnable.setText(getString(R.string.close));
                } else {
                    status = 0;
                    tvEnable.setText(getString(R.string.enable));

                }
                showRefreshView(getString(R.string.loading), true);
                handler.postDelayed(() -> dismissRefreshView(), 1000);
                //修改场景
                changeStatus(status, mSceneRule);
                break;
            case R.id.tvLkgEx://开关
                if (switchDev.size() > 0) {
                    if (mSceneRule == null) {
                        creatScrene(mReferrerSceneBean.getSceneName(), 3);
                    } else {
                        bundle.putParcelable("SceneRule", mSceneRule);
                        bundle.putParcelableArrayList("SceneRuleList", (ArrayList) switchDev);
                        IntentUtils.AtoBactivity(this, SelectReferrerActionDevActivity.class, bundle);
                    }
                } else {//没买开关等设备
                    bundle.putInt("DEV_TYPE_KEY", 2);//选择购买类型
                    IntentUtils.AtoBactivity(this, PurchaseDevActivity.class, bundle);
                }

                break;
            case R.id.tvMenciEx://门磁
                if (magnetDev.size() > 0) {
                    if (mSceneRule == null) {
                        creatScrene(mReferrerSceneBean.getSceneName(), 3);
                    } else {
                        bundle.putParcelable("SceneRule", mSceneRule);
                        bundle.putParcelableArrayList("SceneRuleList", (ArrayList) magnetDev);
                        IntentUtils.AtoBactivity(this, SelectReferrerConditionDevActivity.class, bundle);
                    }
                } else {//没买门磁等设备
                    bundle.putInt("DEV_TYPE_KEY", 9);//选择购买类型
                    IntentUtils.AtoBactivity(this, PurchaseDevActivity.class, bundle);
                }

                break;
            case R.id.tvOk:
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15l);
                }
                // Opens the edit screen with the current rule, which is null if creation has not
                // yet succeeded.
                bundle.putParcelable("SceneRule", mSceneRule);
                IntentUtils.AtoBactivity(this, EditReferrerAutoSceneActivity.class, bundle);
                break;
        }
    }

    private void changeStatus(int status, SceneRule mSceneRule) {
        // Wraps the target status with the rule; the result arrives through the IEditSceneView
        // callbacks below.
        ChangeSceneRuleStatus changeSceneRuleStatus = new ChangeSceneRuleStatus(mSceneRule, status);
        getPresenter().changeSceneRuleStatus(changeSceneRuleStatus);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android accepts requestFeature only before content is added, so this comes before
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //将设备分类
    private void getConditionDevData() {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // A null device list ends the run without sending CONDITION_DEV, so the
                // door-sensor label keeps its layout text.
                if (deviceDBS == null) return;
                magnetDev.clear();
                for (DeviceDB deviceDB : deviceDBS) {
                    String subdeviceType = deviceDB.getSubsetType(); //二级设备类型-只用子类和小类判断
                    // Classification uses only the subset type string; a null value would throw
                    // NullPointerException in this string switch.
                    switch (subdeviceType) {
                        case "160"://0xA0  门磁
                            magnetDev.add(deviceDB);
                            break;
                        default:
                            break;
                    }
                }
                // Results return through mHandler, which was created on the activity's thread, so
                // the TextViews are updated only on that thread.
                mHandler.sendEmptyMessage(CONDITION_DEV);
            }
        });
    }

    private void getActionDevData() {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (deviceDBS == null) return;
                socketDev.clear();
                switchDev.clear();
                for (DeviceDB deviceDB : deviceDBS) {
                    String subdeviceType = deviceDB.getSubsetType(); //二级设备类型-只用子类和小类判断
                    switch (subdeviceType) {
                        // Seven subset types count as sockets and four as switches; any other
                        // value is left out of both lists.
                        case "37":  //插座   0x25
                        case "38":  //插座   0x26
                        case "39":  //插座   0x27
                        case "40":  //插座   0x28
                        case "41":  //插座   0x29
                        case "42":  //插座   0x2A
                        case "43":  //插座   0x2B
                            socketDev.add(deviceDB);
                            break;

                        case "49": //开关  0x31
                        case "50": //开关  0x32
                        case "51": //开关  0x33
                        case "52": //开关  0x34
                            switchDev.add(deviceDB);
                            break;
                        default:
                            break;
                    }
                }
                mHandler.sendEmptyMessage(ACTION_DEV);
            }
        });
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CONDITION_DEV:
                    // An entry with devices shows the edit text in green, and an empty one shows
                    // the purchase text in the theme colour. This matches onClick's choice between
                    // the selection and purchase screens.
                    if (magnetDev.size() > 0) {        //门磁
                        tvMenciEx.setText(getString(R.string.hwdeviceselect_tt));   //编辑细则
                        tvMenciEx.setTextColor(getResources().getColor(R.color.green));
                    } else {
                        tvMenciEx.setText(getString(R.string.purchase_of_equipment));    //购买设备
                        tvMenciEx.setTextColor(getResources().getColor(R.color.app_zhuti_se));
                    }

                    break;
                case ACTION_DEV:
                    if (socketDev.size() > 0) {        //插座
                        tvCzEx.setText(getString(R.string.hwdeviceselect_tt));   //编辑细则
                        tvCzEx.setTextColor(getResources().getColor(R.color.green));
                    } else {
                        tvCzEx.setText(getString(R.string.purchase_of_equipment));    //购买设备
                        tvCzEx.setTextColor(getResources().getColor(R.color.app_zhuti_se));
                    }

                    if (switchDev.size() > 0) {        //开关
                        tvLkgEx.setText(getString(R.string.hwdeviceselect_tt));   //编辑细则
                        tvLkgEx.setTextColor(getResources().getColor(R.color.green));
                    } else {
                        tvLkgEx.setText(getString(R.string.purchase_of_equipment));    //购买设备
                        tvLkgEx.setTextColor(getResources().getColor(R.color.app_zhuti_se));
                    }
                    break;
            }
        }
    };

    @Override
    public EditScenePresenter getPresenter() {
        // The cast holds because initView installs an EditScenePresenter.
        return (EditScenePresenter) super.getPresenter();
    }

    @Override
    public void getFamilySceneDateSuccess(List<SceneRule> datas) {

    }

    @Override
    public void onUpdateSceneRuleName() {

    }

    @Override
    public void onChangeSceneRuleStatus() {
        // Success posts UpdateReferrerSceneListEvent on RxBus so subscribed scene lists can
        // reload.
        dismissRefreshView();
        RxBus.getInstance().post(new UpdateReferrerSceneListEvent());
    }

    @Override
    public void onChangeSceneRuleConditionOperator(int logicType) {

    }

    @Override
    public void onChangeSceneRuleStatusFail(ErrorMessage message) {
        dismissRefreshView();
        ToastUtils.showToast(message.getMessage());
        // Restores the status and label from before the tap.
        status = status == 0 ? 1 : 0;
        tvEnable.setText(getString(status == 0 ? R.string.enable : R.string.close));
    }

    @Override
    public void onFail(ErrorMessage errorMessage) {

    }

    @Override
    public void onGetSceneRule(SceneRule sceneRule) {
        // Result of the resume-time getSceneRuleList request; only the toggle's availability is
        // refreshed here, not its label.
        dismissRefreshView();
        setEnableStata(sceneRule);
    }

    @Override
    public void onCreateSceneCondition() {

    }

    @Override
    public void onUpdateSceneCondition() {

    }

    @Override
    public void onDeleteCondition(SceneCondition sceneCondition) {

    }

    @Override
    public void onDeleteAction(SceneAction sceneAction) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_b_r_scene;
    }

    @Override
    public void onDeleteDelayAction(SceneDelayAction sceneDelayAction) {

    }
}
