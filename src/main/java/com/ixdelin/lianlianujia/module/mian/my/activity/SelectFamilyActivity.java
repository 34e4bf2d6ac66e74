/*
 * Shows the user's families and lets one be chosen. A tap stores the family id in preferences,
 * posts it on RxBus and closes the screen after three seconds. Setup runs in initView and again in
 * onNewIntent. It rebuilds the list state, fetches the families from the IoT cloud SDK and removes
 * duplicate local FamilyDB rows for the account stored under "pid". It then inserts new families,
 * updates existing ones and syncs each family's rooms into RoomDB. Finally it reloads the list
 * from the local database. The screen slides in from the bottom and slides out the same way.
 */
package com.ixdelin.lianlianujia.module.mian.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.module.mian.my.adapter.FamilyItemAdapter;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.FamilyEvent;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.TurnSuccessEvent;
import com.ixdelin.lianlianujia.utils.FamilyDBUtuls;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.RoomDBUtuls;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.SimplePaddingDecoration;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Family;
import com.iot.cloud.sdk.bean.Room;
import com.iot.cloud.sdk.callback.ICallback;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SelectFamilyActivity extends BaseActivity {

  ImageView ivBack;
  TextView tvTitle;
  TextView tvBc;
  RelativeLayout llTop;
  RecyclerView rv5;
  TwinklingRefreshLayout refreshLayout;
  /**
   * Backing list of the adapter. onNewIntent replaces it together with a new adapter, so the two
   * always point at the same list.
   */
  private List<FamilyDB> familys;
  private FamilyItemAdapter familyItemAdapter;
  private LoadingPopup refresh1;
  private SimplePaddingDecoration paddingDecoration;
  /**
   * Set on the first valid tap. Nothing here sets it back to false, so later taps on this instance
   * are ignored while the close is pending.
   */
  private boolean isTurnSuccess = false;

  @Override
  protected int getLayout() {
    return R.layout.activity_select_family;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    LogUtil.e("ssssssssddddddd");
    // Repeats the initView setup so an activity that is delivered again rebuilds its list and
    // reloads the data.
    tvTitle.setText(getString(R.string.select_family_tt));
    familys = new ArrayList<>();
    familyItemAdapter = new FamilyItemAdapter(familys);
    refresh1 = new LoadingPopup(this);
    rv5.setLayoutManager(new LinearLayoutManager(this));
    rv5.setAdapter(familyItemAdapter);
    // The old decoration is removed first so the padding does not stack when new intents keep
    // arriving.
    if (paddingDecoration != null) {
      rv5.removeItemDecoration(paddingDecoration);
    }
    paddingDecoration = new SimplePaddingDecoration(this);
    rv5.addItemDecoration(paddingDecoration);

    getDBdata2();

    setLisenter();
    RxBus.getInstance().post(new TurnSuccessEvent());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The transition is set before super.onCreate so the screen enters with the bottom-in
    // animation.
    overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initPresenter(Intent intent) {

  }

  @Override
  protected void initView() {
    tvTitle.setText(getString(R.string.select_family_tt));
    familys = new ArrayList<>();
    familyItemAdapter = new FamilyItemAdapter(familys);
    refresh1 = new LoadingPopup(this);
    rv5.setLayoutManager(new LinearLayoutManager(this));
    rv5.setAdapter(familyItemAdapter);
    paddingDecoration = new SimplePaddingDecoration(this);
    rv5.addItemDecoration(paddingDecoration);

    getDBdata2();

    setLisenter();
    RxBus.getInstance().post(new TurnSuccessEvent());
  }

  private void setLisenter() {
    familyItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position past the end of the list shows the failure toast instead of throwing.
        if (familys == null || familys.size() <= position) {
          ToastUtils.showToast(getString(R.string.select_family_toast_f));
        } else {
          if (!isTurnSuccess) {
            isTurnSuccess = true;
            refresh1.showPopupWindow();
            // The id is stored as text, so fId 12 becomes "12".
            SharedPreferencesMgr.setString("familyId", familys.get(position).getfId() + "");
            RxBus.getInstance().post(new FamilyEvent(familys.get(position)));
//            切换中
            ToastUtils.showToast(getString(R.string.select_family_toast_s));
            // Keeps the loading popup up for 3000 ms after the family event is posted, then closes
            // the screen.
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                refresh1.dismiss();
                finish();
              }
            }, 3000);
          }
        }
      }
    });


    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });


  }


  /**
   * 刷新家列表
   */
  public void refreshFamily() {
    // Rows are appended, not replaced. The list is emptied only when initView or onNewIntent
    // builds a new one.
    List<FamilyDB> familyDBS = LitePal.where("username=?", SharedPreferencesMgr.getString("pid", "")).order("fId asc").find(FamilyDB.class);
    LogUtil.e("家庭列表打印", familyDBS.toString());
    // With no local rows, the adapter is left as it is.
    if (familyDBS.size() > 0) {
      familys.addAll(familyDBS);
      familyItemAdapter.notifyDataSetChanged();
    }
  }

  public void getDBdata2() {
    LogUtil.e("请求数据dl", System.currentTimeMillis() + "");
    IotCloudSDK.getFamilyManager().getFamilyList(new ICallback<List<Family>>() {
      @Override
      public void onSuccess(List<Family> families) {
        LogUtil.e("请求数据d4", System.currentTimeMillis() + "");
        List<FamilyDB> familyDBS = null;
        // A failing query is swallowed and leaves familyDBS null. That sends the code to the
        // first-load branch, which saves every remote family.
        try {
          familyDBS = LitePal.where("username=?", SharedPreferencesMgr.getString("pid", "")).order("fId asc").find(FamilyDB.class);
        } catch (Exception e) {

        }
        try {
          if (familyDBS != null && familyDBS.size() > 0) {
//            本地存储的数据按 fid 对比，删除重复的数据
            for (int i = 0; i < familyDBS.size(); i++) {
              for (int j = familyDBS.size() - 1; j > i; j--) {
                if (familyDBS.get(i).getfId() == familyDBS.get(j).getfId()) {
                  if (familyDBS.get(i).getFlag() == familyDBS.get(j).getFlag()) {
                    LitePal.delete(FamilyDB.class, familyDBS.get(i).getId());
                    familyDBS.remove(i);
                    i--;
                    break;
                  } else if (familyDBS.get(i).getFlag() == 1) {
                    LitePal.delete(FamilyDB.class, familyDBS.get(i).getId());
                    familyDBS.remove(i);
                    i--;
                    break;
                  } else if (familyDBS.get(j).getFlag() == 1) {
                    LitePal.delete(FamilyDB.class, familyDBS.get(j).getId());
                    familyDBS.remove(j);
                  }
                }
              }
            }


            // Each remote family is checked against the deduplicated local rows.
            for (Family family : families) {
//              本地没有这个家庭则保存，否则更新
              if (RSAfamilies(family, familyDBS)) {
                FamilyDBUtuls.sava(family);
              } else {
                // The update targets this user's stored row with this fId.
                FamilyDB db = LitePal.where("fId=? and username=?", family.fId + "", SharedPreferencesMgr.getString("pid", "")).order("fId asc").findFirst(FamilyDB.class);
                FamilyDBUtuls.AtoB(db, family);
                db.update(db.getId());
              }
              // Rooms are synced for every remote family, whether it was just inserted or updated.
              initRoomData(family);
            }
          } else {
            LogUtil.e("重来没有加载过这个账号家庭");
            // No local rows for this account, so all remote families are stored in one batch.
            FamilyDBUtuls.save(families);
            for (Family family : families) {
              initRoomData(family);
            }
          }
          LogUtil.e("时间3", System.currentTimeMillis() + "");
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          // Runs even when the sync throws, so the list still shows whatever rows are stored
          // locally. If the SDK reports an error, onSuccess never runs and the list stays empty.
          refreshFamily();
        }

      }

      @Override
      public void onError(ErrorMessage errorMessage) {
      }
    });
  }

  /*本地列表中没有该家庭时返回 true*/
  private boolean RSAfamilies(Family family, List<FamilyDB> familyDBS) {
    for (FamilyDB familyDB : familyDBS) {
      if (familyDB.getfId() == family.fId) {
        return false;
      }
    }
    return true;
  }


  /**
   * Returns false at the first remote family with the same fId. It also returns false when fUserId
   * is positive and the row's username equals it as text, but that check runs only inside the
   * loop. With an empty remote list it returns true.
   */
  private boolean RSAfamilies2(FamilyDB familyDB, List<Family> families) {
    for (Family family : families) {
      //说明还存在于远程
      if (familyDB.getfId() == family.fId) {
        return false;
      }
      if (familyDB.getfUserId() > 0) {
        if (familyDB.getUsername().equals(familyDB.getfUserId() + ""))
          return false;
      }
    }
    return true;
  }



  /**
   * Asks the cloud for this family's rooms. An empty answer changes nothing. If rooms are already
   * stored for this fId, each room is inserted or updated, matched on fId and rId. Otherwise all
   * rooms are saved in one batch.
   */
  public void initRoomData(Family family) {
//  通过后台获取roomdata
    IotCloudSDK.getFamilyManager().getRoomListByFamily(family.fId, new ICallback<List<Room>>() {
      @Override
      public void onSuccess(List<Room> rooms) {
//        rooms 服务器给的数据
        LogUtil.e("重来没有加载过这个账号房间");
        LogUtil.e("roomid", rooms.toString());
        if (rooms.size() > 0) {
          // The fId is joined straight into the condition string here, while the update lookup
          // below binds its values as parameters.
          List<RoomDB> roomDBS = LitePal.where("fId=" + family.fId).find(RoomDB.class);
          if (roomDBS != null && roomDBS.size() > 0) {
            for (Room roomss : rooms) {
              if (RSArooms(roomss, roomDBS)) {
                RoomDBUtuls.sava(roomss);
              } else {
                RoomDB db = LitePal.where("fId = ? and rId = ?", roomss.fId + "", roomss.id + "").findFirst(RoomDB.class);
                RoomDBUtuls.AtoB(db, roomss);
                db.update(db.getId());
              }
            }
          } else {
            RoomDBUtuls.save(rooms);
          }
        }
      }
      @Override
      public void onError(ErrorMessage errorMessage) {
        LogUtil.e("家庭房间数据", errorMessage.toString() + "");
      }
    });
  }

  /*本地列表中没有该房间时返回 true*/
  private boolean RSArooms(Room rooms, List<RoomDB> roomDBS) {
    for (RoomDB rds : roomDBS) {
      if (rds.getRid() == rooms.id && rds.getfId() == rooms.fId) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void finish() {
    super.finish();
    // Set after super.finish so the screen leaves through the bottom-out animation.
    overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);//底部退出
  }
}
