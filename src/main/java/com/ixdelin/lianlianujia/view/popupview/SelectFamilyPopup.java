/*
 * Shows a sliding list of FamilyDB rows for the user stored under "pid", and reports the tapped
 * row through OnShuruClcikLisenter before closing. dbs is the one list instance handed to
 * SelectFamliyAdapter, so refreshRooms and setDbs refill it in place and then notify the adapter.
 * The rows are first loaded when the popup is built, filtered to flag "0".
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
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.view.popupview.adapter.SelectFamliyAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

//选择房间
public class SelectFamilyPopup extends BasePopupWindow {

    private View popupView;
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter; it is never replaced, only cleared and refilled.
     */
    private List<FamilyDB> dbs=new ArrayList<>();
    private WeakReference<Context> weakReference;
    private SelectFamliyAdapter selectFamliyAdapter;
    private OnShuruClcikLisenter onShuruClcikLisenter;
    public SelectFamilyPopup(Activity activity) {
        super(activity);
        weakReference=new WeakReference<>(activity);
        bindEvent();
    }



    /**
     * 创建展现动画
     *
     * @return
     */
    @Override
    protected Animation initShowAnimation() {
        // The exit animation swaps the first two arguments of this one, so the two mirror each
        // other over the same duration of 300.
        return getRLTranslateAnimation(500,0,300);
    }
    @Override
    protected Animation initExitAnimation() {
        return getRLTranslateAnimation(0,500,300 );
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
            selectFamliyAdapter=new SelectFamliyAdapter(dbs);
            recyclerView=popupView.findViewById(R.id.recyclerview);
            recyclerView.setAdapter(selectFamliyAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(weakReference.get()));
            selectFamliyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes dbs directly, which matches the adapter because both use
                    // the same list.
                    onShuruClcikLisenter.onClick(dbs.get(position));
                    dismiss();
                }
            });

            refreshRooms(0);
        }
    }
    /**
     * A flag of 0 loads only rows whose flag column is "0", and any other value loads all rows for
     * the user. An empty result leaves the list empty and still refreshes the adapter.
     */
    public void refreshRooms(int flag){
        dbs.clear();
        List<FamilyDB> famlist;
        if(flag==0){
            famlist = LitePal.where("username = ? and flag = ?", SharedPreferencesMgr.getString("pid", ""),"0").find(FamilyDB.class);
        }else{
            famlist = LitePal.where("username = ?", SharedPreferencesMgr.getString("pid", "")).find(FamilyDB.class);
        }
        if(famlist.size()>0){
            dbs.addAll(famlist);
        }
        selectFamliyAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it are not shown until the adapter is
     * notified.
     */
    public List<FamilyDB> getDbs() {
        return dbs;
    }

    public void setDbs(List<FamilyDB> dbs) {
        // Passing in the list from getDbs itself skips the clear, which would otherwise empty the
        // source before it is copied.
        if (dbs != this.dbs) {
            this.dbs.clear();
            this.dbs.addAll(dbs);
        }
        selectFamliyAdapter.notifyDataSetChanged();
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }

    public interface OnShuruClcikLisenter{
        void onClick(FamilyDB familyDB);
    }
}
