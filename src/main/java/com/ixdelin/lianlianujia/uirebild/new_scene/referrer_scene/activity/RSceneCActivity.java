/*
 * Shows one referrer scene and lets the user enable or disable it, edit it, or choose its
 * condition and action devices. initView reads a ReferrerSceneBean from the intent extras. When
 * the bean carries no SceneRule, a rule is first created in the cloud; otherwise the status label
 * and the enable button are set from the rule. The stored devices of the current family are
 * scanned through ThreadUtils.post, and mHandler then relabels the two device buttons. Status
 * changes and rule reloads go through EditScenePresenter and return through the IEditSceneView
 * callbacks; a successful status change is announced on RxBus.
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
 * 关联场景C
 */
public class RSceneCActivity extends BaseActivity implements IEditSceneView {
    /**
     * RSceneCActivity_ViewBinding fills these view fields during onCreate.
     */
    TextView tvTitle;
    TextView tvSceneName;
    TextView tvShuiqinbaoEx;
    TextView tvRoboticEx;
    TextView tvEnable;
    TextView tvTips;
    LinearLayout llBot;
    /**
     * The cloud rule for this scene. It is null until it arrives in the extras, is created by
     * creatScrene, or is reloaded by onGetSceneRule.
     */
    private SceneRule mSceneRule;
    /**
     * Set while a createFamilySceneRule call is in flight, so repeated taps do not start a second
     * creation.
     */
    private boolean mCreatingRule;
    /**
     * A value of 0 shows the enable label and any other value shows the close label. onClick
     * toggles it between 0 and 1.
     */
    private int status = 0;
    private ReferrerSceneBean mReferrerSceneBean;
    /**
     * The extras bundle is reused and extended with keys such as SceneRule, SceneRuleList and
     * DEV_TYPE_KEY for every screen opened from here. Keys put in by an earlier tap therefore stay
     * in it.
     */
    private Bundle bundle;
    private List<DeviceDB> deviceDBS;
    private FamilyDB mFamilyDB;
    /**
     * These lists hold the devices with subset type 171 and 128 respectively. They are always
     * ArrayList instances, so the casts in onClick hold.
     */
    private List<DeviceDB> mShuiqinbaoExDev = new ArrayList<>();
    private List<DeviceDB> roboticDev = new ArrayList<>();

    @Override
    public void onBackPressed() {
        //注释掉这行,back键不退出activity
        super.onBackPressed();
    }
    @Override
    protected void initView(Intent intent) {
        LogUtil.e("点击item3333");
        bundle = intent.getExtras();
        // The extras must contain a ReferrerSceneBean. FamilyDB is read here as well, but
        // getCurrentFamily replaces it, so the later queries use the current family.
        mReferrerSceneBean = (ReferrerSceneBean) bundle.getSerializable("ReferrerSceneBean");
        mFamilyDB = (FamilyDB) bundle.getSerializable("FamilyDB");
        mSceneRule = mReferrerSceneBean.getSceneRule();
        tvTitle.setText(getString(R.string.automatic_scene));
        getCurrentFamily();
        tvSceneName.setText(mReferrerSceneBean.getSceneName());
        setPresenter(new EditScenePresenter());
        // With no rule yet, the enable button stays dimmed and disabled until creatScrene's
        // success callback runs setEnableStata. The loading view is hidden after 1000 ms even if
        // no callback arrives.
        if (mSceneRule == null){
            showRefreshView(getString(R.string.loading),true);
            handler.postDelayed(()->dismissRefreshView(),1000);
            tvEnable.setEnabled(false);
            tvEnable.setAlpha(0.3f);
            creatScrene(mReferrerSceneBean.getSceneName(),3);
        }else {
            setEnableStata(mSceneRule);
            initData(mSceneRule);
        }
        // The query must run before the two scans: when deviceDBS is null they return without
        // posting a message, and the device buttons keep their layout text.
        deviceDBS = LitePal.where("fId= ? and username = ?", "" + mFamilyDB.getfId(), "" + Constants2.pid).find(DeviceDB.class);
        getConditionDevData();//获取到需要展示条件的的设备列表
        getActionDevData();//获取到需要展示执行的的设备列表
        LogUtil.e("点击item4444");
        // This enter transition relies on FEATURE_CONTENT_TRANSITIONS, which is requested in
        // onCreate.
        getWindow().setEnterTransition(SimpleAnimUtil.setExposeAnimation(tvTips, llBot));
    }

