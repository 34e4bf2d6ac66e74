/*
 * Edits an existing timed scene rule. The rule arrives in the intent extras and its conditions,
 * actions and delayed actions fill three lists. Edits go through EditScenePresenter, which reports
 * back through the IEditSceneView callbacks below; those callbacks update the local lists, the
 * status label and the loading view. Sub-screens receive the same shared bundle. When an
 * AddSceneActionEvent or AddSceneConditionEvent arrives on RxBus, the rule is reloaded and
 * onGetSceneRule redraws everything. Saving is two-step: the name is checked locally, then against
 * the family's scene list in getFamilySceneDateSuccess, and only then renamed.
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
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.adapter.SceneTimingConditionAdapter;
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

/*
 * 定时场景Activity
 * */
public class TimingSceneActivity extends BaseActivity implements IEditSceneView {
    /**
     * The intent's extras object, kept and reused: every click handler writes its mode key and
     * item into this same bundle before starting a sub-screen, so keys from earlier clicks remain
     * in it.
     */
    private Bundle bundle;
    /**
     * These view fields are assigned by TimingSceneActivity_ViewBinding and set back to null when
     * it unbinds.
     */
    TextView tvTitle;
    EditText etSceneName;
    TextView tvEnable;
    RecyclerView recyclerview;
    TextView tvAddCondition;
    RecyclerView recyclerview1;
    RecyclerView recyclerview2;
    TextView tvCaution;

    /**
     * These three lists back the adapters. They are refilled in place with clear and addAll, then
     * the adapter is notified, so the references are never reassigned.
     */
    private List<SceneCondition> conditionList = new ArrayList<>();// 场景的条件
    private List<SceneAction> mSceneActionS = new ArrayList<>();// 场景执行的动作
    private List<SceneDelayAction> mSceneDelayActionS = new ArrayList<>();// 场景延迟执行的动作

    private SceneTimingConditionAdapter mSceneTimingConditionAdapter;// 场景的条件适配器
    private SceneActionAdapter mSceneActionAdapter;// 场景执行的动作适配器
    private SceneDelayedActionAdapter mSceneDelayedActionAdapter;// 场景延迟执行的动作
    private FamilyDB familyDB;//家信息
    /**
     * Replaced by the server copy in onGetSceneRule, so later presenter calls use the freshest
     * rule.
     */
    private SceneRule mSceneRule;// 自定义场景
    /**
     * 0 shows the "enable" label, any other value shows "close". It is flipped before the request
     * is sent and flipped back in onChangeSceneRuleStatusFail.
     */
    private int status;//定时情景的状态
    private Disposable disposable;
    /**
     * Recommended scenes, used only for the duplicate-name check in getFamilySceneDateSuccess.
     */
    private List<ReferrerSceneBean> mRecommendSceneList;
    /**
     * Set when OK is pressed and read later, when the family scene list arrives.
     */
    private String mSceneName;

