/*
 * Edits an existing automatic scene rule that arrives in the launching Intent's extras under
 * "SceneRule". The rule's device conditions, actions and delayed actions are shown in three lists,
 * and the screen lets the user change how conditions combine. Deletes and operator changes go
 * through EditScenePresenter, which reports back through the IEditSceneView callbacks; each
 * callback dismisses the loading view and updates the local lists and adapters. Adding entries
 * happens in other activities that receive the same bundle, and an AddSceneActionEvent or
 * AddSceneConditionEvent on RxBus makes this screen reload the rule. Saving posts
 * EditActionOkEvent with the current rule and finishes.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity.SelectConditionDevActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity.SelectExecuteDevActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.adapter.SceneActionAdapter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.adapter.SceneDelayedActionAdapter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.adapter.SceneDevConditionAdapter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.dialog.SelectConditionRelationDialog;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event.AddSceneActionEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event.AddSceneConditionEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event.EditActionOkEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.presenter.EditScenePresenter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view.IEditSceneView;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.NewWarmTipsDialog;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneAction;
import com.iot.cloud.sdk.bean.SceneCondition;
import com.iot.cloud.sdk.bean.SceneDelayAction;
import com.iot.cloud.sdk.bean.SceneRule;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class EditReferrerAutoSceneActivity extends BaseActivity implements IEditSceneView {

    /**
     * Each adapter is built on one of these list instances, so they are changed in place and then
     * notifyDataSetChanged is called; conditionList holds only the rule's conditions whose
     * condType is 1.
     */
    private List<SceneCondition> conditionList = new ArrayList<>();
    private List<SceneAction> mSceneActionS = new ArrayList<>();
    private List<SceneDelayAction> mSceneDelayActionS = new ArrayList<>();

    /**
     * Relation between conditions: 1 and 2 map to the two labels in setCondoperView, and 0 counts
     * as not chosen, which makes tvAddCondition ask for a relation first when conditions already
     * exist.
     */
    private int mCondoper;
    private SceneRule mSceneRule;
    private SceneDevConditionAdapter mSceneDevConditionAdapter;
    private SceneActionAdapter mSceneActionAdapter;
    private SceneDelayedActionAdapter mSceneDelayedActionAdapter;

    /**
     * The launching Intent's extras, reused and forwarded to every child activity; keys put here
     * (ADD_CONDITION_TYPE, ADD_DELAYED_ACTION_TYPE, SceneDelayAction) stay in it for later
     * launches too.
     */
    private Bundle bundle;

    /**
     * These view fields are package-private so EditReferrerAutoSceneActivity_ViewBinding can
     * assign them.
     */
    TextView tvTitle;
    TextView tvBc;
    TextView tvConditionalRelation;
    RecyclerView recyclerview;
    RecyclerView recyclerview1;
    RecyclerView recyclerview2;


    /**
     * Requires extras to be present, since getSerializable is called on them directly. The
     * adapters are created before initData because initData calls notifyDataSetChanged on them;
     * the rule from the extras is shown at once, then setPresenter must run before getPresenter,
     * and getSceneRuleList fetches a fresh copy whose result arrives in onGetSceneRule.
     */
    @Override
    protected void initView(Intent intent) {
        bundle = intent.getExtras();
        mSceneRule = (SceneRule) bundle.getSerializable("SceneRule");
        mSceneDevConditionAdapter = new SceneDevConditionAdapter(conditionList, this);
        recyclerview.setAdapter(mSceneDevConditionAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mSceneActionAdapter = new SceneActionAdapter(mSceneActionS, this);
        recyclerview1.setAdapter(mSceneActionAdapter);
        recyclerview1.setLayoutManager(new LinearLayoutManager(this));
        mSceneDelayedActionAdapter = new SceneDelayedActionAdapter(mSceneDelayActionS, this);
        recyclerview2.setAdapter(mSceneDelayedActionAdapter);
        recyclerview2.setLayoutManager(new LinearLayoutManager(this));
        initData(mSceneRule);
        tvTitle.setText(getString(R.string.edit_automatic_scene));
        tvBc.setVisibility(View.VISIBLE);
        tvBc.setText(getString(R.string.drn_wc));
        setPresenter(new EditScenePresenter());
        showRefreshView(getString(R.string.loading), true);
        getPresenter().getSceneRuleList(mSceneRule);
        setLisenter();
    }

    /**
     * Called once from initView after all three adapters exist; wires delete and edit clicks and
     * the RxBus subscription.
     */
    private void setLisenter() {
        mSceneDevConditionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The position indexes the same list instance the adapter displays, so it picks
                // the tapped condition.
                final SceneCondition mSceneCondition = conditionList.get(position);

                switch (view.getId()) {
                    case R.id.ivDelete:
                        deleteDevConditionTipsDialog(mSceneCondition);
                        break;
                }
            }
        });
        mSceneActionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final SceneAction mSceneAction = mSceneActionS.get(position);
                switch (view.getId()) {
                    case R.id.ivDelete:
                        deleteSceneActionTipsDialog(mSceneAction);
                        break;
                }
            }
        });
        mSceneDelayedActionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final SceneDelayAction mSceneDelayAction = mSceneDelayActionS.get(position);
                switch (view.getId()) {
                    case R.id.ivDelete:
                        deleteSceneDelayedActionTipsDialog(mSceneDelayAction);
                        break;
                }
            }
        });
        // Type 2 tells the delayed-action screen to edit the given SceneDelayAction; onClick uses
        // type 1 for adding a new one.
        mSceneDelayedActionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final SceneDelayAction mSceneDelayAction = mSceneDelayActionS.get(position);
                bundle.putInt("ADD_DELAYED_ACTION_TYPE", 2);
                bundle.putSerializable("SceneDelayAction", mSceneDelayAction);
                IntentUtils.AtoBactivity(EditReferrerAutoSceneActivity.this, AddReferrerDelayedActionActivity.class, bundle);
            }
        });

        // The adapter's own child callback opens the same edit screen as a row tap, with the same
        // bundle keys.
        mSceneDelayedActionAdapter.setOnChildClickLisenter(new SceneDelayedActionAdapter.OnChildClickLisenter() {
            @Override
            public void onClickItem(SceneDelayAction mSceneDelayAction) {
                bundle.putInt("ADD_DELAYED_ACTION_TYPE", 2);
                bundle.putSerializable("SceneDelayAction", mSceneDelayAction);
                IntentUtils.AtoBactivity(EditReferrerAutoSceneActivity.this, AddReferrerDelayedActionActivity.class, bundle);
            }
        });

        // The subscription is bound to the lifecycle and also kept in disposable for onDestroy.
        // When isfinish is set, events are skipped; otherwise both event types reload the whole
        // rule instead of inserting the new entry locally.
        disposable = RxBus.getInstance().toObservable()
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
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

    private Disposable disposable;

    @Override
    protected void onDestroy() {
        // Disposes the subscription before the base class tears down, then clears the reference so
        // a repeat call does nothing.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    /**
     * Cancel does nothing; on confirm the presenter deletes the condition, and the list changes
     * only in onDeleteCondition on success, while onFail just shows the error.
     */
    private void deleteDevConditionTipsDialog(final SceneCondition mSceneCondition) {

        new NewWarmTipsDialog(this, getString(R.string.linkagescene_tost_3), "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                showRefreshView(getString(R.string.delete_condition), true);
                getPresenter().deleteSceneCondition(mSceneRule, mSceneCondition);
            }
        }).show();
    }

    /**
     * Same confirm-then-delete flow for a delayed action; the list is updated in
     * onDeleteDelayAction.
     */
    private void deleteSceneDelayedActionTipsDialog(final SceneDelayAction mSceneDelayAction) {
        new NewWarmTipsDialog(this, getString(R.string.are_you_sure_delete_delay_action), "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                showRefreshView(getString(R.string.delete_delay_action), true);
                getPresenter().deleteSceneDelayAction(mSceneRule, mSceneDelayAction);
            }
        }).show();
    }

    /**
     * Same confirm-then-delete flow for an action; the list is updated in onDeleteAction.
     */
    private void deleteSceneActionTipsDialog(final SceneAction mSceneAction) {

        new NewWarmTipsDialog(this, getString(R.string.you_sure_you_want_delete_this_action), "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                showRefreshView(getString(R.string.deleting_action), true);
                getPresenter().deleteSceneAction(mSceneRule, mSceneAction);
            }
        }).show();
    }


    /**
     * Each displayed list is replaced only when the rule's matching list is non-null and
     * non-empty, so a null or empty list leaves the shown entries as they were. For conditions
     * with condType 1, 2, 1, two are kept. A null rule shows a toast and leaves the lists and the
     * relation label unchanged.
     */
    private void initData(SceneRule mSceneRule) {
        if (mSceneRule != null) {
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
                for (SceneCondition condition : mSceneRule.conditionList) {
                    if (condition.condType == 1) {
                        conditionList.add(condition);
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

    /**
     * Any value other than 1 or 2, including 0, clears the label.
     */
    private void setCondoperView(int condoper) {
        if (condoper == 1) {
            tvConditionalRelation.setText(getString(R.string.linkagescene_tsmz));
        } else if (condoper == 2) {
            tvConditionalRelation.setText(getString(R.string.linkagescene_rymz));
        } else {
            tvConditionalRelation.setText("");
        }
    }

    /**
     * The cast holds because initView installs an EditScenePresenter.
     */
    @Override
    public EditScenePresenter getPresenter() {
        return (EditScenePresenter) super.getPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_auto_scene;
    }

    /**
     * Shared click handler for the views bound in EditReferrerAutoSceneActivity_ViewBinding. When
     * RegexUtils.isFastClick2 returns false the click is dropped; otherwise a 15 ms vibration runs
     * if a vibrator is available.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAddCondition:
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // With two conditions and mCondoper 0, this click opens the relation dialog
                // instead of the condition selector, so the user picks a relation first and taps
                // again to add.
                if (conditionList.size() > 0 && mCondoper == 0) {
                    selectConditionRelationDialog();
                } else {
                    bundle.putInt("ADD_CONDITION_TYPE", 1);
                    IntentUtils.AtoBactivity(this, SelectConditionDevActivity.class, bundle);
                }
                break;
            case R.id.tvAddAction:
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                IntentUtils.AtoBactivity(this, SelectExecuteDevActivity.class, bundle);
                break;
            case R.id.tvAddDelayedAction:
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                bundle.putInt("ADD_DELAYED_ACTION_TYPE", 1);
                IntentUtils.AtoBactivity(this, AddReferrerDelayedActionActivity.class, bundle);
                break;
            // Saving needs at least one action or delayed action; conditions are not checked here.
            // The posted rule is the one last loaded or changed on this screen.
            case R.id.tvBc:
                if (mSceneActionS.size() <= 0 && mSceneDelayActionS.size() <= 0) {
                    ToastUtils.showToast(getString(R.string.no_execution_device_was_added));
                } else {
                    RxBus.getInstance().post(new EditActionOkEvent(mSceneRule));
                    finish();
                }
                break;
            case R.id.tvConditionalRelation:
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                selectConditionRelationDialog();
                break;
        }
    }

    /**
     * The selected value is sent as the new operator; the label and mCondoper change only when
     * onChangeSceneRuleConditionOperator reports success.
     */
    private void selectConditionRelationDialog() {
        new SelectConditionRelationDialog(EditReferrerAutoSceneActivity.this, new SelectConditionRelationDialog.OnSelectListener() {
            @Override
            public void onSelectPeriod(int period) {
                showRefreshView(getString(R.string.saving), true);
                getPresenter().changeSceneRuleConditionOperator(mSceneRule, period);

            }
        }).show();
    }

    /**
     * Part of IEditSceneView; this screen takes no action on it.
     */
    @Override
    public void onCreateSceneCondition() {

    }

    @Override
    public void onUpdateSceneCondition() {

    }

    /**
     * Removes by object from the displayed list only; the rule's own conditionList is left as is.
     */
    @Override
    public void onDeleteCondition(SceneCondition condition) {
        dismissRefreshView();
        conditionList.remove(condition);
        mSceneDevConditionAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the action from the held rule as well as from the displayed list, so the rule posted
     * on save no longer contains it.
     */
    @Override
    public void onDeleteAction(SceneAction action) {
        dismissRefreshView();
        if (mSceneRule.actionList != null) {
            mSceneRule.actionList.remove(action);
        }
        mSceneActionS.remove(action);
        mSceneActionAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the delayed action from both the held rule and the displayed list.
     */
    @Override
    public void onDeleteDelayAction(SceneDelayAction action) {
        dismissRefreshView();
        mSceneRule.delayActionList.remove(action);
        mSceneDelayActionS.remove(action);
        mSceneDelayedActionAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the held rule so later presenter calls and the save event use the fresh copy.
     */
    @Override
    public void onGetSceneRule(SceneRule rule) {
        dismissRefreshView();
        mSceneRule =rule;
        initData(rule);
    }

    /**
     * Storing the operator lets the tvAddCondition check see that a relation is now chosen.
     */
    @Override
    public void onChangeSceneRuleConditionOperator(int condoper) {
        dismissRefreshView();
        mCondoper = condoper;
        setCondoperView(condoper);
    }

    @Override
    public void getFamilySceneDateSuccess(List<SceneRule> sceneRules) {

    }

    @Override
    public void onChangeSceneRuleStatus() {

    }

    @Override
    public void onChangeSceneRuleStatusFail(ErrorMessage message) {

    }

    @Override
    public void onUpdateSceneRuleName() {

    }

    /**
     * Every presenter failure ends here; the lists stay as they were and the server message is
     * shown.
     */
    @Override
    public void onFail(ErrorMessage message) {
        dismissRefreshView();
        ToastUtils.showToast(message.getMessage());
    }
}