    /**
     * Only the label is set here. For example, status 0 shows enable and status 1 shows close.
     */
    private void initData(SceneRule sceneRule) {
        if (sceneRule != null){
            status = sceneRule.status;
            if (status == 0) {
                tvEnable.setText(getString(R.string.enable));
            } else {
                tvEnable.setText(getString(R.string.close));
            }
        }
    }

    /**
     * 是否可以点击启用场景
     * @param sceneRule
     */
    public void setEnableStata(SceneRule sceneRule) {
        // Both lists must be non-null and non-empty. For example, a rule with 2 conditions and no
        // actions leaves the button disabled at 0.3 alpha.
        if (sceneRule.conditionList != null && sceneRule.conditionList.size() > 0 && sceneRule.actionList != null && sceneRule.actionList.size() > 0){
            tvEnable.setEnabled(true);
            tvEnable.setAlpha(1);
        }else {
            tvEnable.setEnabled(false);
            tvEnable.setAlpha(0.3f);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rule is reloaded on every return to this screen, for example after it was edited
        // elsewhere. onGetSceneRule then stores the rule and re-evaluates the enable button. The
        // reload is skipped while no rule exists yet.
        if (mSceneRule != null) {
            showRefreshView(getString(R.string.loading),true);
            handler.postDelayed(()->dismissRefreshView(),1000);
            getPresenter().getSceneRuleList(mSceneRule);
        }
    }

    public void getCurrentFamily() {
        mFamilyDB = FamilyDBUtuls.getCurrentFamily();
    }

    /**
     * 创建场景
     * @param sceneName
     * @param auto
     */
    private void creatScrene(String sceneName, int auto) {
        // Both callbacks clear this guard, so after a failed creation a tap on a device button
        // tries again.
        if (mCreatingRule) return;
        mCreatingRule = true;
        // auto is passed unchanged to the SceneRule constructor, and every caller in this class
        // passes 3.
        SceneRule sceneRule = new SceneRule(sceneName, auto);
        sceneRule.status = this.status;
        // The rule is filed under the current family's fId with RULE_NOT_JUDGE as its frequency
        // flag.
        IotCloudSDK.getFamilyManager().createFamilySceneRule(sceneRule, RuleFrequencyFlag.RULE_NOT_JUDGE, mFamilyDB.getfId(), new ICallback<SceneRule>() {
            @Override
            public void onSuccess(SceneRule rule) {
                mCreatingRule = false;
                dismissRefreshView();
                // keeps the locally built rule, not the callback result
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

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvEnable:
                // Returns without action when RegexUtils.isFastClick2 reports false.
                if (!RegexUtils.isFastClick2())return;
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // The label flips before the server answers. onChangeSceneRuleStatusFail flips
                // status and label back.
                if (status == 0) {
                    status = 1;
                    tvEnable.setText(getString(R.string.close));
                } else {
                    status = 0;
                    tvEnable.setText(getString(R.string.enable));
                }
                showRefreshView(getString(R.string.loading),true);
                handler.postDelayed(()->dismissRefreshView(),1000);
                // Sends the status that was already flipped. For example, status 0 becomes 1 and
                // changeStatus(1, mSceneRule) is requested.
                changeStatus(status, mSceneRule);
                break;
            case R.id.tvOk:
                if (!RegexUtils.isFastClick2())return;
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // The edit screen receives the current rule along with whatever the shared bundle
                // already holds.
                bundle.putParcelable("SceneRule", mSceneRule);
                IntentUtils.AtoBactivity(this, EditReferrerAutoSceneActivity.class, bundle);
                break;
            case R.id.tvShuiqinbaoEx://如果没有水浸宝,则跳转到设备列表
                // There are three outcomes. With matching devices and a rule, the selection screen
                // opens with the device list. With devices but no rule, rule creation starts, and
                // the user must tap again once the rule exists. With no devices,
                // PurchaseDevActivity opens with DEV_TYPE_KEY 16.
                if (mShuiqinbaoExDev.size() > 0){
                    if (mSceneRule != null) {
                        bundle.putParcelable("SceneRule", mSceneRule);
                        bundle.putParcelableArrayList("SceneRuleList", (ArrayList<? extends Parcelable>) mShuiqinbaoExDev);//该场景中需要展示作为条件的设备列表
                        IntentUtils.AtoBactivity(this, SelectReferrerConditionDevActivity.class, bundle);
                    } else {
                        creatScrene(mReferrerSceneBean.getSceneName(),3);
                    }
                }else {
                    bundle.putInt("DEV_TYPE_KEY", 16);
                    IntentUtils.AtoBactivity(this, PurchaseDevActivity.class, bundle);
                }
                break;
            case R.id.tvRoboticEx://如果没有机器人,则跳转到设备列表
                // Same three outcomes as above for roboticDev, using
                // SelectReferrerActionDevActivity and DEV_TYPE_KEY 21.
                if (roboticDev.size() > 0){
                    if (mSceneRule != null) {
                        bundle.putParcelable("SceneRule", mSceneRule);
                        bundle.putParcelableArrayList("SceneRuleList", (ArrayList<? extends Parcelable>) roboticDev);//该场景中需要展示作为执行的设备列表
                        IntentUtils.AtoBactivity(this, SelectReferrerActionDevActivity.class, bundle);
                    } else {
                        creatScrene(mReferrerSceneBean.getSceneName(),3);
                    }
                }else {
                    bundle.putInt("DEV_TYPE_KEY", 21);
                    IntentUtils.AtoBactivity(this, PurchaseDevActivity.class, bundle);
                }
                break;
        }
    }

    private void changeStatus(int status, SceneRule sceneRule) {
        // The result arrives in onChangeSceneRuleStatus or onChangeSceneRuleStatusFail.
        ChangeSceneRuleStatus changeSceneRuleStatus = new ChangeSceneRuleStatus(sceneRule, status);
        getPresenter().changeSceneRuleStatus(changeSceneRuleStatus);
    }
    /**
     * 获取水浸宝设备列表
     */
    private void getConditionDevData() {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (deviceDBS == null)return;
                // The list is cleared before it is refilled, so running the scan again does not
                // duplicate entries.
                mShuiqinbaoExDev.clear();
                for (DeviceDB deviceDB : deviceDBS) {
                    String subsetType = deviceDB.getSubsetType();
                    // Switching on a String throws NullPointerException when getSubsetType returns
                    // null, so every stored device needs a subset type.
                    switch (subsetType) {
                        case "171":
                            mShuiqinbaoExDev.add(deviceDB);
                            break;
                    }
                }
                // The view is not touched here; mHandler applies the result.
                mHandler.sendEmptyMessage(CONDITION_DEV);
            }
        });
    }
    /**
     * 获取机器人设备列表
     */
    private void getActionDevData() {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (deviceDBS == null)return;
                roboticDev.clear();
                for (DeviceDB deviceDB : deviceDBS) {
                    String subsetType = deviceDB.getSubsetType();
                    switch (subsetType) {
                        case "128":
                            roboticDev.add(deviceDB);
                            break;
                    }
                }
                mHandler.sendEmptyMessage(ACTION_DEV);
            }
        });
    }

    /**
     * Message codes that tell mHandler which scan has finished.
     */
    private final int CONDITION_DEV = 0x1;
    private final int ACTION_DEV = 0x2;
    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so
     * messages run on the main thread's Looper. This is where the scan results reach the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CONDITION_DEV:
                    // A non-empty list gets the green select text. An empty list gets the purchase
                    // text in the theme color, matching the purchase branch in onClick.
                    if (mShuiqinbaoExDev.size() > 0){
                        tvShuiqinbaoEx.setText(getString(R.string.hwdeviceselect_tt));
                        tvShuiqinbaoEx.setTextColor(getResources().getColor(R.color.green));
                    }else {
                        tvShuiqinbaoEx.setText(getString(R.string.purchase_of_equipment));
                        tvShuiqinbaoEx.setTextColor(getResources().getColor(R.color.app_zhuti_se));
                    }
                    break;
                case ACTION_DEV:
                    if (roboticDev.size() > 0){
                        tvRoboticEx.setText(getString(R.string.hwdeviceselect_tt));
                        tvRoboticEx.setTextColor(getResources().getColor(R.color.green));
                    }else {
                        tvRoboticEx.setText(getString(R.string.purchase_of_equipment));
                        tvRoboticEx.setTextColor(getResources().getColor(R.color.app_zhuti_se));
                    }
                    break;
            }
        }
    };

    @Override
    public EditScenePresenter getPresenter() {
        // The cast holds once initView has called setPresenter with an EditScenePresenter.
        return (EditScenePresenter) super.getPresenter();
    }

    @Override
    public void onDeleteAction(SceneAction sceneAction) {

    }

    @Override
    public void onDeleteDelayAction(SceneDelayAction sceneDelayAction) {

    }

    @Override
    public void getFamilySceneDateSuccess(List<SceneRule> list) {

    }

    @Override
    public void onGetSceneRule(SceneRule sceneRule) {
        // Stores the reloaded rule so that later toggles and edits use it, then re-evaluates the
        // enable button.
        mSceneRule = sceneRule;
        dismissRefreshView();
        setEnableStata(sceneRule);
    }

    @Override
    public void onUpdateSceneCondition() {

    }

    @Override
    public void onDeleteCondition(SceneCondition sceneCondition) {

    }

    @Override
    public void onCreateSceneCondition() {

    }

    @Override
    public void onChangeSceneRuleConditionOperator(int conditionOperator) {

    }

    @Override
    public void onFail(ErrorMessage errorMessage) {

    }

    @Override
    public void onChangeSceneRuleStatus() {
        dismissRefreshView();
        // Lets RxBus subscribers of UpdateReferrerSceneListEvent refresh. The label already shows
        // the new status, set in onClick.
        RxBus.getInstance().post(new UpdateReferrerSceneListEvent());
    }

    /**
     * The toggle is undone, flipping status and label back.
     */
    @Override
    public void onChangeSceneRuleStatusFail(ErrorMessage errorMessage) {
        dismissRefreshView();
        ToastUtils.showToast(errorMessage.getMessage());
        // For example, a failed change from 0 to 1 leaves status at 1, and this flips it back to 0
        // with the enable label.
        if (status == 0) {
            status = 1;
            tvEnable.setText(getString(R.string.close));
        } else {
            status = 0;
            tvEnable.setText(getString(R.string.enable));
        }
    }

    @Override
    public void onUpdateSceneRuleName() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature must run before any content is added to the window, so it comes before
        // super.onCreate. The enter transition set in initView needs this feature.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        // Fills the view fields through RSceneCActivity_ViewBinding and attaches the click
        // listeners that call onClick.
        ButterKnife.bind(this);
    }
    @Override
    protected int getLayout() {
        // This layout must contain every id the binding requires, or binding throws.
        return R.layout.activity_c_r_scene;
    }
}
