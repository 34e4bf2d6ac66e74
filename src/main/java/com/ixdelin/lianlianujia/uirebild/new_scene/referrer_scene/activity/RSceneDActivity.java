/*
 * Shows one recommended automatic scene for the current family and lets the user pick devices for
 * it and switch it on or off. initView reads the scene bean from the intent extras. If the bean
 * carries no SceneRule, a rule is created through IotCloudSDK; otherwise the existing rule decides
 * whether the Enable button can be used. The family's devices are loaded from LitePal and split
 * into three lists by subset type inside posted runnables, and mHandler then relabels the three
 * device buttons from those lists. onClick reads the same lists and mSceneRule to choose the next
 * screen, and the status toggle goes through EditScenePresenter, whose results come back through
 * the IEditSceneView callbacks.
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
 * Of the IEditSceneView callbacks, only the rule fetch and the status change do any work on this
 * screen.
 */
public class RSceneDActivity extends BaseActivity implements IEditSceneView {


    TextView tvTitle;
    TextView tvSceneName;
    TextView tvNatgasEx;
    TextView tvRoboticEx;
    TextView tvClkgEx;
    TextView tvEnable;
    TextView tvTips;

    LinearLayout llBot;

    /**
     * Null after a first-time open until creatScrene succeeds; while it is null, each device
     * button that has devices retries creation instead of opening a selection screen.
     */
    private ReferrerSceneBean mReferrerSceneBean;
    private FamilyDB mFamilyDB;
    private SceneRule mSceneRule;


    /**
     * Holds the intent's extras and is reused as the arguments of every screen opened from here,
     * so keys put for one launch, such as DEV_TYPE_KEY or SceneRuleList, stay in it for later
     * ones.
     */
    private Bundle bundle;
    private List<DeviceDB> deviceDBS;
    /**
     * Rule status as shown on tvEnable: 0 labels the button enable and any other value labels it
     * close; it is also the initial status of a newly created rule.
     */
    private int status = 0;
    /**
     * True while a createFamilySceneRule request is in flight, so repeated taps do not send a
     * second create request.
     */
    private boolean mCreatingRule;

    /**
     * The family's devices grouped by subset type; each list is cleared and refilled in a posted
     * runnable, then read by mHandler and onClick.
     */
    private List<DeviceDB> mNatgasExDev = new ArrayList<>();
    private List<DeviceDB> roboticDev = new ArrayList<>();
    private List<DeviceDB> clkgExDev = new ArrayList<>();

    /**
     * Re-evaluates only whether Enable can be used, based on the fetched rule; it leaves status
     * and the button label unchanged.
     */
    @Override
    public void onGetSceneRule(SceneRule sceneRule) {
        dismissRefreshView();
        setEnableStata(sceneRule);
    }

    @Override
    public void onUpdateSceneRuleName() {
    }

    /**
     * status already holds the new value set in onClick, so on success the label stays and only
     * the scene list listeners on RxBus are told to reload.
     */
    @Override
    public void onChangeSceneRuleStatus() {
        dismissRefreshView();
        RxBus.getInstance().post(new UpdateReferrerSceneListEvent());
    }

    @Override
    public void onChangeSceneRuleStatusFail(ErrorMessage errorMessage) {
        dismissRefreshView();
        ToastUtils.showToast(errorMessage.getMessage());
        // On failure the button returns to the state it showed before the tap.
        status = status == 0 ? 1 : 0;
        tvEnable.setText(getString(status == 0 ? R.string.enable : R.string.close));
    }

    /**
     * The condition, action and family-list callbacks from here down to onCreate have nothing to
     * do on this screen.
     */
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
    public void onChangeSceneRuleConditionOperator(int i) {
    }

    @Override
    public void onDeleteAction(SceneAction sceneAction) {
    }

    @Override
    public void onDeleteDelayAction(SceneDelayAction sceneDelayAction) {
    }

    @Override
    public void onFail(ErrorMessage errorMessage) {
    }

