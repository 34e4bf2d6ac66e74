/*
 * Edits an existing manual scene rule: it shows the rule's name, an enable/close toggle, a list of
 * actions and a list of delayed actions. It works through EditScenePresenter, which answers
 * through the IEditSceneView callbacks further down. The rule arrives serialized in the intent
 * extras and is shown at once, then reloaded through the presenter; onGetSceneRule replaces
 * mSceneRule and refills both lists. Deletes and status changes go to the presenter, and the lists
 * or toggle change when their callbacks return. Saving checks the name locally, fetches the
 * family's rules to reject duplicates, renames the rule, posts UpdateCustomSceneListEvent on RxBus
 * and closes the screen.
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
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.adapter.SceneActionAdapter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.adapter.SceneDelayedActionAdapter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event.AddSceneActionEvent;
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

public class ManualSceneActivity extends BaseActivity implements IEditSceneView {
    TextView tvTitle;
    EditText etSceneName;
    TextView tvEnable;
    RecyclerView recyclerview1;
    RecyclerView recyclerview2;
    TextView tvCaution;
    /**
     * 0 shows the enable label and any other value shows the close label. A tap sets it to 1 when
     * it is 0 and to 0 for anything else, so 2 becomes 0.
     */
    private int status;
    private FamilyDB familyDB;
    private SceneRule mSceneRule;
    private String mSceneName;
    /**
     * These lists belong to this activity and are handed to the adapters. They are cleared and
     * refilled in place, never replaced, so the adapters keep seeing the same list objects.
     */
    private List<SceneAction> mSceneActionS = new ArrayList<>();
    private List<SceneDelayAction> mSceneDelayActionS = new ArrayList<>();
    private SceneActionAdapter mSceneActionAdapter;
    private SceneDelayedActionAdapter mSceneDelayedActionAdapter;
    /**
     * The launch intent's extras, reused as the bundle for every child screen started here; keys
     * put into it stay for later launches.
     */
    private Bundle bundle;
    private Disposable disposable;
    /**
     * Names of recommended scenes, which also count as taken when the scene name is saved.
     */
    private List<ReferrerSceneBean> mRecommendSceneList;
    @Override
    protected int getLayout() {
        return R.layout.activity_manual_scene;
    }

    @Override
    protected void initView(Intent intent) {
        // The extras must be non-null and must hold "SceneRule", because getSerializable is called
        // on the bundle without a check.
        bundle = intent.getExtras();
        mRecommendSceneList = ReferrerSceneData.getInstance().getmReferrerSceneList(this);
        mSceneRule = (SceneRule) bundle.getSerializable("SceneRule");

        // Both adapters are built before initData runs, because initData calls
        // notifyDataSetChanged on each of them.
        mSceneActionAdapter = new SceneActionAdapter(mSceneActionS, this);
        recyclerview1.setAdapter(mSceneActionAdapter);
        recyclerview1.setLayoutManager(new LinearLayoutManager(this));

        mSceneDelayedActionAdapter = new SceneDelayedActionAdapter(mSceneDelayActionS, this);
        recyclerview2.setAdapter(mSceneDelayedActionAdapter);
        recyclerview2.setLayoutManager(new LinearLayoutManager(this));

        // Shows the rule passed in right away; onGetSceneRule redraws the screen later with the
        // copy the presenter returns.
        initData(mSceneRule);
        tvTitle.setText(getString(R.string.edit_manual_scene));
        getCurrentFamily();
        // The presenter must be set before getPresenter is used on the next lines.
        setPresenter(new EditScenePresenter());
        showRefreshView(getString(R.string.loading),true);
        getPresenter().getSceneRuleList(mSceneRule);
        setLisenter();
    }


    public void getCurrentFamily() {
        familyDB= FamilyDBUtuls.getCurrentFamily();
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
                // filter_jk_info marks flagged words with mgc tags, and any tag in the result
                // clears the field.
                String str = MyApp.getWordFilter().filter_jk_info(s.toString());
                if (str.contains("<mgc>") || str.contains("</mgc>")) {
                    ToastUtils.showToast("输入内容包含敏感词汇");
                    // Clearing the text fires afterTextChanged again with an empty string, which
                    // takes the else branch and blanks tvCaution.
                    etSceneName.setText("");
                } else {
                    tvCaution.setText("");
                }
            }
        });

        mSceneActionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mSceneActionS directly; this works because the adapter was
                // given that same list.
                SceneAction mSceneAction = mSceneActionS.get(position);
                switch (view.getId()){
                    case R.id.ivDelete:
                        deleteSceneActionTipsDialog(mSceneAction);
                        break;
                }
            }
        });
        mSceneDelayedActionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SceneDelayAction mSceneDelayAction=mSceneDelayActionS.get(position);
                switch (view.getId()){
                    case R.id.ivDelete:
                        deleteSceneDelayedActionTipsDialog(mSceneDelayAction);
                        break;
                }

            }
        });
        mSceneDelayedActionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SceneDelayAction mSceneDelayAction=mSceneDelayActionS.get(position);
                // Type 2 opens AddDelayedActionActivity to edit the tapped delay action; onClick
                // uses type 1 to add a new one.
                bundle.putInt("ADD_DELAYED_ACTION_TYPE", 2);
                bundle.putSerializable("SceneDelayAction",mSceneDelayAction);
                IntentUtils.AtoBactivity(ManualSceneActivity.this, AddDelayedActionActivity.class, bundle);
            }
        });
        // Does the same launch as the item click above, but is fired from the adapter's own
        // callback.
        mSceneDelayedActionAdapter.setOnChildClickLisenter(new SceneDelayedActionAdapter.OnChildClickLisenter() {
            @Override
            public void onClickItem(SceneDelayAction mSceneDelayAction) {
                bundle.putInt("ADD_DELAYED_ACTION_TYPE", 2);
                bundle.putSerializable("SceneDelayAction",mSceneDelayAction);
                IntentUtils.AtoBactivity(ManualSceneActivity.this, AddDelayedActionActivity.class, bundle);
            }
        });
        // An AddSceneActionEvent on the bus reloads the rule, so both lists pick up the new
        // action. Events that arrive after the inherited isfinish flag is set are ignored.
        disposable = RxBus.getInstance().toObservable()
                .compose(this.bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object event) throws Exception {
                        if (!isfinish) {
                            if (event instanceof AddSceneActionEvent) {
                                showRefreshView(getString(R.string.loading),true);
                                getPresenter().getSceneRuleList(mSceneRule);
                            }
                        }
                    }
                });
    }
    @Override
    protected void onDestroy() {
        // The subscription is also bound to the lifecycle; disposing it here ends it even if that
        // binding has not ended it yet.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    /**
     * The dialog only asks for confirmation; the list changes in onDeleteDelayAction once the
     * presenter reports success.
     */
    private void deleteSceneDelayedActionTipsDialog(SceneDelayAction mSceneDelayAction) {
        new NewWarmTipsDialog(this, getString(R.string.are_you_sure_delete_delay_action), "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                showRefreshView(getString(R.string.delete_delay_action),true);
                getPresenter().deleteSceneDelayAction(mSceneRule, mSceneDelayAction);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * The action leaves the list only in onDeleteAction, after the presenter confirms the delete.
     */
    private void deleteSceneActionTipsDialog(SceneAction mSceneAction) {
        new NewWarmTipsDialog(this, getString(R.string.you_sure_you_want_delete_this_action), "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                showRefreshView(getString(R.string.deleting_action),true);
                getPresenter().deleteSceneAction(mSceneRule, mSceneAction);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * A null rule only shows a toast and leaves the view as it was. Each list is replaced by the
     * rule's list, or emptied when the rule has none.
     */
    private void initData(SceneRule sceneRule) {
        if (sceneRule != null) {
            etSceneName.setText(sceneRule.ruleName);
            // Puts the cursor after the last character; ruleName must be non-null at this point.
            etSceneName.setSelection(sceneRule.ruleName.length());
            status = sceneRule.status;
            if (status == 0) {
                tvEnable.setText(getString(R.string.enable));
            } else {
                tvEnable.setText(getString(R.string.close));
            }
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
        } else {
            ToastUtils.showToast(getString(R.string.data_error));
        }

    }
    @Override
    public EditScenePresenter getPresenter() {
        return (EditScenePresenter) super.getPresenter();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack://返回
                finish();
                break;
            case R.id.tvOk://保存

                // When isFastClick2 returns false the tap is dropped; each case below has the same
                // check.
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if(vibrator!=null){
                    vibrator.vibrate(15L);
                }
                // The name is kept in a field because getFamilySceneDateSuccess reads it after the
                // presenter answers.
                mSceneName = etSceneName.getText().toString();
                if (TextUtils.isEmpty(mSceneName)) {
                    tvCaution.setText(R.string.linkagescene_tost_6);
                    ToastUtils.showToast(getString(R.string.linkagescene_tost_6));
                    dismissRefreshView();
                    return;
                }
                // A true result from noContainsEmoji rejects the name with linkagescene_tost_7.
                if (StringUtils.noContainsEmoji(mSceneName)){
                    tvCaution.setText(R.string.linkagescene_tost_7);
                    ToastUtils.showToast(getString(R.string.linkagescene_tost_7));
                    dismissRefreshView();
                    return;
                }
                showRefreshView(getString(R.string.saving),true);
                // The save continues in getFamilySceneDateSuccess once the family's rule list
                // arrives.
                refreshFamilySceneDate();
                break;
            case R.id.tvAddAction://添加执行动作
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if(vibrator!=null){
                    vibrator.vibrate(15L);
                }
                // The bundle still carries "SceneRule", so the device picker receives the rule
                // being edited.
                IntentUtils.AtoBactivity(this,SelectExecuteDevActivity.class,bundle);
                break;
            case R.id.tvAddDelayedAction://添加延时动作
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if(vibrator!=null){
                    vibrator.vibrate(15L);
                }
                bundle.putInt("ADD_DELAYED_ACTION_TYPE", 1);
                IntentUtils.AtoBactivity(this, AddDelayedActionActivity.class, bundle);
                break;
            case R.id.tvEnable://是否生效
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if(vibrator!=null){
                    vibrator.vibrate(15L);
                }
                // The label and status flip before the server answers. onChangeSceneRuleStatusFail
                // sets them back to the previous state.
                if (status == 0) {
                    status = 1;
                    tvEnable.setText(getString(R.string.close));
                } else {
                    status = 0;
                    tvEnable.setText(getString(R.string.enable));
                }
                showRefreshView(getString(R.string.loading),true);
                changeStatus(status, mSceneRule);
                break;

        }
    }
    /**
     * The fetch runs only when a current family was found and a presenter is set.
     */
    private void refreshFamilySceneDate() {
        try {
            if(familyDB!=null&&getPresenter()!=null){
                getPresenter().getFamilySceneRuleList(familyDB.getfId());
            }
        }catch (Exception e){
        }
    }

    /**
     * Sends the status that was already flipped; the result comes back in onChangeSceneRuleStatus
     * or onChangeSceneRuleStatusFail.
     */
    private void changeStatus(int status, SceneRule rule) {
        ChangeSceneRuleStatus sceneRuleStatus = new ChangeSceneRuleStatus(rule, status);
        getPresenter().changeSceneRuleStatus(sceneRuleStatus);
    }

    @Override
    public void onDeleteAction(SceneAction mSceneAction) {
        dismissRefreshView();
        // Only the displayed list changes here; mSceneRule.actionList keeps the action until the
        // rule is reloaded.
        mSceneActionS.remove(mSceneAction);
        mSceneActionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteDelayAction(SceneDelayAction mSceneDelayAction) {
        dismissRefreshView();
        // Removes the item from both the rule and the displayed list, because initData copied the
        // rule's items into a separate list.
        mSceneRule.delayActionList.remove(mSceneDelayAction);
        mSceneDelayActionS.remove(mSceneDelayAction);
        mSceneDelayedActionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetSceneRule(SceneRule mSceneRule) {
        dismissRefreshView();
        // Later deletes, renames and status changes use this returned copy of the rule.
        this.mSceneRule = mSceneRule;
        initData(mSceneRule);
    }

    @Override
    public void onCreateSceneCondition() {

    }

    @Override
    public void onDeleteCondition(SceneCondition mSceneCondition) {

    }

    @Override
    public void onUpdateSceneCondition() {

    }

    @Override
    public void onChangeSceneRuleStatus() {
        dismissRefreshView();
        // Tells the scene list screen to reload after the status change.
        RxBus.getInstance().post(new UpdateCustomSceneListEvent());
    }

    @Override
    public void onChangeSceneRuleConditionOperator(int conditionOperator) {

    }

    @Override
    public void onChangeSceneRuleStatusFail(ErrorMessage error) {
        dismissRefreshView();
        ToastUtils.showToast(error.getMessage());
        // On failure the toggle goes back to what was shown before the tap.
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
        dismissRefreshView();
        RxBus.getInstance().post(new UpdateCustomSceneListEvent());
        finish();
    }

    @Override
    public void getFamilySceneDateSuccess(List<SceneRule> list) {
        // If the name is unchanged, the screen closes without a rename call. Otherwise the name is
        // matched exactly, case-sensitive, first against the family's rules and then against the
        // recommended scene names. A match in either list stops the save with the duplicate
        // warning; for example, a new name equal to another family rule's ruleName stops at the
        // first loop.
        if(!mSceneRule.ruleName.equals(mSceneName)){
            for (SceneRule sr : list) {
                if (sr.ruleName.equals(mSceneName)) {
                    tvCaution.setText(getString(R.string.scene_with_same_name_already_exists_please_enter));
                    ToastUtils.showToast(getString(R.string.scene_with_the_same_name_already_exists));
                    dismissRefreshView();
                    return;
                }
            }
            for(ReferrerSceneBean referrerSceneBean:mRecommendSceneList){
                if (referrerSceneBean.getSceneName().equals(mSceneName)) {
                    tvCaution.setText(getString(R.string.scene_with_same_name_already_exists_please_enter));
                    ToastUtils.showToast(getString(R.string.scene_with_the_same_name_already_exists));
                    dismissRefreshView();
                    return;
                }
            }
            // Reaching this line means no name clashed; onUpdateSceneRuleName then posts the list
            // event and closes the screen.
            getPresenter().updateSceneRuleName(mSceneRule, mSceneName);
        }else{
            finish();
        }
    }


    @Override
    public void onFail(ErrorMessage error) {
        // The generic failure path for presenter calls; it leaves all lists and the toggle as they
        // were.
        dismissRefreshView();
        ToastUtils.showToast(error.getMessage());
    }
}
