/*
 * Lets the user add or edit a delayed action of a scene rule, made of a delay in hours, minutes
 * and seconds plus a list of device actions. The extras supply the SceneRule, the devices to
 * choose from and a mode flag: 1 means add, and any other value means edit an existing
 * SceneDelayAction. Actions picked on other screens return as AddDelayedActionEvent over RxBus and
 * are appended to mActionList. The save button turns the picker values into seconds and sends a
 * create or an update through the presenter. A successful save posts AddSceneActionEvent for the
 * rule and closes the screen.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity;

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
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity.SelectExecuteDevActivity;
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

public class AddReferrerDelayedActionActivity extends BaseActivity implements IAddDelayeActionView {

    TextView tvDelayTime;
    TextView tvTitle;
    TextView tvBc;
    RecyclerView recyclerview;
    CharacterPickerView pickerView;

    /**
     * The intent's extras, kept so they can be forwarded, with isDelayAction added, to the device
     * selection screen.
     */
    private Bundle bundle;
    /**
     * 1 for add; any other value means edit.
     */
    private int addDelayedActionType;
    private SceneRule mSceneRule;
    private SceneDelayAction mSceneDelayAction;
    /**
     * Working copy of the shown actions; it is written into mSceneDelayAction only on save.
     */
    private List<SceneAction> mActionList = new ArrayList<>();
    /**
     * Devices to choose from; when null or empty, the add button opens SelectExecuteDevActivity
     * instead.
     */
    private List<DeviceDB> mActionDevS;
    private SceneActionAdapter mSceneActionAdapter;
    private Disposable disposable;
    private boolean isSelect = false;
    /**
     * Current delay parts; all zero until the picker moves or an edited action supplies them, and
     * save refuses a zero delay.
     */
    private int hour, minute, second;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_delayed_action;
    }

    @Override
    protected void initView(Intent intent) {
        bundle = intent.getExtras();
        mSceneRule = (SceneRule) bundle.getSerializable("SceneRule");
        mActionDevS = bundle.getParcelableArrayList("SceneRuleList");
        addDelayedActionType = bundle.getInt("ADD_DELAYED_ACTION_TYPE");
        tvBc.setText(getString(R.string.drn_wc));
        tvBc.setVisibility(View.VISIBLE);
        pickerView.setMaxTextSize(18);
        OptionsWindowHelper.setPickerData(pickerView);
        setPresenter(new AddDelayeActionPresenter());
        // Order matters: initData loads mSceneDelayAction, which initDelayedActionList reads, and
        // setLisenter needs the adapter that initDelayedActionList creates.
        initData();
        initDelayedActionList();
        setLisenter();
    }

    private void initData() {
        if (addDelayedActionType == 1) {
            tvTitle.setText(getString(R.string.add_delay_action));
        } else {
            tvTitle.setText(getString(R.string.edit_delay_action));
            mSceneDelayAction = (SceneDelayAction) bundle.getSerializable("SceneDelayAction");
            if (null != mSceneDelayAction) {
                // cronTime is in seconds and is split into parts, so 3725 gives 1 h, 2 min, 5 s. A
                // zero or absent time leaves all parts at zero.
                if (mSceneDelayAction.cronTime > 0) {
                    hour = mSceneDelayAction.cronTime / (60 * 60);
                    minute = (mSceneDelayAction.cronTime % (60 * 60)) / 60;
                    second = mSceneDelayAction.cronTime % 60;
                    tvDelayTime.setText(hour + getString(R.string.time) + minute + getString(R.string.branch) + second + getString(R.string.second));
                    // Picker option indices are used as the values themselves, here and in
                    // onOptionChanged, so index 1 means one hour.
                    pickerView.setSelectOptions(hour, minute, second);
                }
            }
        }
    }

    private void initDelayedActionList() {
        if (null != mSceneDelayAction) {
            // Copies the saved actions, so deletions and additions change only mActionList until
            // save; a saved list with no actions leaves mActionList empty.
            if (mSceneDelayAction.actionList.size() > 0) {
                mActionList.clear();
                mActionList.addAll(mSceneDelayAction.actionList);
            }
        }
        mSceneActionAdapter = new SceneActionAdapter(mActionList, this);
        recyclerview.setAdapter(mSceneActionAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }


    private void setLisenter() {
        pickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int option1, int option2, int option3) {
                // Picker positions become the new delay parts at once and the label updates, but
                // nothing is stored until save.
                isSelect = true;
                hour = option1;
                minute = option2;
                second = option3;
                tvDelayTime.setText(hour + getString(R.string.time) + minute + getString(R.string.branch) + second + getString(R.string.second));
            }
        });

        mSceneActionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivDelete:
                        deleteActionTipsDialog(position);
                        break;
                }
            }
        });

        // Only AddDelayedActionEvent is handled; other RxBus events are ignored, as are events
        // that arrive while isfinish is set. The subscription ends with the activity lifecycle and
        // is also disposed in onDestroy.
        disposable = RxBus.getInstance().toObservable()
                .compose(this.bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        if (!isfinish) {
                            if (obj instanceof AddDelayedActionEvent) {
                                AddDelayedActionEvent event = (AddDelayedActionEvent) obj;
                                mActionList.add(event.getSceneAction());
                                mSceneActionAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

    }

    /**
     * Removes the action at this position only after the user confirms; cancel leaves the list as
     * it was.
     */
    private void deleteActionTipsDialog(int position) {
        NewWarmTipsDialog warmTipsDialog = new NewWarmTipsDialog(AddReferrerDelayedActionActivity.this,
                getString(R.string.you_sure_you_want_delete_this_action), "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                mActionList.remove(position);
                mSceneActionAdapter.notifyItemRemoved(position);
            }

            @Override
            public void onCancel() {
            }
        });
        warmTipsDialog.show();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.tvBc:
                // When isFastClick2 returns false, the click is dropped.
                if (!RegexUtils.isFastClick2()) {
                    return;
                } else {
                    // A save needs a nonzero delay and at least one action; if either is missing,
                    // a toast is shown and nothing is sent.
                    if (hour == 0 && minute == 0 && second == 0) {
                        ToastUtils.showToast(getString(R.string.please_select_delay_time));
                        return;
                    }

                    if (mActionList.size() == 0) {
                        ToastUtils.showToast(getString(R.string.please_add_device));
                        return;
                    }

                    showRefreshView(getString(R.string.saving), true);
                    // Total delay in seconds; 1 h 2 min 5 s gives 3600 + 120 + 5 = 3725.
                    int cronTime = (hour * 60 * 60) + (minute * 60) + second;
                    // Add mode builds a new SceneDelayAction. Edit mode reuses the loaded one,
                    // sets the new time and replaces its action list with mActionList.
                    if (addDelayedActionType == 1) {
                        mSceneDelayAction = new SceneDelayAction(cronTime);
                        for (int i = 0; i < mActionList.size(); i++) {
                            mSceneDelayAction.addAction(mActionList.get(i));
                        }
                        getPresenter().createSceneDelayAction(mSceneRule, mSceneDelayAction);
                    } else {
                        mSceneDelayAction.setDelayTimeData(cronTime);
                        mSceneDelayAction.actionList.clear();
                        for (int i = 0; i < mActionList.size(); i++) {
                            mSceneDelayAction.addAction(mActionList.get(i));
                        }
                        getPresenter().updateSceneDelayAction(mSceneRule, mSceneDelayAction);
                    }

                }
                break;

            case R.id.tvAddAction:
                if (!RegexUtils.isFastClick2()) {
                    return;
                } else {
                    if (vibrator != null) {
                        vibrator.vibrate(15);
                    }
                    // The flag is written into the received extras bundle, which is then forwarded
                    // whole to the next screen.
                    bundle.putBoolean("isDelayAction", true);
                    if (null == mActionDevS || mActionDevS.size() == 0) {//没有设备可选
                        IntentUtils.AtoBactivity(AddReferrerDelayedActionActivity.this, SelectExecuteDevActivity.class, bundle);
                    } else {
                        IntentUtils.AtoBactivity(AddReferrerDelayedActionActivity.this, SelectReferrerActionDevActivity.class, bundle);
                    }
                }
                break;
        }
    }

    @Override
    public AddDelayeActionPresenter getPresenter() {
        return (AddDelayeActionPresenter) super.getPresenter();
    }


    /**
     * Both success callbacks post AddSceneActionEvent carrying the rule, so listeners can reload
     * it, and then close this screen.
     */
    @Override
    public void onCreateDelayAction() {
        dismissRefreshView();
        RxBus.getInstance().post(new AddSceneActionEvent(mSceneRule));
        finish();
    }

    @Override
    public void onUpdateSceneDelayAction() {
        dismissRefreshView();
        RxBus.getInstance().post(new AddSceneActionEvent(mSceneRule));
        finish();
    }

    /**
     * On failure the screen stays open with the user's choices, so the save can be tried again.
     */
    @Override
    public void onFail(ErrorMessage errorMessage) {
        dismissRefreshView();
        ToastUtils.showToast(errorMessage.getMessage());
    }

    @Override
    protected void onDestroy() {
        // The subscription is disposed before super.onDestroy, and the picker helper is cleaned up
        // last.
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
        OptionsWindowHelper.onDestroy();
    }
}
