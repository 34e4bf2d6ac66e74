/*
 * Shows one recommended automation scene, creates its cloud rule through IotCloudSDK when none
 * exists yet, and lets the user pick trigger and action devices or switch the rule on and off.
 * initView reads the scene bean from the launch extras and either creates the rule or shows its
 * enabled state. It then loads the family's devices from LitePal and sorts them on a worker thread
 * into motion, socket and switch lists. Each worker posts a message to mHandler, which labels the
 * matching buttons as select or purchase depending on whether the list is empty. Clicks use those
 * lists and mSceneRule to open the selection, delay-action or purchase screens, and status changes
 * go through EditScenePresenter, whose results come back through the IEditSceneView callbacks.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * 推荐场景 A设计图
 */
public class RSceneAActivity extends BaseActivity implements IEditSceneView {


    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.tv_title)
    TextView     tvTitle;
    @BindView(R.id.ll_bot)
    LinearLayout llBot;
    @BindView(R.id.tvSceneName)
    TextView     tvSceneName;
    @BindView(R.id.tvCzEx)
    TextView     tvCzEx;
    @BindView(R.id.tvEnable)
    TextView     tvEnable;
    @BindView(R.id.tvDelayedCzEx)
    TextView     tvDelayedCzEx;
    @BindView(R.id.tvLkgEx)
    TextView     tvLkgEx;
    @BindView(R.id.tvDelayedLkgEx)
    TextView     tvDelayedLkgEx;
    @BindView(R.id.tvMotionEx)
    TextView     tvMotionEx;
    @BindView(R.id.tv_back_tips)
    TextView     tvTips;

    /**
     * Read from the extras in initView; its name is shown as the title and is also the name used
     * when the rule is created.
     */
    private ReferrerSceneBean mReferrerSceneBean;


    /**
     * Rule status shown on tvEnable: 0 shows the enable label, any other value shows the close
     * label. It starts at 0, and creatScrene copies it into the new rule.
     */
    private int       status = 0;
    /**
     * True while a create request is outstanding. creatScrene returns early while it is set, so
     * repeated button clicks send only one request, and both SDK callbacks clear it.
     */
    private boolean mCreatingRule;
    /**
     * Extras of the launching Intent, reused as the extras for every screen opened from here. Keys
     * put on an earlier click, such as DEV_TYPE_KEY, are still present on later launches.
     */
    private Bundle    bundle;
    /**
     * Null until the cloud rule exists. While it is null, the device buttons create the rule
     * instead of navigating.
     */
    private SceneRule mSceneRule;
    /**
     * Set from the bundle and then replaced by getCurrentFamily. Its fId filters the device query
     * and is sent with the create request.
     */
    private FamilyDB  mFamilyDB;


    /**
     * These lists are filled on a worker thread and stay empty until it finishes, so an early
     * click takes the purchase branch.
     */
    private List<DeviceDB> motionDev   = new ArrayList<DeviceDB>();
    private List<DeviceDB> socketDev   = new ArrayList<DeviceDB>();
    private List<DeviceDB> switchDev   = new ArrayList<DeviceDB>();
    /**
     * Scratch list for the delayed-action screens, holding sockets first and then switches.
     */
    private List<DeviceDB> mDelayedDev = new ArrayList<>();
    /**
     * Every device matching the current family fId and Constants2.pid, loaded once in initView.
     */
    private List<DeviceDB> deviceDBS;

    /**
     * Message codes that tell mHandler which group of buttons to relabel.
     */
    private final int CONDITION_DEV = 1;
    private final int ACTION_DEV = 2;


    /**
     * Builds the screen from the extras, which must carry a ReferrerSceneBean, or the bean access
     * below throws. The order matters: the rule is created or shown first, then the device lists
     * are loaded asynchronously.
     */
    @Override
    protected void initView(Intent intent) {
        LogUtil.e("点击item3333");
        bundle = intent.getExtras();


        mReferrerSceneBean = (ReferrerSceneBean) bundle.getSerializable("ReferrerSceneBean");
        mFamilyDB = (FamilyDB) bundle.getSerializable("FamilyDB");
        mSceneRule = mReferrerSceneBean.getSceneRule();


        tvTitle.setText(getString(R.string.automatic_scene));
        // Overwrites the FamilyDB just read from the bundle, so the device query and rule creation
        // use the current family.
        getCurrentFamily();
        tvSceneName.setText(mReferrerSceneBean.getSceneName());

        setPresenter(new EditScenePresenter());
        // With no rule yet, the enable button is dimmed to 0.3 and disabled. A rule is then
        // created with the bean's name and a wakeup value of 3, and the loading view is dismissed
        // after one second or by the create callback.
        if (mSceneRule == null) {
            //这里说明当前没有没有创建过该场景
            showRefreshView(getString(R.string.loading), true);
            handler.postDelayed(() -> dismissRefreshView(), 1000);
            tvEnable.setEnabled(false);
            tvEnable.setAlpha((float) 0.3);
            creatScrene(mReferrerSceneBean.getSceneName(), 3);
        } else {
            setEnableStata(mSceneRule);
            initData(mSceneRule);
        }


        // The two ids are turned into strings by concatenation because LitePal where arguments are
        // strings.
        deviceDBS = LitePal.where("fId= ? and username = ?", mFamilyDB.getfId() + "", Constants2.pid + "").find(DeviceDB.class);
        getConditionDevData();
        getActionDevData();
        LogUtil.e("点击item4444");

        // Needs the content-transition window feature requested in onCreate.
        getWindow().setEnterTransition(SimpleAnimUtil.setExposeAnimation(tvTips, llBot));

    }


    /**
     * The parameter shadows the field. For example, a rule with status 1 sets status to 1 and
     * shows the close label.
     */
    private void initData(SceneRule mSceneRule) {
        //刷新启用状态
        if (mSceneRule != null) {
            status = mSceneRule.status;
            if (status == 0) {
                tvEnable.setText(getString(R.string.enable));
            } else {
                tvEnable.setText(getString(R.string.close));
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_a_r_scene;
    }

    /**
     * The button is clickable at full alpha only when the rule has at least one condition and at
     * least one action. Example: one condition and a null actionList gives a disabled button at
     * alpha 0.3.
     */
    public void setEnableStata(SceneRule sceneRule) {
        //设置可不可以点击
        if (sceneRule.conditionList != null && sceneRule.conditionList.size() > 0) {
            if (sceneRule.actionList != null && sceneRule.actionList.size() > 0) {
                tvEnable.setEnabled(true);
                tvEnable.setAlpha((float) 1.0);
            } else {
                tvEnable.setEnabled(false);
                tvEnable.setAlpha((float) 0.3);
            }
        } else {
            tvEnable.setEnabled(false);
            tvEnable.setAlpha((float) 0.3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before the window content is set, so this call
        // comes ahead of super.onCreate.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);//过渡动画必须要加的
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        LogUtil.e("点击item5555");
        super.onResume();
        // Runs on every resume, including the return from a selection screen, so edits made there
        // are picked up. The presenter answers through onGetSceneRule.
        if (mSceneRule != null) {
            //后台刷新状态和可执行动作
            showRefreshView(getString(R.string.loading), true);
            handler.postDelayed(() -> {
                dismissRefreshView();
            }, 1000);
            getPresenter().getSceneRuleList(mSceneRule);
        }
    }

    public void getCurrentFamily() {
        mFamilyDB = FamilyDBUtuls.getCurrentFamily();
    }

    /**
     * Asks the cloud to create the rule for the current family with RULE_NOT_JUDGE. On success,
     * mSceneRule is set and the enable button re-evaluated. On failure, the error message is shown
     * as a toast and mSceneRule stays null.
     */
    private void creatScrene(String name, int wakeup) {
        if (mCreatingRule) return;
        mCreatingRule = true;
        SceneRule sceneRule = new SceneRule(name, wakeup);
        sceneRule.status = status;


        IotCloudSDK.getFamilyManager().createFamilySceneRule(sceneRule, RuleFrequencyFlag.RULE_NOT_JUDGE, mFamilyDB.getfId(), new ICallback<SceneRule>() {
            @Override
            public void onSuccess(SceneRule rule) {
                mCreatingRule = false;
                dismissRefreshView();
                mSceneRule = sceneRule;
                setEnableStata(mSceneRule);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                mCreatingRule = false;
                dismissRefreshView();
                ToastUtils.showToast(errorMessage.getMessage());
            }
        });
    }

    /**
     * All five device buttons follow one pattern. With devices and a rule, open the chooser. With
     * devices but no rule, create the rule, so the user must tap again once it exists. With no
     * devices, open PurchaseDevActivity with a DEV_TYPE_KEY.
     */
    @OnClick({R.id.ivBack, R.id.tvOk, R.id.tvCzEx, R.id.tvDelayedCzEx, R.id.tvLkgEx, R.id.tvDelayedLkgEx, R.id.tvMotionEx, R.id.tvEnable})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvOk:
                //链接场景
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }

                bundle.putParcelable("SceneRule", mSceneRule);
                IntentUtils.AtoBactivity(this, EditReferrerAutoSceneActivity.class, bundle);
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvCzEx:
                //插座执行  这里有的执行
                if (socketDev.size() > 0) {
                    //应该跳出选择插座的界面
                    if (mSceneRule != null) {
                        bundle.putParcelable("SceneRule", mSceneRule);
                        // The cast holds because each device list field is created as an
                        // ArrayList.
                        bundle.putParcelableArrayList("SceneRuleList", (ArrayList<? extends Parcelable>) socketDev);
                        IntentUtils.AtoBactivity(this, SelectReferrerActionDevActivity.class, bundle);
                    } else {
                        // Starts creating the rule instead of navigating. The mCreatingRule guard
                        // makes repeated taps harmless.
                        creatScrene(mReferrerSceneBean.getSceneName(), 3);
                    }
                } else {
                    // DEV_TYPE_KEY is 1 for both socket buttons, 2 for both switch buttons and 17
                    // for the motion button.
                    bundle.putInt("DEV_TYPE_KEY", 1);
                    IntentUtils.AtoBactivity(this, PurchaseDevActivity.class, bundle);
                }
                break;
            case R.id.tvDelayedCzEx:
                //延时（插座）
                if (socketDev.size() > 0) {
                    if (mSceneRule != null) {
                        //跳出选择插座或者开关的界面
                        mDelayedDev.clear();
                        mDelayedDev.addAll(socketDev);
                        mDelayedDev.addAll(switchDev);
                        bundle.putParcelable("SceneRule", mSceneRule);
                        bundle.putParcelableArrayList("SceneRuleList", (ArrayList<? extends Parcelable>) mDelayedDev);
                        // Both delayed buttons send ADD_DELAYED_ACTION_TYPE 1 and the same
                        // combined socket-and-switch list. The only difference is which list must
                        // be non-empty.
                        bundle.putInt("ADD_DELAYED_ACTION_TYPE", 1);
                        IntentUtils.AtoBactivity(this, AddReferrerDelayedActionActivity.class, bundle);
                    } else {
                        creatScrene(mReferrerSceneBean.getSceneName(), 3);
                    }
                } else {
                    bundle.putInt("DEV_TYPE_KEY", 1);
                    IntentUtils.AtoBactivity(this, PurchaseDevActivity.class, bundle);
                }
                break;
            case R.id.tvLkgEx:
                //开关执行
                if (switchDev.size() > 0) {
                    //跳出选择开关的界面
                    if (mSceneRule != null) {
                        bundle.putParcelable("SceneRule", mSceneRule);
                        bundle.putParcelableArrayList("SceneRuleList", (ArrayList<? extends Parcelable>) switchDev);
                        IntentUtils.AtoBactivity(this, SelectReferrerActionDevActivity.class, bundle);
                    } else {
                        creatScrene(mReferrerSceneBean.getSceneName(), 3);
                    }
                } else {
                    bundle.putInt("DEV_TYPE_KEY", 2);
                    IntentUtils.AtoBactivity(this, PurchaseDevActivity.class, bundle);
                }

                break;
            case R.id.tvDelayedLkgEx:
                //延时（开关）
                if (switchDev.size() > 0) {
                    if (mSceneRule != null) {
                        mDelayedDev.clear();
                        mDelayedDev.addAll(socketDev);
                        mDelayedDev.addAll(switchDev);
                        bundle.putParcelable("SceneRule", mSceneRule);
                        bundle.putParcelableArrayList("SceneRuleList", (ArrayList<? extends Parcelable>) mDelayedDev);
                        bundle.putInt("ADD_DELAYED_ACTION_TYPE", 1);
                        IntentUtils.AtoBactivity(this, AddReferrerDelayedActionActivity.class, bundle);
                    } else {
                        creatScrene(mReferrerSceneBean.getSceneName(), 3);
                    }
                } else {
                    bundle.putInt("DEV_TYPE_KEY", 2);
                    IntentUtils.AtoBactivity(this, PurchaseDevActivity.class, bundle);
                }
                break;
            case R.id.tvMotionEx:
                //运动检测
                if (motionDev.size() > 0) {
                    //跳出选择运动检测设备的界面
                    if (mSceneRule != null) {
                        bundle.putParcelable("SceneRule", mSceneRule);
                        bundle.putParcelableArrayList("SceneRuleList", (ArrayList<? extends Parcelable>) motionDev);
                        // Motion devices are triggers, so they open the condition chooser rather
                        // than the action chooser.
                        IntentUtils.AtoBactivity(this, SelectReferrerConditionDevActivity.class, bundle);
                    } else {
                        creatScrene(mReferrerSceneBean.getSceneName(), 3);
                    }
                } else {
                    // 跳到设备表
                    bundle.putInt("DEV_TYPE_KEY", 17);
                    IntentUtils.AtoBactivity(this, PurchaseDevActivity.class, bundle);
                }
                break;
            case R.id.tvEnable:
                //开启或者关闭
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // The label flips before the server answers: status 0 shows "enable", any other
                // value shows "close". On failure onChangeSceneRuleStatusFail flips status and the
                // label back.
                if (status == 0) {
                    status = 1;
                    tvEnable.setText(getString(R.string.close));
                } else {
                    status = 0;
                    tvEnable.setText(getString(R.string.enable));
                }
                showRefreshView(getString(R.string.loading), true);
                handler.postDelayed(() -> {
                    dismissRefreshView();
                }, 1000);
                // Sends the already-flipped status together with the current rule. The presenter
                // reports back through onChangeSceneRuleStatus or onChangeSceneRuleStatusFail.
                changeStatus(status, mSceneRule);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void getFamilySceneDateSuccess(List<SceneRule> data) {
        //场景信息获取成功
    }


    /**
     * Wraps the rule and the target status in a ChangeSceneRuleStatus and hands it to the
     * presenter.
     */
    private void changeStatus(int status, SceneRule sceneRule) {
        ChangeSceneRuleStatus changeRuleStatus = new ChangeSceneRuleStatus(sceneRule, status);
        getPresenter().changeSceneRuleStatus(changeRuleStatus);
    }


    @Override
    public void onUpdateSceneCondition() {

    }

    @Override
    public void onCreateSceneCondition() {

    }

    @Override
    public void onDeleteCondition(SceneCondition condition) {

    }

    @Override
    public void onChangeSceneRuleConditionOperator(int operator) {

    }

    @Override
    public void onUpdateSceneRuleName() {

    }

    @Override
    public void onDeleteAction(SceneAction action) {

    }

    @Override
    public void onDeleteDelayAction(SceneDelayAction action) {

    }

    @Override
    public void onFail(ErrorMessage errorMessage) {

    }

    @Override
    public EditScenePresenter getPresenter() {
        // The cast is valid because initView installs an EditScenePresenter before any presenter
        // call.
        return (EditScenePresenter) super.getPresenter();
    }

    /**
     * Only the clickability of the enable button is refreshed here. mSceneRule and status keep
     * their current values.
     */
    @Override
    public void onGetSceneRule(SceneRule sceneRule) {
        //获取场景信息成功
        dismissRefreshView();
        setEnableStata(sceneRule);
    }

    @Override
    public void onChangeSceneRuleStatus() {
        dismissRefreshView();
        // Posts UpdateReferrerSceneListEvent on RxBus so that any subscriber can reload its scene
        // list after a successful change.
        RxBus.getInstance().post(new UpdateReferrerSceneListEvent());
    }

    @Override
    public void onChangeSceneRuleStatusFail(ErrorMessage errorObj) {
        dismissRefreshView();
        ToastUtils.showToast(errorObj.getMessage());
        // Reverts the toggle made in onClick.
        status = status == 0 ? 1 : 0;
        tvEnable.setText(getString(status == 0 ? R.string.enable : R.string.close));
    }


    /**
     * Runs off the main thread and keeps only devices whose subsetType is "168". It clears
     * motionDev first, so repeated calls don't duplicate entries.
     */
    private void getConditionDevData() {

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // With no query result, no message is sent and the motion button keeps its layout
                // text.
                if (deviceDBS == null) {
                    return;
                }
                motionDev.clear();
                for (DeviceDB deviceDB : deviceDBS) {
                    String subsetType = deviceDB.getSubsetType();
                    switch (subsetType) {
                        case "168":
                            // 运动检测
                            motionDev.add(deviceDB);
                            break;

                    }
                }
                // Sent after the loop, so mHandler reads the complete list.
                mHandler.sendEmptyMessage(CONDITION_DEV);
            }
        });
    }

    /**
     * Sorts subsetType "37" to "43" into socketDev and "49" to "52" into switchDev, and drops
     * every other type. Both lists are cleared first.
     */
    private void getActionDevData() {

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (deviceDBS == null) {
                    return;
                }
                socketDev.clear();
                switchDev.clear();
                for (DeviceDB deviceDB : deviceDBS) {
                    String subsetType = deviceDB.getSubsetType();
                    switch (subsetType) {
                        case "37":
                        case "38":
                        case "39":
                        case "40":
                        case "41":
                        case "42":
                        case "43":
                            socketDev.add(deviceDB);
                            break;
                        case "49":
                        case "50":
                        case "51":
                        case "52":
                            switchDev.add(deviceDB);
                            break;

                    }
                }
                // One message relabels all four socket and switch buttons together.
                mHandler.sendEmptyMessage(ACTION_DEV);
            }
        });
    }


    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs on the
     * main looper, where the views may be changed.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case CONDITION_DEV:
                    // A non-empty list gives the select label in green. An empty list gives the
                    // purchase label in the theme color, matching the purchase branch in onClick.
                    if (motionDev.size() > 0) {
                        //运动检测
                        tvMotionEx.setText(getString(R.string.hwdeviceselect_tt));
                        tvMotionEx.setTextColor(getResources().getColor(R.color.green));
                    } else {
                        // 跳到设备表
                        tvMotionEx.setText(getString(R.string.purchase_of_equipment));
                        tvMotionEx.setTextColor(getResources().getColor(R.color.app_zhuti_se));
                    }
                    break;
                case ACTION_DEV:
                    // The socket button and its delayed button share the same test on socketDev,
                    // so they always show the same label.
                    if (socketDev.size() > 0) {
                        //插座
                        tvCzEx.setText(getString(R.string.hwdeviceselect_tt));
                        tvCzEx.setTextColor(getResources().getColor(R.color.green));
                        //插座延时
                        tvDelayedCzEx.setText(getString(R.string.hwdeviceselect_tt));
                        tvDelayedCzEx.setTextColor(getResources().getColor(R.color.green));
                    } else {
                        //插座
                        tvCzEx.setText(getString(R.string.purchase_of_equipment));
                        tvCzEx.setTextColor(getResources().getColor(R.color.app_zhuti_se));
                        //插座延时
                        tvDelayedCzEx.setText(getString(R.string.purchase_of_equipment));
                        tvDelayedCzEx.setTextColor(getResources().getColor(R.color.app_zhuti_se));
                    }


                    // The switch button and its delayed button are labelled together from
                    // switchDev, mirroring the socket case above.
                    if (switchDev.size() > 0) {
                        //开关
                        tvLkgEx.setText(getString(R.string.hwdeviceselect_tt));
                        tvLkgEx.setTextColor(getResources().getColor(R.color.green));
                        //开关延时
                        tvDelayedLkgEx.setText(getString(R.string.hwdeviceselect_tt));
                        tvDelayedLkgEx.setTextColor(getResources().getColor(R.color.green));

                    } else {
                        // 跳到设备表
                        tvLkgEx.setText(getString(R.string.purchase_of_equipment));
                        tvLkgEx.setTextColor(getResources().getColor(R.color.app_zhuti_se));
                        //开关延时
                        tvDelayedLkgEx.setText(getString(R.string.purchase_of_equipment));
                        tvDelayedLkgEx.setTextColor(getResources().getColor(R.color.app_zhuti_se));

                    }

                    break;

            }
        }
    };

}
