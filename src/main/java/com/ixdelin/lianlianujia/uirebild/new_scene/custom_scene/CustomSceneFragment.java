/*
 * Lists the current family's scenes, minus any whose name matches a recommended scene, and lets
 * the user open, run, delete or create scenes. ScenePresenter loads, executes and deletes rules
 * and reports back through the ISceneView callbacks, which rewrite mSceneList and redraw the
 * SceneAdapter that shares that list. Speech events are matched against manual scenes first by
 * pinyin containment, then by the highest string similarity of at least 0.5; a match is run and
 * announced by TTS, otherwise the utterance is passed on over RxBus. Loading only happens after
 * initView sets isCreat and while a family is known.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.promeg.pinyinhelper.Pinyin;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.SpeekEvent;
import com.ixdelin.lianlianujia.uirebild.base.BaseFragment;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.SpeakScaneMatchBean;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.new_scene.constant.SceneConstant;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity.AutoSceneActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity.CreateSceneActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity.ManualSceneActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity.TimingSceneActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.adapter.SceneAdapter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.dialog.AddSceneDialog;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.presenter.ScenePresenter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view.ISceneView;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.ReferrerSceneBean;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.ReferrerSceneData;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.SpeakNoPublicSceneEvent;
import com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils.SpeakTTSUtils;
import com.ixdelin.lianlianujia.utils.FamilyDBUtuls;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.StringUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.utils.ZFloatActionLayout;
import com.ixdelin.lianlianujia.view.dialog.NewWarmTipsDialog;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneRule;

import java.util.ArrayList;
import java.util.List;

public class CustomSceneFragment extends BaseFragment implements ISceneView {

    /**
     * Set by CustomSceneFragment_ViewBinding, which is why these two fields are package-private;
     * the binding nulls them again on unbind.
     */
    SwipeRefreshLayout swr;

    RecyclerView recyclerview;

    ZFloatActionLayout mZFloatActionLayout;
    /**
     * Backing list shared with mAdapter: every change here must be followed by
     * notifyDataSetChanged, and click positions index straight into it.
     */
    private List<SceneRule> mSceneList = new ArrayList<>();
    private SceneAdapter mAdapter;

    //推荐场景
    private List<ReferrerSceneBean> mReferrerSceneList;

    private FamilyDB familyDB; //当前所属家庭

    /**
     * True from initView until onDestroy; refreshFamilySceneDate and onFamilyChange do nothing
     * outside that window, so no load is requested before the adapter and views exist.
     */
    private boolean isCreat = false;
    /**
     * Set when a scene name was found inside the spoken text, telling the task to skip the
     * fuzzy-match fallback.
     */
    private boolean isSpeak = false;

    /**
     * Best fuzzy candidate seen in the current speech task; replaced only by a higher similarity
     * and cleared by clearData.
     */
    private SpeakScaneMatchBean speakScaneMatchBean;

    /**
     * Scene and name picked by speakContrlScene, held in fields so the UI-thread lambdas can read
     * them; clearData resets both.
     */
    private SceneRule sceneRule1;
    private String name;

    /**
     * Besides installing the presenter, captures the current family so refreshFamilySceneDate has
     * an fId to query; a null family means no load.
     */
    @Override
    protected void initPresenter() {
        setPresenter(new ScenePresenter());
        getCurrentFamily();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_no_title_recyclerview;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        isCreat = true;
        mZFloatActionLayout = (ZFloatActionLayout) view.findViewById(R.id.mZFloatActionLayout);
        mZFloatActionLayout.setVisibility(View.VISIBLE);

        // Recommended scenes, read once; getFamilySceneDateSuccess filters every server list
        // against their names.
        mReferrerSceneList = ReferrerSceneData.getInstance().getmReferrerSceneList(getContext());

        mAdapter = new SceneAdapter(mSceneList, getContext());
        recyclerview.setAdapter(mAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshFamilySceneDate();

        setLisenter();
    }

    private void setLisenter() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击时判断场景类型跳转
                SceneRule sceneRule = mSceneList.get(position);
                Bundle bundle = new Bundle();
                // ruleType picks the detail screen: 1 manual, 2 timing, 3 automatic; any other
                // value is ignored and the click does nothing.
                if (sceneRule.ruleType == 1) {
                    bundle.putSerializable(SceneConstant.key.SceneRule, sceneRule);
                    IntentUtils.AtoBactivity(getActivity(),
                            ManualSceneActivity.class, bundle);
                } else if (sceneRule.ruleType == 2) {
                    bundle.putSerializable(SceneConstant.key.SceneRule, sceneRule);
                    IntentUtils.AtoBactivity(getActivity(),
                            TimingSceneActivity.class, bundle);
                } else if (sceneRule.ruleType == 3) {

                    bundle.putSerializable(SceneConstant.key.SceneRule, sceneRule);
                    IntentUtils.AtoBactivity(getActivity(),
                            AutoSceneActivity.class, bundle);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //直接点击执行
                SceneRule sceneRule = mSceneList.get(position);
                // Only the llBtnBg child of a manual scene runs it, and only while status is 1;
                // other rule types ignore the tap.
                if (view.getId() == R.id.llBtnBg) {
                    if (sceneRule.ruleType == 1) {
                        if (sceneRule.status == 1) {
                            getPresenter().executeManualSceneRule(mSceneList.get(position));
                        } else ToastUtils.showToast(getString(R.string.scene_not_enabled));
                    }
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                SceneRule sceneRule = mSceneList.get(position);
                deleteSceneDialog(sceneRule);
                return true;
            }
        });

        swr.setRefreshing(false);
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFamilySceneDate();
            }
        });

        mZFloatActionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gate on RegexUtils.isFastClick2() before the 15 ms vibration and the dialog;
                // vibrator may be null, hence the check.
                if (!RegexUtils.isFastClick2()) return;

                if (vibrator != null) vibrator.vibrate(15);
                addSceneDialog();
            }
        });
    }

    private void deleteSceneDialog(SceneRule sceneRule) {
        NewWarmTipsDialog warmTipsDialog = new NewWarmTipsDialog(getContext(),
                getString(R.string.scenefragment_pop), "", false,
                new NewWarmTipsDialog.OnCancelListener() {
                    @Override
                    public void onConfirm() {
                        // The progress view shown here is dismissed in onDeleteScene once the
                        // presenter confirms.
                        showRefreshView(getString(R.string.delete_in_scene), true);
                        getPresenter().deleteSceneRule(sceneRule.ruleId, sceneRule);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        warmTipsDialog.show();
    }

    /**
     * 添加场景弹框
     */
    private void addSceneDialog() {
        AddSceneDialog addSceneDialog = new AddSceneDialog(getContext(), new AddSceneDialog.OnSelectListener() {
            @Override
            public void onAddManualScene() {
                //添加手动场景
                Bundle bundle = new Bundle();
                // CreateSceneType 1, 2 or 3 tells CreateSceneActivity which kind of scene to
                // build, matching ruleType on existing rules.
                bundle.putInt(SceneConstant.key.CreateSceneType, 1);
                IntentUtils.AtoBactivity(getActivity(), CreateSceneActivity.class, bundle);
            }

            @Override
            public void onAddTimingScene() {
                //添加定时场景
                Bundle bundle = new Bundle();
                bundle.putInt(SceneConstant.key.CreateSceneType, 2);
                IntentUtils.AtoBactivity(getActivity(), CreateSceneActivity.class, bundle);
            }

            @Override
            public void onAddAutoScene() {
                //添加自动场景
                Bundle bundle = new Bundle();
                bundle.putInt(SceneConstant.key.CreateSceneType, 3);
                IntentUtils.AtoBactivity(getActivity(), CreateSceneActivity.class, bundle);
            }
        });
        addSceneDialog.show();
    }

    /**
     * Asks the presenter for the family's rules; results arrive in getFamilySceneDateSuccess or
     * onFail. Any exception thrown while requesting is swallowed, and nothing happens without a
     * family or before initView.
     */
    public void refreshFamilySceneDate() {
        try {
            if (familyDB != null && isCreat) getPresenter().getFamilySceneRuleList(familyDB.getfId());
        } catch (Exception e) {}
    }

    /**
     * Switches family only for a non-null one after initView; otherwise the stored family is left
     * unchanged and no reload runs.
     */
    public void onFamilyChange(FamilyDB familyDB) {
        if (familyDB != null && isCreat) {
            this.familyDB = familyDB;
            refreshFamilySceneDate();
        }
    }

    @Override
    protected void lazyLoad() {

    }

    public void getCurrentFamily() {
        familyDB = FamilyDBUtuls.getCurrentFamily();
    }

    public void onSpeekEvent(SpeekEvent event) {

        // An empty list triggers a reload, but the match below works on the list as it is at this
        // moment.
        if (mSceneList == null || mSceneList.size() <= 0) refreshFamilySceneDate();
        speekaction(event);
    }

    private void speekaction(SpeekEvent event) {
        // Snapshot copy so the posted task iterates stable data even if a reload clears and
        // refills mSceneList meanwhile.
        List<SceneRule> scenes = new ArrayList<>(mSceneList);
        // The matching runs in the posted task; any view, TTS or presenter work is sent back with
        // getActivity().runOnUiThread.
        ThreadUtils.post(() -> {
            for (SceneRule sceneRule : scenes) {
                // Only manual scenes (ruleType 1) can be triggered by voice.
                if (sceneRule.ruleType == 1) {
                    //第一步 包含则直接执行
                    if (getPinying(event.getContent()).contains(getPinying(sceneRule.ruleName))) {
                        // Both strings are turned into pinyin before the containment test, so the
                        // spoken text also matches a scene name written with different characters
                        // of the same sound; the first match wins and ends the task.
                        speakContrlScene(sceneRule);
                        isSpeak = true;
                        return;
                    } else {
                        // No containment: score similarity with
                        // StringUtils.calculateStringDistance, where a larger value is kept as
                        // closer; e.g. candidates scoring 0.4 then 0.7 leave the 0.7 scene as the
                        // best.
                        double destance = StringUtils.calculateStringDistance(event.getContent(), sceneRule.ruleName);
                        if (speakScaneMatchBean != null) {
                            if (speakScaneMatchBean.getDestance() < destance) {
                                speakScaneMatchBean.setDestance(destance);
                                speakScaneMatchBean.setSceneRule(sceneRule);
                            }
                        } else {
                            speakScaneMatchBean = new SpeakScaneMatchBean(destance, sceneRule);
                        }
                    }
                }
            }

            if (!isSpeak) {
                // Fallback runs only without a direct hit; a best score of 0.6 executes that
                // scene, while 0.45 or no candidate at all hands the utterance on.
                if (speakScaneMatchBean != null && speakScaneMatchBean.getDestance() >= 0.5) {
                    //找到相似度最高的那个 不低于 0.5 则直接执行
                    SceneRule sceneRule = speakScaneMatchBean.getSceneRule();
                    speakContrlScene(sceneRule);
                } else {
                    //没有相匹配的场景 或者 百分比相似度过低
                    getActivity().runOnUiThread(() -> {
                        // Wraps the original event in SpeakNoPublicSceneEvent and posts it on
                        // RxBus, then resets the match state for the next utterance.
                        RxBus.getInstance().post(new SpeakNoPublicSceneEvent(event));
                        clearData();
                    });
                }
            }
            isSpeak = false;
        });
    }

    /**
     * Clears the chosen scene, its name and the best fuzzy candidate; called after each spoken
     * outcome so a later utterance starts fresh.
     */
    private void clearData() {
        sceneRule1 = null;
        name = null;
        speakScaneMatchBean = null;
    }

    private void speakContrlScene(SceneRule sceneRule) {
        this.sceneRule1 = sceneRule;
        name = sceneRule.ruleName;
        // Any status other than 0 counts as enabled here, unlike the tap handler, which runs a
        // scene only at status 1.
        if (sceneRule.status == 0) {
            //第二步 判断场景是否停用 停用提示 请打开
            getActivity().runOnUiThread(() -> {
                SpeakTTSUtils.getInstance().speak(getString(R.string.please_send) + name +
                        getString(R.string.set_to_on));
                clearData();
            });

        } else {
            getActivity().runOnUiThread(() -> {
                //第三步 开始播报并执行该场景
                getPresenter().executeManualSceneRule(sceneRule1);
                SpeakTTSUtils.getInstance().speak(name + getString(R.string.executed)); //已执行
                clearData();
            });
        }
    }

    /**
     * The empty separator joins the syllables, so a multi-character name becomes one continuous
     * string for contains().
     */
    private String getPinying(String str) {
        return Pinyin.toPinyin(str, "");
    }

    //去掉与推荐场景同名的场景
    @Override
    public void getFamilySceneDateSuccess(List<SceneRule> sceneRules) {
        mSceneList.clear();
        mSceneList.addAll(sceneRules);

        // Drops every rule whose name equals any recommended scene name. i-- after remove makes
        // the loop recheck the element that shifted into index i: with [A, B, B] and referrer B,
        // index 1 is removed twice and [A] remains.
        for (ReferrerSceneBean bean : mReferrerSceneList) {
            for (int i = 0; i < mSceneList.size(); i++) {
                if (mSceneList.get(i).ruleName.equals(bean.getSceneName())) {
                    mSceneList.remove(i);
                    i--;
                }
            }
        }

        // Stops the swipe spinner and any progress view before redrawing.
        swr.setRefreshing(false);
        dismissRefreshView();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void executeSuccess(SceneRule sceneRule) {
        ToastUtils.showToast(sceneRule.ruleName + getString(R.string.exe_success));
    }

    @Override
    public void onDeleteScene(SceneRule sceneRule) {
        dismissRefreshView();
        // remove(Object) drops the first element equal to the rule the presenter returns.
        mSceneList.remove(sceneRule);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(ErrorMessage errorMessage) {
        swr.setRefreshing(false);
        ToastUtils.showToast(errorMessage.getMessage());
    }

    @Override
    public ScenePresenter getPresenter() {
        // Narrows the base presenter to ScenePresenter, the type setPresenter installs in
        // initPresenter.
        return (ScenePresenter)super.getPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag makes later refresh or family-change calls no-ops.
        isCreat = false;
    }
}