    @Override
    public void getFamilySceneDateSuccess(List<SceneRule> list) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        // Binding needs the inflated views, so it follows super.onCreate.
        ButterKnife.bind(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void initView(Intent intent) {
        LogUtil.e("点击item3333");
        // Expects extras holding a ReferrerSceneBean under "ReferrerSceneBean"; with no extras or
        // no bean, the calls below throw NullPointerException.
        bundle = intent.getExtras();
        mReferrerSceneBean = (ReferrerSceneBean) bundle.getSerializable("ReferrerSceneBean");
        mFamilyDB = (FamilyDB) bundle.getSerializable("FamilyDB");
        mSceneRule = mReferrerSceneBean.getSceneRule();

        tvTitle.setText(getString(R.string.automatic_scene));
        // Replaces the family read from the extras, so the device query below uses the family
        // returned by FamilyDBUtuls.getCurrentFamily.
        getCurrentFamily();
        tvSceneName.setText(mReferrerSceneBean.getSceneName());
        setPresenter(new EditScenePresenter());
        if (mSceneRule == null) {
            // The loading view is dismissed after 1000 ms even if creation has not answered yet;
            // both create callbacks also dismiss it.
            showRefreshView(getString(R.string.loading), true);
            handler.postDelayed(() -> dismissRefreshView(), 1000);
            //第一次跳转  直接创建场景 获取场景信息  只有条件和动作都不为空 才能启用
            tvEnable.setEnabled(false);
            tvEnable.setAlpha(0.3f);
            creatScrene(mReferrerSceneBean.getSceneName(), 3);
        } else {
            //非第一次跳转  已存在场景信息  只有条件和动作都不为空 才能启用
            setEnableStata(mSceneRule);
            // initData runs only on this branch; after a first-time creation, status keeps its
            // default of 0.
            initData(mSceneRule);
        }
        // Loads the devices whose fId matches the current family and whose username is
        // Constants2.pid; both values are passed to the query as strings.
        deviceDBS =
            LitePal.where("fId= ? and username = ?", "" + mFamilyDB.getfId(), "" + Constants2.pid).find(DeviceDB.class);
        // Both groupings read deviceDBS, so they must run after the query.
        getConditionDevData();
        getActionDevData();

        LogUtil.e("点击item4444");
        getWindow().setEnterTransition(SimpleAnimUtil.setExposeAnimation(tvTips,llBot));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_d_r_scene;
    }

    /**
     * Copies the rule's status into status and labels tvEnable to match; a null rule leaves both
     * unchanged.
     */
    private void initData(SceneRule sceneRule) {
        if (sceneRule != null) {
            status = sceneRule.status;
            if (status == 0) tvEnable.setText(getString(R.string.enable));
            else tvEnable.setText(getString(R.string.close));
        }
    }

    /**
     * Enable can be used only when the rule has at least one condition and at least one action.
     * For example, two conditions with a null or empty action list leave it disabled at 0.3 alpha.
     * A null rule throws.
     */
    public void setEnableStata(SceneRule sceneRule) {
        if (sceneRule.conditionList != null
            && sceneRule.conditionList.size() > 0
            && sceneRule.actionList != null
            && sceneRule.actionList.size() > 0) {
            tvEnable.setEnabled(true);
            tvEnable.setAlpha(1.0f);
        } else {
            tvEnable.setEnabled(false);
            tvEnable.setAlpha(0.3f);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the rule every time the screen resumes, for example on return from a
        // device-selection screen. Nothing is fetched while no rule exists yet.
        if (mSceneRule != null) {
            showRefreshView(getString(R.string.loading), true);
            handler.postDelayed(() -> dismissRefreshView(), 1000);
            getPresenter().getSceneRuleList(mSceneRule);
        }
    }

    /**
     * 获取 家庭信息
     */
    public void getCurrentFamily() {
        mFamilyDB = FamilyDBUtuls.getCurrentFamily();
    }

    /**
     * 创建场景
     */
    private void creatScrene(String sceneName, int sceneType) {
        if (mCreatingRule) return;
        mCreatingRule = true;
        // The new rule takes the current value of status as its initial status.
        SceneRule sceneRule = new SceneRule(sceneName, sceneType);
        sceneRule.status = status;
        IotCloudSDK.getFamilyManager()
            .createFamilySceneRule(sceneRule, RuleFrequencyFlag.RULE_NOT_JUDGE, mFamilyDB.getfId(),
                new ICallback<SceneRule>() {
                    @Override
                    public void onSuccess(SceneRule data) {
                        // Clears the in-flight flag so a later tap can retry, then stores the rule
                        // so the device buttons open selection screens instead of creating again,
                        // and re-evaluates Enable from that rule's lists.
                        mCreatingRule = false;
                        dismissRefreshView();
                        mSceneRule = sceneRule;
                        setEnableStata(mSceneRule);
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        // mSceneRule stays null here, so the next tap on a device button that has
                        // devices retries creation.
                        mCreatingRule = false;
                        dismissRefreshView();
                        ToastUtils.showToast(errorMessage.getMessage());
                    }
                });
    }

    /**
     * Each device button makes the same three-way choice. With no matching devices it opens
     * PurchaseDevActivity with a DEV_TYPE_KEY. With devices and a rule it opens a selection screen
     * with the rule and that list under "SceneRuleList" (the condition screen for the first
     * button, the action screen for the other two). With devices but no rule it retries creation.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvNatgasEx://天然气传感器
                if (mNatgasExDev.size() > 0) {
                    if (mSceneRule != null) {
                        bundle.putParcelable("SceneRule", mSceneRule);
                        // The lists are created as ArrayList instances, so the raw cast holds.
                        bundle.putParcelableArrayList("SceneRuleList", (ArrayList) mNatgasExDev);
                        IntentUtils.AtoBactivity(this, SelectReferrerConditionDevActivity.class, bundle);
                    } else {
                        creatScrene(mReferrerSceneBean.getSceneName(), 3);
                    }
                } else {
                    bundle.putInt("DEV_TYPE_KEY", 18);
                    IntentUtils.AtoBactivity(this, PurchaseDevActivity.class, bundle);
                }

                break;
            case R.id.tvRoboticEx://机器人

                if (roboticDev.size() > 0) {
                    if (mSceneRule != null) {
                        bundle.putParcelable("SceneRule", mSceneRule);
                        bundle.putParcelableArrayList("SceneRuleList", (ArrayList) roboticDev);
                        IntentUtils.AtoBactivity(this, SelectReferrerActionDevActivity.class, bundle);
                    } else {
                        creatScrene(mReferrerSceneBean.getSceneName(), 3);
                    }
                } else {
                    bundle.putInt("DEV_TYPE_KEY", 21);
                    IntentUtils.AtoBactivity(this, PurchaseDevActivity.class, bundle);
                }

                break;
            case R.id.tvClkgEx:

                if (clkgExDev.size() > 0) {
                    if (mSceneRule != null) {
                        bundle.putParcelable("SceneRule", mSceneRule);
                        bundle.putParcelableArrayList("SceneRuleList", (ArrayList) clkgExDev);
                        IntentUtils.AtoBactivity(this, SelectReferrerActionDevActivity.class, bundle);
                    } else {
                        creatScrene(mReferrerSceneBean.getSceneName(), 3);
                    }
                } else {
                    bundle.putInt("DEV_TYPE_KEY", 6);
                    IntentUtils.AtoBactivity(this, PurchaseDevActivity.class, bundle);
                }

                break;

            case R.id.tvOk:
                // Taps rejected by RegexUtils.isFastClick2 return before any vibration or
                // navigation.
                if (!RegexUtils.isFastClick2()) return;
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // mSceneRule is passed as it is, null included when no rule has been created yet.
                bundle.putParcelable("SceneRule", mSceneRule);
                IntentUtils.AtoBactivity(this, EditReferrerAutoSceneActivity.class, bundle);
                break;

            case R.id.tvEnable:
                if (!RegexUtils.isFastClick2()) return;
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // The label flips before the request. A failure is handled in
                // onChangeSceneRuleStatusFail, which flips status back.
                if (status == 0) {
                    status = 1;
                    tvEnable.setText(getString(R.string.close));
                } else {
                    status = 0;
                    tvEnable.setText(getString(R.string.enable));
                }
                // The loading view is dismissed after 1000 ms even if no answer has arrived.
                showRefreshView(getString(R.string.loading), true);
                handler.postDelayed(() -> dismissRefreshView(), 1000);
                // Example: status 0; the tap sets status 1, labels the button close, and sends
                // ChangeSceneRuleStatus(mSceneRule, 1).
                changeStatus(status, mSceneRule);
                break;
            default:
                break;
        }
    }

    /**
     * 激活 或 停用 场景规则
     */
    private void changeStatus(int actionStatus, SceneRule sceneRule) {
        // Wraps the rule and the target status for the presenter; the view callbacks for this
        // request are onChangeSceneRuleStatus and onChangeSceneRuleStatusFail.
        ChangeSceneRuleStatus changeSceneRuleStatus = new ChangeSceneRuleStatus(sceneRule, actionStatus);
        getPresenter().changeSceneRuleStatus(changeSceneRuleStatus);
    }

    /**
     * Message codes that tell mHandler which button group to relabel.
     */
    private final int CONDITION_DEV = 1;
    private final int ACTION_DEV = 2;

    private void getConditionDevData() {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // If the query returned null, no message is sent and the buttons keep their
                // current labels.
                if (deviceDBS == null) {
                    return;
                }
                // Clearing before the loop keeps a repeated call from adding the same devices
                // twice.
                mNatgasExDev.clear();
                for (DeviceDB deviceDB : deviceDBS) {
                    String typeId = deviceDB.getSubsetType();
                    // A switch on a String throws NullPointerException if getSubsetType returns
                    // null.
                    switch (typeId) {
                        case "173"://天然气传感器
                            mNatgasExDev.add(deviceDB);
                            break;
                    }
                }
                // The views are updated from mHandler's thread after this message, not inside the
                // runnable.
                mHandler.sendEmptyMessage(CONDITION_DEV);
            }
        });
    }

    private void getActionDevData() {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (deviceDBS == null) {
                    return;
                }
                roboticDev.clear();
                clkgExDev.clear();
                for (DeviceDB deviceDB : deviceDBS) {
                    String typeId = deviceDB.getSubsetType();
                    switch (typeId) {
                        case "128":
                            roboticDev.add(deviceDB);
                            break;
                        case "81":
                            clkgExDev.add(deviceDB);
                            break;
                    }
                }
                mHandler.sendEmptyMessage(ACTION_DEV);
            }
        });
    }

    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that constructs the
     * activity, the main thread, where views may be changed. A group that has devices gets the
     * hwdeviceselect_tt text in green; otherwise it gets purchase_of_equipment in app_zhuti_se.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CONDITION_DEV://添加条件
                    if (mNatgasExDev.size() > 0) {
                        tvNatgasEx.setText(getString(R.string.hwdeviceselect_tt));
                        tvNatgasEx.setTextColor(getResources().getColor(R.color.green));
                    } else {
                        tvNatgasEx.setText(getString(R.string.purchase_of_equipment));
                        tvNatgasEx.setTextColor(getResources().getColor(R.color.app_zhuti_se));
                    }
                    break;
                case ACTION_DEV://添加执行器
                    if (roboticDev.size() > 0) {
                        tvRoboticEx.setText(getString(R.string.hwdeviceselect_tt));
                        tvRoboticEx.setTextColor(getResources().getColor(R.color.green));
                    } else {
                        tvRoboticEx.setText(getString(R.string.purchase_of_equipment));
                        tvRoboticEx.setTextColor(getResources().getColor(R.color.app_zhuti_se));
                    }

                    if (clkgExDev.size() > 0) {
                        tvClkgEx.setText(getString(R.string.hwdeviceselect_tt));
                        tvClkgEx.setTextColor(getResources().getColor(R.color.green));
                    } else {
                        tvClkgEx.setText(getString(R.string.purchase_of_equipment));
                        tvClkgEx.setTextColor(getResources().getColor(R.color.app_zhuti_se));
                    }
                    break;
            }
        }
    };

    /**
     * The cast holds once initView has set an EditScenePresenter.
     */
    @Override
    public EditScenePresenter getPresenter() {
        return (EditScenePresenter) super.getPresenter();
    }
}