    @Override
    protected void initView(Intent intent) {
        // The launching intent must carry extras holding a serialized SceneRule under the key
        // "SceneRule"; the next lines read it straight away.
        bundle = intent.getExtras();
        mRecommendSceneList = ReferrerSceneData.getInstance().getmReferrerSceneList(this);
        mSceneRule = (SceneRule) bundle.getSerializable("SceneRule");
        // condition 条件
        mSceneTimingConditionAdapter = new SceneTimingConditionAdapter(conditionList, this);
        recyclerview.setAdapter(mSceneTimingConditionAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        // action 执行
        mSceneActionAdapter = new SceneActionAdapter(mSceneActionS, this);
        recyclerview1.setAdapter(mSceneActionAdapter);
        recyclerview1.setLayoutManager(new LinearLayoutManager(this));

        // action 延迟执行
        mSceneDelayedActionAdapter = new SceneDelayedActionAdapter(mSceneDelayActionS, this);
        recyclerview2.setAdapter(mSceneDelayedActionAdapter);
        recyclerview2.setLayoutManager(new LinearLayoutManager(this));

        //初始化数据
        initData(mSceneRule);

        //设置标题
        tvTitle.setText(getString(R.string.edit_timing_scene));

        //获取家信息
        getCurrentFamily();

        // The presenter must be installed before any getPresenter call, including the one just
        // below and those in the listeners.
        setPresenter(new EditScenePresenter());

        // This loading view is dismissed by onGetSceneRule on success or by onFail.
        showRefreshView(getString(R.string.loading), true);
        getPresenter().getSceneRuleList(mSceneRule);

        // Listeners are attached last because they use the adapters created above.
        setLisenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_timing_scene;
    }

    /*
     * 获取家信息
     * */
    public void getCurrentFamily() {
        // Cached for the save flow: refreshFamilySceneDate sends no request while this is null.
        familyDB = FamilyDBUtuls.getCurrentFamily();
    }

    private void setLisenter() {
        etSceneName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the name clears the warning left by a failed save.
                tvCaution.setText("");
            }
        });

        // 删除条件
        mSceneTimingConditionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The adapter position indexes conditionList directly, since that list is the
                // adapter's data.
                SceneCondition mSceneCondition = conditionList.get(position);

                switch (view.getId()) {
                    case R.id.ivDelete:
                        deleteTimingConditionTipsDialog(mSceneCondition);
                        break;
                }
            }
        });
        mSceneTimingConditionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                SceneCondition mSceneCondition = conditionList.get(position);
                bundle.putSerializable("SceneCondition", mSceneCondition);
                // Mode 2 opens the condition screen to edit the item stored under
                // "SceneCondition"; the add button uses mode 1 instead.
                bundle.putInt("ADD_CONDITION_TYPE", 2);
                IntentUtils.AtoBactivity(TimingSceneActivity.this, AddTimingConditionActivity.class, bundle);
            }
        });

        // 删除执行动作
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

        // 删除延迟执行动作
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

        //点击延迟执行触发事件
        mSceneDelayedActionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SceneDelayAction mSceneDelayAction = mSceneDelayActionS.get(position);
                bundle.putInt("ADD_DELAYED_ACTION_TYPE", 2);
                bundle.putSerializable("SceneDelayAction", mSceneDelayAction);
                IntentUtils.AtoBactivity(TimingSceneActivity.this, AddDelayedActionActivity.class, bundle);
            }
        });
        // A second route into the delayed-action editor, where the adapter hands over the item
        // itself rather than a position.
        mSceneDelayedActionAdapter.setOnChildClickLisenter(new SceneDelayedActionAdapter.OnChildClickLisenter() {
            @Override
            public void onClickItem(SceneDelayAction sceneDelayAction) {
                bundle.putInt("ADD_DELAYED_ACTION_TYPE", 2);
                bundle.putSerializable("SceneDelayAction", sceneDelayAction);
                IntentUtils.AtoBactivity(TimingSceneActivity.this, AddDelayedActionActivity.class, bundle);
            }
        });

        // Both event types reload the rule from the server, and onGetSceneRule then refills the
        // lists. Events are ignored once the inherited isfinish flag is set. The subscription is
        // tied to the lifecycle and is also disposed in onDestroy.
        disposable = RxBus.getInstance().toObservable()
                .compose(this.bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        if (!isfinish) {
                            if (obj instanceof AddSceneActionEvent) {
                                showRefreshView(getString(R.string.loading), true);
                                getPresenter().getSceneRuleList(mSceneRule);
                            }else if(obj instanceof AddSceneConditionEvent){
                                showRefreshView(getString(R.string.loading), true);
                                getPresenter().getSceneRuleList(mSceneRule);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops bus events from reaching a destroyed activity.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    /**
     * 删除场景条件
     */
    private void deleteTimingConditionTipsDialog(final SceneCondition mSceneCondition) {

        // On confirm the presenter deletes the condition on the server, and onDeleteCondition then
        // removes it locally. Cancel does nothing.
        new NewWarmTipsDialog(this, getString(R.string.linkagescene_tost_3), "", false, new NewWarmTipsDialog.OnCancelListener() {

            @Override
            public void onConfirm() {
                showRefreshView(getString(R.string.delete_condition), true);
                getPresenter().deleteSceneCondition(mSceneRule, mSceneCondition);
            }

            @Override
            public void onCancel() {

            }

        }).show();
    }

    /**
     * 删除场景延迟动作
     */
    private void deleteSceneDelayedActionTipsDialog(final SceneDelayAction sceneDelayAction) {
        new NewWarmTipsDialog(this, getString(R.string.are_you_sure_delete_delay_action), "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                showRefreshView(getString(R.string.delete_delay_action), true);
                // On success onDeleteDelayAction removes the item from both the rule and the
                // displayed list.
                getPresenter().deleteSceneDelayAction(mSceneRule, sceneDelayAction);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /*
     * 删除执行设备
     * */
    private void deleteSceneActionTipsDialog(final SceneAction sceneAction) {
        new NewWarmTipsDialog(this, getString(R.string.you_sure_you_want_delete_this_action), "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                showRefreshView(getString(R.string.deleting_action), true);
                // On success onDeleteAction removes the item from the displayed list.
                getPresenter().deleteSceneAction(mSceneRule, sceneAction);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }


    /**
     * Copies the rule into the UI. Each list is replaced only when the rule's list is non-null and
     * non-empty, so a null or empty list leaves the current contents on screen.
     */
    private void initData(SceneRule mSceneRule) {
        if (mSceneRule != null) {
            etSceneName.setText(mSceneRule.ruleName);
            // Puts the cursor at the end of the name; ruleName must be non-null here.
            etSceneName.setSelection(mSceneRule.ruleName.length());
            status = mSceneRule.status;
            if (status == 0) {
                tvEnable.setText(getString(R.string.enable));
            } else {
                tvEnable.setText(getString(R.string.close));
            }

            // action
            if (mSceneRule.actionList != null && mSceneRule.actionList.size() > 0) {
                mSceneActionS.clear();
                mSceneActionS.addAll(mSceneRule.actionList);
                mSceneActionAdapter.notifyDataSetChanged();
            }

            // delay-action
            if (mSceneRule.delayActionList != null && mSceneRule.delayActionList.size() > 0) {
                mSceneDelayActionS.clear();
                mSceneDelayActionS.addAll(mSceneRule.delayActionList);
                mSceneDelayedActionAdapter.notifyDataSetChanged();
            }

            // condition
            if (mSceneRule.conditionList != null && mSceneRule.conditionList.size() > 0) {
                conditionList.clear();
                conditionList.addAll(mSceneRule.conditionList);
                mSceneTimingConditionAdapter.notifyDataSetChanged();

                // The add-condition button is hidden once any condition exists. onDeleteCondition
                // shows it again when the last condition is removed.
                if (conditionList.size() > 0) {
                    tvAddCondition.setVisibility(View.GONE);
                }
            }
        } else {
            // With a null rule only a toast appears, and fields and lists keep their current
            // values.
            ToastUtils.showToast(getString(R.string.data_error));
        }

    }

    @Override
    public EditScenePresenter getPresenter() {
        // The cast holds because initView installs an EditScenePresenter.
        return (EditScenePresenter) super.getPresenter();
    }

    /**
     * Receives clicks for the six views wired in the view binding; the view id picks the branch.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvOk:
                // When isFastClick2 returns false the click is dropped, with no vibration and no
                // action.
                if (!RegexUtils.isFastClick2()) return;
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                mSceneName = etSceneName.getText().toString();
                // An empty name, or a name for which noContainsEmoji returns true, stops the save
                // with a warning, and no request is sent.
                if (TextUtils.isEmpty(mSceneName)) {
                    tvCaution.setText(R.string.linkagescene_tost_6);
                    ToastUtils.showToast(getString(R.string.linkagescene_tost_6));
                    dismissRefreshView();
                    return;
                } else if (StringUtils.noContainsEmoji(mSceneName)) {
                    tvCaution.setText(R.string.linkagescene_tost_7);
                    ToastUtils.showToast(getString(R.string.linkagescene_tost_7));
                    dismissRefreshView();
                    return;
                }
                showRefreshView(getString(R.string.saving), true);
                // The save continues asynchronously in getFamilySceneDateSuccess, which compares
                // the name against the family's scenes.
                refreshFamilySceneDate();
                break;
            case R.id.tvEnable:

                if (!RegexUtils.isFastClick2()) return;
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // Optimistic toggle. For example, status 0 becomes 1, the label reads "close" and
                // 1 is sent; if the request fails, status returns to 0 and the label to "enable".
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
            case R.id.tvAddCondition:

                if (!RegexUtils.isFastClick2()) return;
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // Mode 1 means add, unlike mode 2 set by the condition item click.
                bundle.putInt("ADD_CONDITION_TYPE", 1);
                IntentUtils.AtoBactivity(this, AddTimingConditionActivity.class, bundle);
                break;
            case R.id.tvAddAction:

                if (!RegexUtils.isFastClick2()) return;
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // The action picker gets the shared bundle as it stands; no mode key is set for it
                // here.
                IntentUtils.AtoBactivity(this, SelectExecuteDevActivity.class, bundle);
                break;
            case R.id.tvAddDelayedAction:

                if (!RegexUtils.isFastClick2()) return;
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // Mode 1 means add a new delayed action; item clicks use mode 2.
                bundle.putInt("ADD_DELAYED_ACTION_TYPE", 1);
                IntentUtils.AtoBactivity(this, AddDelayedActionActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /*
     * 从接口获取家的情景，然后与当前情景名称做比较
     * */
    private void refreshFamilySceneDate() {
        // Any exception thrown while requesting is caught and ignored, and no result callback
        // follows.
        try {
            if (familyDB != null) {
                if (getPresenter() != null) {
                    getPresenter().getFamilySceneRuleList(familyDB.getfId());
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * 更改场景的状态
     */
    private void changeStatus(int status, SceneRule mSceneRule) {
        // Bundles the rule with the new status value. The result comes back in
        // onChangeSceneRuleStatus or onChangeSceneRuleStatusFail.
        ChangeSceneRuleStatus mChangeSceneRuleStatus = new ChangeSceneRuleStatus(mSceneRule, status);
        getPresenter().changeSceneRuleStatus(mChangeSceneRuleStatus);
    }


    @Override
    public void onDeleteCondition(SceneCondition mSceneCondition) {
        dismissRefreshView();
        // List.remove(Object) matches by equals, so the server-confirmed condition must compare
        // equal to the local entry.
        conditionList.remove(mSceneCondition);
        mSceneTimingConditionAdapter.notifyDataSetChanged();
        if (conditionList.size() == 0) {
            tvAddCondition.setVisibility(View.VISIBLE);
        }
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
        // Removed from the rule as well, so the rule object stays in step with the displayed list.
        mSceneRule.delayActionList.remove(mSceneDelayAction);
        mSceneDelayActionS.remove(mSceneDelayAction);
        mSceneDelayedActionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetSceneRule(SceneRule mSceneRule) {
        dismissRefreshView();
        this.mSceneRule = mSceneRule;
        // initData refills only the non-empty lists from the fresh rule.
        initData(mSceneRule);
    }

    @Override
    public void onChangeSceneRuleStatus() {
        dismissRefreshView();
        UpdateCustomSceneListEvent mUpdateCustomSceneListEvent = new UpdateCustomSceneListEvent();
        // Tells other screens listening on RxBus that the custom scene list changed.
        RxBus.getInstance().post(mUpdateCustomSceneListEvent);
    }

    @Override
    public void onChangeSceneRuleStatusFail(ErrorMessage error) {
        dismissRefreshView();
        ToastUtils.showToast(error.getMessage());
        // Undoes the flip done in onClick, so the label again matches the server state.
        status = status == 0 ? 1 : 0;
        tvEnable.setText(getString(status == 0 ? R.string.enable : R.string.close));
    }

    /**
     * The condition create, update and operator callbacks are left empty on this screen.
     */
    @Override
    public void onCreateSceneCondition() {

    }

    @Override
    public void onUpdateSceneCondition() {

    }

    @Override
    public void onChangeSceneRuleConditionOperator(int operator) {

    }

    @Override
    public void onUpdateSceneRuleName() {
        dismissRefreshView();
        UpdateCustomSceneListEvent mUpdateCustomSceneListEvent = new UpdateCustomSceneListEvent();
        RxBus.getInstance().post(mUpdateCustomSceneListEvent);

        // The screen closes only after the rename succeeds.
        finish();
    }

    /*
     * 获取家的自定义情景列表
     * */
    @Override
    public void getFamilySceneDateSuccess(List<SceneRule> sceneRuleList) {
        // An unchanged name just closes the screen with no request. Otherwise String.equals checks
        // each family rule name, then each recommended scene name. For example, renaming "A" to
        // "B" when any family rule is named "B" shows the warning and stops.
        if (!mSceneRule.ruleName.equals(mSceneName)) {
            for (SceneRule rule : sceneRuleList) {
                if (rule.ruleName.equals(mSceneName)) {
                    tvCaution.setText(getString(R.string.scene_with_same_name_already_exists_please_enter));
                    ToastUtils.showToast(getString(R.string.scene_with_the_same_name_already_exists));
                    dismissRefreshView();
                    return;
                }
            }

            //推荐情景名称与自定义情景名称是否一样
            for (ReferrerSceneBean bean : mRecommendSceneList) {
                if (bean.getSceneName().equals(mSceneName)) {
                    tvCaution.setText(getString(R.string.scene_with_same_name_already_exists_please_enter));
                    ToastUtils.showToast(getString(R.string.scene_with_the_same_name_already_exists));
                    dismissRefreshView();
                    return;
                }
            }

            // The rename reply arrives in onUpdateSceneRuleName, which refreshes the scene list
            // and finishes.
            getPresenter().updateSceneRuleName(mSceneRule, mSceneName);
        } else {
            finish();
        }
    }

    @Override
    public void onFail(ErrorMessage error) {
        // Shared failure path for presenter requests: it hides the loading view and shows the
        // server message.
        dismissRefreshView();
        ToastUtils.showToast(error.getMessage());
    }
}
