/*
 * Screen for managing the rooms of one family, where a fixed three-row menu offers add, rename and
 * delete. Adding opens a name-input popup. Rename and delete first open a room-picker popup, and
 * the stored type decides which action the picked room gets. Each action goes to the presenter,
 * which reports back through addRoom, reName or deleteRoom; those calls set isadd so the picker
 * reloads its room list the next time it opens. Popups are built lazily by createPop; the rename
 * and picker popups are dropped in onPause and rebuilt in onStart.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Context;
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
import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.entry.RoomListBean;
import com.ixdelin.lianlianujia.module.mian.my.adapter.RoomItemAdapter;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IRoomSheZhiView;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.RoomSheZhiPresenter;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.NewInputContentDialog;
import com.ixdelin.lianlianujia.view.popupview.SelectRoomPopup;
import com.ixdelin.lianlianujia.view.popupview.RenamePopup;
import com.ixdelin.lianlianujia.view.popupview.NameInputPopup;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RoomSheZhiActivity extends BaseActivity<RoomSheZhiPresenter> implements IRoomSheZhiView {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.rv_ww)
    RelativeLayout rvWw;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    /**
     * Backing list for the menu rows, filled once by initData with three entries whose positions
     * 0, 1 and 2 map to add, rename and delete in the item click listener.
     */
    private List<RoomListBean> data;
    private RoomItemAdapter roomItemAdapter;
    private NameInputPopup scalePopup5;
    private RenamePopup scalePopup4;
    private SelectRoomPopup scalePopup13;
    /**
     * Set after every reported add, rename or delete. showPop13 reloads the picker's rooms once
     * and then clears it, so the picker lists old rooms only until the next change report.
     */
    private boolean isadd = false;
    /**
     * Read from the "family" intent extra in initPresenter; its id selects which rooms the picker
     * lists.
     */
    private FamilyDB familyDB;//当前家庭
    private RoomDB roomDBs;//当前房间
    /**
     * Chooses what the picker's selection triggers: 0 renames and 1 deletes. It is set just before
     * showPop13 is called.
     */
    private int type;

    /**
     * Dismisses and drops the rename and picker popups, which onStart rebuilds. The add-room popup
     * is kept across pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (scalePopup4 != null && scalePopup4.isShowing()) {
            scalePopup4.dismiss();
        }
        if (scalePopup13 != null && scalePopup13.isShowing()) {
            scalePopup13.dismiss();
        }
        scalePopup4 = null;
        scalePopup13 = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        createPop();
    }

    /**
     * Builds each popup only while its field is null, so the repeated calls from onStart, initView
     * and the click paths create nothing twice. familyDB must already be set, because building the
     * picker reads its id to load rooms.
     */
    private void createPop() {
        if (scalePopup4 == null) {
            scalePopup4 = new RenamePopup(RoomSheZhiActivity.this);
            scalePopup4.setEms(4);
            scalePopup4.setOnShuruClcikLisenter(new RenamePopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(String shuru) {
                    //重命名
                    mPresenter.roomRename(roomDBs, shuru);
                }

                @Override
                public void ondismiss() {

                }
            });
        }
        if (scalePopup5 == null) {
            scalePopup5 = new NameInputPopup(RoomSheZhiActivity.this);
            scalePopup5.setEms(4);
            scalePopup5.setTitele(getString(R.string.roomshezhi_addroom));
            scalePopup5.setTextHint(getString(R.string.pop_hint_add));
            scalePopup5.setOnShuruClcikLisenter(new NameInputPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(String shuru) {
                    if (familyDB != null)
                        mPresenter.addRoom(familyDB, shuru);
                }

                @Override
                public void ondismiss() {

                }
            });
        }
        if (scalePopup13 == null) {
            scalePopup13 = new SelectRoomPopup(RoomSheZhiActivity.this);
            // The picker loads the family's rooms once when it is created; later reloads come from
            // showPop13 when isadd is set.
            scalePopup13.refreshRooms("" + familyDB.getfId());
            scalePopup13.setOnShuruClcikLisenter(new SelectRoomPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(RoomDB roomDB) {
                    // With type 0, the picked room is stored in roomDBs so the rename popup's
                    // callback knows which room to rename, and the rename popup opens prefilled
                    // with the room's current name.
                    switch (type) {
                        case 0:
                            roomDBs = roomDB;
                            if (scalePopup4 != null) {
                                scalePopup4.setName(roomDB.getName());
                                scalePopup4.showPopupWindow();
                            } else {
                                // onPause may have nulled the rename popup, so it is rebuilt here
                                // before use.
                                createPop();
                                scalePopup4.setName(roomDB.getName());
                                scalePopup4.showPopupWindow();
                            }
                            break;
                        case 1:
                            //删除房间
                            mPresenter.delRoom(roomDB);
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_product;
    }

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new RoomSheZhiPresenter(this);
        tvTitle.setText(getString(R.string.roomshezhi_tt));
        // getExtras() returns null when the intent has no extras, which would throw here, so the
        // caller must pass the family object under the "family" key.
        familyDB = (FamilyDB) intent.getExtras().getSerializable("family");
    }

    @Override
    protected void initView() {
        WeakReference<RoomSheZhiActivity> roomShezhiActivityWeakReference = new WeakReference<>(this);
        data = new ArrayList<>();
        roomItemAdapter = new RoomItemAdapter(data);
        recyclerview.setLayoutManager(new LinearLayoutManager((Context) roomShezhiActivityWeakReference.get()));
        recyclerview.setAdapter(roomItemAdapter);
        initData();
        createPop();
        // The swipe gesture is disabled; the refresh listener set in initData only stops the
        // spinner.
        swr.setEnabled(false);
    }


    /**
     * After the base teardown, empties the menu list and drops the list, adapter and RecyclerView
     * references.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (roomItemAdapter != null) {
            roomItemAdapter = null;
        }
        if (recyclerview != null) {
            recyclerview = null;
        }
        if (data != null) {
            data.clear();
            data = null;
        }
    }

    /**
     * 设置数据
     */
    private void initData() {
        data.add(new RoomListBean(getString(R.string.roomshezhi_addroom), R.mipmap.room_ad));
        data.add(new RoomListBean(getString(R.string.roomshezhi_updataroom), R.mipmap.room_bj));
        data.add(new RoomListBean(getString(R.string.roomshezhi_deleteroom), R.mipmap.room_sc));
        roomItemAdapter.notifyDataSetChanged();
        roomItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 opens the add-room input, while positions 1 and 2 open the room
                // picker with type set to rename or delete.
                switch (position) {
                    case 0:
                        if (scalePopup5 == null) {
                            createPop();
                        }
                        scalePopup5.showPopupWindow();

                        break;
                    case 1:
                        type = 0;
                        showPop13();
                        break;
                    case 2:
                        type = 1;
                        showPop13();
                        break;
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        swr.setRefreshing(false);
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swr.setRefreshing(false);

            }
        });

    }

    /**
     * 添加房间对话框
     */
    private void newInputContentDialog() {
        // Another add-room entry: the confirmed text goes to the presenter only when a family is
        // known.
        new NewInputContentDialog(this, "添加房间", "", "输入四位以内的房间名称", 4, new NewInputContentDialog.OnCancelListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String s) {
                if (familyDB != null)
                    mPresenter.addRoom(familyDB, s);
            }

        }).show();
    }

    /**
     * 选择房间
     */
    private void showPop13() {
        // Shows the picker first and then reloads its rooms if a change was reported, clearing the
        // flag so the reload runs once per change. The else branch rebuilds the picker after
        // onPause has dropped it.
        if (scalePopup13 != null) {
            scalePopup13.showPopupWindow();
            if (isadd) {
                scalePopup13.refreshRooms("" + familyDB.getfId());
                isadd = false;
            }
        } else {
            createPop();
            scalePopup13.showPopupWindow();
            if (isadd) {
                scalePopup13.refreshRooms("" + familyDB.getfId());
                isadd = false;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Presenter callback after a room is added, which marks the picker's list as out of date and
     * shows a confirmation toast. reName and deleteRoom follow the same pattern with their own
     * messages.
     */
    @Override
    public void addRoom(RoomDB roomDB) {
        isadd = true;
        ToastUtils.showToast(getString(R.string.roomshezhi_tost));
    }

    @Override
    public void reName(RoomDB roomDB) {
        isadd = true;
        ToastUtils.showToast(getString(R.string.roomshezhi_tost2));

    }

    @Override
    public void deleteRoom(RoomDB roomDB) {
        isadd = true;
        ToastUtils.showToast(getString(R.string.roomshezhi_tost3));
    }
}
