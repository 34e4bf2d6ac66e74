/*
 * Shows one referrer scene passed in through the launching intent, lets the user switch it on or
 * off, and opens the screens that pick its condition and action devices. initView reads the
 * ReferrerSceneBean. If the bean carries no SceneRule yet, it creates one through IotCloudSDK
 * before the enable button can be used. Otherwise onResume asks EditScenePresenter to reload the
 * rule, and onGetSceneRule re-evaluates the button from the rule it receives. The family's LitePal
 * device rows are split by subset type into mSmokeExDev and clkgExDev inside Runnables posted to
 * ThreadUtils, after which mHandler relabels the two entries.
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
 * Most IEditSceneView callbacks are empty here; only onChangeSceneRuleStatus,
 * onChangeSceneRuleStatusFail and onGetSceneRule do any work.
 */
public class RSceneEActivity extends BaseActivity implements IEditSceneView {

    TextView tvTitle;
    TextView tvSceneName;
    TextView tvSmokeEx;
    TextView tvRoboticEx;
    TextView tvClkgEx;
    TextView tvEnable;

    TextView tvTips;
    LinearLayout llBot;

    /**
     * 0 shows the enable label and any other value shows the close label; a tap flips it between 0
     * and 1, and creatScrene copies it into a newly built rule.
     */
    private int status = 0;

    /**
     * Filled by getConditionDevData; a non-empty list makes tvSmokeEx open device selection
     * instead of the purchase screen.
     */
    private List<DeviceDB> mSmokeExDev = new ArrayList<>();
    private List<DeviceDB> clkgExDev = new ArrayList<>();

    /**
     * One Bundle from the intent is reused for every launch, so keys put by an earlier tap
     * (SceneRule, DEV_TYPE_KEY) stay in it for later ones.
     */
    private Bundle bundle;
    private FamilyDB mFamilyDB;
    private SceneRule mSceneRule;

    private ReferrerSceneBean mReferrerSceneBean;

    /**
     * Values of Message.what that tell mHandler which entry label to refresh.
     */
    private final int CONDITION_DEV = 1;
    private final int ACTION_DEV = 2;

    /**
     * Device rows of the current family for Constants2.pid; both filtering Runnables return early
     * while this is null.
     */
    private List<DeviceDB> deviceDBS;

