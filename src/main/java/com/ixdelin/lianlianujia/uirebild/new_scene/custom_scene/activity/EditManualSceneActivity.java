/*
 * Screen for editing the immediate and delayed actions of a manual scene rule. The rule arrives
 * serialized in the launch extras and fills two RecyclerView lists. It is then reloaded through
 * EditScenePresenter, whose callbacks refresh those lists and hide the loading view. Deletions
 * pass through a confirmation dialog before reaching the presenter, and the list only changes when
 * the matching delete callback returns. Add and edit screens are started with one shared Bundle.
 * An AddSceneActionEvent on RxBus triggers another reload, and the finish button posts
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
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event.AddSceneActionEvent;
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

public class EditManualSceneActivity extends BaseActivity implements IEditSceneView {

    /**
     * These view fields are package-visible because EditManualSceneActivity_ViewBinding assigns
     * them from the layout and sets them to null again in unbind.
     */
    TextView tvTitle;
    TextView tvBc;
    RecyclerView recyclerview1;
    RecyclerView recyclerview2;
    /**
     * The adapters hold these same list objects, so initData clears and refills them in place
     * instead of replacing them, and click positions index straight into them.
     */
    private List<SceneAction> mSceneActionS = new ArrayList<>();//可执行设备
    private List<SceneDelayAction> mSceneDelayActionS = new ArrayList<>();//延迟动作
    /**
     * Starts as the copy from the extras and is replaced by each onGetSceneRule result; deletions
     * and the finish event use whichever rule is current.
     */
    private SceneRule mSceneRule;
    private SceneActionAdapter mSceneActionAdapter;
    private SceneDelayedActionAdapter mSceneDelayedActionAdapter;
    private Disposable disposable;
    /**
     * The launch extras, reused for every child screen; keys written for one launch, such as
     * "SceneDelayAction", stay in it for later launches.
     */
    private Bundle bundle;

    @Override
    protected void initView(Intent intent) {
        bundle=intent.getExtras();
        mSceneRule = (SceneRule) bundle.getSerializable("SceneRule");
        mSceneActionAdapter = new SceneActionAdapter(mSceneActionS, this);
        recyclerview1.setAdapter(mSceneActionAdapter);
        recyclerview1.setLayoutManager(new LinearLayoutManager(this));
        mSceneDelayedActionAdapter = new SceneDelayedActionAdapter(mSceneDelayActionS, this);
        recyclerview2.setAdapter(mSceneDelayedActionAdapter);
        recyclerview2.setLayoutManager(new LinearLayoutManager(this));
        // The rule from the extras is shown at once, before the presenter's reload arrives.
        initData(mSceneRule);
        tvTitle.setText(getString(R.string.edit_manual_scene));
        tvBc.setVisibility(View.VISIBLE);
        tvBc.setText(getString(R.string.drn_wc));
        // The presenter must be set before getPresenter() is called on the next lines.
        setPresenter(new EditScenePresenter());
        // This loading view is hidden by either onGetSceneRule or onFail.
        showRefreshView(getString(R.string.loading), true);
        getPresenter().getSceneRuleList(mSceneRule);
        // Runs after both adapters exist, since it registers listeners on them.
        setLisenter();
    }

    private void setLisenter() {
        mSceneActionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SceneAction mSceneAction= mSceneActionS.get(position);
                // Only the delete icon acts; other child views in the row are ignored.
                if (view.getId()== R.id.ivDelete){
                    deleteSceneActionTipsDialog(mSceneAction);
                }
            }
        });

        mSceneDelayedActionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SceneDelayAction mSceneDelayAction= mSceneDelayActionS.get(position);
                if (view.getId()== R.id.ivDelete){
                    deleteSceneDelayedActionTipsDialog(mSceneDelayAction);
                }
            }
        });

        mSceneDelayedActionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SceneDelayAction mSceneDelayAction= mSceneDelayActionS.get(position);
                // Type 2 marks editing an existing delayed action; tvAddDelayedAction uses type 1
                // for adding a new one.
                bundle.putInt("ADD_DELAYED_ACTION_TYPE",2);
                bundle.putSerializable("SceneDelayAction",mSceneDelayAction);
                IntentUtils.AtoBactivity(EditManualSceneActivity.this,AddDelayedActionActivity.class,bundle);
            }
        });
        // The adapter's own child callback opens the same edit screen with the chosen delayed
        // action.
        mSceneDelayedActionAdapter.setOnChildClickLisenter(new SceneDelayedActionAdapter.OnChildClickLisenter() {
            @Override
            public void onClickItem(SceneDelayAction mSceneDelayAction) {
                bundle.putInt("ADD_DELAYED_ACTION_TYPE",2);
                bundle.putSerializable("SceneDelayAction",mSceneDelayAction);
                IntentUtils.AtoBactivity(EditManualSceneActivity.this,AddDelayedActionActivity.class,bundle);
            }
        });
        // Bound to the lifecycle and also disposed in onDestroy; any event type other than
        // AddSceneActionEvent is ignored.
        disposable = RxBus.getInstance().toObservable().compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Events that arrive once isfinish is set are dropped, so no reload starts for a
                // closing screen.
                if (isfinish) return;
                if (o instanceof AddSceneActionEvent) {
                    showRefreshView(getString(R.string.loading), true);
                    getPresenter().getSceneRuleList(mSceneRule);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (disposable!=null){
            disposable.dispose();
            disposable=null;
        }
        super.onDestroy();
    }

    private void deleteSceneDelayedActionTipsDialog(SceneDelayAction mSceneDelayAction) {
        NewWarmTipsDialog warmTipsDialog1 = new NewWarmTipsDialog(this, getString(R.string.are_you_sure_delete_delay_action), "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                // Only the request is sent here; the row is removed in onDeleteDelayAction once
                // the presenter reports success.
                showRefreshView(getString(R.string.delete_delay_action), true);
                getPresenter().deleteSceneDelayAction(mSceneRule, mSceneDelayAction);
            }

            @Override
            public void onCancel() {

            }
        });
        warmTipsDialog1.show();
    }

    private void deleteSceneActionTipsDialog(SceneAction mSceneAction) {
        NewWarmTipsDialog warmTipsDialog1 = new NewWarmTipsDialog(this, getString(R.string.you_sure_you_want_delete_this_action), "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                // As with delayed actions, the row is removed later in onDeleteAction, not at
                // confirmation.
                showRefreshView(getString(R.string.deleting_action), true);
                getPresenter().deleteSceneAction(mSceneRule, mSceneAction);
            }

            @Override
            public void onCancel() {

            }
        });
        warmTipsDialog1.show();
    }


    /**
     * Each list is refilled from the rule, so a null or empty list clears its rows. A null rule only
     * shows a toast.
     */
    private void initData(SceneRule mSceneRule) {
        if (mSceneRule != null) {
            mSceneActionS.clear();
            if (mSceneRule.actionList != null) {
                mSceneActionS.addAll(mSceneRule.actionList);
            }
            // Notified even when no actions were added, so an emptied list redraws without rows.
            mSceneActionAdapter.notifyDataSetChanged();
            mSceneDelayActionS.clear();
            if (mSceneRule.delayActionList != null) {
                mSceneDelayActionS.addAll(mSceneRule.delayActionList);
            }
            mSceneDelayedActionAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(getString(R.string.data_error));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_manual_scene;
    }

    @Override
    public EditScenePresenter getPresenter() {
        return (EditScenePresenter)super.getPresenter();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBc://完成
                // At least one row in either list is required; for example 0 actions and 1 delayed
                // action passes, while 0 and 0 only shows a toast.
                if (mSceneActionS.size()>0||mSceneDelayActionS.size()>0){
                    // The posted rule already reflects deletions made on this screen, since the
                    // delete callbacks remove entries from mSceneRule too.
                    RxBus.getInstance().post(new EditActionOkEvent(mSceneRule));
                    finish();
                }else {
                    ToastUtils.showToast(getString(R.string.no_device_added));
                }
                break;
            case R.id.ivBack://返回
                finish();
                break;
            case R.id.tvAddAction://添加执行设备
                // Returns without acting when RegexUtils.isFastClick2() is false, so rapid repeat
                // taps don't open several screens.
                if (!RegexUtils.isFastClick2()) return;
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // The select screen receives the same shared bundle, including the "SceneRule"
                // entry.
                IntentUtils.AtoBactivity(this,SelectExecuteDevActivity.class,bundle);
                break;
            case R.id.tvAddDelayedAction://添加延迟设备
                if (!RegexUtils.isFastClick2()) return;
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // Sets type 1 for adding, overwriting any earlier type 2 from editing a delayed
                // action.
                bundle.putInt("ADD_DELAYED_ACTION_TYPE",1);
                IntentUtils.AtoBactivity(this,AddDelayedActionActivity.class,bundle);
                break;
        }
    }

    /**
     * The IEditSceneView callbacks this screen does not use are left empty.
     */
    @Override
    public void onChangeSceneRuleStatus() {

    }

    @Override
    public void onChangeSceneRuleStatusFail(ErrorMessage exception) {

    }

    @Override
    public void getFamilySceneDateSuccess(List<SceneRule> mSceneRuleS) {

    }

    @Override
    public void onCreateSceneCondition() {

    }

    @Override
    public void onDeleteCondition(SceneCondition condition) {

    }

    @Override
    public void onDeleteAction(SceneAction mSceneAction) {
        dismissRefreshView();
        // This removes the entry from the rule and the displayed list. It matches by equals, and the
        // object came from this same list.
        if (mSceneRule.actionList != null) {
            mSceneRule.actionList.remove(mSceneAction);
        }
        mSceneActionS.remove(mSceneAction);
        mSceneActionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteDelayAction(SceneDelayAction mSceneDelayAction) {
        dismissRefreshView();
        // Removes the entry both from the rule and from the adapter's list, so the finish event
        // and the display agree.
        mSceneRule.delayActionList.remove(mSceneDelayAction);
        mSceneDelayActionS.remove(mSceneDelayAction);
        mSceneDelayedActionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUpdateSceneCondition() {

    }

    @Override
    public void onChangeSceneRuleConditionOperator(int action) {

    }

    @Override
    public void onUpdateSceneRuleName() {

    }
    @Override
    public void onGetSceneRule(SceneRule mSceneRule) {
        dismissRefreshView();
        // Keeps the reloaded rule so later deletions and EditActionOkEvent use it instead of the
        // copy from the extras.
        this.mSceneRule=mSceneRule;
        initData(mSceneRule);
    }

    @Override
    public void onFail(ErrorMessage exception) {
        dismissRefreshView();
        // Any presenter failure hides the loading view and shows the error message as a toast.
        ToastUtils.showToast(exception.getMessage());
    }
}
