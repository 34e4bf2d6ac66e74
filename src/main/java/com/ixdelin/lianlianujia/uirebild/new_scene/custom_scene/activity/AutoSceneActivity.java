/*
 * Screen for editing an existing automatic scene rule: it shows the rule's name, enabled state,
 * condition relation, device conditions, actions and delayed actions, and lets the user change
 * each of them. Each change goes through EditScenePresenter, and the result comes back through the
 * IEditSceneView callbacks below, which dismiss the loading view and update the local lists and
 * labels. When other screens post AddSceneActionEvent or AddSceneConditionEvent on RxBus, the rule
 * is fetched again and redrawn through onGetSceneRule and initData. Saving first fetches the
 * family's rules to check for a duplicate name, then renames the rule, or finishes at once if the
 * name did not change.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.adapter.SceneActionAdapter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.adapter.SceneDelayedActionAdapter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.adapter.SceneDevConditionAdapter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.dialog.SelectConditionRelationDialog;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event.AddSceneActionEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event.AddSceneConditionEvent;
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
import com.ixdelin.lianlianujia.view.dialog.NewWarmTipsDialog;
import com.iot.cloud.sdk.bean.ChangeSceneRuleStatus;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneAction;
import com.iot.cloud.sdk.bean.SceneCondition;
import com.iot.cloud.sdk.bean.SceneDelayAction;
import com.iot.cloud.sdk.bean.SceneRule;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AutoSceneActivity extends BaseActivity implements IEditSceneView {

    RecyclerView recyclerview;
    RecyclerView recyclerview1;
    TextView tvEnable;
    TextView tvConditionalRelation;
    RecyclerView recyclerview2;
    /**
     * Recommended scenes whose names are also refused as new names in getFamilySceneDateSuccess.
     */
    private List<ReferrerSceneBean> mRecommendSceneList;

    private SceneDevConditionAdapter mSceneDevConditionAdapter;
    private SceneActionAdapter mSceneActionAdapter;
    private SceneDelayedActionAdapter mSceneDelayedActionAdapter;
    private Disposable disposable;
    private Bundle bundle;
    private SceneRule mSceneRule;
    /**
     * These three lists are handed to the adapters in initView and afterwards only changed in
     * place (clear, addAll, remove), so notifyDataSetChanged always refers to the lists the
     * adapters were built with.
     */
    private List<SceneCondition> conditionList = new ArrayList<>();
    private List<SceneAction> mSceneActionS = new ArrayList<>();
    private List<SceneDelayAction> mSceneDelayActionS = new ArrayList<>();
    /**
     * 0 shows the enable label and any other value shows the close label; a tap on tvEnable swaps
     * it between 0 and 1.
     */
    private int status;
    /**
     * Condition relation: 1 and 2 each have a label in setCondoperView, and 0 makes tvAddCondition
     * ask for a relation before adding a second condition.
     */
    private int mCondoper;
    EditText etSceneName;
    TextView tvCaution;
    /**
     * Set from the name field when tvOk is tapped, and read later in getFamilySceneDateSuccess
     * once the family's rules arrive.
     */
    private String mSceneName;
    private FamilyDB familyDB;
    TextView tvTitle;


    @Override
    protected void initView(Intent intent) {
        // The incoming extras are kept and reused as the extras for every screen opened from here,
        // so any key written into them later stays for all launches that follow.
        bundle = intent.getExtras();
        mRecommendSceneList = ReferrerSceneData.getInstance().getmReferrerSceneList(this);
        mSceneRule = (SceneRule) bundle.getSerializable("SceneRule");
        // The adapters must exist before initData runs, because initData calls
        // notifyDataSetChanged on them.
        mSceneDevConditionAdapter = new SceneDevConditionAdapter(conditionList, this);
        recyclerview.setAdapter(mSceneDevConditionAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mSceneActionAdapter = new SceneActionAdapter(mSceneActionS, this);
        recyclerview1.setAdapter(mSceneActionAdapter);
        recyclerview1.setLayoutManager(new LinearLayoutManager(this));
        mSceneDelayedActionAdapter = new SceneDelayedActionAdapter(mSceneDelayActionS, this);
        recyclerview2.setAdapter(mSceneDelayedActionAdapter);
        recyclerview2.setLayoutManager(new LinearLayoutManager(this));

        // Shows the rule passed in right away, and the request at the end of this method then
        // replaces it with the fetched copy through onGetSceneRule.
        initData(mSceneRule);
        tvTitle.setText(getString(R.string.edit_automatic_scene));
        getCurrentFamily();
        // The presenter has to be set before anything calls getPresenter, including the fetch two
        // lines below.
        setPresenter(new EditScenePresenter());
        showRefreshView(getString(R.string.loading), true);
        getPresenter().getSceneRuleList(mSceneRule);
        setLisenter();
    }

    public void getCurrentFamily() {
        familyDB = FamilyDBUtuls.getCurrentFamily();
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
                // Any edit to the name clears the warning left by a failed save.
                tvCaution.setText("");
            }
        });
        mSceneDevConditionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes conditionList directly, because that is the list this
                // adapter displays.
                SceneCondition condition = conditionList.get(position);
                switch (view.getId()) {
                    case R.id.ivDelete:
                        deleteDevConditionTipsDialog(condition);
                        break;
                }
            }
        });
        mSceneActionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SceneAction sceneAction = mSceneActionS.get(position);
                switch (view.getId()) {
                    case R.id.ivDelete:
                        deleteSceneActionTipsDialog(sceneAction);
                        break;
                }
            }
        });
        mSceneDelayedActionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SceneDelayAction sceneDelayAction = mSceneDelayActionS.get(position);
                switch (view.getId()) {
                    case R.id.ivDelete:
                        deleteSceneDelayedActionTipsDialog(sceneDelayAction);
                        break;
                }
            }
        });
        mSceneDelayedActionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SceneDelayAction sceneDelayAction = mSceneDelayActionS.get(position);
                // Type 2 opens the delayed-action screen to edit the given action, while onClick
                // uses 1 for a new one; both keys go into the shared bundle.
                bundle.putInt("ADD_DELAYED_ACTION_TYPE", 2);
                bundle.putSerializable("SceneDelayAction", sceneDelayAction);
                IntentUtils.AtoBactivity(AutoSceneActivity.this, AddDelayedActionActivity.class, bundle);
            }
        });
        mSceneDelayedActionAdapter.setOnChildClickLisenter(new SceneDelayedActionAdapter.OnChildClickLisenter() {
            @Override
            public void onClickItem(SceneDelayAction sceneDelayAction) {
                bundle.putInt("ADD_DELAYED_ACTION_TYPE", 2);
                bundle.putSerializable("SceneDelayAction", sceneDelayAction);
                IntentUtils.AtoBactivity(AutoSceneActivity.this, AddDelayedActionActivity.class, bundle);
            }
        });
        // Both events mean another screen changed the rule, so the whole rule is fetched again and
        // not patched locally. bindToLifecycle and the dispose in onDestroy both end the
        // subscription.
        disposable = RxBus.getInstance().toObservable().compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Events that arrive while the screen is finishing are ignored.
                if (!isfinish) {
                    if (o instanceof AddSceneActionEvent) {
                        showRefreshView(getString(R.string.loading), true);
                        getPresenter().getSceneRuleList(mSceneRule);
                    } else if (o instanceof AddSceneConditionEvent) {
                        showRefreshView(getString(R.string.loading), true);
                        getPresenter().getSceneRuleList(mSceneRule);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    //    删除条件提示弹窗
    private void deleteDevConditionTipsDialog(SceneCondition mSceneCondition) {
        NewWarmTipsDialog deleteDialog = new NewWarmTipsDialog(this, getString(R.string.linkagescene_tost_3), "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                showRefreshView(getString(R.string.delete_condition), true);
                // When the delete succeeds, onDeleteCondition drops the item from the displayed
                // list.
                getPresenter().deleteSceneCondition(mSceneRule, mSceneCondition);
            }

            @Override
            public void onCancel() {

            }
        });
        deleteDialog.show();
    }

    //    删除延时动作提示弹窗
    private void deleteSceneDelayedActionTipsDialog(SceneDelayAction mSceneDelayAction) {
        NewWarmTipsDialog deleteDialog = new NewWarmTipsDialog(this, getString(R.string.are_you_sure_delete_delay_action), "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                showRefreshView(getString(R.string.delete_delay_action), true);
                // When the delete succeeds, onDeleteDelayAction removes it from both the rule and
                // the displayed list.
                getPresenter().deleteSceneDelayAction(mSceneRule, mSceneDelayAction);
            }

            @Override
            public void onCancel() {

            }
        });
        deleteDialog.show();
    }

    //    删除动作提示弹窗
    private void deleteSceneActionTipsDialog(SceneAction mSceneAction) {
        NewWarmTipsDialog deleteDialog = new NewWarmTipsDialog(this, getString(R.string.you_sure_you_want_delete_this_action), "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                showRefreshView(getString(R.string.deleting_action), true);
                // When the delete succeeds, onDeleteAction drops the item from the displayed list.
                getPresenter().deleteSceneAction(mSceneRule, mSceneAction);
            }

            @Override
            public void onCancel() {

            }
        });
        deleteDialog.show();
    }

    private void initData(SceneRule mSceneRule) {
        // A null rule only shows the data_error toast and leaves every field and list as it was.
        if (mSceneRule != null) {
            etSceneName.setText(mSceneRule.ruleName);
            status = mSceneRule.status;
            if (status == 0) {
                tvEnable.setText(getString(R.string.enable));
            } else {
                tvEnable.setText(getString(R.string.close));
            }
            // Each list is replaced only when the rule's list is non-null and non-empty. Otherwise
            // the items already shown stay as they were.
            if (mSceneRule.actionList != null && mSceneRule.actionList.size() > 0) {
                mSceneActionS.clear();
                mSceneActionS.addAll(mSceneRule.actionList);
                mSceneActionAdapter.notifyDataSetChanged();
            }
            if (mSceneRule.delayActionList != null && mSceneRule.delayActionList.size() > 0) {
                mSceneDelayActionS.clear();
                mSceneDelayActionS.addAll(mSceneRule.delayActionList);
                mSceneDelayedActionAdapter.notifyDataSetChanged();
            }
            if (mSceneRule.conditionList != null && mSceneRule.conditionList.size() > 0) {
                conditionList.clear();
                for (SceneCondition sceneCondition : mSceneRule.conditionList) {
                    // Only conditions with condType 1 are listed. For example, with types {1, 2,
                    // 1}, two rows are shown, while the rule object itself keeps all three.
                    if (sceneCondition.condType == 1) {
                        conditionList.add(sceneCondition);
                    }
                }
                mSceneDevConditionAdapter.notifyDataSetChanged();
            }
            mCondoper = mSceneRule.condoper;
            setCondoperView(mCondoper);
        } else {
            ToastUtils.showToast(getString(R.string.data_error));
        }
    }

    private void setCondoperView(int condoper) {
        // Any value other than 1 or 2, including 0, leaves the relation label empty.
        if (condoper == 1) {
            tvConditionalRelation.setText(getString(R.string.linkagescene_tsmz));
        } else if (condoper == 2) {
            tvConditionalRelation.setText(getString(R.string.linkagescene_rymz));
        } else {
            tvConditionalRelation.setText("");
        }
    }


    @Override
    public EditScenePresenter getPresenter() {
        // The cast holds because initView installs an EditScenePresenter before anything calls
        // this.
        return (EditScenePresenter) super.getPresenter();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAddAction:
                // The tap is ignored unless isFastClick2 returns true. When a vibrator is
                // available, it gives a 15 ms buzz, and the other buttons below do the same.
                if (!RegexUtils.isFastClick2()) return;
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                IntentUtils.AtoBactivity(AutoSceneActivity.this, SelectExecuteDevActivity.class, bundle);
                break;
            case R.id.tvAddCondition:
                if (!RegexUtils.isFastClick2()) return;
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // For example, with one condition listed and mCondoper 0, the relation dialog
                // opens instead. After a successful choice, onChangeSceneRuleConditionOperator
                // sets mCondoper, so the next tap opens the device selection. With no conditions
                // listed, the selection opens at once.
                if (conditionList.size() > 0 && mCondoper == 0) {
                    selectConditionRelationDialog();
                } else {
                    // Type 1 is the value this screen sends when adding a condition.
                    bundle.putInt("ADD_CONDITION_TYPE", 1);
                    IntentUtils.AtoBactivity(AutoSceneActivity.this, SelectConditionDevActivity.class, bundle);
                }
                break;
            case R.id.tvAddDelayedAction:
                if (!RegexUtils.isFastClick2()) return;
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // Type 1 marks a new delayed action, while the item clicks in setLisenter use 2 to
                // edit one.
                bundle.putInt("ADD_DELAYED_ACTION_TYPE", 1);
                IntentUtils.AtoBactivity(AutoSceneActivity.this, AddDelayedActionActivity.class, bundle);
                break;
            case R.id.tvConditionalRelation:
                if (!RegexUtils.isFastClick2()) return;
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                selectConditionRelationDialog();
                break;
            case R.id.tvEnable:
                if (!RegexUtils.isFastClick2()) return;
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // Status and label flip locally before the request is sent.
                // onChangeSceneRuleStatusFail flips them back to their previous values.
                if (status == 0) {
                    status = 1;
                    tvEnable.setText(getString(R.string.close));
                } else {
                    status = 0;
                    tvEnable.setText(getString(R.string.enable));
                }
                showRefreshView(getString(R.string.loading), true);
                changeStatus(status, mSceneRule);
                break;
            case R.id.tvOk:
                if (!RegexUtils.isFastClick2()) return;
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // The name is checked locally first. Failures show the warning under the field as
                // well as a toast, and nothing is sent.
                mSceneName = etSceneName.getText().toString();
                if (TextUtils.isEmpty(mSceneName)) {
                    tvCaution.setText(R.string.linkagescene_tost_6);
                    ToastUtils.showToast(getString(R.string.linkagescene_tost_6));
                    dismissRefreshView();
                    return;
                }
                // A true result from noContainsEmoji rejects the name with linkagescene_tost_7.
                if (StringUtils.noContainsEmoji(mSceneName)) {
                    tvCaution.setText(R.string.linkagescene_tost_7);
                    ToastUtils.showToast(getString(R.string.linkagescene_tost_7));
                    dismissRefreshView();
                    return;
                }
                showRefreshView(getString(R.string.saving), true);
                // The check continues in getFamilySceneDateSuccess, so the saving view stays up
                // until that callback or a failure dismisses it.
                refreshFamilySceneDate();
                break;
        }
    }

    /**
     * With no current family or no presenter, this returns without sending a request, and any
     * exception from the request is dropped; either way the saving view is dismissed.
     */
    private void refreshFamilySceneDate() {
        try {
            if (familyDB == null) {
                dismissRefreshView();
                return;
            }
            if (getPresenter() == null) {
                dismissRefreshView();
                return;
            }
            getPresenter().getFamilySceneRuleList(familyDB.getfId());
        } catch (Exception e) {
            dismissRefreshView();
        }
    }

    private void changeStatus(int status, SceneRule mSceneRule) {
        // The status sent is the value already flipped in onClick, not the one stored in
        // mSceneRule.
        ChangeSceneRuleStatus changeSceneRuleStatus = new ChangeSceneRuleStatus(mSceneRule, status);
        getPresenter().changeSceneRuleStatus(changeSceneRuleStatus);
    }

    private void selectConditionRelationDialog() {
        // The chosen value is only sent here. mCondoper and the label change later, in
        // onChangeSceneRuleConditionOperator, and only if the request succeeds.
        SelectConditionRelationDialog selectConditionRelationDialog = new SelectConditionRelationDialog(this, new SelectConditionRelationDialog.OnSelectListener() {
            @Override
            public void onSelectPeriod(int mCondoper) {
                showRefreshView(getString(R.string.saving), true);
                getPresenter().changeSceneRuleConditionOperator(mSceneRule, mCondoper);
            }
        });
        selectConditionRelationDialog.show();
    }

    @Override
    public void onDeleteCondition(SceneCondition sceneCondition) {
        dismissRefreshView();
        // The condition is removed by equality with the object that was passed to the delete
        // request.
        conditionList.remove(sceneCondition);
        mSceneDevConditionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteAction(SceneAction mSceneAction) {
        dismissRefreshView();
        mSceneActionS.remove(mSceneAction);
        mSceneActionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteDelayAction(SceneDelayAction mSceneDelayAction) {
        dismissRefreshView();
        // The delayed action is also removed from mSceneRule.delayActionList, while the condition
        // and action callbacks change only the displayed lists.
        mSceneRule.delayActionList.remove(mSceneDelayAction);
        mSceneDelayActionS.remove(mSceneDelayAction);
        mSceneDelayedActionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetSceneRule(SceneRule mSceneRule) {
        dismissRefreshView();
        // The fetched rule replaces the stored one, so later requests and the name check use the
        // fresh copy.
        this.mSceneRule = mSceneRule;
        initData(mSceneRule);
    }

    @Override
    public void onChangeSceneRuleStatus() {
        dismissRefreshView();
        // The status set at tap time is kept, and other screens are told through
        // UpdateCustomSceneListEvent that the scene list changed.
        RxBus.getInstance().post(new UpdateCustomSceneListEvent());
    }

    @Override
    public void onChangeSceneRuleStatusFail(ErrorMessage errorMessage) {
        dismissRefreshView();
        ToastUtils.showToast(errorMessage.getMessage());
        // For example, a tap moves status from 0 to 1 with the close label, and this failure
        // returns it to 0 with the enable label.
        status = status == 0 ? 1 : 0;
        tvEnable.setText(getString(status == 0 ? R.string.enable : R.string.close));

    }

    @Override
    public void onUpdateSceneRuleName() {
        dismissRefreshView();
        // After a successful rename, other screens are told through UpdateCustomSceneListEvent and
        // this screen closes.
        RxBus.getInstance().post(new UpdateCustomSceneListEvent());
        finish();
    }

    @Override
    public void onChangeSceneRuleConditionOperator(int mCondoper) {
        dismissRefreshView();
        // Recording the relation here makes tvAddCondition open the device selection directly from
        // now on.
        this.mCondoper = mCondoper;
        setCondoperView(mCondoper);
    }

    @Override
    public void getFamilySceneDateSuccess(List<SceneRule> list) {
        // The comparison is exact and case-sensitive. For example, renaming "Night" to "Night"
        // finishes without a request, while "Night" to "night" goes on to the duplicate checks.
        if (!mSceneRule.ruleName.equals(mSceneName)) {
            for (SceneRule sceneRule : list) {
                // The first family rule with the same name stops the save, leaves a warning under
                // the field and dismisses the saving view.
                if (sceneRule.ruleName.equals(mSceneName)) {
                    tvCaution.setText(getString(R.string.scene_with_same_name_already_exists_please_enter));
                    ToastUtils.showToast(getString(R.string.scene_with_the_same_name_already_exists));
                    dismissRefreshView();
                    return;
                }
            }
            // Names of recommended scenes are reserved in the same way as existing rule names.
            for (ReferrerSceneBean referrerSceneBean : mRecommendSceneList) {
                if (referrerSceneBean.getSceneName().equals(mSceneName)) {
                    tvCaution.setText(getString(R.string.scene_with_same_name_already_exists_please_enter));
                    ToastUtils.showToast(getString(R.string.scene_with_the_same_name_already_exists));
                    dismissRefreshView();
                    return;
                }
            }
            // Both checks passed, so the rename is sent, and onUpdateSceneRuleName closes the
            // screen when it succeeds.
            getPresenter().updateSceneRuleName(mSceneRule, mSceneName);
        } else {
            finish();
        }
    }

    @Override
    public void onFail(ErrorMessage errorMessage) {
        // Shared failure path: it only dismisses the loading view and shows the server message,
        // leaving every list and label unchanged.
        dismissRefreshView();
        ToastUtils.showToast(errorMessage.getMessage());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_auto_scene;
    }

    /**
     * Creating and updating conditions happen on other screens, which report back through the
     * RxBus events above, so these callbacks have nothing to do here.
     */
    @Override
    public void onCreateSceneCondition() {

    }

    @Override
    public void onUpdateSceneCondition() {

    }
}