    /**
     * Blocks a second createFamilySceneRule while one is pending; both callbacks clear it, so a
     * failed attempt can be retried.
     */
    private boolean mCreatingRule = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature has to run before any content is added, so it comes ahead of
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        // Fills the view fields and wires the click listeners that call onClick.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_e_r_scene;
    }

    @Override
    protected void initView(Intent savedInstanceState) {

        LogUtil.e("点击item3333");

        // The extras must hold a ReferrerSceneBean, because its getSceneRule is called
        // unconditionally a few lines below.
        bundle = savedInstanceState.getExtras();
        mReferrerSceneBean = (ReferrerSceneBean) bundle.getSerializable("ReferrerSceneBean");

        mFamilyDB = (FamilyDB) bundle.getSerializable("FamilyDB");

        mSceneRule = mReferrerSceneBean.getSceneRule();

        tvTitle.setText(getString(R.string.automatic_scene));

        // Replaces the FamilyDB read from the extras with FamilyDBUtuls' current family, so the
        // device query below uses that family's fId.
        getCurrentFamily();

        tvSceneName.setText(mReferrerSceneBean.getSceneName());

        setPresenter(new EditScenePresenter());
        // Without a rule the button stays dimmed until the creation callback stores one and calls
        // setEnableStata; the rule is created with type 3.
        if (mSceneRule == null) {
            showRefreshView(getString(R.string.loading), true);
            handler.postDelayed(() -> dismissRefreshView(), 1000);
            tvEnable.setEnabled(false);
            tvEnable.setAlpha(0.3f);
            creatScrene(mReferrerSceneBean.getSceneName(), 3);
        } else {
            setEnableStata(mSceneRule);
            initData(mSceneRule);
        }

        // fId and pid are turned into strings to fill the two placeholders.
        deviceDBS = LitePal.where("fId= ? and username = ?", "" + mFamilyDB.getfId(), "" + Constants2.pid).find(DeviceDB.class);

        // The two filters run independently, and each sends its own message when it finishes.
        getConditionDevData();
        getActionDevData();

        LogUtil.e("点击item4444");

        getWindow().setEnterTransition(SimpleAnimUtil.setExposeAnimation(tvTips, llBot));
    }

    /**
     * Takes status from the rule so that later taps flip from the server's value; 0 gives the
     * enable label.
     */
    private void initData(SceneRule dev) {
        if (dev != null) {
            status = dev.status;
            if (status == 0) {
                tvEnable.setText(getString(R.string.enable));
            } else {
                tvEnable.setText(getString(R.string.close));
            }
        }

    }

    /**
     * The button is usable only when both lists are non-null and non-empty; for example, one
     * condition and zero actions leaves it disabled at alpha 0.3.
     */
    public void setEnableStata(SceneRule mSceneRule) {
        if (mSceneRule.conditionList != null && mSceneRule.conditionList.size() > 0 && mSceneRule.actionList != null && mSceneRule.actionList.size() > 0) {
            tvEnable.setEnabled(true);
            tvEnable.setAlpha(1f);
        } else {
            tvEnable.setEnabled(false);
            tvEnable.setAlpha(0.3f);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs only once a rule exists; the loading view closes after 1000 ms or earlier when
        // onGetSceneRule dismisses it.
        if (mSceneRule != null) {
            showRefreshView(getString(R.string.loading), true);
            handler.postDelayed(() -> dismissRefreshView(), 1000);
            getPresenter().getSceneRuleList(mSceneRule);
        }
    }

    public void getCurrentFamily() {


        mFamilyDB = FamilyDBUtuls.getCurrentFamily();

    }


    /**
     * Builds a rule from the name and type, copies the current status and sends it with
     * RULE_NOT_JUDGE for the family's fId. On success the rule object that was sent, not the
     * returned data, becomes mSceneRule.
     */
    private void creatScrene(String scrName, int type) {
        if (mCreatingRule) {
            return;
        }
        mCreatingRule = true;
        SceneRule sceneRule = new SceneRule(scrName, type);
        sceneRule.status = status;
        IotCloudSDK.getFamilyManager().createFamilySceneRule(sceneRule, RuleFrequencyFlag.RULE_NOT_JUDGE, mFamilyDB.getfId(), new ICallback<SceneRule>() {
            @Override
            public void onSuccess(SceneRule data) {
                dismissRefreshView();
                mCreatingRule = false;

                mSceneRule = sceneRule;
                setEnableStata(mSceneRule);
            }

            @Override
            public void onError(ErrorMessage error) {
                dismissRefreshView();
                mCreatingRule = false;
                ToastUtils.showToast(error.getMessage());
            }
        });
    }


    @Override
    public void getFamilySceneDateSuccess(List<SceneRule> sceneRuleList) {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvEnable:
                // Proceeds only when RegexUtils.isFastClick2() returns true; the tvOk branch
                // repeats the same check.
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if (vibrator != null)
                    vibrator.vibrate(15);

                // The status and label flip before the server answers; onChangeSceneRuleStatusFail
                // flips them back if the change is rejected.
                if (status == 0) {
                    status = 1;
                    tvEnable.setText(getString(R.string.close));
                } else {
                    status = 0;
                    tvEnable.setText(getString(R.string.enable));
                }
                showRefreshView(getString(R.string.loading), true);
                handler.postDelayed(() -> dismissRefreshView(), 1000);
                changeStatus(status, mSceneRule);
                break;
            case R.id.tvOk:
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if (vibrator != null)
                    vibrator.vibrate(15);

                // Passes the current rule, which may still be null, to the edit screen.
                bundle.putParcelable("SceneRule", mSceneRule);
                IntentUtils.AtoBactivity(this, EditReferrerAutoSceneActivity.class, bundle);
                break;
            case R.id.tvSmokeEx:
                // With matching devices, a rule must exist first. If none exists, creation starts
                // and this tap ends, so the user taps again after it succeeds. With no devices the
                // purchase screen opens instead, with DEV_TYPE_KEY set.
                if (mSmokeExDev.size() > 0) {
                    if (mSceneRule != null) {
                        bundle.putParcelable("SceneRule", mSceneRule);
                    } else {
                        creatScrene(mReferrerSceneBean.getSceneName(), 3);
                        return;
                    }
                    bundle.putParcelableArrayList("SceneRuleList", (ArrayList<? extends Parcelable>) mSmokeExDev);
                    IntentUtils.AtoBactivity(this, SelectReferrerConditionDevActivity.class, bundle);
                } else {
                    bundle.putInt("DEV_TYPE_KEY", 0x13);
                    IntentUtils.AtoBactivity(this, PurchaseDevActivity.class, bundle);

                }
                break;
            case R.id.tvClkgEx:
                // Same flow as tvSmokeEx, using clkgExDev, the action selection screen and a
                // different DEV_TYPE_KEY.
                if (clkgExDev.size() > 0) {
                    if (mSceneRule != null) {
                        bundle.putParcelable("SceneRule", mSceneRule);
                    } else {
                        creatScrene(mReferrerSceneBean.getSceneName(), 3);
                        return;
                    }
                    bundle.putParcelableArrayList("SceneRuleList", (ArrayList<? extends Parcelable>) clkgExDev);

                    IntentUtils.AtoBactivity(this, SelectReferrerActionDevActivity.class, bundle);
                } else {
                    bundle.putInt("DEV_TYPE_KEY", 0x6);
                    IntentUtils.AtoBactivity(this, PurchaseDevActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * The presenter reports the outcome through onChangeSceneRuleStatus or
     * onChangeSceneRuleStatusFail.
     */
    private void changeStatus(int status, SceneRule sceneRule) {
        ChangeSceneRuleStatus mStatus = new ChangeSceneRuleStatus(sceneRule, status);
        getPresenter().changeSceneRuleStatus(mStatus);
    }


    @Override
    public EditScenePresenter getPresenter() {
        return (EditScenePresenter) super.getPresenter();
    }

    @Override
    public void onCreateSceneCondition() {

    }

    @Override
    public void onUpdateSceneCondition() {

    }

    @Override
    public void onChangeSceneRuleStatus() {
        dismissRefreshView();
        // Tells subscribers of UpdateReferrerSceneListEvent to refresh the scene list after the
        // change.
        RxBus.getInstance().post(new UpdateReferrerSceneListEvent());
    }

    @Override
    public void onChangeSceneRuleStatusFail(ErrorMessage error) {
        dismissRefreshView();
        ToastUtils.showToast(error.getMessage());
        // On failure the status returns to its value before the tap, and the label follows it.
        status = status == 0 ? 1 : 0;
        tvEnable.setText(getString(status == 0 ? R.string.enable : R.string.close));
    }

    @Override
    public void onChangeSceneRuleConditionOperator(int sceneRuleId) {

    }

    @Override
    public void onDeleteCondition(SceneCondition sceneCondition) {

    }

    @Override
    public void onDeleteAction(SceneAction sceneAction) {

    }

    @Override
    public void onUpdateSceneRuleName() {

    }

    @Override
    public void onGetSceneRule(SceneRule sceneRule) {
        // Only the button state is refreshed; mSceneRule itself is not replaced by the fetched
        // rule.
        dismissRefreshView();
        setEnableStata(sceneRule);
    }

    @Override
    public void onDeleteDelayAction(SceneDelayAction sceneDelayAction) {

    }

    @Override
    public void onFail(ErrorMessage errMsg) {

    }

    private void getConditionDevData() {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (deviceDBS == null) return;
                // The list is cleared first so that a repeated run does not add duplicates.
                mSmokeExDev.clear();
                for (DeviceDB deviceDB : deviceDBS
                ) {
                    // Keeps only devices whose subset type string equals the single listed value;
                    // any other type is skipped.
                    switch (deviceDB.getSubsetType()) {
                        case "164":
                            mSmokeExDev.add(deviceDB);
                            break;
                    }


                }
                // The label update happens in mHandler.handleMessage rather than in this Runnable.
                mHandler.sendEmptyMessage(CONDITION_DEV);
            }
        });
    }

    private void getActionDevData() {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (deviceDBS == null) return;
                clkgExDev.clear();
                for (DeviceDB deviceDB : deviceDBS
                ) {
                    switch (deviceDB.getSubsetType()) {
                        case "81":
                            clkgExDev.add(deviceDB);
                            break;
                    }

                }
                mHandler.sendEmptyMessage(ACTION_DEV);
            }
        });
    }

    // Updates the device entry labels once the background filtering has finished
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A non-empty list gets the selection label in green, and an empty one gets the
            // purchase label in app_zhuti_se. This matches the screen that onClick opens for the
            // same list.
            switch (msg.what) {
                case CONDITION_DEV:

                    if (mSmokeExDev.size() > 0) {

                        tvSmokeEx.setText(getString(R.string.hwdeviceselect_tt));
                        tvSmokeEx.setTextColor(getResources().getColor(R.color.green));

                    } else {

                        tvSmokeEx.setText(getString(R.string.purchase_of_equipment));
                        tvSmokeEx.setTextColor(getResources().getColor(R.color.app_zhuti_se));

                    }

                    break;
                case ACTION_DEV:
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
}
