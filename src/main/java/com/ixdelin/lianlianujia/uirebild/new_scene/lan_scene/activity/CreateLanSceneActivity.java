/*
 * Builds the screen for creating or editing a LAN scene: its name, an effective-time window, an
 * optional timed trigger, device conditions joined by an "any" or "all" relation, and device
 * actions. initView reads the intent extras and loads the family's devices from LitePal. In edit
 * mode it also fills the condition and action lists by matching each rule's id against a stored
 * device. Sub-screens and dialogs report back over RxBus, and the one subscription made in
 * setLisenter adds or replaces list entries, updates the times and handles the MQTT replies.
 * Saving takes two steps: tvOk asks for the scene list, and only the GetSceneListEvent that
 * follows while isEditScene is set runs the duplicate-name check and then submitScene.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.adapter.LanSceneActionAdapter;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.adapter.LanSceneConditionAdapter;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.dialog.SelectConditionRelationDialog;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.dialog.SelectTimingTimeDialog;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanDevActionRule;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanDevConditionRule;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanSceneRule;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.AddLanActionEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.AddLanConditonEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.CreateLanSceneCallbackEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.GetSceneListEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.LanEffectiveTimeSetEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.LanTimingSceneSetEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.ModifyLanActionEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.ModifyLanConditonEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.ModifyLanSceneCallbackEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.ModifySceneEnableEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.MqttDisconEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.OpenColseSceneEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.RefreshSceneEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.request.MqttSceneRequest;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.util.CalculateUtil;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.StringUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.NewWarmTipsDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 创建局域网业务场景界面
 */
