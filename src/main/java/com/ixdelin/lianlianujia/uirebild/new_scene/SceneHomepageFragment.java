/*
 * Builds a ViewPager of three child fragments under a TabLayout. One RxBus subscription, made in
 * initView and ended in onDestroy, routes each event type to a method of the matching page.
 * lazyLoad pushes the stored family into the pages. The three page fields are only assigned in
 * initView, so both the bus handler and lazyLoad need initView to have run first.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.FamilyEvent;
import com.ixdelin.lianlianujia.rxbus.event.SpeekEvent;
import com.ixdelin.lianlianujia.uirebild.base.BaseFragment;
import com.ixdelin.lianlianujia.uirebild.new_scene.adapter.TabAdapter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.CustomSceneFragment;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event.UpdateCustomSceneListEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.LanSceneFragment;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.DeleteSceneEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.GetSceneListEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.ModifySceneEnableEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.MqttDisconEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.RefreshSceneEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.SceneExecuteEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.SpeakNoPublicSceneEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.ReferrerSceneFragment;
import com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.event.UpdateReferrerSceneListEvent;
import com.ixdelin.lianlianujia.utils.FamilyDBUtuls;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The scenes tab: custom (cloud) scenes, LAN gateway scenes and recommended scenes, one page each.
 * It hands the bus events of scenes, family changes and voice on to the page they concern.
 */
public class SceneHomepageFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewP;

    /**
     * Kept as fields so the bus handler and lazyLoad can call the pages directly.
     */
    private CustomSceneFragment mCustomSceneFragment;
    private LanSceneFragment mLanSceneFragment;
    private ReferrerSceneFragment mReferrerSceneFragment;

    /**
     * Holding the subscription lets onDestroy end it, so no later event reaches this fragment.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_homepage;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewP = view.findViewById(R.id.viewP);

        mCustomSceneFragment = new CustomSceneFragment();
        mLanSceneFragment = new LanSceneFragment();
        mReferrerSceneFragment = new ReferrerSceneFragment();
        // This order fixes the tab order. It must match tabNames index by index, because
        // TabAdapter pairs them by position.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mCustomSceneFragment);
        fragments.add(mLanSceneFragment);
        fragments.add(mReferrerSceneFragment);
        List<String> tabNames = new ArrayList<>();
        tabNames.add(getString(R.string.custom_scene));
        tabNames.add(getString(R.string.lan_scene));
        tabNames.add(getString(R.string.recommended_scene));

        viewP.setAdapter(new TabAdapter(getChildFragmentManager(), fragments, tabNames));
        // With three pages, a limit of 3 keeps all of them alive beside the current one. Paging
        // then never destroys a page's view, and the handler can call into any page.
        viewP.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewP);

        disposable = RxBus.getInstance().toObservable().subscribe(o -> {
            // An event can arrive after the fragment is detached but before onDestroy disposes the
            // subscription. Skipping it keeps the page methods from running without a host.
            if (!isAdded()) return;
            // The instanceof chain picks at most one branch per event, and an event that matches
            // none is ignored.
            if (o instanceof UpdateCustomSceneListEvent) {
                mCustomSceneFragment.refreshFamilySceneDate();
            } else if (o instanceof UpdateReferrerSceneListEvent) {
                mReferrerSceneFragment.refreshFamilySceneDate();
            } else if (o instanceof FamilyEvent) {
                mCustomSceneFragment.onFamilyChange(((FamilyEvent) o).getFamilyDB());
                mReferrerSceneFragment.getCurrentFamily();
                mReferrerSceneFragment.refreshFamilySceneDate();
                mLanSceneFragment.getCurrentFamily();
            } else if (o instanceof SpeekEvent) {
                mCustomSceneFragment.onSpeekEvent((SpeekEvent) o);
            } else if (o instanceof SpeakNoPublicSceneEvent) {
                mLanSceneFragment.onSpeekEvent(((SpeakNoPublicSceneEvent) o).getSpeekEvent());
            } else if (o instanceof GetSceneListEvent) {
                mLanSceneFragment.setSceneListEvent(((GetSceneListEvent) o).getLanSceneList());
            } else if (o instanceof RefreshSceneEvent) {
                mLanSceneFragment.refreshLanSceneList();
            } else if (o instanceof ModifySceneEnableEvent) {
                mLanSceneFragment.modifySceneEnableEvent(((ModifySceneEnableEvent) o).getmLanSceneRule());
            } else if (o instanceof MqttDisconEvent) {
                mLanSceneFragment.refreshStateEvent();
            } else if (o instanceof DeleteSceneEvent) {
                mLanSceneFragment.deleteSceneEvent(((DeleteSceneEvent) o).getResponse());
            } else if (o instanceof SceneExecuteEvent) {
                SceneExecuteEvent event = (SceneExecuteEvent) o;
                mLanSceneFragment.executeSceneEvent(event.getSceneId(), event.getResponse());
            }
        });
    }

    /** The tab's first showing: its pages take the current family, which sign-in may have stored after they were made. */
    @Override
    protected void lazyLoad() {
        // Reads the family from FamilyDBUtuls, not from an event, and repeats the FamilyEvent
        // branch's calls so the pages start from the state a family change would give.
        mCustomSceneFragment.onFamilyChange(FamilyDBUtuls.getCurrentFamily());
        mReferrerSceneFragment.getCurrentFamily();
        mReferrerSceneFragment.refreshFamilySceneDate();
        mLanSceneFragment.getCurrentFamily();
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens without initView having run.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        super.onDestroy();
    }
}
