/*
 * Screen for building or editing a delayed step of a scene rule: a delay in hours, minutes and
 * seconds, plus the actions to run after it. initView reads the SceneRule, the mode and, when
 * editing, the existing SceneDelayAction from the intent extras, then fills the picker and the
 * list and wires the listeners. The picker writes the shared hour, minute and second fields; the
 * list grows through RxBus events and shrinks through a delete dialog. The save button passes the
 * result to AddDelayeActionPresenter. On success its callbacks post AddSceneActionEvent and close
 * the screen; on failure they only show a toast.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.CharacterPickerView;
import cn.jeesoft.widget.pickerview.OnOptionChangedListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.adapter.SceneActionAdapter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event.AddDelayedActionEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event.AddSceneActionEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.presenter.AddDelayeActionPresenter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view.IAddDelayeActionView;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.OptionsWindowHelper;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.NewWarmTipsDialog;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneAction;
import com.iot.cloud.sdk.bean.SceneDelayAction;
import com.iot.cloud.sdk.bean.SceneRule;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AddDelayedActionActivity extends BaseActivity implements IAddDelayeActionView {

    TextView tvTitle;
    TextView tvBc;
    RecyclerView recyclerview;
    CharacterPickerView pickerView;
    TextView tvDelayTime;
    /**
     * Rule the delay action belongs to; it is passed unchanged to the presenter and inside the
     * refresh event after saving.
     */
    private SceneRule mSceneRule;

    private Disposable disposable;
    /**
     * Actions shown in the list and copied into the SceneDelayAction on save; the adapter displays
     * this same list instance, so every change must be followed by a notify call.
     */
    private List<SceneAction> mActionList = new ArrayList<>();
    private SceneActionAdapter mSceneActionAdapter;
    /**
     * Intent extras kept so the same bundle, with the rule and mode, can be forwarded when
     * choosing another action.
     */
    private Bundle bundle;
    /**
     * Delay parts come from the stored cronTime when editing and are overwritten by the picker;
     * all three at zero means no delay was chosen, and saving is blocked.
     */
    private int hour, minute, second;

    /*添加延时任务类型，添加延时 1  编辑延时 2*/
    private int addDelayedActionType;

    private SceneDelayAction mSceneDelayAction;
    private boolean isSelect = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_delayed_action;
    }

    @Override
    protected void initView(Intent savedInstanceState) {
        // The parameter is the launching intent; its extras must contain "SceneRule" and
        // "ADD_DELAYED_ACTION_TYPE".
        bundle = savedInstanceState.getExtras();
        mSceneRule = (SceneRule) bundle.getSerializable("SceneRule");
        addDelayedActionType = bundle.getInt("ADD_DELAYED_ACTION_TYPE");

        tvBc.setText(getString(R.string.drn_wc));
        tvBc.setVisibility(View.VISIBLE);

        pickerView.setMaxTextSize(18f);

        OptionsWindowHelper.setPickerData(pickerView);

        setPresenter(new AddDelayeActionPresenter());

        initData();

        // Must run before setLisenter, which attaches a click listener to the adapter created
        // here.
        initDelayedActionList();

        setLisenter();
    }

    private void initData() {
        // Any value other than 1 is handled as editing.
        if(addDelayedActionType == 1){
            tvTitle.setText(getString(R.string.add_delay_action));
        }else{
            tvTitle.setText(getString(R.string.edit_delay_action));

            mSceneDelayAction = (SceneDelayAction) bundle.getSerializable("SceneDelayAction");

            // Splits the stored seconds, e.g. cronTime 3725 gives hour 1, minute 2 (125 / 60) and
            // second 5; with no stored action or a zero time the fields stay 0 and the picker
            // keeps its default.
            if(mSceneDelayAction != null && mSceneDelayAction.cronTime > 0){
                hour = mSceneDelayAction.cronTime/3600;
                minute = (mSceneDelayAction.cronTime%3600)/60;
                second = (mSceneDelayAction.cronTime%3600)%60;

                // Shown without zero padding, so 3725 appears as 1:2:5.
                tvDelayTime.setText(hour+":"+minute+":"+second);
                pickerView.setSelectOptions(hour,minute,second);
            }
        }
    }

    private void initDelayedActionList() {


        // Only an edited action that has actions preloads the list; in add mode the list starts
        // empty.
        if(mSceneDelayAction != null && mSceneDelayAction.actionList.size() > 0){
            mActionList.clear();
            mActionList.addAll(mSceneDelayAction.actionList);
        }

        mSceneActionAdapter = new SceneActionAdapter(mActionList, this);
        recyclerview.setAdapter(mSceneActionAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
    }

    private void setLisenter() {
        pickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int option1, int option2, int option3) {

                isSelect = true;

                // Picker option indexes are used directly as the hour, minute and second values.
                hour = option1;
                minute = option2;
                second = option3;

                tvDelayTime.setText(hour + ":" + minute + ":" + second);

            }
        });

        mSceneActionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()){
                    case R.id.ivDelete:
                        deleteActionTipsDialog(position);
                        break;

                }
            }
        });
        // Appends the action carried by each AddDelayedActionEvent to the list and ignores other
        // event types; nothing is added once the screen is finishing. The subscription is tied to
        // the lifecycle and is also disposed in onDestroy.
        disposable = RxBus.getInstance().toObservable()
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!isfinish) {
                            if (o instanceof AddDelayedActionEvent) {
                                AddDelayedActionEvent addDelayedActionEvent = (AddDelayedActionEvent) o;
                                mActionList.add(addDelayedActionEvent.getSceneAction());
                                mSceneActionAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    //删除动作的dialog
    private void deleteActionTipsDialog(final int position) {

        // The item is removed only after the user confirms; cancel leaves the list unchanged.
        NewWarmTipsDialog newWarmTipsDialog = new NewWarmTipsDialog(this, getString(R.string.you_sure_you_want_delete_this_action),
                "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {

                mActionList.remove(position);

                // Keeps the adapter in step with the removal made on the shared list just above.
                mSceneActionAdapter.notifyItemRemoved(position);
            }

            @Override
            public void onCancel() {

            }
        });
        newWarmTipsDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops RxBus events from touching the list or adapter while the activity
        // is torn down.
        if(disposable != null){
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
        OptionsWindowHelper.onDestroy();
    }

    @Override
    public AddDelayeActionPresenter getPresenter() {
        return (AddDelayeActionPresenter) super.getPresenter();
    }

    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tvBc:

                // A rapid repeated tap returns here without saving, so no duplicate create or
                // update request is sent.
                if(!RegexUtils.isFastClick2()){
                    return;
                }

                // Checks run in this order: a nonzero delay, then at least one action; each
                // failure shows a toast and keeps the screen open.
                if (hour == 0 && minute == 0 && second == 0) {
                    ToastUtils.showToast(getString(R.string.please_select_delay_time));
                    return;
                }
                if (mActionList.size() == 0) {
                    ToastUtils.showToast(getString(R.string.please_add_device));
                    return;
                }
                // The loading view stays until one of the presenter callbacks dismisses it.
                showRefreshView(getString(R.string.saving),true);

                // Total delay in seconds, e.g. 1 h 2 min 5 s gives 3600 + 120 + 5 = 3725.
                int time = hour * 60 * 60 + minute * 60 + second;
                if(addDelayedActionType ==1){

                    // Add mode builds a fresh SceneDelayAction from the list.
                    mSceneDelayAction = new SceneDelayAction(time);
                    for(int i = 0;i<mActionList.size();i++){
                        mSceneDelayAction.addAction(mActionList.get(i));
                    }

                    //添加延迟任务
                    getPresenter().createSceneDelayAction(mSceneRule,mSceneDelayAction);
                }else{
                    // Edit mode reuses the loaded object, so its other data is kept and only the
                    // time and the action list are replaced.
                    mSceneDelayAction.setDelayTimeData(time);

                    // Cleared before refilling so the actions are not doubled.
                    mSceneDelayAction.actionList.clear();

                    for(int i = 0;i<mActionList.size();i++){
                        mSceneDelayAction.addAction(mActionList.get(i));
                    }
                    //更新延迟任务
                    getPresenter().updateSceneDelayAction(mSceneRule, mSceneDelayAction);
                }

                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAddAction:

                if(!RegexUtils.isFastClick2()){
                    return;
                }

                // Gives 15 ms of haptic feedback when a vibrator is available.
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // Sets isDelayAction in the stored extras before forwarding them, so the flag also
                // stays set for any later launch from this screen.
                bundle.putBoolean("isDelayAction",true);
                IntentUtils.AtoBactivity(this, SelectExecuteDevActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onCreateDelayAction() {

        // After creation succeeds, this closes the loading view, posts AddSceneActionEvent with
        // the rule on RxBus, then finishes the screen.
        dismissRefreshView();

        //添加成功刷新数据
        RxBus.getInstance().post(new AddSceneActionEvent(mSceneRule));
        finish();
    }

    @Override
    public void onUpdateSceneDelayAction() {
        // Same sequence for a successful update.
        dismissRefreshView();

        //更新成功刷新数据
        RxBus.getInstance().post(new AddSceneActionEvent(mSceneRule));
        finish();
    }

    @Override
    public void onFail(ErrorMessage errorMessage) {

        // The screen stays open with its edits intact, so saving can be tried again.
        dismissRefreshView();

        ToastUtils.showToast(errorMessage.getMessage());
    }
}
