/*
 * Room picker popup that reads one family's rooms from the local LitePal database and lists them
 * in a RecyclerView. A tap passes the chosen RoomDB to a callback and dismisses. bindEvent, run
 * from the constructor, builds the adapter on the popup-owned list dbs and loads rooms for the
 * family id stored in shared preferences under familyId. setfId or refreshRooms can reload the
 * list for another family id. The list object is never replaced, only cleared and refilled, so the
 * adapter built on it is brought up to date by notifyDataSetChanged.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.SimplePaddingDecoration;
import com.ixdelin.lianlianujia.view.popupview.adapter.SelectRoomAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * <pre>
 *     desc   :选择 房间
 * </pre>
 */
public class SelectRoomPopup extends BasePopupWindow {

    private View popupView;
    private OnShuruClcikLisenter onShuruClcikLisenter;
    private SelectRoomAdapter selectRoomAdapter;
    private RecyclerView recyclerView;
    /**
     * Created once and shared with the adapter. A query that returns no rows leaves it empty, so
     * the list simply shows nothing.
     */
    private List<RoomDB> dbs = new ArrayList<>();  //房间列表
    private WeakReference<Context> weakReference;


    public SelectRoomPopup(Activity context) {
        super(context);
        weakReference = new WeakReference<Context>(context);
        bindEvent();
    }


    @Override
    protected Animation initShowAnimation() {
        return getRLTranslateAnimation(500, 0, 300);
    }

    @Override
    protected Animation initExitAnimation() {
        return getRLTranslateAnimation(0, 500, 300);
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.ll_grop);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_suiyitie2, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    private void bindEvent() {
        if (popupView != null) {
            selectRoomAdapter = new SelectRoomAdapter(dbs);
            recyclerView = popupView.findViewById(R.id.recyclerview);
            recyclerView.setAdapter(selectRoomAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(weakReference.get()));
            recyclerView.addItemDecoration(new SimplePaddingDecoration(weakReference.get()));

            selectRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the room from dbs by adapter position; dbs is the same list the
                    // adapter was built on. The callback must be set before any tap.
                    onShuruClcikLisenter.onClick(dbs.get(position));
                    dismiss();

                }
            });
            // The stored family id decides which rooms appear first; a caller can switch to
            // another family later through setfId.
            String fId = SharedPreferencesMgr.getString("familyId", "");
            refreshRooms(fId);
        }
    }


    public void setfId(String fId) {
        refreshRooms(fId);
    }

    /**
     * Replaces the list contents with the rooms whose fId column equals the argument, sorted by
     * rid ascending. For example, rooms with rid 3, 1, 2 are shown as 1, 2, 3. It uses
     * selectRoomAdapter, which only bindEvent creates, so it depends on bindEvent having found a
     * non-null popupView.
     */
    public void refreshRooms(String fId) {
        dbs.clear();
        List<RoomDB> list = LitePal.where("fId=?", fId).order("rid asc").find(RoomDB.class);
        if (list.size() > 0) {
            dbs.addAll(list);
        }
        selectRoomAdapter.notifyDataSetChanged();
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }

    public interface OnShuruClcikLisenter {
        void onClick(RoomDB deviceDBS);
    }
}
