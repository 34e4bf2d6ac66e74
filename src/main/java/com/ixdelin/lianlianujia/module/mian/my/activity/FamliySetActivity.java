/*
 * Family settings screen with three fixed actions: add a family, rename one, or delete one. A row
 * tap either opens a name-input popup (add) or a family picker whose mode depends on the type
 * field. The picker then opens a rename popup or starts a delete. Every request shows a loading
 * popup first and hands the work to the presenter. The presenter reports back through addFamily,
 * reName and deleteFamily, which close the loading popup and toast the result. Rename and delete
 * also post a FamilyEvent on RxBus, and delete stores the new default family id in shared
 * preferences.
 */
package com.ixdelin.lianlianujia.module.mian.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.entry.RoomListBean;
import com.ixdelin.lianlianujia.module.mian.my.adapter.RoomItemAdapter;
import com.ixdelin.lianlianujia.module.mian.my.presenter.FamliySheZhiPresenter;
import com.ixdelin.lianlianujia.module.mian.my.view.IFamilySheZhiView;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.FamilyEvent;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.SimplePaddingDecoration;
import com.ixdelin.lianlianujia.utils.StringUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.SelectFamilyPopup;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.ixdelin.lianlianujia.view.popupview.RenamePopup;
import com.ixdelin.lianlianujia.view.popupview.NameInputPopup;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FamliySetActivity extends BaseActivity<FamliySheZhiPresenter> implements IFamilySheZhiView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bc)
    TextView tvBc;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.rv_ww)
    RelativeLayout rvWw;

    private List<RoomListBean> data;
    private RoomItemAdapter roomItemAdapter;
    /**
     * Picker mode chosen by the tapped row: 0 opens the rename popup for the picked family, 1
     * deletes it.
     */
    private int type;
    private RenamePopup scalePopup4;
    private NameInputPopup scalePopup5;
    private SelectFamilyPopup scalePopup13;
    /**
     * Family picked for renaming; the rename popup's confirm sends it to the presenter together
     * with the new name.
     */
    private FamilyDB familyDB;
    /**
     * Loading popup shown before each presenter call and closed in each success callback. Unlike
     * the other popups, onPause does not clear it.
     */
    private LoadingPopup refresh1;
    /**
     * Set to true by each of the three success callbacks.
     */
    private boolean isadd = false;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new FamliySheZhiPresenter(this);
        tvTitle.setText(getString(R.string.famliyset_title));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Open popups are closed and all three references cleared on pause; onStart rebuilds them
        // through createPop.
        if (scalePopup4 != null && scalePopup4.isShowing()) {
            scalePopup4.dismiss();
        }
        if (scalePopup5 != null && scalePopup5.isShowing()) {
            scalePopup5.dismiss();
        }
        if (scalePopup13 != null && scalePopup13.isShowing()) {
            scalePopup13.dismiss();
        }
        scalePopup4 = null;
        scalePopup5 = null;
        scalePopup13 = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        createPop();
    }

    private void createPop() {
        // Each popup is built only while its field is null, so calling this repeatedly keeps
        // existing instances.
        if (scalePopup4 == null) {
            scalePopup4 = new RenamePopup(this);
            scalePopup4.setOnShuruClcikLisenter(new RenamePopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(String et) {
                    // When StringUtils.noContainsEmoji returns true, the name is rejected with a
                    // toast and no request is sent.
                    if (StringUtils.noContainsEmoji(et)) {
                        ToastUtils.showToast("暂不支持表情命名");
                        return;
                    }
                    // The loading popup is shown before the request, and a success callback
                    // dismisses it.
                    refresh1.showPopupWindow();
                    mPresenter.familyRename(familyDB, et);
                }

                @Override
                public void ondismiss() {

                }
            });
        }
        if (scalePopup5 == null) {
            scalePopup5 = new NameInputPopup(this);
            scalePopup5.setTextHint(getString(R.string.pop_set_name));
            scalePopup5.setOnShuruClcikLisenter(new NameInputPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(String msg) {
                    // Same check as the rename popup, but the toast text comes from a string
                    // resource.
                    if (StringUtils.noContainsEmoji(msg)) {
                        ToastUtils.showToast(getString(R.string.actionatnoce_tost));
                        return;
                    }
                    refresh1.showPopupWindow();
                    mPresenter.addFamily(msg);
                }

                @Override
                public void ondismiss() {

                }
            });
        }
        if (scalePopup13 == null) {
            scalePopup13 = new SelectFamilyPopup(this);
            scalePopup13.setOnShuruClcikLisenter(new SelectFamilyPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(FamilyDB familyDB) {
                    switch (type) {
                        case 0:
                            LogUtil.e("families",familyDB.getfId()+"");
                            // The picked family is kept so the rename popup's confirm can pass it
                            // to familyRename.
                            FamliySetActivity.this.familyDB = familyDB;
                            if (scalePopup4 != null) {
                                scalePopup4.setName(familyDB.getFamilyName());
                                // The popup is filled with the current family name before it
                                // opens.
                                scalePopup4.showPopupWindow();
                            } else {
                                createPop();
                                scalePopup4.setName(familyDB.getFamilyName());
                                scalePopup4.showPopupWindow();
                            }
                            break;
                        case 1:
                            refresh1.showPopupWindow();
                            // Delete needs no further input: the picked family goes straight to
                            // the presenter.
                            mPresenter.delRoom(familyDB);
                            break;
                    }
                }
            });
        }
        if (refresh1 == null) {
            // Shared by every request path, so it is created here together with the popups.
            refresh1 = new LoadingPopup(this);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {
        data = new ArrayList<>();
        roomItemAdapter = new RoomItemAdapter(data);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(roomItemAdapter);
        recyclerview.addItemDecoration(new SimplePaddingDecoration(this));
        initData();
    }

    private void initData() {
        // The order of these three rows is what the position switch below relies on: 0 add, 1
        // rename, 2 delete.
        data.add(new RoomListBean(getString(R.string.famliyset_add_famliy), R.mipmap.room_ad));
        data.add(new RoomListBean(getString(R.string.famliyset_modify_name), R.mipmap.room_bj));
        data.add(new RoomListBean(getString(R.string.famliyset_delete_famliy), R.mipmap.room_sc));
        roomItemAdapter.notifyDataSetChanged();
        roomItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For example, tapping the third row (position 2) sets type to 1. The picker then
                // loads in delete mode, and picking a family calls delRoom with it.
                switch (position) {
                    case 0:
                        if (scalePopup5 != null) {
                            // Input left over from an earlier add is cleared before the popup is
                            // shown again.
                            scalePopup5.clearText();
                            scalePopup5.showPopupWindow();
                        } else {
                            createPop();
                            scalePopup5.clearText();
                            scalePopup5.showPopupWindow();
                        }
                        break;
                    case 1:
                        type = 0;
                        showPop13(type);
                        break;
                    case 2:
                        type = 1;
                        showPop13(type);
                        break;
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pull-to-refresh has nothing to reload here; the listener just stops the spinner at once.
        swr.setRefreshing(false);
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swr.setRefreshing(false);
            }
        });
    }

    private void showPop13(int type) {
        // The picker is shown first and then told which mode to load its families for.
        if (scalePopup13 != null) {
            scalePopup13.showPopupWindow();
            scalePopup13.refreshRooms(type);
        } else {
            // After an onPause the picker is null until onStart, so it is rebuilt here before use.
            createPop();
            scalePopup13.showPopupWindow();
            scalePopup13.refreshRooms(type);
        }
    }

    @Override
    public void addFamily() {
        isadd = true;
        refresh1.dismiss();
        ToastUtils.showToast(getString(R.string.famliyset_add_famliy_s));
    }

    @Override
    public void reName(FamilyDB familyDB) {
        isadd = true;
        refresh1.dismiss();
        RxBus.getInstance().post(new FamilyEvent(familyDB));
        ToastUtils.showToast(getString(R.string.famliyset_updata_famliy_s));
    }

    @Override
    public void deleteFamily(FamilyDB familyDBs) {
        isadd = true;
        refresh1.dismiss();
        ToastUtils.showToast(getString(R.string.famliyset_delete_famliy_s));
        // The picker's family list is searched for the first entry with isDefault 1 and flag 0.
        // Its id is saved as "familyId", and it is posted as the current family. If no entry
        // matches, nothing is saved or posted.
        if (scalePopup13 != null && scalePopup13.getDbs() != null) {
            for (FamilyDB familyDB : scalePopup13.getDbs()) {
                if (familyDB.getIsDefault() == 1 && familyDB.getFlag() == 0) {
                    SharedPreferencesMgr.setString("familyId", "" + familyDB.getfId());
                    RxBus.getInstance().post(new FamilyEvent(familyDB));
                    break;
                }
            }
        }
    }
}
