/*
 * Shows and edits one timed scene rule as three lists: its conditions, its actions and its delayed
 * actions. The rule passed in the launch extras is drawn at once. The presenter then refetches it,
 * and onGetSceneRule replaces the field and redraws through initData; RxBus add events repeat that
 * refetch. Row delete buttons open a confirm dialog and ask the presenter to delete, and the
 * matching onDelete callback removes the item from both the rule and the shown list. The launch
 * bundle is reused and extended for every screen opened from here, and the save button posts the
 * current rule before closing.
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
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.adapter.SceneTimingConditionAdapter;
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

/**
 * 时间场景编辑
 */
public class EditTimingSceneActivity extends BaseActivity implements IEditSceneView {
    /**
     * Filled by the generated view binding, so these fields are not private; recyclerview lists
     * conditions, recyclerview1 lists actions and recyclerview2 lists delayed actions.
     */
    TextView tvTitle;
    TextView tvBc;
    RecyclerView recyclerview;
    TextView tvAddCondition;
    RecyclerView recyclerview1;
    RecyclerView recyclerview2;
    /**
     * The launch extras, kept and changed in place: every put made in this class stays in it and
     * goes to each later screen opened with it. For example, SceneCondition from a row tap is
     * still present when tvAddCondition opens the same editor with type 1.
     */
    private Bundle bundle;
    /**
     * Each list is the one its adapter was built with, so the code changes its contents in place
     * and notifies instead of assigning a new list; initData fills them with addAll, so they are
     * separate from the rule's own lists.
     */
    private List<SceneCondition> conditionList = new ArrayList<>();
    private SceneTimingConditionAdapter mSceneTimingConditionAdapter;
    private List<SceneAction> mSceneActionS = new ArrayList<>();
    private SceneActionAdapter mSceneActionAdapter;
    private List<SceneDelayAction> mSceneDelayActionS = new ArrayList<>();
    private SceneDelayedActionAdapter mSceneDelayedActionAdapter;
    /**
     * Replaced by every successful fetch in onGetSceneRule; the delete dialogs, the delete
     * callbacks and the save post all read the current value.
     */
    private SceneRule mSceneRule;
    /**
     * The RxBus subscription made in setLisenter, released in onDestroy.
     */
    private Disposable disposable;

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_timing_scene;
    }

    @Override
    protected void initView(Intent intent) {
        // Precondition: the intent carries extras holding a serialized SceneRule under the key
        // SceneRule; if that rule is absent, initData only shows the data_error toast.
        bundle = intent.getExtras();
        mSceneRule = (SceneRule) bundle.getSerializable("SceneRule");
        mSceneTimingConditionAdapter = new SceneTimingConditionAdapter(conditionList, this);
        recyclerview.setAdapter(mSceneTimingConditionAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        mSceneActionAdapter = new SceneActionAdapter(mSceneActionS, this);
        recyclerview1.setAdapter(mSceneActionAdapter);
        recyclerview1.setLayoutManager(new LinearLayoutManager(this));

        mSceneDelayedActionAdapter = new SceneDelayedActionAdapter(mSceneDelayActionS, this);
        recyclerview2.setAdapter(mSceneDelayedActionAdapter);
        recyclerview2.setLayoutManager(new LinearLayoutManager(this));

        // Draws the passed rule right away, before the fetch below returns, so the lists are
        // filled while loading.
        initData(mSceneRule);

        tvTitle.setText(getString(R.string.edit_timing_scene));
        tvBc.setVisibility(View.VISIBLE);
        tvBc.setText(getString(R.string.drn_wc));
        // The presenter must be set before getPresenter is used here or in any listener; the
        // loading view opened next stays until onGetSceneRule or onFail dismisses it.
        setPresenter(new EditScenePresenter());
        showRefreshView(getString(R.string.loading), true);
        getPresenter().getSceneRuleList(mSceneRule);
        // Listeners are attached only after all three adapters exist, since setLisenter registers
        // on each of them.
        setLisenter();
    }

    private void setLisenter() {
        // Child clicks act only on the ivDelete view; any other child id falls through the switch.
        mSceneTimingConditionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SceneCondition mSceneCondition = conditionList.get(position);
                switch (view.getId()) {
                    case R.id.ivDelete:
                        deleteTimingConditionTipsDialog(mSceneCondition);
                        break;
                }
            }
        });
        // A row tap opens the condition editor with ADD_CONDITION_TYPE 2 and the tapped condition,
        // whereas tvAddCondition sends 1.
        mSceneTimingConditionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SceneCondition mSceneCondition = conditionList.get(position);
                bundle.putSerializable("SceneCondition", mSceneCondition);
                bundle.putInt("ADD_CONDITION_TYPE", 2);
                IntentUtils.AtoBactivity(EditTimingSceneActivity.this, AddTimingConditionActivity.class, bundle);
            }
        });
        mSceneActionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SceneAction mSceneAction = mSceneActionS.get(position);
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
                SceneDelayAction mSceneDelayAction = mSceneDelayActionS.get(position);
                switch (view.getId()) {
                    case R.id.ivDelete:
                        deleteSceneDelayedActionTipsDialog(mSceneDelayAction);
                        break;
                }
            }
        });
        // A row tap and the adapter's own child callback below both open the delayed-action editor
        // with ADD_DELAYED_ACTION_TYPE 2 and the item.
        mSceneDelayedActionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SceneDelayAction mSceneDelayAction = mSceneDelayActionS.get(position);
                bundle.putInt("ADD_DELAYED_ACTION_TYPE", 2);
                bundle.putSerializable("SceneDelayAction", mSceneDelayAction);
                IntentUtils.AtoBactivity(EditTimingSceneActivity.this, AddDelayedActionActivity.class, bundle);
            }
        });
        mSceneDelayedActionAdapter.setOnChildClickLisenter(new SceneDelayedActionAdapter.OnChildClickLisenter() {
            @Override
            public void onClickItem(SceneDelayAction data) {
                bundle.putInt("ADD_DELAYED_ACTION_TYPE", 2);
                bundle.putSerializable("SceneDelayAction", data);
                IntentUtils.AtoBactivity(EditTimingSceneActivity.this, AddDelayedActionActivity.class, bundle);
            }
        });
        // Any AddSceneActionEvent or AddSceneConditionEvent posted on the bus refetches the whole
        // rule, and other event types are ignored. Nothing happens once the inherited isfinish
        // flag is set, and bindToLifecycle also ends the stream with the activity.
        disposable = RxBus.getInstance().
                toObservable().
                compose(this.<Object>bindToLifecycle()).
                subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (isfinish) {
                            //页面结束
                        } else {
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
        // Disposed before super.onDestroy so no bus event reaches the listener after teardown;
        // nulling makes a second pass skip the dispose.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    /**
     * The dialog only asks. Confirm shows a loading view and calls the presenter, whose
     * onDeleteCondition or onFail callback hides it, while cancel does nothing; the second text
     * argument is empty.
     */
    private void deleteTimingConditionTipsDialog(SceneCondition mSceneCondition) {
        NewWarmTipsDialog dialog = new NewWarmTipsDialog(EditTimingSceneActivity.this,
                getString(R.string.linkagescene_tost_3),
                "",
                false,
                new NewWarmTipsDialog.OnCancelListener() {

                    @Override
                    public void onConfirm() {
                        showRefreshView(getString(R.string.delete_condition), true);
                        getPresenter().deleteSceneCondition(mSceneRule, mSceneCondition);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        dialog.show();
    }

    /**
     * Same flow as the condition dialog; success arrives in onDeleteDelayAction.
     */
    private void deleteSceneDelayedActionTipsDialog(SceneDelayAction mSceneDelayAction) {
        NewWarmTipsDialog dialog = new NewWarmTipsDialog(EditTimingSceneActivity.this,
                getString(R.string.are_you_sure_delete_delay_action),
                "",
                false,
                new NewWarmTipsDialog.OnCancelListener() {

                    @Override
                    public void onConfirm() {
                        showRefreshView(getString(R.string.delete_delay_action), true);
                        getPresenter().deleteSceneDelayAction(mSceneRule, mSceneDelayAction);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        dialog.show();
    }

    /**
     * Same flow as the condition dialog; success arrives in onDeleteAction.
     */
    private void deleteSceneActionTipsDialog(SceneAction mSceneAction) {
        NewWarmTipsDialog dialog = new NewWarmTipsDialog(EditTimingSceneActivity.this,
                getString(R.string.you_sure_you_want_delete_this_action),
                "",
                false,
                new NewWarmTipsDialog.OnCancelListener() {

                    @Override
                    public void onConfirm() {
                        showRefreshView(getString(R.string.deleting_action), true);
                        getPresenter().deleteSceneAction(mSceneRule, mSceneAction);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        dialog.show();
    }


    /**
     * Rebuilds all three lists from the rule and is called at start with the launch rule and after
     * each fetch. A rule with two actions, no delayed-action list and one condition ends with 2, 0
     * and 1 items, and the add-condition button hidden.
     */
    private void initData(SceneRule mSceneRule) {
        if (mSceneRule != null) {
            // A null or empty list in the rule empties the current list, so items no longer in
            // the rule are not shown after a reload.
            mSceneActionS.clear();
            if (mSceneRule.actionList != null) {
                mSceneActionS.addAll(mSceneRule.actionList);
            }
            mSceneActionAdapter.notifyDataSetChanged();
            mSceneDelayActionS.clear();
            if (mSceneRule.delayActionList != null) {
                mSceneDelayActionS.addAll(mSceneRule.delayActionList);
            }
            mSceneDelayedActionAdapter.notifyDataSetChanged();
            conditionList.clear();
            if (mSceneRule.conditionList != null) {
                conditionList.addAll(mSceneRule.conditionList);
            }
            mSceneTimingConditionAdapter.notifyDataSetChanged();
            // The add-condition button hides once a condition exists. It shows again when the
            // list is empty.
            if (conditionList.size() > 0) {
                tvAddCondition.setVisibility(View.GONE);
            } else {
                tvAddCondition.setVisibility(View.VISIBLE);
            }
        } else {
            // A null rule leaves the lists and the button as they were.
            ToastUtils.showToast(getString(R.string.data_error));
        }
    }

    @Override
    public EditScenePresenter getPresenter() {
        // Narrows the base presenter to the EditScenePresenter set in initView.
        return (EditScenePresenter) super.getPresenter();
    }

    /**
     * Wired by the view binding for ivBack, tvBc, tvAddCondition, tvAddAction and
     * tvAddDelayedAction.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvBc:
                // Saving needs at least one action or delayed action, and conditions are not
                // checked. With 0 actions and 1 delayed action the rule is posted as
                // EditActionOkEvent and the screen closes; with 0 and 0 only the no_device_added
                // toast shows.
                if (mSceneActionS.size() > 0 || mSceneDelayActionS.size() > 0) {
                    RxBus.getInstance().post(new EditActionOkEvent(mSceneRule));
                    finish();
                } else {
                    ToastUtils.showToast(getString(R.string.no_device_added));
                }
                break;
            case R.id.tvAddCondition:
                // When isFastClick2 returns false the click is dropped with no vibration or
                // navigation; otherwise a 15 ms vibration is given if the inherited vibrator
                // exists.
                if (!RegexUtils.isFastClick2())
                    return;
                if (vibrator != null) {
                    vibrator.vibrate(15L);
                }
                bundle.putInt("ADD_CONDITION_TYPE", 1);
                IntentUtils.AtoBactivity(EditTimingSceneActivity.this, AddTimingConditionActivity.class, bundle);
                break;
            case R.id.tvAddAction:
                if (!RegexUtils.isFastClick2())
                    return;
                if (vibrator != null) {
                    vibrator.vibrate(15L);
                }
                // The action picker gets the bundle as it stands, with whatever keys earlier
                // clicks added.
                IntentUtils.AtoBactivity(EditTimingSceneActivity.this, SelectExecuteDevActivity.class, bundle);
                break;
            case R.id.tvAddDelayedAction:
                if (!RegexUtils.isFastClick2())
                    return;
                if (vibrator != null) {
                    vibrator.vibrate(15L);
                }
                bundle.putInt("ADD_DELAYED_ACTION_TYPE", 1);
                IntentUtils.AtoBactivity(EditTimingSceneActivity.this, AddDelayedActionActivity.class, bundle);
                break;
        }
    }

    /**
     * Callbacks from IEditSceneView that this screen does not use are left empty.
     */
    @Override
    public void onCreateSceneCondition() {

    }

    @Override
    public void onDeleteCondition(SceneCondition mSceneCondition) {
        // Removal matches by equals on the item and is done in the rule's list and in the
        // adapter's list; both are needed because initData filled the adapter's list with addAll.
        dismissRefreshView();
        if (mSceneRule.conditionList != null) {
            mSceneRule.conditionList.remove(mSceneCondition);
        }
        conditionList.remove(mSceneCondition);
        mSceneTimingConditionAdapter.notifyDataSetChanged();
        // Only the empty case is handled: deleting the last condition shows the add button again,
        // which initData had hidden.
        if (conditionList.size() == 0) {
            tvAddCondition.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUpdateSceneCondition() {

    }

    @Override
    public void onChangeSceneRuleConditionOperator(int mConditionOperator) {

    }

    @Override
    public void onDeleteAction(SceneAction mSceneAction) {
        // The save check in onClick counts mSceneActionS, so the removal below can turn a later
        // save into the no_device_added toast.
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
        // Deleted items are also removed from mSceneRule's own lists, since that rule is what
        // tvBc posts.
        if (mSceneRule.delayActionList != null) {
            mSceneRule.delayActionList.remove(mSceneDelayAction);
        }
        // The shown list is a separate list from the rule's, so it is updated as well.
        mSceneDelayActionS.remove(mSceneDelayAction);
        mSceneDelayedActionAdapter.notifyDataSetChanged();
    }

    /**
     * Unused by this screen, like the other empty callbacks.
     */
    @Override
    public void getFamilySceneDateSuccess(List<SceneRule> mSceneRules) {

    }

    @Override
    public void onUpdateSceneRuleName() {

    }

    @Override
    public void onChangeSceneRuleStatus() {

    }

    @Override
    public void onChangeSceneRuleStatusFail(ErrorMessage mErrorMessage) {

    }

    @Override
    public void onGetSceneRule(SceneRule mSceneRule) {
        // The fetched rule replaces the field, so later deletes and the save post use it; the
        // parameter shadows the field, hence this.
        dismissRefreshView();
        this.mSceneRule = mSceneRule;
        initData(mSceneRule);
    }

    @Override
    public void onFail(ErrorMessage mErrorMessage) {
        // Shared failure path for the fetch and all three deletes: it hides the loading view and
        // shows the returned message.
        dismissRefreshView();
        ToastUtils.showToast(mErrorMessage.getMessage());
    }
}