public class CreateLanSceneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Widget references; initView looks up tvTitle and the other views it lists only while tvTitle
     * is still null, so a repeated initView call does not search for them again.
     */
    TextView tvTitle;
    TextView tvCaution;
    EditText etSceneName;
    TextView tvEffectiveWeek;
    TextView tvStartTime;
    TextView tvToTime;
    LinearLayout llTime;
    TextView tvAllDay;
    RecyclerView recyclerview;
    RecyclerView recyclerview1;
    TextView tvConditionalRelation;
    TextView tvWeek;
    TextView tvTime;
    TextView tvOk;
    TextView tvEnable;
    TextView tvTishi;

    /**
     * Read from the "ADD_LAN_SCENE_TYPE" extra. It picks the title and button text, whether
     * submitScene sends a change or an add request, and whether the duplicate-name check skips the
     * scene's own name.
     */
    private int operateType;//操作类型,2表示修改业务场景,其他表示创建业务场景
    /**
     * Devices of the current family. It stays null when no familyId is stored, and then
     * initCondition and initAction return without filling either list.
     */
    private List<DeviceDB> deviceDBS;
    private LanSceneConditionAdapter mConditionAdapter;
    private LanSceneActionAdapter mActionAdapter;
    /**
     * Also written into the rule as conditionTyp. setCondoperView shows a blank label for any
     * value other than 0 or 1, and tvAddCondition opens the relation dialog when this is -1 and
     * conditions already exist.
     */
    private int condoper = 0;//0表示任意条件满足,1表示同时满足多个条件
    /**
     * The condition adapter is built over this same list object, so every change below mutates it
     * in place and then calls notifyDataSetChanged.
     */
    private List<LanDevConditionRule> mDeviceCondition = new ArrayList<>();//业务场景设备条件规则
    /**
     * The action adapter is built over this same list object; adds, removes and replacements all
     * act on it directly before notifying the adapter.
     */
    private List<LanDevActionRule> mDeviceAction = new ArrayList<>();//业务场景设备执行规则
    /**
     * Scratch list, cleared and rebuilt on each tvOk press, that collects the conditions whose
     * subset type is in the list checked there.
     */
    private List<LanDevConditionRule> mRowDevCondition = new ArrayList<>();
    /**
     * Stored as "week-HH:mm", for example weekCheck 31 with time "08:05" gives "31-08:05". Null or
     * empty means no timed trigger, which makes submitScene choose triggering 1 or 3.
     */
    private String trigTime;//业务场景定时条件
    /**
     * Stored as "week-start_end" and parsed by initEfficientTime. A new scene starts with the
     * default value set in initView.
     */
    private String efficientTime;//业务场景生效时间
    /**
     * In edit mode this is the deserialized extra; for a new scene it starts empty. submitScene
     * fills it in and sends it, and the toggle request reads its sceneId.
     */
    private LanSceneRule mLanSceneRule;//传递过来的业务场景规则
    /**
     * Set just before the scene-list request in tvOk and cleared by the first GetSceneListEvent,
     * so list replies that arrive at other times never trigger a submit.
     */
    private boolean isEditScene;
    /**
     * The intent extras. They are reused as the bundle handed to the time-setting screens, with
     * efficientTime or trigTime added to it.
     */
    private Bundle mBundle;
    /**
     * Enable flag as the screen sees it. initSceneEnable reduces it to "0" or "2", and submitScene
     * and openColseSceneEvent map it to "1" or "3" on the rule. It stays null for a new scene.
     */
    private String mSceneEnable;
    /**
     * The RxBus subscription made in setLisenter; onDestroy disposes it.
     */
    private Disposable disposable;
    /**
     * Trimmed name captured when tvOk is pressed. It is later compared with the returned scene
     * list and written into the rule.
     */
    private String mSceneName;
    /**
     * Index of the row last tapped for editing. The Modify events replace the entry at this index,
     * so it must still point to the same row when the event arrives.
     */
    private int mPosition;

    @Override
    protected int getLayout() {
        return R.layout.activity_create_and_edit_lan_scene;
    }

    @Override
    protected void onDestroy() {
        // Ends the RxBus subscription so events posted after the screen is destroyed are not
        // handled here.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView(Intent intent) {
        if (tvTitle == null) {
            tvTitle = findViewById(R.id.tvTitle);
            etSceneName = findViewById(R.id.etSceneName);
            tvEffectiveWeek = findViewById(R.id.tvEffectiveWeek);
            tvStartTime = findViewById(R.id.tvStartTime);
            tvToTime = findViewById(R.id.tvToTime);
            llTime = findViewById(R.id.llTime);
            tvAllDay = findViewById(R.id.tvAllDay);
            tvTishi = findViewById(R.id.tvTishi);
            tvCaution = findViewById(R.id.tvCaution);
            tvWeek = findViewById(R.id.tvWeek);
            tvTime = findViewById(R.id.tvTime);
        }
        findViewById(R.id.ivBack).setOnClickListener(CreateLanSceneActivity.this);
        findViewById(R.id.llEffectiveTime).setOnClickListener(CreateLanSceneActivity.this);
        findViewById(R.id.llTimingTime).setOnClickListener(CreateLanSceneActivity.this);
        findViewById(R.id.tvConditionalRelation).setOnClickListener(CreateLanSceneActivity.this);
        findViewById(R.id.tvAddCondition).setOnClickListener(CreateLanSceneActivity.this);
        findViewById(R.id.tvAddAction).setOnClickListener(CreateLanSceneActivity.this);
        findViewById(R.id.tvOk).setOnClickListener(CreateLanSceneActivity.this);
        findViewById(R.id.tvEnable).setOnClickListener(CreateLanSceneActivity.this);

        // When the stored familyId is empty, the query is skipped and deviceDBS stays null.
        String familyId = SharedPreferencesMgr.getString("familyId", "");
        if (!TextUtils.isEmpty(familyId)) {
            // Selects the DeviceDB rows whose fId equals the family id; the id is joined straight
            // into the where clause.
            deviceDBS = LitePal.where("fId="+familyId).find(DeviceDB.class);
        }

        mBundle = intent.getExtras();
        // Bundle.getInt returns 0 when the key is missing, which falls into the create branch
        // below.
        operateType = mBundle.getInt("ADD_LAN_SCENE_TYPE");
        if (operateType == 2) {//编辑业务场景
            tvTitle.setText(getString(R.string.edit_lan_scene));
            tvOk.setText(getString(R.string.drn_wc));
            // Edit mode needs the "LanSceneRule" serializable extra; every following line reads
            // from it.
            mLanSceneRule = (LanSceneRule) mBundle.getSerializable("LanSceneRule");
            etSceneName.setText(mLanSceneRule.getSceneName());
            // Puts the cursor after the loaded name.
            etSceneName.setSelection(etSceneName.getText().toString().length());
            efficientTime = mLanSceneRule.getEfficientTime();
            if (!TextUtils.isEmpty(efficientTime)) {
                initEfficientTime(efficientTime);
            }
            trigTime= mLanSceneRule.getTrigTime();
            if (!TextUtils.isEmpty(trigTime)) {
                initTimingTime(trigTime);
            }
            mSceneEnable = mLanSceneRule.getSceneEnable();
            String conditionTyp = mLanSceneRule.getConditionTyp();
            // A missing conditionTyp leaves condoper at 0, the "any condition" relation.
            if (conditionTyp!=null) {
                condoper = Integer.parseInt(conditionTyp);
            }
            setCondoperView(condoper);
            // Both calls need deviceDBS already loaded. They run before the adapters are created,
            // so the adapters wrap lists that are already filled.
            initCondition();//初始化条件列表数据
            initAction();//初始化执行列表数据
        } else {//新建业务场景
            tvTitle.setText(getString(R.string.creating_lan_scenarios));
            tvOk.setText(getString(R.string.create));
            // A new scene gets a disabled, dimmed enable toggle, so the toggle request can only be
            // sent for a scene being edited. mSceneEnable also stays null here.
            tvEnable.setEnabled(false);
            tvEnable.setAlpha(0.3F);
            mLanSceneRule = new LanSceneRule();
            // The default window is stored and rendered right away, so a scene saved without
            // opening the effective-time screen still carries it.
            efficientTime = "127-00:00_23:59";
            initEfficientTime("127-00:00_23:59");
        }
        // Only the edit branch can have set mSceneEnable by this point.
        if (!TextUtils.isEmpty(mSceneEnable)) {
            initSceneEnable(mSceneEnable);
        }

        //条件列表
        mConditionAdapter = new LanSceneConditionAdapter(mDeviceCondition);
        recyclerview.setAdapter(mConditionAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(CreateLanSceneActivity.this));

        //执行列表
        mActionAdapter = new LanSceneActionAdapter(mDeviceAction,CreateLanSceneActivity.this);
        recyclerview1.setAdapter(mActionAdapter);
        recyclerview1.setLayoutManager(new LinearLayoutManager(CreateLanSceneActivity.this));
        // Must run after both adapters exist, because it registers click listeners on them.
        setLisenter();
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
                // Any edit to the name clears the warning left by the empty-name, emoji or
                // duplicate-name checks.
                tvCaution.setText("");
            }
        });
        //删除条件
        mConditionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mDeviceCondition == null) {
                    return;
                }
                // The bounds check guards get() against a click position past the list's end; only
                // the ivDelete child opens the delete confirmation.
                if (position < mDeviceCondition.size()){
                    LanDevConditionRule mSceneCondition = mDeviceCondition.get(position);
                    switch (view.getId()) {
                        case R.id.ivDelete:
                            deleteDevConditionTipsDialog(mSceneCondition);
                            break;
                    }
                }
            }
        });
        //修改条件
        mConditionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mDeviceCondition == null) {
                    return;
                }
                if (position < mDeviceCondition.size()){
                    // Remembers the row before opening the editor with ADD_CONDITION_TYPE 2. The
                    // ModifyLanConditonEvent sent back replaces the entry at this index.
                    mPosition = position;
                    LanDevConditionRule lanDevCondition = mDeviceCondition.get(position);
                    // A null devName means initCondition found no stored device for this rule, so
                    // the row cannot be edited and a "device deleted" toast is shown.
                    if (lanDevCondition.getDevName() == null) {
                        ToastUtils.showToast(getString(R.string.device_deleted));
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("lanDevConditionRule", lanDevCondition);
                    bundle.putInt("ADD_CONDITION_TYPE", 2);
                    IntentUtils.AtoBactivity(CreateLanSceneActivity.this, SetLanDevConditionStateActivity.class,bundle);
                }
            }
        });
        //删除执行
        mActionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mDeviceAction == null) {
                    return;
                }
                // The same bounds guard as for conditions; the ivDelete child asks for
                // confirmation before removing the action.
                if (position < mDeviceAction.size()){
                    LanDevActionRule mSceneAction = mDeviceAction.get(position);
                    switch (view.getId()) {
                        case R.id.ivDelete:
                            deleteSceneActionTipsDialog(mSceneAction);
                            break;
                    }
                }
            }
        });
        //修改执行
        mActionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mDeviceAction == null) {
                    return;
                }
                if (position < mDeviceAction.size()){
                    // Remembers the action row so the ModifyLanActionEvent sent back replaces the
                    // right entry.
                    mPosition = position;
                    LanDevActionRule lanDevAction = mDeviceAction.get(position);
                    // Rules whose device was not found in deviceDBS keep a null devName and are
                    // blocked here.
                    if (lanDevAction.getDevName() == null) {
                        ToastUtils.showToast(getString(R.string.device_deleted));
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("lanDevActionRule", lanDevAction);
                    bundle.putInt("ADD_ACTION_TYPE", 2);
                    IntentUtils.AtoBactivity(CreateLanSceneActivity.this, SetLanDevExecuteStateActivity.class,bundle);
                }
            }
        });

        // One subscription receives every RxBus event and branches on its type. bindToLifecycle
        // ties it to the activity, and the Disposable is also released in onDestroy.
        disposable = RxBus.getInstance().toObservable().compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Events that arrive after the activity has started finishing are ignored.
                if (isfinish) {
                    return;
                }
                // Every accepted event first hides the progress view, whatever its type.
                dismissRefreshView();

                if (o instanceof AddLanActionEvent) {//添加业务场景执行动作
                    // The local variable shadows the field, which is why the field is reached
                    // through CreateLanSceneActivity.this.
                    LanDevActionRule mDeviceAction = ((AddLanActionEvent) o).getmDeviceAction();
                    CreateLanSceneActivity.this.mDeviceAction.add(mDeviceAction);
                    mActionAdapter.notifyDataSetChanged();
                } else if (o instanceof ModifyLanActionEvent) {//修改业务场景执行动作
                    LanDevActionRule mDeviceAction = ((ModifyLanActionEvent) o).getmDeviceAction();
                    // Remove then add at the same index replaces one entry in place; with three
                    // actions and mPosition 1, only the second is swapped and the order is kept.
                    CreateLanSceneActivity.this.mDeviceAction.remove(mPosition);
                    CreateLanSceneActivity.this.mDeviceAction.add(mPosition,mDeviceAction);
                    mActionAdapter.notifyDataSetChanged();
                } else if (o instanceof AddLanConditonEvent) {//添加业务场景条件
                    LanDevConditionRule lanDevCondition = ((AddLanConditonEvent) o).getLanDevCondition();
                    mDeviceCondition.add(lanDevCondition);
                    mConditionAdapter.notifyDataSetChanged();
                } else if (o instanceof ModifyLanConditonEvent) {//修改业务场景条件
                    LanDevConditionRule lanDevCondition = ((ModifyLanConditonEvent) o).getLanDevCondition();
                    mDeviceCondition.remove(mPosition);
                    // Replaces the condition at the remembered row; the other rows keep their
                    // positions.
                    mDeviceCondition.add(mPosition,lanDevCondition);
                    mConditionAdapter.notifyDataSetChanged();
                } else if (o instanceof LanTimingSceneSetEvent) {
                    LanTimingSceneSetEvent lanTimingSceneSetEvent = (LanTimingSceneSetEvent)o;
                    int weekCheck = lanTimingSceneSetEvent.getWeekCheck();
                    String time = lanTimingSceneSetEvent.getTime();
                    // The trigger is rebuilt from the event's week value and time, then rendered
                    // by initConditionTime.
                    trigTime = weekCheck+"-"+time;
                    initConditionTime(weekCheck,time);
                } else if (o instanceof LanEffectiveTimeSetEvent) {
                    LanEffectiveTimeSetEvent lanEffectiveTimeSetEvent = (LanEffectiveTimeSetEvent)o;
                    // The whole effective-time string is replaced by the value from the
                    // effective-time screen and rendered again.
                    efficientTime = lanEffectiveTimeSetEvent.getEffectiveTime();
                    initEfficientTime(efficientTime);
                } else if (o instanceof MqttDisconEvent) {
                    dismissRefreshView();
                } else if (o instanceof CreateLanSceneCallbackEvent) {
                    CreateLanSceneCallbackEvent createLanSceneCallbackEvent = (CreateLanSceneCallbackEvent)o;
                    String response = createLanSceneCallbackEvent.getResponse();
                    // A response of "0" counts as success: the scene list is told to refresh and
                    // the screen closes. Any other response only shows a failure toast and keeps
                    // the screen open.
                    if (response.equals("0")) {
                        ToastUtils.showToast(getString(R.string.ht_creat_toast_sucesse));
                        LogUtil.e("jdoe==========创建局域网情景回调事件====:");
                        RxBus.getInstance().post(new RefreshSceneEvent());
                        finish();
                    } else {
                        ToastUtils.showToast(getString(R.string.create_failure));
                    }
                } else if (o instanceof ModifyLanSceneCallbackEvent) {
                    ModifyLanSceneCallbackEvent createLanSceneCallbackEvent = (ModifyLanSceneCallbackEvent)o;
                    String response = createLanSceneCallbackEvent.getResponse();
                    // Same success rule for the edit reply; on failure the user stays and can
                    // retry.
                    if (response.equals("0")) {
                        ToastUtils.showToast(getString(R.string.operation_success));
                        RxBus.getInstance().post(new RefreshSceneEvent());
                        finish();
                    } else {
                        ToastUtils.showToast(getString(R.string.operation_failed));
                    }
                } else if (o instanceof OpenColseSceneEvent) {
                    OpenColseSceneEvent openColseSceneEvent = (OpenColseSceneEvent)o;
                    String response = openColseSceneEvent.getResponse();
                    openColseSceneEvent(response);
                } else if (o instanceof GetSceneListEvent) {
                    // Acts only on the list reply requested by tvOk, and clears the flag so a
                    // later list reply cannot submit again.
                    if (isEditScene) {
                        isEditScene = false;
                        GetSceneListEvent getSceneListEvent = (GetSceneListEvent) o;
                        List<LanSceneRule> lanSceneList = getSceneListEvent.getLanSceneList();
                        if (operateType == 2) {
                            // When editing, an unchanged name skips the check so the scene does
                            // not collide with its own entry; a changed name is rejected if any
                            // listed scene already uses it.
                            if (!mLanSceneRule.getSceneName().equals(mSceneName)) {
                                for (LanSceneRule lanSceneRule : lanSceneList) {
                                    if (lanSceneRule.getSceneName().equals(mSceneName)) {
                                        tvCaution.setText(getString(R.string.scene_with_same_name_already_exists_please_enter));
                                        ToastUtils.showToast(getString(R.string.scene_with_the_same_name_already_exists));
                                        dismissRefreshView();
                                        return;
                                    }
                                }
                            }
                        } else {
                            // When creating, any listed scene with the same name blocks the
                            // submit.
                            for (LanSceneRule lanSceneRule : lanSceneList) {
                                if (lanSceneRule.getSceneName().equals(mSceneName)) {
                                    tvCaution.setText(getString(R.string.scene_with_same_name_already_exists_please_enter));
                                    ToastUtils.showToast(getString(R.string.scene_with_the_same_name_already_exists));
                                    dismissRefreshView();
                                    return;
                                }
                            }
                        }
                        // Reached only when no name clash was found.
                        submitScene();
                    }
                }
            }
        });
    }

    private void initConditionTime(int weekCheck, String time) {
        // Renders a timed trigger from the set-time event: a week label from CalculateUtil and a
        // "HH:mm" time split into numbers for setTimeView.
        String week = CalculateUtil.getWeek(CreateLanSceneActivity.this, weekCheck);
        tvWeek.setText(week);
        String[] times = time.split(":");
        int hour = Integer.parseInt(times[0]);
        int minufte = Integer.parseInt(times[1]);
        setTimeView(hour, minufte);
    }

    private void setTimeView(int hour, int minufte) {
        // Zero-pads hours and minutes below 10 and prefixes the morning text up to hour 12 and the
        // afternoon text above it, with no conversion to 12-hour form. For example 9:05 shows
        // morning+"09:05" and 18:07 shows afternoon+"18:07".
        if (hour < 10) {
            if (minufte < 10) {
                tvTime.setText(getString(R.string.morning)+"0" + hour + ":0" + minufte);
            } else {
                tvTime.setText(getString(R.string.morning)+"0" + hour + ":" + minufte);
            }
        } else if (hour <= 12) {
            if (minufte < 10) {
                tvTime.setText(getString(R.string.morning)+hour + ":0" + minufte);
            } else {
                tvTime.setText(getString(R.string.morning)+hour + ":" + minufte);
            }

        } else {
            if (minufte < 10) {
                tvTime.setText(getString(R.string.afternoon)+hour + ":0" + minufte);
            } else {
                tvTime.setText(getString(R.string.afternoon)+hour + ":" + minufte);
            }
        }
    }

    private void initSceneEnable(String enable) {
        // Reduces any stored value to two states: "0" or "1" shows the close text and becomes "0",
        // and everything else shows the enable text and becomes "2".
        if (enable.equals("0") || enable.equals("1")) {
            tvEnable.setText(getString(R.string.close));
            mSceneEnable = "0";
        } else if (enable.equals("2") || enable.equals("3")) {
            tvEnable.setText(getString(R.string.enable));
            mSceneEnable = "2";
        } else {
            tvEnable.setText(getString(R.string.enable));
            mSceneEnable = "2";
        }
    }

    /**
     * 删除执行动作的弹窗
     */
    private void deleteSceneActionTipsDialog(LanDevActionRule mSceneAction) {
        // Confirming removes the first entry equal to the given action and refreshes the list;
        // cancelling changes nothing.
        NewWarmTipsDialog good = new NewWarmTipsDialog(CreateLanSceneActivity.this, getString(R.string.you_sure_you_want_delete_this_action), "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                mDeviceAction.remove(mSceneAction);
                mActionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }
        });
        good.show();
    }

    /**
     * 删除设备条件的弹窗
     */
    private void deleteDevConditionTipsDialog(LanDevConditionRule mSceneCondition) {
        // Confirming removes the first entry equal to the given condition and refreshes the list.
        NewWarmTipsDialog good = new NewWarmTipsDialog(CreateLanSceneActivity.this, getString(R.string.linkagescene_tost_3), "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                mDeviceCondition.remove(mSceneCondition);
                mConditionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }
        });
        good.show();
    }

    /**
     * 初始化执行列表数据
     */
    private void initAction() {
        // Returns with the action list left empty when the rule, its action list or the device
        // list is null.
        if (mLanSceneRule == null || mLanSceneRule.getActionList() == null || deviceDBS == null) {
            return;
        }
        for (LanDevActionRule lanDevActionRule : mLanSceneRule.getActionList()) {
            String devType = lanDevActionRule.getDevType();
            String id = lanDevActionRule.getId();
            String attr = lanDevActionRule.getAttr();
            boolean isOnOff = false;
            // The attributes onOff_1 to onOff_4 mark one way of a multi-way switch.
            if (attr.equals("onOff_1") || attr.equals("onOff_2") || attr.equals("onOff_3") || attr.equals("onOff_4")) {
                isOnOff = true;
            }
            // Each rule is compared with every stored device; a match copies the device's details
            // onto the rule and computes its display state.
            for (DeviceDB deviceDB : deviceDBS) {
                String value = lanDevActionRule.getValue();//效果或开关值
                String percentageStr = "";//百分比值
                if (attr.equals("leve")) {
                        // A "leve" attribute also passes a percentage string to the state
                        // calculation, for example value "40" gives "40%".
                        percentageStr = value+"%";
                }
                if (devType != null && devType.equals("0")) {
                    // devType "0" is a standalone device, matched by its subset id.
                    if (id.equals(deviceDB.getSubsetId())) {//单品
                        if (isOnOff) {//1判断是否为开关(1,2,3,4路) attr == onOff_1  onOff_2  onOff_3  onOff_4
                            // Way index from the attribute suffix: onOff_3 gives 2.
                            int index = Integer.parseInt(attr.split("_")[1]) - 1;

                            String subsetName = deviceDB.getSubsetName();
                            // A comma-separated subset name holds one name per way. "A,B,C" with
                            // onOff_2 gives "B"; a name without commas, or with too few parts, is
                            // kept whole.
                            if (subsetName.contains(",") && index < subsetName.split(",").length) {
                                subsetName = deviceDB.getSubsetName().split(",")[index];
                            }
                            lanDevActionRule.setDevName(subsetName);//子集名字
                            lanDevActionRule.setProductId(deviceDB.getProductId());//产品id
                            lanDevActionRule.setSubsetType(deviceDB.getSubsetType());//子集类型
                            // For switch ways the way index is stored as positionid instead of the
                            // device's own positionid.
                            lanDevActionRule.setPositionid(index);//判断设备是第几路

                            String state = CalculateUtil.checkDevActionState(CreateLanSceneActivity.this, deviceDB.getProductId(), deviceDB.getSubsetType(), percentageStr, attr, value);
                            lanDevActionRule.setState(state);
                        } else {//非开关
                            lanDevActionRule.setDevName(deviceDB.getSubsetName());//子集名字
                            lanDevActionRule.setProductId(deviceDB.getProductId());//产品id
                            lanDevActionRule.setSubsetType(deviceDB.getSubsetType());//子集类型
                            lanDevActionRule.setPositionid(deviceDB.getPositionid());//判断设备是第几路

                            String state = CalculateUtil.checkDevActionState(CreateLanSceneActivity.this, deviceDB.getProductId(), deviceDB.getSubsetType(), percentageStr, attr, value);
                            lanDevActionRule.setState(state);
                        }
                    }
                } else if (devType != null && devType.equals("1")) {//网关下的设备
                    // devType "1" is a device under a gateway; it is matched by subset id without
                    // any per-way split.
                    if (id.equals(deviceDB.getSubsetId())) {
                        lanDevActionRule.setDevName(deviceDB.getSubsetName());//子集名字
                        lanDevActionRule.setProductId(deviceDB.getProductId());//产品id
                        lanDevActionRule.setSubsetType(deviceDB.getSubsetType());//子集类型
                        lanDevActionRule.setPositionid(deviceDB.getPositionid());//判断设备是第几路

                        String state = CalculateUtil.checkDevActionState(CreateLanSceneActivity.this, deviceDB.getProductId(), deviceDB.getSubsetType(), percentageStr, attr, value);
                        lanDevActionRule.setState(state);
                    }
                }
            }

            // Every rule is added, matched or not. Unmatched rules keep a null devName, which the
            // row click handlers treat as a deleted device.
            mDeviceAction.add(lanDevActionRule);
        }
    }

    /**
     * 初始化条件列表数据
     */
    private void initCondition() {
        // Mirrors initAction for conditions, except the state also uses valueChar and no
        // percentage string is built. It returns with the list empty when the rule, its conditions
        // or the devices are null.
        if (mLanSceneRule == null || mLanSceneRule.getDeviceCondition() == null || deviceDBS == null) {
            return;
        }
        for (LanDevConditionRule lanDevConditionRule : mLanSceneRule.getDeviceCondition()) {
            String devType = lanDevConditionRule.getDevType();
            String id = lanDevConditionRule.getId();
            String attr = lanDevConditionRule.getAttr();
            boolean isOnOff = false;
            if (attr.equals("onOff_1") || attr.equals("onOff_2") || attr.equals("onOff_3") || attr.equals("onOff_4")) {
                isOnOff = true;
            }
            for (DeviceDB deviceDB : deviceDBS) {
                String value = lanDevConditionRule.getValue();//效果或开关值
                String valueChar = lanDevConditionRule.getValueChar();
                if (devType != null && devType.equals("0")) {
                    if (id.equals(deviceDB.getSubsetId())) {//单品
                        if (isOnOff) {//1判断是否为开关(1,2,3,4路) attr == onOff_1  onOff_2  onOff_3  onOff_4
                            // Same way index as for actions: onOff_1 gives 0.
                            int index = Integer.parseInt(attr.split("_")[1]) - 1;

                            String subsetName = deviceDB.getSubsetName();
                            // Takes the way's own name from a comma-separated subset name when
                            // there are enough parts.
                            if (subsetName.contains(",") && index < subsetName.split(",").length) {
                                subsetName = deviceDB.getSubsetName().split(",")[index];
                            }
                            lanDevConditionRule.setDevName(subsetName);//子集名字
                            lanDevConditionRule.setProductId(deviceDB.getProductId());//产品id
                            lanDevConditionRule.setSubsetType(deviceDB.getSubsetType());//子集类型
                            lanDevConditionRule.setPositionid(index);//判断设备是第几路
                            LogUtil.e("jdoe===111111==:"+value);
                            String state = CalculateUtil.checkDevConditonState(CreateLanSceneActivity.this, deviceDB.getProductId(), deviceDB.getSubsetType(), attr, value, valueChar);
                            lanDevConditionRule.setState(state);
                        } else {//非开关
                            lanDevConditionRule.setDevName(deviceDB.getSubsetName());//子集名字
                            lanDevConditionRule.setProductId(deviceDB.getProductId());//产品id
                            lanDevConditionRule.setSubsetType(deviceDB.getSubsetType());//子集类型
                            lanDevConditionRule.setPositionid(deviceDB.getPositionid());//判断设备是第几路

                            String state = CalculateUtil.checkDevConditonState(CreateLanSceneActivity.this, deviceDB.getProductId(), deviceDB.getSubsetType(), attr, value, valueChar);
                            lanDevConditionRule.setState(state);
                        }
                    }
                } else if (devType != null && devType.equals("1")) {//网关下的设备
                    // Gateway child devices copy their details straight from the matched device.
                    if (id.equals(deviceDB.getSubsetId())) {
                        lanDevConditionRule.setDevName(deviceDB.getSubsetName());//子集名字
                        lanDevConditionRule.setProductId(deviceDB.getProductId());//产品id
                        lanDevConditionRule.setSubsetType(deviceDB.getSubsetType());//子集类型
                        lanDevConditionRule.setPositionid(deviceDB.getPositionid());//判断设备是第几路

                        String state = CalculateUtil.checkDevConditonState(CreateLanSceneActivity.this, deviceDB.getProductId(), deviceDB.getSubsetType(), attr, value, valueChar);
                        lanDevConditionRule.setState(state);
                    }
                }
            }
            // Added even when no device matched, so the row still shows but cannot be edited.
            mDeviceCondition.add(lanDevConditionRule);
        }
    }

    /**
     * 设置条件关系
     */
    private void setCondoperView(int condoper) {
        // 0 shows the "any" relation label, 1 the "all at once" label, and any other value a blank
        // label.
        if (condoper == 0) {
            tvConditionalRelation.setText(getString(R.string.linkagescene_rymz));
        } else if (condoper == 1) {
            tvConditionalRelation.setText(getString(R.string.linkagescene_tsmz));
        } else {
            tvConditionalRelation.setText("");
        }
    }

    /**
     * 初始化生效时间
     */
    private void initEfficientTime(String efficientTime) {
        // Expects "week-start_end"; input without "-", or without "_" after it, leaves the views
        // as they are. The default "127-00:00_23:59" passes 127 to getWeek and, because the range
        // is exactly 00:00 to 23:59, shows the all-day label instead of the two times.
        if (efficientTime.contains("-")) {
            String[] times = efficientTime.split("-");
            String week = CalculateUtil.getWeek(CreateLanSceneActivity.this, Integer.parseInt(times[0]));
            tvEffectiveWeek.setText(week);
            String time = times[1];
            if (time.contains("_")) {
                String[] allTiems = time.split("_");
                String startTime = allTiems[0];
                String toTime = allTiems[1];
                // Only an exact 00:00 to 23:59 range counts as all day; anything else shows the
                // start and end times.
                if (startTime.equals("00:00") && toTime.equals("23:59")) {
                    tvAllDay.setVisibility(View.VISIBLE);
                    tvAllDay.setText(getString(R.string.all_day));
                    llTime.setVisibility(View.GONE);
                } else {
                    tvAllDay.setVisibility(View.GONE);
                    llTime.setVisibility(View.VISIBLE);
                    // Each bound is rendered only if it contains a colon, so a malformed bound
                    // leaves its text unchanged.
                    if (startTime.contains(":")) {
                        String[] sTime = startTime.split(":");
                        int start_hour = Integer.parseInt(sTime[0]);
                        int start_minufte = Integer.parseInt(sTime[1]);
                        setStartTimeView(start_hour, start_minufte);
                    }
                    if (toTime.contains(":")) {
                        String[] tTime = toTime.split(":");
                        int to_hour = Integer.parseInt(tTime[0]);
                        int to_minufte = Integer.parseInt(tTime[1]);
                        setEndTimeView(to_hour, to_minufte);
                    }
                }
            }
        }
    }

    private void setStartTimeView(int start_hour, int start_minufte) {
        // Zero-pads an hour below 10 and a minute below 10; the branches for hours up to 12 and
        // above 12 give the same format. For example 7,5 gives "07:05" and 21,30 gives "21:30".
        if (start_hour < 10) {
            if (start_minufte < 10) {
                tvStartTime.setText("0" + start_hour + ":0" + start_minufte);
            } else {
                tvStartTime.setText("0" + start_hour + ":" + start_minufte);
            }
        } else if (start_hour <= 12) {
            if (start_minufte < 10) {
                tvStartTime.setText(start_hour + ":0" + start_minufte);
            } else {
                tvStartTime.setText(start_hour + ":" + start_minufte);
            }
        } else {
            if (start_minufte < 10) {
                tvStartTime.setText(start_hour + ":0" + start_minufte);
            } else {
                tvStartTime.setText(start_hour + ":" + start_minufte);
            }
        }
    }

    private void setEndTimeView(int to_hour, int to_minufte) {
        // Same formatting as the start time, written to the end-time view: 23,59 gives "23:59".
        if (to_hour < 10) {
            if (to_minufte < 10) {
                tvToTime.setText("0" + to_hour + ":0" + to_minufte);
            } else {
                tvToTime.setText("0" + to_hour + ":" + to_minufte);
            }
        } else if (to_hour <= 12) {
            if (to_minufte < 10) {
                tvToTime.setText(to_hour + ":0" + to_minufte);
            } else {
                tvToTime.setText(to_hour + ":" + to_minufte);
            }
        } else {
            if (to_minufte < 10) {
                tvToTime.setText(to_hour + ":0" + to_minufte);
            } else {
                tvToTime.setText(to_hour + ":" + to_minufte);
            }
        }
    }

    /**
     * 初始化定时条件
     */
    private void initTimingTime(String trigTime) {
        // Splits "week-time" and shows the first two colon-separated parts of the time as they
        // are. Unlike initConditionTime it adds no morning or afternoon text and does no
        // zero-padding.
        String[] times = trigTime.split("-");
        int weeks = Integer.parseInt(times[0]);
        String time = times[1];

        String week = CalculateUtil.getWeek(CreateLanSceneActivity.this, weeks);
        tvWeek.setText(week);
        String[] allTimes = time.split(":");
        tvTime.setText(allTimes[0]+":"+allTimes[1]);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.llEffectiveTime:
                // When RegexUtils.isFastClick2 returns false the click is ignored. Each handled
                // action below applies the same check and a short vibration.
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }

                // Hands the current window to the effective-time screen through the shared bundle;
                // the result comes back as a LanEffectiveTimeSetEvent.
                mBundle.putString("efficientTime",efficientTime);
                IntentUtils.AtoBactivity(CreateLanSceneActivity.this, LanEffectiveTimeSetActivty.class,mBundle);
                break;
            case R.id.llTimingTime:
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }

                // With a timer already set, a dialog offers to reset or clear it. Otherwise the
                // set-time screen opens directly, and its result returns as a
                // LanTimingSceneSetEvent.
                if (!TextUtils.isEmpty(trigTime)) {
                    selectTimingTimeDialog();
                } else {
                    mBundle.putString("trigTime",trigTime);
                    IntentUtils.AtoBactivity(CreateLanSceneActivity.this, LanTimingTimeSetActivity.class,mBundle);
                }
                break;
            case R.id.tvAddCondition:
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                LogUtil.e("jdoe =====1====:"+mDeviceCondition.size()+",condoper:"+condoper);
                // When conditions already exist and condoper is -1, the relation must be chosen
                // before another condition can be added.
                if (mDeviceCondition.size() > 0 && condoper == -1) {
                    selectConditionRelationDialog();
                    return;
                }

                IntentUtils.AtoBactivity(CreateLanSceneActivity.this, LanSelectConditonDevActivity.class);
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
            case R.id.tvAddAction:
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                IntentUtils.AtoBactivity(CreateLanSceneActivity.this, LanSelectActionDevActivity.class);
                break;
            case R.id.tvEnable:
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // Flips the flag before the request: "0" or "1" becomes "2", and anything else
                // becomes "0". openColseSceneEvent reverses the flip if the device reports a
                // failure.
                if (!mSceneEnable.equals("0") && !mSceneEnable.equals("1")) {
                    mSceneEnable = "0";
                } else {
                    mSceneEnable = "2";
                }

                showRefreshView(getString(R.string.saving), true);
                // The request goes out only when LanUtils.judgeisLanDevice() is true; the progress
                // view is already showing either way.
                if (LanUtils.judgeisLanDevice()) {
                    MqttSceneRequest.openColseScene(mLanSceneRule.getSceneId(),mSceneEnable);
                }
                break;
            case R.id.tvOk:
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // With the "all conditions" relation and more than one condition, at most one
                // condition may have one of the listed subset types; two or more show
                // conditions_error and stop the save.
                if (mDeviceCondition.size() > 1 && condoper == 1) {
                    mRowDevCondition.clear();
                    for (LanDevConditionRule lanDevConditionRule : mDeviceCondition) {
                        String subsetType = lanDevConditionRule.getSubsetType();
                        if (subsetType != null && !subsetType.equals("")) {
                            if (subsetType.equals("32") || subsetType.equals("33") || subsetType.equals("34") || subsetType.equals("35")
                                    || subsetType.equals("164") || subsetType.equals("168") || subsetType.equals("171") || subsetType.equals("173")) {//行程开关
                                mRowDevCondition.add(lanDevConditionRule);
                            }
                        }
                    }

                    if (mRowDevCondition.size() > 1) {
                        tvTishi.setVisibility(View.VISIBLE);
                        tvTishi.setText(getString(R.string.conditions_error));
                        return;
                    }
                }

                // The name must be non-empty after trimming and must pass the emoji check. Either
                // failure writes the warning under the field and shows a toast.
                mSceneName = etSceneName.getText().toString().trim();
                if (TextUtils.isEmpty(mSceneName)) {
                    tvCaution.setText(R.string.linkagescene_tost_6);
                    ToastUtils.showToast(getString(R.string.linkagescene_tost_6));
                    dismissRefreshView();
                    return;
                }
                // When StringUtils.noContainsEmoji returns true, the name is rejected with
                // linkagescene_tost_7.
                if (StringUtils.noContainsEmoji(mSceneName)) {
                    tvCaution.setText(R.string.linkagescene_tost_7);
                    ToastUtils.showToast(getString(R.string.linkagescene_tost_7));
                    dismissRefreshView();
                    return;
                }

                // At least one action is required, though conditions and a timer may be absent.
                if (mDeviceAction.size() == 0) {
                    ToastUtils.showToast(getString(R.string.please_add_exe_action));
                    return;
                }

                showRefreshView(getString(R.string.saving), true);
                
                // The flag must be set before the request so the GetSceneListEvent reply is
                // accepted and goes on to submitScene.
                isEditScene = true;
                refreshLanSceneList();
                break;
        }
    }

    /**
     * 提交业务场景信息
     */
    private void submitScene() {
        // Copies the screen state into the rule. Triggering is derived from the timer and the
        // condition count: a timer with two conditions gives 7, a timer alone 5, conditions alone
        // 3, and neither 1.
        mLanSceneRule.setSceneName(mSceneName);
        mLanSceneRule.setSceneTpy("2");// 1 普通场景  2 本地场景 
        int triggering = 0;// 1 手动触发  3 IF触发    5 定时触发  7 IF&定时触发
        if (trigTime!=null && !trigTime.equals("")) {
            if (mDeviceCondition.size() > 0) {
                triggering = 7;
            } else {
                triggering = 5;
            }
        } else {
            if (mDeviceCondition.size() > 0) {
                triggering = 3;
            } else {
                triggering = 1;
            }
        }
        mLanSceneRule.setTriggering(""+triggering);
        mLanSceneRule.setTrigTime(trigTime);
        mLanSceneRule.setDeviceCondition(mDeviceCondition);
        mLanSceneRule.setActionList(mDeviceAction);
        mLanSceneRule.setConditionTyp(""+condoper);
        //场景开关,0:关闭,2:开启
        if (mSceneEnable != null) {
            // Maps the screen flag onto the rule: "0" or "1" stores "1" and anything else "3". For
            // a new scene mSceneEnable is null and the rule's value is left unset.
            if (mSceneEnable.equals("0") || mSceneEnable.equals("1")) {
                mLanSceneRule.setSceneEnable("1");
            } else {
                mLanSceneRule.setSceneEnable("3");
            }
        }
        mLanSceneRule.setEfficientTime(efficientTime);

        LogUtil.e("jdoe ==========LanSceneRule====:" + mLanSceneRule.toString());
        // Sends a change request in edit mode and an add request otherwise, each only when
        // LanUtils.judgeisLanDevice() is true. The reply comes back as a Modify- or
        // CreateLanSceneCallbackEvent.
        if (operateType == 2) {//修改业务场景
            if (LanUtils.judgeisLanDevice()) {
                MqttSceneRequest.changeSceneRequest(mLanSceneRule);
            }
        } else {//创建业务场景
            if (LanUtils.judgeisLanDevice()) {
                MqttSceneRequest.addSceneRequest(mLanSceneRule);
            }
        }
    }

    /**
     * 检查局域网场景名字是否存在
     */
    private void refreshLanSceneList() {
        // Clears MqttClientManager.jsonSceneStr before asking for the scene list; the answer is
        // handled as a GetSceneListEvent in the RxBus subscription.
        if (LanUtils.judgeisLanDevice()) {
            MqttClientManager.jsonSceneStr = "";
            MqttSceneRequest.sceneListRequest();
        }
    }

    public void openColseSceneEvent(String response) {
        // On "0" the flipped flag is kept, reduced again, copied onto the rule as "1" or "3", and
        // posted as ModifySceneEnableEvent. Any other response undoes the flip made in onClick:
        // "0" goes back to "2" and "2" back to "0".
        dismissRefreshView();
        if (response.equals("0")) {
            initSceneEnable(mSceneEnable);
            if (mSceneEnable.equals("0") || mSceneEnable.equals("1")) {
                mLanSceneRule.setSceneEnable("1");
            } else {
                mLanSceneRule.setSceneEnable("3");
            }
            RxBus.getInstance().post(new ModifySceneEnableEvent(mLanSceneRule));
        } else {
            ToastUtils.showToast(getString(R.string.operation_failed));
            if (mSceneEnable.equals("0") || mSceneEnable.equals("1")) {
                tvEnable.setText(getString(R.string.enable));
                mSceneEnable = "2";
            } else {
                tvEnable.setText(getString(R.string.close));
                mSceneEnable = "0";
            }
        }
    }

    /**
     * 选择条件关系
     */
    private void selectConditionRelationDialog() {
        // The two choices set condoper to 0 ("any") or 1 ("all") and update the label; submitScene
        // later stores the value as conditionTyp.
        SelectConditionRelationDialog selectConditionRelationDialog = new SelectConditionRelationDialog(CreateLanSceneActivity.this, new SelectConditionRelationDialog.OnSelectListener() {
            @Override
            public void onArbitrarilySatisfy() {
                condoper = 0;
                setCondoperView(condoper);
            }

            @Override
            public void onMeanwhileSatisfy() {
                condoper = 1;
                setCondoperView(condoper);
            }
        });
        selectConditionRelationDialog.show();
    }

    /**
     * 选择定时时间
     */
    private void selectTimingTimeDialog() {
        SelectTimingTimeDialog selectTimingTimeDialog = new SelectTimingTimeDialog(CreateLanSceneActivity.this, new SelectTimingTimeDialog.OnSelectListener() {
            @Override
            public void onReset() {
                // Reset reopens the set-time screen with the current timer in the bundle.
                mBundle.putString("trigTime",trigTime);
                IntentUtils.AtoBactivity(CreateLanSceneActivity.this, LanTimingTimeSetActivity.class,mBundle);
            }

            @Override
            public void onClean() {
                // Clearing empties trigTime, so submitScene treats the scene as not timed; the
                // labels go back to the prompt text and "00:00".
                trigTime = "";
                tvWeek.setText(getString(R.string.timing_condition_prompt));
                tvTime.setText("00:00");
            }
        });
        selectTimingTimeDialog.show();
    }
}
