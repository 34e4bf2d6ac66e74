/*
 * Shows the local list of recommended scenes from ReferrerSceneData and pairs each one, by name,
 * with the current family's scene rules from the cloud. initView reads the current family, builds
 * the adapter and then asks the presenter for that family's rules. The presenter answers through
 * getFamilySceneDateSuccess, executeSuccess or onFail. Tapping a row of rule type 3 opens one of
 * five editor activities with a shared-element transition. Tapping a row's button runs the
 * matching manual rule.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.uirebild.base.BaseFragment;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.ReferrerSceneBean;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.ReferrerSceneData;
import com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity.RSceneAActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity.RSceneBActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity.RSceneCActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity.RSceneDActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity.RSceneEActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.adapter.RecommendSceneAdapter;
import com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.presenter.ReferrerScenePresenter;
import com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.view.IReferrerSceneView;
import com.ixdelin.lianlianujia.utils.FamilyDBUtuls;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneRule;

import java.util.ArrayList;
import java.util.List;

public class ReferrerSceneFragment extends BaseFragment implements IReferrerSceneView {

    /**
     * Filled in by ReferrerSceneFragment_ViewBinding and cleared on unbind, so delayed callbacks
     * check it for null before use.
     */
    SwipeRefreshLayout swr;
    RecyclerView recyclerview;

    private RecommendSceneAdapter mAapter;

    /**
     * The list handed to the adapter; click handlers index it with the adapter position, so both
     * must keep the same order.
     */
    private List<ReferrerSceneBean> mRecommendSceneList;
    /**
     * Latest rules of the current family, replaced as a whole on each successful load; while it is
     * empty, button taps find no rule and do nothing.
     */
    private List<SceneRule> mSceneList = new ArrayList<>();
    /**
     * Read once in initView; while null, no rule list is ever requested.
     */
    private FamilyDB familyDB;
    @Override
    protected void initPresenter() {
        setPresenter(new ReferrerScenePresenter());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_no_title_recyclerview;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Must run before refreshFamilySceneDate, which needs familyDB for the family id.
        getCurrentFamily();

        mRecommendSceneList = ReferrerSceneData.getInstance().getmReferrerSceneList(getContext());
        mAapter = new RecommendSceneAdapter(mRecommendSceneList, getContext());
        // Binding the adapter to the RecyclerView lets getViewByPosition in the row click listener
        // find the row views used for the transition.
        mAapter.bindToRecyclerView(recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAapter);
        recyclerview.setItemAnimator(null);
        // Asynchronous; rows receive their SceneRule later, in getFamilySceneDateSuccess.
        refreshFamilySceneDate();
        setLisenter();

    }

    private void setLisenter(){
        swr.setRefreshing(false);
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFamilySceneDate();
                // The spinner is hidden after 1.5 s even if no answer has come, and a success
                // hides it sooner.
                handler.postDelayed(() -> {
                    if (swr != null)
                        swr.setRefreshing(false);
                }, 1500);
            }
        });

        mAapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.e("点击item1111");
                ReferrerSceneBean referrerSceneBean = mRecommendSceneList.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ReferrerSceneBean", referrerSceneBean);
                bundle.putSerializable("FamilyDB", familyDB);

                // These two row views become shared elements; the names bg_image and scene_name
                // must match the transition names used by the started activity.
                View bgView = adapter.getViewByPosition(position, R.id.rlItem);
                View tvSceneNameView = adapter.getViewByPosition(position, R.id.tvSceneName);

                Bundle bundle2 = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                        Pair.create(bgView, "bg_image"),
                        Pair.create(tvSceneNameView, "scene_name")
                ).toBundle();

                Intent intent = new Intent();
                intent.putExtras(bundle);
                LogUtil.e("点击item2222");

                // Only rule type 3 opens an editor; any other type leaves the tap with no effect.
                if (referrerSceneBean.getRuleType() == 1) {
                    // rule type 1 is not opened for editing

                } else if (referrerSceneBean.getRuleType() == 3) {
                    // Referrer scene types 1 to 5 each map to their own editor activity, and any
                    // other type starts nothing. Each case first shows a loading view that
                    // dismisses itself after one second, then starts the activity with the same
                    // extras and transition bundle.
                    switch (referrerSceneBean.getReferrerSceneType()){
                        case 1://A
                            setRefreshView();
                            intent.setClass(getActivity(), RSceneAActivity.class);
                            getActivity().startActivity(intent, bundle2);
                            break;
                        case 2://B
                            setRefreshView();
                            intent.setClass(getActivity(), RSceneBActivity.class);
                            getActivity().startActivity(intent, bundle2);
                            break;
                        case 3://C
                            setRefreshView();
                            intent.setClass(getActivity(), RSceneCActivity.class);
                            getActivity().startActivity(intent, bundle2);
                            break;

                        case 4://D
                            setRefreshView();
                            intent.setClass(getActivity(), RSceneDActivity.class);
                            getActivity().startActivity(intent, bundle2);
                            break;

                        case 5://E
                            setRefreshView();
                            intent.setClass(getActivity(), RSceneEActivity.class);
                            getActivity().startActivity(intent, bundle2);
                            break;
                    }

                }
            }
        });

        mAapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReferrerSceneBean referrerSceneBean = mRecommendSceneList.get(position);
                switch (view.getId()) {
                    case R.id.llBtnBg:
                        // The first rule of type 1 whose name equals the row's scene name decides
                        // the outcome and ends the search; when none matches, the tap does
                        // nothing.
                        for (SceneRule sceneRule : mSceneList) {
                            if (sceneRule.ruleType == 1) {
                                if (sceneRule.ruleName.equals(referrerSceneBean.getSceneName())) {
                                    if(sceneRule.status == 1) {//情景可执行
                                        getPresenter().executeManualSceneRule(sceneRule);
                                    }else {
                                        ToastUtils.showToast(getString(R.string.scene_not_enabled));
                                    }
                                    return;
                                }
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Shows the loading view and dismisses it one second later through the base class handler.
     */
    private void setRefreshView(){
        showRefreshView("",false);
        handler.postDelayed(() -> dismissRefreshView(),1000);
    }

    public void getCurrentFamily() {
        familyDB = FamilyDBUtuls.getCurrentFamily();
    }

    /**
     * Requests the rules for the current family's id; nothing is sent without a family, and any
     * exception while issuing the request is caught and dropped.
     */
    public void refreshFamilySceneDate() {
        try {
            if(familyDB != null) {
                getPresenter().getFamilySceneRuleList(familyDB.getfId());
            }
        } catch (Exception e) {

        }
    }

    @Override
    public ReferrerScenePresenter getPresenter() {
        return (ReferrerScenePresenter) super.getPresenter();
    }

    /**
     * Copies the server rules into mSceneList, then gives each local scene the rule whose name
     * equals its scene name. When several rules share a name, the last one wins because the inner
     * loop keeps overwriting. For example, rules [Home, Away, Home] give the local Home scene the
     * third rule. A local scene with no match keeps the rule it already had.
     */
    @Override
    public void getFamilySceneDateSuccess(List<SceneRule> sceneRuleList) {
        mSceneList.clear();
        mSceneList.addAll(sceneRuleList);

        for (ReferrerSceneBean localScene : mRecommendSceneList) {
            for (int i = 0; i < mSceneList.size(); i++) {
                if (mSceneList.get(i).ruleName.equals(localScene.getSceneName())) {
                    localScene.setSceneRule(mSceneList.get(i));
                }
            }
        }
        // Ends both indicators, the swipe spinner and the loading view.
        if (swr != null)
            swr.setRefreshing(false);
        dismissRefreshView();
    }

    @Override
    public void executeSuccess(SceneRule sceneRule) {
        ToastUtils.showToast(sceneRule.ruleName + getString(R.string.exe_success));
    }

    @Override
    public void onFail(ErrorMessage errorMessage) {
        // Failures from loading and from executing rules both arrive here.
        ToastUtils.showToast(errorMessage.getMessage());
    }

}
