/*
 * Lists the signed-in account's families in a swipeable list and keeps a local LitePal table of
 * FamilyDB rows in step with the cloud SDK's family list. Each load goes through getDBdata2: at
 * start, on pull-to-refresh, or when a RefreshFamilyListEvent arrives on the RxBus. It fetches
 * from the cloud and reconciles the local rows, then refreshFamily reloads familys from the
 * database and redraws the adapter. Tapping a row stores its fId under "familyId", posts a
 * FamilyEvent and closes. Long-press opens a menu to rename, share, manage sharing or delete, and
 * the swipe menu also deletes. A delete calls the cloud first and removes local rows only in its
 * success callback.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.FamilyEvent;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.FamilyItemAdapter;
import com.ixdelin.lianlianujia.uirebild.famliy.constant.FamliyConstant;
import com.ixdelin.lianlianujia.uirebild.famliy.event.RefreshFamilyListEvent;
import com.ixdelin.lianlianujia.utils.FamilyDBUtuls;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.RoomDBUtuls;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.NewCategorySelectDialog;
import com.ixdelin.lianlianujia.view.dialog.NewTipsDialog;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Family;
import com.iot.cloud.sdk.bean.Room;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class FamilyManageActivity extends BaseActivity {
    /**
     * The adapter is built on this list. refreshFamily clears and refills this same instance
     * rather than replacing it, then notifies the adapter.
     */
    private List<FamilyDB> familys;
    private Disposable disposable;
    /**
     * Row chosen by the last long-press or swipe. The dialog actions and deleteFamilyTips read it
     * later, after the gesture has ended.
     */
    private FamilyDB family;
    /**
     * Labels for the long-press menu. Their order must match the dialog callback's cases 0 to 3;
     * index 4 has no case, so choosing it does nothing.
     */
    private List<String> listing;
    private FamilyItemAdapter familyItemAdapter;
    private LoadingPopup loadingPopup;
    /**
     * Set by the first tap that switches family, so a second tap before the activity finishes
     * cannot post another FamilyEvent. It is never reset.
     */
    private boolean isTurnSuccess=false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        tvTitle.setText(getString(R.string.scenes_management));
        ivAdd.setVisibility(View.VISIBLE);
        familys = new ArrayList<>();
        listing = new ArrayList<>();
        listing.add(getString(R.string.hwdeviceap_pop_2));
        listing.add(getString(R.string.allmanage_famliy_shared));
        listing.add(getString(R.string.famliy_share_manage_tt));
        listing.add(getString(R.string.famliyset_delete_famliy));
        listing.add(getString(R.string.hwdevicemodebrandlist_pop_qx));
        familyItemAdapter = new FamilyItemAdapter(familys);
        creatPop();
        initMenuRecyclerView();
        getDBdata2();
        setLisenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The entry animation is set before super.onCreate, and finish applies the matching exit
        // pair.
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        super.onCreate(savedInstanceState);
    }
    TextView tvTitle;
    SwipeMenuRecyclerView recyclerview;
    SwipeRefreshLayout swr;
    ImageView ivAdd;
    ImageView ivEmtity;
    RelativeLayout rlTip;
    @Override
    protected void initView(Intent intent) {
        // Order matters: creatPop must run before the listeners that show the popup, and
        // initMenuRecyclerView must build familyItemAdapter before setLisenter attaches listeners
        // to it.
        tvTitle.setText(getString(R.string.scenes_management));
        ivAdd.setVisibility(View.VISIBLE);
        // The tip shows while this key reads true, which is the default. Tapping tvOk in
        // onViewClicked stores false, so the tip is shown only until the user dismisses it.
        if(SharedPreferencesMgr.getBoolean(FamliyConstant.key.isFirstFamilyManage,true)){
            rlTip.setVisibility(View.VISIBLE);
        }
        familys = new ArrayList<>();
        listing = new ArrayList<>();
        listing.add(getString(R.string.hwdeviceap_pop_2));
        listing.add(getString(R.string.allmanage_famliy_shared));
        listing.add(getString(R.string.famliy_share_manage_tt));
        listing.add(getString(R.string.famliyset_delete_famliy));
        listing.add(getString(R.string.hwdevicemodebrandlist_pop_qx));
        creatPop();
        initMenuRecyclerView();
        getDBdata2();
        setLisenter();
    }
    /**
     * 遮盖层Pop
     */

    private void creatPop() {
        // The popup is created once and reused, so initView and onNewIntent share the same one.
        if(loadingPopup==null)loadingPopup=new LoadingPopup(this);
    }
    private void initMenuRecyclerView() {
        familyItemAdapter = new FamilyItemAdapter(familys);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        // Each row gets a right-side swipe menu with a single delete item.
        recyclerview.setSwipeMenuCreator(new SwipeMenuCreator() {

            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(FamilyManageActivity.this)
                        .setBackground(R.color.caution_colors)
                        .setText(FamilyManageActivity.this.getString(R.string.bodyfatrecord_delete))
                        .setTextColor(Color.WHITE)
                        .setWidth(150)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
            }
        });
        recyclerview.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {

            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu is closed first; the row is then looked up by adapter position and a
                // confirmation is asked for.
                menuBridge.closeMenu();
                family = familys.get(menuBridge.getAdapterPosition());
                deleteFamilyTips();
            }
        });
        recyclerview.setAdapter(familyItemAdapter);
        // This runs on the still-empty list, so the empty image shows until the first reload fills
        // the list.
        isEmpty();
    }

    private void isEmpty(){
        // Shows the placeholder when the adapter holds no rows and hides it otherwise. It is
        // called after each local reload.
        if(familyItemAdapter.getData().size()==0){
            ivEmtity.setVisibility(View.VISIBLE);
        }else {
            ivEmtity.setVisibility(View.GONE);
        }
    }
    ///家庭列表设置事件
    private void setLisenter() {
        // The spinner is turned off in refreshFamily after a successful cloud fetch, and in
        // onError after a failed one.
        swr.setRefreshing(true);  //设置圆圈圈显示刷新
        // Pull-to-refresh only starts a cloud fetch; the list changes later, in that fetch's
        // callback.
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDBdata2();
            }
        });
        //item点击监听
        familyItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null list, or a position past its end, shows the failure toast instead of
                // switching.
                if (familys == null || familys.size() <= position) {
                    ToastUtils.showToast(getString(R.string.select_family_toast_f));
                    return;
                }
                if(!isTurnSuccess){
                    isTurnSuccess=true;
                    loadingPopup.showPopupWindow();
                    // The fId is stored as a string under "familyId", which deleteFamily later
                    // compares against. The FamilyEvent carries the row itself to subscribers.
                    SharedPreferencesMgr.setString("familyId", "" + familys.get(position).getfId());
                    RxBus.getInstance().post(new FamilyEvent(familys.get(position)));
                    ToastUtils.showToast(getString(R.string.select_family_toast_s));
                    loadingPopup.dismiss();
                    finish();
                }


            }
        });
        //长按弹出操作菜单
        familyItemAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true consumes the long press, so no click follows it.
                family = familys.get(position);
                new NewCategorySelectDialog(FamilyManageActivity.this, listing, new NewCategorySelectDialog.OnSetItmeListener() {
                    @Override
                    public void OnItemClickListener(int startTime) {
                        // The argument is an index into listing. Indexes 0 to 2 open
                        // ModifyFamilyNameActivity, ShareFamliyActivity or
                        // FamilyShareManageActivity, each receiving the row as a Serializable
                        // under "FamilyDB". Index 3 asks to delete.
                        switch (startTime) {
                            case 0:
                                Bundle bundle=new Bundle();
                                bundle.putSerializable("FamilyDB",family);
                                IntentUtils.AtoBactivity(FamilyManageActivity.this,ModifyFamilyNameActivity.class,bundle);
                                break;
                            case 1:
                                Bundle bundle2=new Bundle();
                                bundle2.putSerializable("FamilyDB",family);
                                IntentUtils.AtoBactivity(FamilyManageActivity.this,ShareFamliyActivity.class,bundle2);
                                break;
                            case 2:
                                Bundle bundle3=new Bundle();
                                bundle3.putSerializable("FamilyDB",family);
                                IntentUtils.AtoBactivity(FamilyManageActivity.this,FamilyShareManageActivity.class,bundle3);
                                break;
                            case 3:
                                deleteFamilyTips();
                                break;
                        }
                    }
                }).show();
                return true;
            }
        });

        // bindToLifecycle ties the subscription to the activity lifecycle. Only
        // RefreshFamilyListEvent triggers a reload, and events are ignored while isfinish is true.
        disposable = RxBus.getInstance().toObservable().compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!isfinish)
                    if (o instanceof RefreshFamilyListEvent) {
                        getDBdata2();
                    }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // disposable is disposed here as well as through the lifecycle binding. Setting it to null
        // makes a repeated call do nothing.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }
    /**
     * 删除
     */
    private void deleteFamilyTips() {
        // The message names the family in quotes. Only onConfirm goes on to delete; onCancel does
        // nothing. The family field must already be set when this is called.
        new NewTipsDialog(this,
                getString(R.string.are_you_sure_you_want_delete)+"\""+family.getFamilyName()+"\"?", new NewTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                 deleteFamily(family);
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

        /**
         * Rows whose flag is 1 are deleted through delShareFamily with their fUserId; all other
         * rows go through delFamily. Both success paths are identical: remove the local row and
         * its DeviceDB rows matched by fId, then start a reload.
         */
        private void deleteFamily(final FamilyDB family) {
            loadingPopup.showPopupWindow();
            // Read before the cloud call, so the success handler compares against the family that
            // was selected when the deletion began.
            final String familyId = SharedPreferencesMgr.getString("familyId", "");
            if(family.getFlag()==1){
                IotCloudSDK.getFamilyManager().delShareFamily(family.getfUserId(), family.getfId(), new ISDKCallback() {
                    @Override
                    public void onSuccess() {
                        family.delete();
                        // LitePal.deleteAll returns the number of rows removed, and that count is
                        // what gets logged.
                        LogUtil.e("fsdesdfsfs", LitePal.deleteAll(DeviceDB.class, "fId=" + family.getfId()) + "");
                        getDBdata2();
                        ToastUtils.showToast(getString(R.string.famliyset_delete_famliy_s));
                        // If the deleted family was the selected one, the selection moves to the
                        // row in familys whose fId is 404. A FamilyEvent is posted, and after 3000
                        // ms the popup is dismissed and the activity finishes.
                        if (familyId.equals("" + family.getfId())) {
                            for (FamilyDB familyDB : familys) {
                                if (familyDB.getfId() == 404) {
                                    SharedPreferencesMgr.setString("familyId", "" + familyDB.getfId());
                                    RxBus.getInstance().post(new FamilyEvent(familyDB));
                                    ToastUtils.showToast(getString(R.string.switching_to_default_home_for_you));
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingPopup.dismiss();
                                            finish();
                                        }
                                    }, 3000);
                                }
                            }
                        } else {
                            // Deleting a family other than the selected one leaves the selection
                            // unchanged and only hides the popup.
                            loadingPopup.dismiss();

                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        // A failed delete leaves the local rows and the list untouched.
                        ToastUtils.showToast(errorMessage.getMessage());
                        loadingPopup.dismiss();

                    }
                });

            }else {
                // Same sequence as the flag 1 branch, using delFamily, which takes only the fId.
                IotCloudSDK.getFamilyManager().delFamily(family.getfId(), new ISDKCallback() {
                    @Override
                    public void onSuccess() {
                        family.delete();
                        LogUtil.e("fsdesdfsfs", LitePal.deleteAll(DeviceDB.class, "fId=" + family.getfId()) + "");
                        getDBdata2();
                        ToastUtils.showToast(getString(R.string.famliyset_delete_famliy_s));
                        if (familyId.equals("" + family.getfId())) {
                            for (FamilyDB familyDB : familys) {
                                if (familyDB.getfId() == 404) {
                                    SharedPreferencesMgr.setString("familyId", "" + familyDB.getfId());
                                    RxBus.getInstance().post(new FamilyEvent(familyDB));
                                    ToastUtils.showToast(getString(R.string.switching_to_default_home_for_you));
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingPopup.dismiss();
                                            finish();
                                        }
                                    }, 3000);
                                }
                            }
                        } else {
                            loadingPopup.dismiss();

                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        ToastUtils.showToast(errorMessage.getMessage());
                        loadingPopup.dismiss();

                    }
                });
            }
    }

    /**
     * Bound to ivBack, ivAdd and tvOk by the view binding. tvOk records that the tip was seen, so
     * initView no longer shows it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivAdd:
                IntentUtils.AtoBactivity(this, CreateFamilyActivity.class);
                break;
            case R.id.tvOk:
                SharedPreferencesMgr.setBoolean(FamliyConstant.key.isFirstFamilyManage,false);
                rlTip.setVisibility(View.GONE);
                break;
        }
    }

    private void refreshFamily() {
        try {
            // The spinner is stopped and familys is cleared before the query runs.
            swr.setRefreshing(false);
            familys.clear();
            // Loads every FamilyDB row whose username equals the stored "pid", ordered by fId
            // ascending.
            List<FamilyDB> temps = LitePal.
                    where("username=" + SharedPreferencesMgr.getString("pid", "")).order("fId asc").
                    find(FamilyDB.class);
            if (temps != null && temps.size() > 0)
                familys.addAll(temps);
            familyItemAdapter.notifyDataSetChanged();
            isEmpty();
        }catch (Exception e){
            e.getStackTrace();
        }
    }
    /**
     * ==========重新获取家庭信息==========
     */
    public void getDBdata2(){
        LogUtil.e("请求数据dl",System.currentTimeMillis()+"");
        // Reconciles the cloud list with the local rows in three passes: drop duplicate local rows
        // per fId, update or insert each cloud family, then delete local rows the cloud no longer
        // lists. refreshFamily runs in finally, so the list reloads from the database even if
        // reconciliation throws.
        IotCloudSDK.getFamilyManager().getFamilyList(new ICallback<List<Family>>() {
            @Override
            public void onSuccess(List<Family> data) {
                LogUtil.e("请求数据d2",System.currentTimeMillis()+"");
                LogUtil.e("zhujian onSuccess====0：" + data);
                List<FamilyDB> familyDBList = null;
                // If the query fails, familyDBList stays null, which takes the first-load branch
                // and saves the whole cloud list.
                try {
                    familyDBList = LitePal
                            .where("username=" + SharedPreferencesMgr.getString("pid", "")).order("fId asc")
                            .find(FamilyDB.class);
                }catch (Exception e){
                }
                try {
                    if(familyDBList != null && familyDBList.size() > 0){
                        // For two local rows with the same fId: equal flags drop the earlier row;
                        // otherwise the row whose flag is 1 is dropped. Example: rows (fId 7, flag
                        // 0) and (fId 7, flag 1) leave only the flag 0 row.
                        for (int j = 0; j < familyDBList.size(); j++) {
                            for (int i = familyDBList.size() - 1; i > j; i--) {
                                if(familyDBList.get(j).getfId()==familyDBList.get(i).getfId()){
                                    if(familyDBList.get(j).getFlag()==familyDBList.get(i).getFlag()){
                                        LitePal.delete(FamilyDB.class,familyDBList.get(j).getId());
                                        familyDBList.remove(j);
                                    }else if(familyDBList.get(j).getFlag()==1){
                                        LitePal.delete(FamilyDB.class,familyDBList.get(j).getId());
                                        familyDBList.remove(j);
                                    }else if(familyDBList.get(i).getFlag()==1){
                                        LitePal.delete(FamilyDB.class,familyDBList.get(i).getId());
                                        familyDBList.remove(i);
                                    }
                                }
                            }
                        }

                        // Matching is by fId. A match copies the cloud fields onto the row with
                        // FamilyDBUtuls.AtoB and updates it by its id; a family with no match is
                        // saved as a new row.
                        for (int i = 0; i < data.size(); ++i) {
                            Family family = data.get(i);

                            //有这个家庭的数据
                            boolean isFamilies = false;
                            for (FamilyDB fm : familyDBList) {
                                if (family.fId == fm.getfId()) {
                                    //有这条数据，修改
                                    FamilyDBUtuls.AtoB(fm, family);
                                    fm.update(fm.getId());
                                    isFamilies = true;
                                }
                            }
                            if (!isFamilies) {
                                //没这条数据
                                FamilyDBUtuls.sava(family);
                            }
                        }
                        // The j-- after a removal keeps the next row from being skipped. Example:
                        // local fIds [3, 5, 8] and cloud fIds [3, 8] delete the row for 5, and the
                        // loop then reads index 1 again, which now holds 8.
                        for (int j = 0; j < familyDBList.size(); j++) {
                            boolean isDelete = false;
                            for (Family family : data) {
                                if (familyDBList.get(j).getfId() == family.fId) {
                                    isDelete = true;
                                }
                            }
                            if (!isDelete) {
                                LitePal.delete(FamilyDB.class,familyDBList.get(j).getId());
                                familyDBList.remove(j);
                                j--;
                            }
                        }
                    }else {
                        // This account has no local rows, so every cloud family is saved.
                        LogUtil.e("重来没有加载过这个账号家庭");
                        //重来没有加载过这个账号家庭
                        FamilyDBUtuls.save(data);
                    }

                    LogUtil.e("时间3",System.currentTimeMillis()+"");

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                       refreshFamily();

                }
            }

            // A failed fetch leaves the list and the local rows as they are, stops the spinner
            // and shows the error message.
            @Override
            public void onError(ErrorMessage errorMessage) {
                swr.setRefreshing(false);
                ToastUtils.showToast(errorMessage.getMessage());
            }
        });
    }
    /**
     * 对比家庭数据是否需要更新
     */
    private boolean RSAfamilies(Family family, List<FamilyDB> familyDBList) {
        // Returns false at the first local row with the family's fId, and true when none has it.
        for (FamilyDB fm : familyDBList) {
            if (fm.getfId() == family.fId) {
                return false;
            }
        }
        return true;
    }
    /**
     * ==========获取房间信息==========
     */
    public void initRoomData(final Family family) {
        // Syncs one family's rooms. With no local rooms for the fId, the cloud list is saved as
        // is. Otherwise each room RSArooms reports as new is saved, and each known room is found
        // by fId and rId and updated. An empty cloud list changes nothing, local rooms absent from
        // the cloud are kept, and errors are only logged.
        IotCloudSDK.getFamilyManager().getRoomListByFamily(family.fId, new ICallback<List<Room>>() {
            @Override
            public void onSuccess(List<Room> data) {
                LogUtil.e("重来没有加载过这个账号房间" );
                LogUtil.e("roomid", data.toString());
                if (data.size() > 0) {
                    List<RoomDB> roomDBList = LitePal.where("fId=" + family.fId).find(RoomDB.class);
                    if (roomDBList != null && roomDBList.size() > 0) {
                        for (Room room : data) {
                            if (RSArooms(room, roomDBList)) {
                                //重来没有加载过这个房间
                                RoomDBUtuls.sava(room);
                            } else {
                                //有这条数据，修改
                                RoomDB roomDB=LitePal.where("fId = ? and rId = ?",""+room.fId,""+room.id).findFirst(RoomDB.class);
                                // A room RSArooms treats as known, but with no row matching both
                                // fId and rId, is skipped.
                                if (roomDB!=null){
                                    RoomDBUtuls.AtoB(roomDB, room);
                                    roomDB.update(roomDB.getId());
                                }
                            }
                        }
                    } else {
                        //重来没有加载过这个家庭的房间
                        RoomDBUtuls.save(data);
                    }
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                LogUtil.e("家庭房间数据",errorMessage.toString());
            }
        });
    }


    /**
     * 对比房间数据是否需要更新
     */
    private boolean RSArooms(Room room, List<RoomDB> roomDBList) {
        // Returns false when some local row has getId() equal to room.id and the same fId;
        // otherwise it returns true.
        for (RoomDB rm : roomDBList) {
            if (rm.getId() == room.id && rm.getfId() == room.fId) {
                return false;
            }
        }
        return true;
    }

    /**
     * 退出返回
     */
    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after super.finish and pairs with the entry animation set
        // in onCreate.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    @Override
    protected int getLayout() {
        // Supplies the layout that holds the views bound by FamilyManageActivity_ViewBinding.
        return R.layout.new_delete_recyclerview_layout;
    }
}
