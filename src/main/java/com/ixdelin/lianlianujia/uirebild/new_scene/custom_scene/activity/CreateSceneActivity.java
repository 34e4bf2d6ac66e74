/*
 * Lets the user name a new scene of one of three kinds (manual, timed or automatic), create it in
 * the cloud, open the matching editor, then switch it on or off or save a new name. Names typed
 * into etSceneName are checked, and then the family's rule list is fetched through
 * EditScenePresenter. I_TYPE records which button asked, and getFamilySceneDateSuccess uses it to
 * reject duplicates and then either create the rule through IotCloudSDK or rename it. Once
 * mSceneRule is set, each onResume reloads it, and onGetSceneRule decides from its conditions and
 * actions whether tvEnable may be used. status holds the on/off value sent to the server and is
 * kept in step with the tvEnable label.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event.EditActionOkEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event.UpdateCustomSceneListEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.presenter.EditScenePresenter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view.IEditSceneView;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.ReferrerSceneBean;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.ReferrerSceneData;
import com.ixdelin.lianlianujia.utils.FamilyDBUtuls;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.StringUtils;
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

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class CreateSceneActivity extends BaseActivity implements IEditSceneView {
    /**
     * These are compared with the CreateSceneType extra: 1 shows the manual-scene texts, 2 the
     * timed-scene texts and 3 the automatic-scene texts. The same number later becomes the new
     * rule's ruleType.
     */
    private final int CREATE_SCENE = 1;
    private final int EDIT_SCENE = 2;
    TextView tvTitle;
    TextView tvCaution;
    EditText etSceneName;
    TextView tvSceneTypePrompt;
    TextView tvEnable;
    TextView tvBc;
    TextView tvEdit;
    private Bundle bundle;
    private int mCreateSceneType;
    private SceneRule mSceneRule;
    private int status = 0; //要开启的状态0表示关闭1开启
    private FamilyDB familyDB;
    private Disposable disposable;
    private String mSceneName;
    /**
     * 1 while a rule-list fetch runs for creating a scene, 2 while one runs for saving a new name;
     * getFamilySceneDateSuccess branches on it.
     */
    private int I_TYPE;
    private List<SceneRule> mSceneRules;
    private List<ReferrerSceneBean> mRecommendSceneList;
    @Override
    protected void initView(Intent intent) {
        // The extras bundle is kept and later filled by toEdit, so the editor activities also
        // receive CreateSceneType. The intent must carry extras, or getInt fails on null.
        bundle = intent.getExtras();
        mCreateSceneType = bundle.getInt("CreateSceneType");
        // Names of recommended scenes are treated as taken, just like existing family rules.
        mRecommendSceneList = ReferrerSceneData.getInstance().getmReferrerSceneList(this);
        if (mCreateSceneType == CREATE_SCENE) {
            tvTitle.setText(getString(R.string.create_manual_scene));
            tvSceneTypePrompt.setText(getString(R.string.create_manual_scene_description));
        } else if (mCreateSceneType == EDIT_SCENE) {
            tvTitle.setText(getString(R.string.creating_timed_scenes));
            tvSceneTypePrompt.setText(getString(R.string.create_timing_scenario_description));
        } else if(mCreateSceneType == 3) {
            tvTitle.setText(getString(R.string.create_automatic_scene));
            tvSceneTypePrompt.setText(getString(R.string.create_automatic_scene_description));
        }
        tvBc.setText(getString(R.string.drn_wc));
        // tvEnable starts disabled and dimmed; only the event subscription or onGetSceneRule
        // enable it, once the rule has something to run.
        tvEnable.setEnabled(false);
        tvEnable.setAlpha(0.3f);
        // The current family supplies the id used both for the rule-list fetch and for creating
        // the rule.
        getCurrentFamily();
        setPresenter(new EditScenePresenter());
        setLisenter();
    }

    private void setLisenter() {
        etSceneName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A filtered result containing an <mgc> or </mgc> tag counts as a sensitive word
                // and empties the field; otherwise any earlier caution is cleared.
                String str = MyApp.getWordFilter().filter_jk_info(s.toString());
                if (str.contains("<mgc>") || str.contains("</mgc>")) {
                    ToastUtils.showToast("输入内容包含敏感词汇");
                    // setText("") fires this watcher again with empty text, which takes the else
                    // branch and clears tvCaution.
                    etSceneName.setText("");
                } else {
                    tvCaution.setText("");
                }
            }
        });

        //订阅eventbus用于接收消息
        disposable = RxBus.getInstance().toObservable()
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    // Events are ignored once isfinish is set. An EditActionOkEvent replaces
                    // mSceneRule, and a rule with at least one action or delayed action enables
                    // tvEnable; this path never disables it.
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!isfinish) {
                            if (o instanceof EditActionOkEvent) {
                                EditActionOkEvent event = (EditActionOkEvent) o;
                                mSceneRule = event.getmSceneRule();
                                if (mSceneRule.actionList.size() > 0 || mSceneRule.delayActionList.size() > 0) {
                                    tvEnable.setEnabled(true);
                                    tvEnable.setAlpha(1.0f);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Starts the fetch whose answer arrives in getFamilySceneDateSuccess or onFail. If familyDB or
     * the presenter is null, or the call throws, nothing is requested and no callback follows.
     */
    private void refreshFamilySceneDate() {
        try {
            if (familyDB != null && getPresenter() != null) {
                getPresenter().getFamilySceneRuleList(familyDB.getfId());
            }
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onDestroy() {
        // The subscription is disposed before super.onDestroy, and the null guard makes a repeated
        // call harmless.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning from an editor, the rule is fetched again so the buttons reflect the
        // edits. The loading view stays until onGetSceneRule, a status callback or onFail
        // dismisses it.
        if (mSceneRule != null) {
            showRefreshView(getString(R.string.loading), true);
            getPresenter().getSceneRuleList(mSceneRule);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvEnable:
                // When isFastClick2 returns false the tap is dropped, so quick repeats do not send
                // several status changes.
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if (null != vibrator) {
                    vibrator.vibrate(15);
                }
                // The label shows the next action: after switching on it reads "close". status is
                // flipped before the server answers, and onChangeSceneRuleStatusFail flips it
                // back.
                if (status == 0) {
                    status = 1;
                    tvEnable.setText(getString(R.string.close));
                } else {
                    status = 0;
                    tvEnable.setText(getString(R.string.enable));
                }
                showRefreshView(getString(R.string.loading), true);
                // mSceneRule is set whenever tvEnable is enabled, since both enabling paths assign
                // it first.
                changeStatus(status, mSceneRule);
                break;
            case R.id.tvEdit:
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if (null != vibrator) {
                    vibrator.vibrate(15);
                }
                // Without a rule this button validates the name and creates one; with a rule it
                // opens that rule's editor.
                if(mSceneRule == null) {
                    mSceneName = etSceneName.getText().toString().trim();
                    String str = MyApp.getWordFilter().filter_jk_info(mSceneName);
                    if (str.contains("<mgc>") || str.contains("</mgc>")) {
                        ToastUtils.showToast("输入内容包含敏感词汇");
                        etSceneName.setText("");
                        return;
                    }
                    if (TextUtils.isEmpty(mSceneName)) {
                        tvCaution.setText(R.string.linkagescene_tost_6);
                        ToastUtils.showToast(getString(R.string.linkagescene_tost_6));
                        dismissRefreshView();
                        return;
                    }
                    //检查是否含有特殊字符
                    if (StringUtils.noContainsEmoji(mSceneName)) {
                        tvCaution.setText(R.string.linkagescene_tost_7);
                        ToastUtils.showToast(getString(R.string.linkagescene_tost_7));
                        dismissRefreshView();
                        return;
                    }
                    showRefreshView(getString(R.string.creating_scene), true);
                    // I_TYPE must be set before the fetch, because the answer is read
                    // asynchronously in getFamilySceneDateSuccess.
                    I_TYPE = 1;
                    refreshFamilySceneDate();
                }else {
                    toEdit(mSceneRule);
                }
                break;
            case R.id.tvBc:
                // Saving repeats the empty and character checks but not the sensitive-word filter,
                // which the text watcher already applies while typing.
                mSceneName = etSceneName.getText().toString().trim();
                if (TextUtils.isEmpty(mSceneName)) {
                    tvCaution.setText(R.string.linkagescene_tost_6);
                    ToastUtils.showToast(getString(R.string.linkagescene_tost_6));
                    dismissRefreshView();
                    return;
                }
                //检查是否含有特殊字符
                if (StringUtils.noContainsEmoji(mSceneName)) {
                    tvCaution.setText(R.string.linkagescene_tost_7);
                    ToastUtils.showToast(getString(R.string.linkagescene_tost_7));
                    dismissRefreshView();
                    return;
                }
                showRefreshView(getString(R.string.saving), true);
                I_TYPE = 2;
                refreshFamilySceneDate();
                break;
        }
    }

    /**
     * Wraps the rule and the wanted status; the presenter answers through onChangeSceneRuleStatus
     * or onChangeSceneRuleStatusFail.
     */
    private void changeStatus(int status, SceneRule mSceneRule) {
        final ChangeSceneRuleStatus changeSceneRuleStatus;
        changeSceneRuleStatus = new ChangeSceneRuleStatus(mSceneRule, status);
        getPresenter().changeSceneRuleStatus(changeSceneRuleStatus);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_create_scene;
    }

    @Override
    public EditScenePresenter getPresenter() {
        return (EditScenePresenter) super.getPresenter();
    }

    public void getCurrentFamily() {
        familyDB = FamilyDBUtuls.getCurrentFamily();
    }

    /**
     * The rule is built with the screen's type as ruleType and the current status. On success the
     * returned rule opens the editor, while mSceneRule keeps the locally built rule, through which
     * the next onResume reloads.
     */
    private void creatScrene(final String sceneName, int ruleType) {
        final SceneRule sceneRule = new SceneRule(sceneName, ruleType);
        sceneRule.status = status;
        IotCloudSDK.getFamilyManager().createFamilySceneRule(sceneRule, RuleFrequencyFlag.RULE_NOT_JUDGE, familyDB.getfId(), new ICallback<SceneRule>() {
            @Override
            public void onSuccess(SceneRule obj) {
                dismissRefreshView();
                mSceneRule = sceneRule;
                CreateSceneActivity.this.toEdit(obj);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                dismissRefreshView();
                ToastUtils.showToast(errorMessage.getMessage());
            }
        });
    }

    /**
     * Opens one of three editors by ruleType: 1 manual, 2 timed, 3 automatic. Any other value
     * opens nothing, although the bundle has already been filled.
     */
    private void toEdit(SceneRule mSceneRule) {
        bundle.putSerializable("SceneRule", mSceneRule);
        bundle.putSerializable("FamilyDB", familyDB);
        if (mSceneRule.ruleType == 1) {
            IntentUtils.AtoBactivity(this, EditManualSceneActivity.class, bundle);
        } else if (mSceneRule.ruleType == 2) {
            IntentUtils.AtoBactivity(this, EditTimingSceneActivity.class, bundle);
        } else if (mSceneRule.ruleType == 3) {
            IntentUtils.AtoBactivity(this, EditAutoSceneActivity.class, bundle);
        }
    }

    @Override
    public void onGetSceneRule(SceneRule sceneRule) {
        mSceneRule = sceneRule;
        tvEdit.setText(getString(R.string.bianji));
        if (mCreateSceneType == 1) {
            if (mSceneRule.actionList != null && mSceneRule.actionList.size() > 0) {
                dismissRefreshView();
                tvEnable.setEnabled(true);
                tvEnable.setAlpha(1.0f);
                tvBc.setVisibility(View.VISIBLE);
            } else if (mSceneRule.delayActionList != null && mSceneRule.delayActionList.size() > 0) {
                dismissRefreshView();
                tvEnable.setEnabled(true);
                tvEnable.setAlpha(1.0f);
                tvBc.setVisibility(View.VISIBLE);
            } else {
                tvEnable.setEnabled(false);
                tvEnable.setAlpha(0.3f);
                // A rule that can no longer run but was switched on is switched off on the server.
                // The loading view then stays until the status callback dismisses it.
                if (status != 0) {
                    status = 0;
                    tvEnable.setText(getString(R.string.enable));
                    changeStatus(status, mSceneRule);
                } else {
                    dismissRefreshView();
                }
                tvBc.setVisibility(View.INVISIBLE);
            }
        } else if (mCreateSceneType == 2 || mCreateSceneType == 3) {
            // Null lists count as empty here, unlike in the event subscription.
            if (mSceneRule.conditionList != null && mSceneRule.conditionList.size() > 0) {
                if (mSceneRule.actionList != null && mSceneRule.actionList.size() > 0) {
                    dismissRefreshView();
                    tvEnable.setEnabled(true);
                    tvEnable.setAlpha(1.0f);
                    tvBc.setVisibility(View.VISIBLE);
                } else if (mSceneRule.delayActionList != null && mSceneRule.delayActionList.size() > 0) {
                    dismissRefreshView();
                    tvEnable.setEnabled(true);
                    tvEnable.setAlpha(1.0f);
                    tvBc.setVisibility(View.VISIBLE);
                } else {
                    tvEnable.setEnabled(false);
                    tvEnable.setAlpha(0.3f);
                    if (status != 0) {
                        status = 0;
                        tvEnable.setText(getString(R.string.enable));
                        changeStatus(status, mSceneRule);
                    } else {
                        dismissRefreshView();
                    }
                    tvBc.setVisibility(View.INVISIBLE);
                }
            } else {
                tvEnable.setEnabled(false);
                tvEnable.setAlpha(0.3f);
                if (status != 0) {
                    status = 0;
                    tvEnable.setText(getString(R.string.enable));
                    changeStatus(status, mSceneRule);
                } else {
                    dismissRefreshView();
                }
                tvBc.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onUpdateSceneCondition() {

    }

    @Override
    public void onChangeSceneRuleConditionOperator(int conditionOperator) {

    }

    /**
     * The update event lets other screens refresh their scene list.
     */
    @Override
    public void onChangeSceneRuleStatus() {
        dismissRefreshView();
        RxBus.getInstance().post(new UpdateCustomSceneListEvent());
    }

    @Override
    public void onChangeSceneRuleStatusFail(ErrorMessage errorMessage) {
        dismissRefreshView();
        ToastUtils.showToast(errorMessage.getMessage());
        // status returns to the value it had before the failed change.
        status = status == 0 ? 1 : 0;
        tvEnable.setText(getString(status == 0 ? R.string.enable : R.string.close));
    }

    @Override
    public void onDeleteCondition(SceneCondition sceneCondition) {

    }

    @Override
    public void onDeleteAction(SceneAction sceneAction) {

    }

    @Override
    public void onDeleteDelayAction(SceneDelayAction sceneDelayAction) {

    }

    @Override
    public void onCreateSceneCondition() {

    }

    @Override
    public void onUpdateSceneRuleName() {
        // Rename succeeded; the list is refreshed and the screen closes.
        dismissRefreshView();
        RxBus.getInstance().post(new UpdateCustomSceneListEvent());
        finish();
    }

    @Override
    public void getFamilySceneDateSuccess(List<SceneRule> sceneRuleList) {
        mSceneRules = sceneRuleList;
        if (I_TYPE == 1) {
            for (SceneRule sceneRule : sceneRuleList) {
                if (sceneRule.ruleName.equals(mSceneName)) {
                    tvCaution.setText(getString(R.string.scene_with_same_name_already_exists_please_enter));
                    ToastUtils.showToast(getString(R.string.scene_with_the_same_name_already_exists));
                    dismissRefreshView();
                    return;
                }
            }
            for(ReferrerSceneBean referrerSceneBean:mRecommendSceneList) {
                if (referrerSceneBean.getSceneName().equals(mSceneName)) {
                    tvCaution.setText(getString(R.string.scene_with_same_name_already_exists_please_enter));
                    ToastUtils.showToast(getString(R.string.scene_with_the_same_name_already_exists));
                    dismissRefreshView();
                    return;
                }
            }
            creatScrene(mSceneName, mCreateSceneType);
        } else if (I_TYPE == 2) {
            // This branch reads mSceneRule, so a rule must already be loaded. An unchanged name
            // sends no request; the list is refreshed and the screen closes.
            if (!mSceneRule.ruleName.equals(mSceneName)) {
                for (SceneRule sceneRule : sceneRuleList) {
                    if (sceneRule.ruleName.equals(mSceneName)) {
                        tvCaution.setText(getString(R.string.scene_with_same_name_already_exists_please_enter));
                        ToastUtils.showToast(getString(R.string.scene_with_the_same_name_already_exists));
                        dismissRefreshView();
                        return;
                    }
                }
                for(ReferrerSceneBean referrerSceneBean:mRecommendSceneList) {
                    if (referrerSceneBean.getSceneName().equals(mSceneName)) {
                        tvCaution.setText(getString(R.string.scene_with_same_name_already_exists_please_enter));
                        ToastUtils.showToast(getString(R.string.scene_with_the_same_name_already_exists));
                        dismissRefreshView();
                        return;
                    }
                }
                getPresenter().updateSceneRuleName(mSceneRule, mSceneName);
            } else {
                RxBus.getInstance().post(new UpdateCustomSceneListEvent());
                finish();
            }
        }
    }

    @Override
    public void onFail(ErrorMessage errorMessage) {
        dismissRefreshView();
        ToastUtils.showToast(errorMessage.getMessage());
    }
}
