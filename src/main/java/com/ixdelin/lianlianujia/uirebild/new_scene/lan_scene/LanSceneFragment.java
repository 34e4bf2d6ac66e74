/*
 * Lists the scenes held by LAN devices in a pull-to-refresh list and lets the user run, open,
 * delete or add a scene, or run one by voice. Requests go out through MqttSceneRequest and replies
 * come back through the public event methods, which update mLanSceneList and redraw the adapter.
 * Each request first checks LanUtils.judgeisLanDevice; without a device the fragment starts a LAN
 * search for the current family or only shows a toast. isCreat, raised in initView and lowered in
 * onDestroy, makes delete, execute and voice events do nothing outside the view's lifetime.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.promeg.pinyinhelper.Pinyin;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.mqtt.MqttSceneRequest;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.rxbus.event.SpeekEvent;
import com.ixdelin.lianlianujia.uirebild.base.BaseFragment;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.activity.CreateLanSceneActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.adapter.LanSceneAdapter;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanSceneRule;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.SpeakLanScaneMatchBean;
import com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils.SpeakTTSUtils;
import com.ixdelin.lianlianujia.utils.FamilyDBUtuls;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.StringUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.utils.ZFloatActionLayout;
import com.ixdelin.lianlianujia.view.dialog.NewWarmTipsDialog;

import java.util.ArrayList;
import java.util.List;

public class LanSceneFragment extends BaseFragment{
    /**
     * Assigned by LanSceneFragment_ViewBinding, which writes this field and recyclerview directly,
     * so neither can be private.
     */
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Created in initView over mLanSceneList; every list change below is made in place and
     * followed by notifyDataSetChanged on this adapter.
     */
    private LanSceneAdapter mAdapter;
    private ZFloatActionLayout mZFloatActionLayout;
    private List<LanSceneRule> mLanSceneList = new ArrayList<>();//灯光场景列表
    private FamilyDB familyDB;
    /**
     * Checked by deleteSceneEvent, executeSceneEvent and onSpeekEvent; setSceneListEvent does not
     * check it.
     */
    private boolean isCreat = false;//判断fragment是否已经被创建
    private LanSceneRule mLanScene;//场景对象
    /**
     * Reset to false by onSpeekEvent and set true when a pinyin match runs a scene; if still false
     * after the loop, the best fuzzy match or an apology is used.
     */
    private boolean isSpeak = false;//仅执行语音场景匹配一次，否则会执行

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_no_title_recyclerview;
    }

    @Override
    protected void initPresenter() {
        // familyDB must be loaded before initView or a pull-to-refresh reads its id for the LAN
        // search.
        getCurrentFamily();
    }

    @Override
    protected void initView(View container, Bundle savedInstanceState) {
        isCreat = true;
        // Looked up by hand rather than bound, and made visible for this list.
        mZFloatActionLayout = container.findViewById(R.id.mZFloatActionLayout);
        mZFloatActionLayout.setVisibility(View.VISIBLE);

        mAdapter = new LanSceneAdapter(mLanSceneList, getContext());
        recyclerview.setAdapter(mAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        // Listeners are attached only after mAdapter exists, since setLisenter registers on it.
        setLisenter();

        //查找局域网内灯具设备
        if (!LanUtils.judgeisLanDevice()) {
            // With no LAN device only a search for the current family starts and no list request
            // is sent here; otherwise the list is requested at once.
            LanUtils.searchLan(familyDB.getfId());
        } else {
            refreshLanSceneList();//获取场景列表
        }
        // Raised here and lowered in onDestroy.
        Constants2.isInitSceneView = true;
    }


    @Override
    public void onResume() {
        super.onResume();
        /*未连接局域网时清空场景列表*/
        if (!LanUtils.judgeisLanDevice()) {
            // If the LAN went away while paused, stale scenes are dropped on return; the size
            // check skips a needless redraw when the list is already empty.
            if (mLanSceneList.size() > 0) {
                mLanSceneList.clear();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setLisenter() {
        //下拉刷新
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //查找局域网内灯具设备
                if (!LanUtils.judgeisLanDevice()) {
                    ToastUtils.showToast(getString(R.string.no_lan_connection));
                    LanUtils.searchLan(familyDB.getfId());
                } else {
                    refreshLanSceneList();//获取场景列表
                }
                // The spinner is stopped after 3000 ms even if no list reply arrives;
                // setSceneListEvent may stop it sooner. The null check covers the view being
                // unbound before the delay ends.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swr != null)
                            swr.setRefreshing(false);
                    }
                }, 3000);
            }
        });
        //响应孩子的点击事件，是执行按钮
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the llBtnBg child of a row runs the scene.
                if (view.getId() == R.id.llBtnBg) {
                    // The bounds check drops clicks on rows that no longer exist after the list
                    // was cleared.
                    if (mLanSceneList != null && position < mLanSceneList.size()) {
                        String sceneEnable = mLanSceneList.get(position).getSceneEnable();
                        // Only enable values "0" and "1" may run from the button; any other value
                        // shows the not-enabled toast. When the LAN check fails, the tap does
                        // nothing.
                        if (sceneEnable.equals("0") || sceneEnable.equals("1")) {
                            LogUtil.e("devuser===执行==:" + LanUtils.judgeisLanDevice());
                            if (LanUtils.judgeisLanDevice()) {
                                MqttSceneRequest.executeSceneRequest(mLanSceneList.get(position).getSceneId());
                            }
                        } else {
                            ToastUtils.showToast(getString(R.string.scene_not_enabled));
                        }
                    }
                }
            }
        });

        //设置item点击，进入场景详情(设置信息)
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row opens only when RegexUtils.isFastClick2 returns true, the same gate the
                // add button uses against repeat taps.
                if(RegexUtils.isFastClick2()) {
                    if (mLanSceneList != null && position < mLanSceneList.size()) {
                        Bundle bundle = new Bundle();
                        // The whole LanSceneRule goes as a Serializable extra; mode 2 makes
                        // CreateLanSceneActivity show this scene, while the add button sends mode
                        // 1 with no scene.
                        bundle.putSerializable("LanSceneRule", mLanSceneList.get(position));
                        bundle.putInt("ADD_LAN_SCENE_TYPE", 2);//进入场景详情跳转到CreateLanSceneActivity
                        IntentUtils.AtoBactivity(getActivity(), CreateLanSceneActivity.class, bundle);
                    }
                }
            }
        });
        //删除场景
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (mLanSceneList != null && position < mLanSceneList.size()) {
                    // This local hides the mLanScene field, which stays unchanged.
                    LanSceneRule mLanScene = mLanSceneList.get(position);
                    deleteLanSceneDialog(mLanScene);
                }
                // Returning true consumes the long press, so the item click does not fire too.
                return true;
            }
        });

        //增加场景
        mZFloatActionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The LAN check runs before the repeat-tap gate, so a tap without LAN always shows
                // the toast.
                if (!LanUtils.judgeisLanDevice()) {
                    ToastUtils.showToast(getString(R.string.no_lan_connection));
                    return;
                }
                /*防止重复点击*/
                if(!RegexUtils.isFastClick2()){return;}
                // vibrator comes from the base class and may be null, in which case the 15 ms buzz
                // is skipped.
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("ADD_LAN_SCENE_TYPE", 1);//进入增加场景跳转到CreateLanSceneActivity
                IntentUtils.AtoBactivity(getActivity(), CreateLanSceneActivity.class, bundle);
            }
        });
    }

    //获取当前家庭
    public void getCurrentFamily() {
        // Reads the current family once; no other method here re-reads it.
        familyDB = FamilyDBUtuls.getCurrentFamily();
    }

    //删除场景
    private void deleteLanSceneDialog(LanSceneRule mLanScene) {
        // Shows a confirmation; on confirm the delete request is sent and its result returns
        // through deleteSceneEvent, which removes the progress view and reloads the list on
        // success.
        new NewWarmTipsDialog(getContext(), getString(R.string.scenefragment_pop), "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                // The progress view stays until deleteSceneEvent or onDestroy dismisses it.
                // Without a LAN device no request is sent and no progress view is shown.
                if (LanUtils.judgeisLanDevice()) {
                    showRefreshView(getString(R.string.delete_in_scene), true);
                    MqttSceneRequest.removeSceneRequest(mLanScene.getSceneId());
                }
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        // Lowering the flags makes later delete, execute and voice events do nothing, and the
        // progress view is removed in case a delete reply never came.
        Constants2.isInitSceneView=false;
        isCreat = false;
        dismissRefreshView();
        super.onDestroy();
    }

    /*获取局域网灯光场景列表*/
    public void refreshLanSceneList() {
        // Without a LAN device nothing happens and the current list is left as it is.
        if (LanUtils.judgeisLanDevice()) {
            // The list is emptied before the request because setSceneListEvent appends the reply
            // rather than replacing the list.
            mLanSceneList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            // The shared jsonSceneStr in MqttClientManager is reset before the list is requested.
            MqttClientManager.jsonSceneStr="";
            MqttSceneRequest.sceneListRequest();//获取灯光场景列表
        }
    }

    /*清空场景列表并刷新界面*/
    public void refreshStateEvent() {
        // Blanks the list without sending any request; the adapter check lets it run before
        // initView has created the adapter.
        if(mLanSceneList!=null){
            mLanSceneList.clear();
        }
        if(mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
    }

    /*接收局域网灯光列表*/
    public void setSceneListEvent(List<LanSceneRule> sceneRuleList) {
        // The spinner and progress view are stopped for every reply, including ones dropped by the
        // token check below.
        if(swr!=null){
            swr.setRefreshing(false);
        }
        dismissRefreshView();

        if (mLanSceneList == null) mLanSceneList = new ArrayList<>();
        LogUtil.e("devuser===Token==:" + MqttSceneRequest.sceneListRequesToken + ",==:" + MqttClientManager.token);
        /*判断请求的token是否和回调的token一致*/
        if (MqttSceneRequest.sceneListRequesToken.equals(MqttClientManager.token)) {
            // Matching replies are appended, so the list holds what arrived since the last clear;
            // a reply whose token differs is ignored.
            mLanSceneList.addAll(sceneRuleList);
            LogUtil.e("devuser===1==:" + mLanSceneList.size());
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /*刷新场景状态*/
    public void modifySceneEnableEvent(LanSceneRule mLanSceneRule) {
        // Only the first scene with the same id is updated, and only in the list model; no
        // notifyDataSetChanged is called here.
        for (LanSceneRule mLanScene : mLanSceneList) {
            if (mLanScene.getSceneId().equals(mLanSceneRule.getSceneId())) {
                mLanScene.setSceneEnable(mLanSceneRule.getSceneEnable());
                break;
            }
        }
    }

    /**
     * Kept across the loop in speekaction and reset by clearData, so an old best match does not
     * carry into the next utterance.
     */
    private SpeakLanScaneMatchBean speakLanScaneMatchBean;//语音控制时匹配最大的场景

    /*执行语音意图*/
    public void onSpeekEvent(SpeekEvent score) {
        // Ignored before initView, after onDestroy, or when there are no scenes to match.
        if (isCreat && mLanSceneList != null && mLanSceneList.size() > 0) {
            isSpeak = false;
            speekaction(score);
        }
    }

    //语音控制操作
    private void speekaction(SpeekEvent score) {
        // A snapshot is taken so the posted task is not affected if mLanSceneList is cleared or
        // refilled meanwhile.
        List<LanSceneRule> scenes = new ArrayList<>(mLanSceneList);
        ThreadUtils.post(() -> {
            // The LAN is checked again inside the task; without it the utterance gets no spoken
            // reply.
            if (!LanUtils.judgeisLanDevice()) {
                return;
            }
            for (LanSceneRule sceneRule : scenes) {
                // A scene matches when the pinyin of its name appears inside the pinyin of the
                // spoken text, so same-sounding characters still match; the first such scene in
                // list order runs and ends the loop.
                if (getPinying(score.getContent()).contains(getPinying(sceneRule.getSceneName()))) {
                    speakContrlScene(sceneRule);
                    isSpeak = true;
                    break;
                } else {
                    // Otherwise its similarity score is kept if it beats the best so far; higher
                    // counts as closer, and because the test is strict a tie keeps the earlier
                    // scene. Scores 0.3, 0.7, 0.7 leave the second scene as best.
                    double distance = StringUtils.calculateStringDistance(score.getContent(), sceneRule.getSceneName());
                    if (null != speakLanScaneMatchBean) {
                        if (speakLanScaneMatchBean.getDestance() < distance) {
                            speakLanScaneMatchBean.setDestance(distance);
                            speakLanScaneMatchBean.setSceneRule(sceneRule);
                        }
                    } else {
                        speakLanScaneMatchBean = new SpeakLanScaneMatchBean(distance, sceneRule);
                    }
                }
            }
            if (!isSpeak) {
                // Fallback when no pinyin match ran: the best score must be at least 0.5, so a
                // best of 0.6 runs that scene while 0.4 speaks the apology.
                if (null != speakLanScaneMatchBean && speakLanScaneMatchBean.getDestance() >= 0.5) {
                    speakContrlScene(speakLanScaneMatchBean.getSceneRule());
                } else {
                    Activity activity = getActivity();
                    // If the fragment is detached nothing is spoken, but the match state is still
                    // reset.
                    if (activity == null) {
                        clearData();
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        SpeakTTSUtils.getInstance().speak(activity.getString(R.string.sorry_you_dont_have_this_profile_yet));
                        clearData();
                    });
                }
            }
        });
    }

    private LanSceneRule sceneRule1;
    /**
     * name is read inside the UI-thread callbacks of speakContrlScene and cleared by clearData
     * after speaking.
     */
    private String name;

    /**
     * Resets the per-utterance voice state; each path that speaks or runs a scene ends with it.
     */
    private void clearData() {
        sceneRule1 = null;
        name = null;
        speakLanScaneMatchBean = null;
    }

    private void speakContrlScene(LanSceneRule sceneRule) {
        Activity activity = getActivity();
        if (activity == null) {
            clearData();
            return;
        }
        name = sceneRule.getSceneName();
        sceneRule1 = sceneRule;
        // Enable values "2" and "4" are not run; the user is told to switch the scene on. Any
        // other value runs, unlike the row button, which accepts only "0" and "1".
        if (sceneRule.getSceneEnable().equals("2") || sceneRule.getSceneEnable().equals("4")) {
            activity.runOnUiThread(() -> {
                SpeakTTSUtils.getInstance().speak(activity.getString(R.string.please_send) + name + activity.getString(R.string.set_to_on));
                clearData();
            });
        } else {
            activity.runOnUiThread(() -> {
                // The request and the spoken confirmation are issued together on the UI thread;
                // the spoken text does not wait for executeSceneEvent's result.
                MqttSceneRequest.executeSceneRequest(sceneRule.getSceneId());
                SpeakTTSUtils.getInstance().speak(name + activity.getString(R.string.executed));
                clearData();
            });
        }
    }

    /*局域网删除场景回复*/
    public void deleteSceneEvent(String code) {
        // Replies after onDestroy are ignored; code "0" means the delete succeeded and the list is
        // fetched again, any other code shows the failure toast.
        if (isCreat) {
            dismissRefreshView();
            if (code.equals("0")) {
                ToastUtils.showToast(getString(R.string.sticker_delete_s));
                //删除场景成功
                refreshLanSceneList();
            } else {
                ToastUtils.showToast(getString(R.string.sticker_delete_f));
            }
        }
    }

    /*执行场景结果*/
    public void executeSceneEvent(String sceneID, String result) {
        LogUtil.e("devuser===执行结果回调2=====：" + result);
        // Ignored after onDestroy; result "0" shows the success toast and any other value the
        // failure toast.
        if (isCreat) {
            dismissRefreshView();
            if (result.equals("0")) {
                ToastUtils.showToast(getString(R.string.exe_success));
            } else {
                ToastUtils.showToast(getString(R.string.exec_failure));
            }
        }
    }

    /**
     * 获得汉字的拼音
     */
    private String getPinying(String content) {
        // Pinyin.toPinyin gets an empty separator, so syllables are joined directly and the
        // containment check compares continuous strings.
        return Pinyin.toPinyin(content, "");
    }
}
