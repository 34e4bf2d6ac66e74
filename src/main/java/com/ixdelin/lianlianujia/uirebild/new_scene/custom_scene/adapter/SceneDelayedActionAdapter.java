/*
 * Shows each delayed group of scene actions. convert formats the group's delay, held in seconds,
 * as h:m:s, then builds a fresh SceneChildDelayeActionAdapter for the group's actionList inside
 * the row's nested RecyclerView. Taps on a nested row go to OnChildClickLisenter with the whole
 * SceneDelayAction. Taps on ivDelete go through the base child-click listener.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.iot.cloud.sdk.bean.SceneDelayAction;

import java.lang.ref.WeakReference;
import java.util.List;

/*
 *添加延时联动 Adapter
 *
 */
public class SceneDelayedActionAdapter extends BaseQuickAdapter<SceneDelayAction, BaseViewHolder> {

    /**
     * Holds only the nested list of the most recently bound row; each bind overwrites it.
     */
    private RecyclerView recyclerView;

    private OnChildClickLisenter onChildClickLisenter;

    public void setOnChildClickLisenter(OnChildClickLisenter onChildClickLisenter) {
        this.onChildClickLisenter = onChildClickLisenter;
    }

    /**
     * Receives the enclosing delay group, not the tapped child action.
     */
    public interface OnChildClickLisenter {
        void onClickItem(SceneDelayAction data);
    }

    private Context context;
    private WeakReference<Context> weakReference;

    /**
     * Also overwritten on every bind, so it refers to the last bound row's child adapter.
     */
    private SceneChildDelayeActionAdapter mSceneChildDelayeActionAdapter;

    public SceneDelayedActionAdapter(List<SceneDelayAction> data, Context context) {
        super(R.layout.itme_scene_delayd_action, data);
        this.context = context;
        weakReference = new WeakReference<>(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneDelayAction item) {
        //秒数转为 时:分:秒
        int cronTimeSeconds = item.cronTime;
        // Example: 3725 seconds gives h 1, m 2, s 5 and shows "1:2:5"; the parts are not
        // zero-padded.
        int h = cronTimeSeconds / 3600;
        int m = cronTimeSeconds % 3600 / 60;
        int s = cronTimeSeconds % 3600 % 60;

        helper.setText(R.id.tvDelayTime, h + ":" + m + ":" + s);

        recyclerView = helper.getView(R.id.recyclerview);
        // Each bind creates a new child adapter backed by that group's own actionList.
        mSceneChildDelayeActionAdapter = new SceneChildDelayeActionAdapter(item.actionList, context);
        recyclerView.setAdapter(mSceneChildDelayeActionAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(weakReference.get()));

        helper.addOnClickListener(R.id.ivDelete);
        mSceneChildDelayeActionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Called without a null check, so setOnChildClickLisenter must be set before any
                // nested row can be tapped.
                onChildClickLisenter.onClickItem(item);
            }
        });
    }

}
