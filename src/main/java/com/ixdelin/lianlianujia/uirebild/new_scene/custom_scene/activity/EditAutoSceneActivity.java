/*
 * Edits an automatic scene rule. It shows the rule's device conditions (condType 1), its actions
 * and its delayed actions in three lists, lets the user delete entries or change the condition
 * relation, and opens other screens to add items. initView fills the lists from the SceneRule
 * extra and then asks EditScenePresenter for a fresh copy. Each presenter callback dismisses the
 * loading view and updates mSceneRule and the lists, and RxBus add events trigger a reload. The
 * intent's extras bundle is reused, and mutated, for every child screen. Done posts
 * EditActionOkEvent with the current rule.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity;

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

public class EditAutoSceneActivity extends BaseActivity implements IEditSceneView {
    /**
     * These view fields are assigned directly by the binding class, so they stay package-private
     * and are null until binding has run.
     */
    TextView tvTitle;
    TextView tvBc;
    TextView tvConditionalRelation;
    RecyclerView recyclerview;
    RecyclerView recyclerview1;
    RecyclerView recyclerview2;
    /**
     * The adapters keep these exact list instances, so the lists are cleared and refilled in place
     * and never replaced.
     */
    private List<SceneCondition> conditionList = new ArrayList<>();
    private List<SceneAction> mSceneActionS = new ArrayList<>();
    private List<SceneDelayAction> mSceneDelayActionS = new ArrayList<>();
    private SceneDevConditionAdapter mSceneDevConditionAdapter;
    private SceneActionAdapter mSceneActionAdapter;
    private SceneDelayedActionAdapter mSceneDelayedActionAdapter;
    private SceneRule mSceneRule;
    /**
     * 1 and 2 select the two relation labels, and any other value shows a blank label. A value of
     * 0 while conditions exist makes the relation dialog appear before a new condition can be
     * added.
     */
    private int mCondoper;
    /**
     * This is the intent's own extras bundle. Keys put into it for one child screen stay in it for
     * later launches.
     */
    private Bundle bundle;
    private Disposable disposable;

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

        // The lists already show the passed-in rule; the presenter request replaces it with the
        // copy it returns.
        setPresenter(new EditScenePresenter());
        showRefreshView(getString(R.string.loading), true);
        getPresenter().getSceneRuleList(mSceneRule);
        setLisenter();
    }

    /**
     * Delete icons open a confirmation dialog. Tapping a delayed action, either by item click or
     * by the adapter's own callback, reopens AddDelayedActionActivity in mode 2 with that action.
     */
    private void setLisenter() {
        mSceneDevConditionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list instance that the adapter displays, so the item
                // fetched matches the tapped row.
                SceneCondition mSceneCondition = conditionList.get(position);
                if (view.getId() == R.id.ivDelete) {
                    deleteDevConditionTipsDialog(mSceneCondition);
                }
            }
        });

        mSceneActionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SceneAction mSceneAction = mSceneActionS.get(position);
                if (view.getId() == R.id.ivDelete) {
                    deleteSceneActionTipsDialog(mSceneAction);
                }
            }
        });

        mSceneDelayedActionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SceneDelayAction mSceneDelayAction = mSceneDelayActionS.get(position);
                if (view.getId() == R.id.ivDelete) {
                    deleteSceneDelayedActionTipsDialog(mSceneDelayAction);
                }
            }
        });
        mSceneDelayedActionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SceneDelayAction mSceneDelayAction = mSceneDelayActionS.get(position);
                // Mode 2 marks editing an existing delayed action; onClick uses mode 1 when adding
                // a new one.
                bundle.putInt("ADD_DELAYED_ACTION_TYPE", 2);
                bundle.putSerializable("SceneDelayAction", mSceneDelayAction);
                IntentUtils.AtoBactivity(EditAutoSceneActivity.this, AddDelayedActionActivity.class, bundle);
            }
        });

        mSceneDelayedActionAdapter.setOnChildClickLisenter(new SceneDelayedActionAdapter.OnChildClickLisenter() {
            @Override
            public void onClickItem(SceneDelayAction mSceneDelayAction) {
                bundle.putInt("ADD_DELAYED_ACTION_TYPE", 2);
                bundle.putSerializable("SceneDelayAction", mSceneDelayAction);
                IntentUtils.AtoBactivity(EditAutoSceneActivity.this, AddDelayedActionActivity.class, bundle);
            }
        });
        // The subscription is tied to the activity lifecycle and is also disposed in onDestroy.
        // Events are ignored once isfinish is set. Either kind of add event reloads the whole rule
        // through the presenter instead of patching the lists.
        disposable = RxBus.getInstance().toObservable()
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!isfinish) {
                            if (o instanceof AddSceneActionEvent) {
                                //返回更新sceneRule
                                showRefreshView(getString(R.string.loading), true);
                                getPresenter().getSceneRuleList(mSceneRule);
                            } else if (o instanceof AddSceneConditionEvent) {
                                //返回更新sceneRule
                                showRefreshView(getString(R.string.loading), true);
                                getPresenter().getSceneRuleList(mSceneRule);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Nulling the field after dispose keeps a later call from disposing the subscription
        // twice.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    /**
     * 确认后在联动场景中移除条件
     */
    private void deleteDevConditionTipsDialog(final SceneCondition mSceneCondition) {
        // Confirming only sends the request. The condition leaves the lists in onDeleteCondition
        // after the presenter reports success, and cancelling does nothing.
        NewWarmTipsDialog dialog = new NewWarmTipsDialog(this, getString(R.string.linkagescene_tost_3),
                "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                showRefreshView(getString(R.string.delete_condition), true);
                getPresenter().deleteSceneCondition(mSceneRule, mSceneCondition);
            }
        });
        dialog.show();
    }

    /**
     * 确认后在联动场景中移除延时动作
     */
    private void deleteSceneDelayedActionTipsDialog(final SceneDelayAction sceneDelayAction) {
        NewWarmTipsDialog dialog = new NewWarmTipsDialog(this, getString(R.string.are_you_sure_delete_delay_action),
                "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                showRefreshView(getString(R.string.delete_delay_action), true);
                getPresenter().deleteSceneDelayAction(mSceneRule, sceneDelayAction);
            }
        });
        dialog.show();
    }

    /**
     * 确认后在联动场景中移除执行动作
     */
    private void deleteSceneActionTipsDialog(final SceneAction mSceneAction) {
        NewWarmTipsDialog dialog = new NewWarmTipsDialog(this, getString(R.string.you_sure_you_want_delete_this_action),
                "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                showRefreshView(getString(R.string.deleting_action), true);
                getPresenter().deleteSceneAction(mSceneRule, mSceneAction);
            }
        });
        dialog.show();
    }

    /**
     * For example, a rule with conditions of condType 1, 2 and 1 shows two condition rows, and all
     * of its actions and delayed actions. A null rule only shows a toast and leaves the lists as
     * they were.
     */
    private void initData(SceneRule sceneRule) {
        if (sceneRule != null) {
            // Each displayed list is refilled from the rule, so a null or empty list clears it.
            mSceneActionS.clear();
            if (sceneRule.actionList != null) {
                mSceneActionS.addAll(sceneRule.actionList);
            }
            mSceneActionAdapter.notifyDataSetChanged();

            mSceneDelayActionS.clear();
            if (sceneRule.delayActionList != null) {
                mSceneDelayActionS.addAll(sceneRule.delayActionList);
            }
            mSceneDelayedActionAdapter.notifyDataSetChanged();

            conditionList.clear();
            if (sceneRule.conditionList != null) {
                for (SceneCondition mSceneCondition : sceneRule.conditionList) {
                    if (mSceneCondition.condType == 1) {
                        conditionList.add(mSceneCondition);
                    }
                }
            }
            mSceneDevConditionAdapter.notifyDataSetChanged();
            // The relation label is refreshed on every load.
            mCondoper = sceneRule.condoper;
            setCondoperView(mCondoper);
        } else {
            ToastUtils.showToast(getString(R.string.data_error));
        }
    }

    /**
     * Example: after onChangeSceneRuleConditionOperator(2), the label shows linkagescene_rymz. An
     * unset value of 0 clears the label.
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

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_auto_scene;
    }

    @Override
    public EditScenePresenter getPresenter() {

        // The cast relies on initView having installed an EditScenePresenter before any caller
        // reaches this method.
        return ((EditScenePresenter) super.getPresenter());
    }


    /**
     * Handles clicks routed from the binding. The three add buttons and the relation label ignore
     * a tap when isFastClick2 returns false, and they vibrate briefly only if the base class
     * provides a vibrator.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack://退出
                finish();
                break;
            case R.id.tvBc://完成
                // Conditions are not counted here. For example, zero actions and one delayed
                // action still post the rule and close the screen, while zero of both only shows a
                // toast.
                if (mSceneActionS.size() > 0 || mSceneDelayActionS.size() > 0) {
                    RxBus.getInstance().post(new EditActionOkEvent(mSceneRule));
                    finish();
                } else {
                    ToastUtils.showToast(getString(R.string.no_device_added));
                }
                break;
            case R.id.tvAddAction: //选择设备场景动作
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }

                IntentUtils.AtoBactivity(this, SelectExecuteDevActivity.class, bundle);
                break;
            case R.id.tvAddCondition: //选择设备场景条件
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // With one condition and mCondoper 0, the user must pick a relation first, and the
                // condition screen is not opened in that tap. With no conditions, the condition
                // screen opens directly in add mode 1.
                if (conditionList.size() > 0 && mCondoper == 0) {
                    selectConditionRelationDialog();
                } else {
                    bundle.putInt("ADD_CONDITION_TYPE", 1);
                    IntentUtils.AtoBactivity(this, SelectConditionDevActivity.class, bundle);
                }
                break;
            case R.id.tvAddDelayedAction: //添加延后动作
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // Mode 1 marks adding a new delayed action, as opposed to mode 2 for editing one.
                bundle.putInt("ADD_DELAYED_ACTION_TYPE", 1);
                IntentUtils.AtoBactivity(this, AddDelayedActionActivity.class, bundle);
                break;
            case R.id.tvConditionalRelation://选择条件满足的关系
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
     * The chosen value is saved through the presenter as the rule's condition operator. The label
     * only changes when onChangeSceneRuleConditionOperator confirms it.
     */
    private void selectConditionRelationDialog() {
        SelectConditionRelationDialog dialog = new SelectConditionRelationDialog(this,
                new SelectConditionRelationDialog.OnSelectListener() {
                    @Override
                    public void onSelectPeriod(int period) {
                        showRefreshView(getString(R.string.saving), true);
                        getPresenter().changeSceneRuleConditionOperator(mSceneRule, period);
                    }
                });
        dialog.show();
    }

    /**
     * The empty callbacks belong to IEditSceneView but have no effect on this screen.
     */
    @Override
    public void onCreateSceneCondition() {
    }

    @Override
    public void onUpdateSceneRuleName() {
    }

    /**
     * The condition is removed from both the rule and the displayed list, so a later Done sends a
     * rule without it. List.remove drops the first entry equal to the argument.
     */
    @Override
    public void onDeleteCondition(SceneCondition mSceneCondition) {
        dismissRefreshView();
        if (mSceneRule.conditionList != null) {
            mSceneRule.conditionList.remove(mSceneCondition);
        }
        conditionList.remove(mSceneCondition);
        mSceneDevConditionAdapter.notifyDataSetChanged();

    }

    @Override
    public void onChangeSceneRuleStatus() {

    }

    @Override
    public void onUpdateSceneCondition() {

    }

    /**
     * This mirrors onDeleteCondition for actions. The rule's list may be null and is checked
     * before removal.
     */
    @Override
    public void onDeleteAction(SceneAction mSceneAction) {
        dismissRefreshView();
        if (mSceneRule.actionList != null) {
            mSceneRule.actionList.remove(mSceneAction);
        }
        mSceneActionS.remove(mSceneAction);
        mSceneActionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteDelayAction(SceneDelayAction mSceneDelayAction) {
        dismissRefreshView();
        // Delayed-action deletes also update mSceneRule.delayActionList, so the rule sent on Done
        // and the lists shown stay consistent. The other delete callbacks update their rule
        // lists the same way.
        mSceneRule.delayActionList.remove(mSceneDelayAction);
        mSceneDelayActionS.remove(mSceneDelayAction);
        mSceneDelayedActionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetSceneRule(SceneRule mSceneRule) {
        dismissRefreshView();
        this.mSceneRule = mSceneRule;
        initData(mSceneRule);
    }

    @Override
    public void onChangeSceneRuleConditionOperator(int condoper) {
        dismissRefreshView();
        mCondoper = condoper;
        setCondoperView(mCondoper);
    }

    @Override
    public void onFail(ErrorMessage errorMessage) {
        dismissRefreshView();
        ToastUtils.showToast(errorMessage.getMessage());
    }

    /**
     * Status changes and family scene lists are not used on this screen, so these callbacks stay
     * empty.
     */
    @Override
    public void onChangeSceneRuleStatusFail(ErrorMessage errorMessage) {

    }

    @Override
    public void getFamilySceneDateSuccess(List<SceneRule> sceneRuleList) {

    }
}
