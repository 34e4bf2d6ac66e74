/*
 * Shows a device's lock-open history from a local LitePal cache, which it fills and refreshes from
 * the IoT cloud's openLock history. initPresenter reads the DeviceDB passed as the "device" extra
 * and copies the cached rows with the same subsetId into lists, and initView hands that list to
 * LockOpenLogAdapter. When no cached rows match, getDate fetches the history, rebuilds the cache
 * and notifies the adapter; pull-to-refresh and load-more both rerun that same full fetch. When
 * isneedDelete is set, a long-press with a confirm popup and an edit mode with check boxes let
 * rows be deleted from both the list and the database.
 */
package com.ixdelin.lianlianujia.uirebild.lock.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.LockOpenDB;
import com.ixdelin.lianlianujia.entry.LockKeyManageBean;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.LockOpenLogAdapter;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.ConfirmPopup;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.DeviceData;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class LockOpenLogActivity extends BaseActivity {

    /**
     * Every view field below is assigned by the binding that ButterKnife.bind creates in onCreate
     * and stays null until then.
     */
    ImageView ivBack;
    TextView tvTitle;
    RecyclerView rv5;
    TextView tvBc;
    CheckBox ckeckbox;
    RelativeLayout rlBottom;
    Button btQd;
    TwinklingRefreshLayout refreshLayout;

    private LockOpenLogAdapter logAdapter;
    private DeviceDB db;
    /**
     * Rows shown by the adapter, which is built from this list; each change here is followed by a
     * notify call on the adapter so the screen matches.
     */
    private List<LockOpenDB> lists;
    /**
     * Adapter position picked by the last long-press, or -1 when no deletion is pending; the
     * confirm handler acts only when it is not -1 and then resets it.
     */
    private int positions = -1;
    /**
     * Gates the edit label, long-press delete, per-row check handling, bulk delete and select-all;
     * when false, none of those listeners are set and the edit label is hidden.
     */
    private boolean isneedDelete = false;
    /**
     * Confirmation popup, built lazily by createPop and discarded in onPause, so showPop1 and
     * onStart build a fresh one when needed.
     */
    private ConfirmPopup scalePopup1;

    @Override
    protected int getLayout() {
        return R.layout.activity_lock_open_log;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
        }
    }

    @Override
    protected void initPresenter(Intent intent) {
        // Expects a Serializable DeviceDB under "device"; the rest of the class uses its subsetId,
        // iotId and the object itself for the cloud request.
        db = (DeviceDB) intent.getExtras().getSerializable("device");
        lists = new ArrayList<>();
        LogUtil.e("subsetId是多少", db.getSubsetId());
        // Only rows whose subsetId equals this device's are kept, which keeps other devices'
        // cached logs off this screen.
        List<LockOpenDB> all = LitePal.findAll(LockOpenDB.class);
        if (all != null) {
            for (LockOpenDB lockOpenDB : all) {
                if (lockOpenDB.getSubsetId().equals(db.getSubsetId())) {
                    lists.add(lockOpenDB);
                }
            }
            // If initView has not built the adapter yet, the filled list is simply picked up when
            // the adapter is created there.
            if (logAdapter != null)
                logAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The popup is dismissed and discarded on every pause; onStart builds a new one when
        // deletion is enabled.
        if (scalePopup1 != null&&scalePopup1.isShowing())
            scalePopup1.dismiss();
        scalePopup1 = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isneedDelete)
            createPop();
    }

    private void createPop() {
        if (scalePopup1 == null) {
            scalePopup1 = new ConfirmPopup(this);
            scalePopup1.setTitele("您确定要删除这条日志吗？");
            scalePopup1.setOnShuruClcikLisenter(new ConfirmPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick() {
                    // The row is deleted from the database while it is still in the list, then
                    // removed from the list and animated out on its own; resetting positions turns
                    // a repeated confirm into a no-op.
                    if (positions != -1) {
                        lists.get(positions).delete();
                        lists.remove(positions);
                        logAdapter.notifyItemRemoved(positions);
                        positions = -1;
                    }
                }
            });
        }
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.ksrz));
        if (isneedDelete) {
            tvBc.setText(getString(R.string.bianji));
        } else {
            tvBc.setVisibility(View.GONE);
        }
        // The empty view shows while lists has no rows, for example before the first fetch
        // returns.
        View view = View.inflate(this, R.layout.layout_empty_view, null);
        logAdapter = new LockOpenLogAdapter(lists);
        logAdapter.setEmptyView(view);
        rv5.setLayoutManager(new LinearLayoutManager(this));
        rv5.setAdapter(logAdapter);
        if (isneedDelete)
            createPop();
        setLisenter();
        // The cloud is queried only when no cached rows matched; otherwise the cache is shown
        // until the user pulls to refresh.
        if (lists == null || lists.size() == 0)
            getDate();
    }

    private void getDate() {
        // Without a device no request is made; with one, the "openLock" history points of this
        // device are requested and handled in the callbacks below.
        if (db != null)
            IotCloudSDK.getDeviceManager().getHistoryDeviceDataList(DataDBUtils.BtoA(db), "openLock", new ICallback<List<DeviceData>>() {
                @Override
                public void onSuccess(List<DeviceData> deviceDatas) {
                    if (deviceDatas != null) {
                        // A non-null reply replaces the cache: deleteAll with no condition clears
                        // every LockOpenDB row, not only this device's, and lists is emptied
                        // before the rebuild.
                        LitePal.deleteAll(LockOpenDB.class);
                        lists.clear();
                        for (DeviceData deviceData : deviceDatas) {
                            LogUtil.e("历史数据", deviceData.value);
                            // Only values containing "name" are parsed as LockKeyManageBean JSON,
                            // and the rest are skipped; each kept point becomes a row with this
                            // device's ids, the key's type and name and the point's time, and is
                            // both listed and saved.
                            if (deviceData.value.contains("name")) {
                                LockKeyManageBean lockKeyBean = new Gson().fromJson(deviceData.value, LockKeyManageBean.class);
                                LockOpenDB lockOpenDB = new LockOpenDB(db.getIotId(), 1001696948, db.getSubsetId(), lockKeyBean.getType(), lockKeyBean.getName());
                                lockOpenDB.setTime(deviceData.time);
                                lists.add(lockOpenDB);
                                lockOpenDB.save();
                            }
                        }
                        logAdapter.notifyDataSetChanged();
                        // Both finish calls run, so whichever gesture started the fetch is ended;
                        // a null reply leaves the list, the cache and the refresh state untouched.
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                    }
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    // The two no-data messages return quietly, with no toast and no finish call; a
                    // pull refresh still ends through the 2-second delayed finish.
                    if ("设备无数据点".equals(errorMessage.getMessage()) || "无数据点".equals(errorMessage.getMessage()))
                        return;
                    ToastUtils.showToast(errorMessage.getMessage());
                    refreshLayout.finishRefreshing();
                }
            });
    }

    private void setLisenter() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getDate();
                // The delayed finish stops the spinner after 2000 ms even if no callback arrives;
                // if onSuccess has already finished it, this call comes after the fact.
                handler.postDelayed(() -> refreshLayout.finishRefreshing(),2000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more fetches the whole history again rather than a next page, since getDate
                // takes no offset.
                getDate();
                handler.postDelayed(() -> refreshLayout.finishLoadmore(),2000);
            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
            }
        });
        if (isneedDelete) {
            logAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // Records which row to delete and asks for confirmation; the deletion itself
                    // happens in the popup's handler. Returning false leaves the long click
                    // unconsumed.
                    positions = position;
                    showPop1();
                    return false;
                }
            });
            logAdapter.setOnCheckChangeLisenter(new LockOpenLogAdapter.OnCheckChangeLisenter() {
                @Override
                public void change(boolean isCheck, int position) {
                    // Only unchecking is handled here: it clears the select-all box, since not
                    // every row is selected any more, and clears that row's flag.
                    if (!isCheck) {
                        ckeckbox.setChecked(false);
                        lists.get(position).setSelect(isCheck);
                    }
                }
            });
            tvBc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current label picks the mode: "edit" turns on check boxes and slides the
                    // bottom bar in, "cancel" turns them off; the full notify redraws every row
                    // with or without its box.
                    if (tvBc.getText().toString().equals(getString(R.string.bianji))) {
                        tvBc.setText(getString(R.string.quxiaobianji));
                        logAdapter.setIsbianji(true);
                        // The bar is made visible before its slide-in starts; when leaving edit
                        // mode it is hidden right after the slide-out starts.
                        rlBottom.setVisibility(View.VISIBLE);
                        setAninmat2(rlBottom, true);
                    } else {
                        tvBc.setText(getString(R.string.bianji));
                        logAdapter.setIsbianji(false);
                        setAninmat2(rlBottom, false);
                        rlBottom.setVisibility(View.GONE);
                    }
                    logAdapter.notifyDataSetChanged();
                }
            });
            btQd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (lists != null && lists.size() > 0 && logAdapter != null) {
                        // The loop walks backwards so removing index i does not shift rows that
                        // are still to be checked; with rows 1 and 3 of 5 selected, 3 goes first
                        // and index 1 still points at the right row.
                        for (int i = lists.size() - 1; i >= 0; i--) {
                            if (lists.get(i).isSelect()) {
                                lists.get(i).delete();
                                lists.remove(i);
                                logAdapter.notifyItemRemoved(i);
                            }
                        }
                    }
                }
            });
            ckeckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Select-all copies the box's new state onto every row, then redraws all of
                    // them.
                    LogUtil.e("你好四十四", ckeckbox.isChecked() + "");
                    for (LockOpenDB bean : lists) {
                        bean.setSelect(ckeckbox.isChecked());
                    }
                    logAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    //属性动画
    private void setAninmat2(View view, boolean isShow) {
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        ObjectAnimator animator;
        if (isShow) {
            // translationY runs from 360 pixels down to 0 to slide the view in, and back to 360 to
            // slide it out, over 300 ms with an accelerating curve.
            animator = ObjectAnimator.ofFloat(view, "translationY", 360, 0);
        } else {
            animator = ObjectAnimator.ofFloat(view, "translationY", 0, 360);
        }
        animatorSet.setDuration(300);    //设置动画时间
        animatorSet.setInterpolator(new AccelerateInterpolator());  //设置动画插入器
        animatorSet.play(animator);
        animatorSet.start(); //启动动画
    }

    private void showPop1() {
        // The existing popup is reused; after onPause has dropped it, createPop builds a new one
        // before it is shown.
        if (scalePopup1 != null) {
            scalePopup1.showPopupWindow();
            return;
        }
        createPop();
        scalePopup1.showPopupWindow();
    }
}
