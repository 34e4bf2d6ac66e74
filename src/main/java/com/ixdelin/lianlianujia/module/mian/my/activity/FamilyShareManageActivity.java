/*
 * Lists the people a family has been shared with and lets the user cancel one share after
 * confirming. The family comes in through the launching intent. getData fills the list from the
 * cloud SDK and refreshes the adapter, which wraps the same list. Tapping a row's child view
 * records its position and opens the confirm popup. Confirming calls cancelShare for that entry
 * and, on success, removes it from the list. The popup is dropped in onPause and rebuilt in
 * onStart.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.module.mian.my.adapter.FamilyShareManageAdapter;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.ConfirmPopup;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.FamilyShareInfo;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FamilyShareManageActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bc)
    TextView tvBc;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.rv_5)
    RecyclerView rv5;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Built over the same list instance as the list field, so changes to that list plus the notify
     * calls are what update the screen.
     */
    private FamilyShareManageAdapter familyShareManageAdapter;
    private List<FamilyShareInfo> list;
    private ConfirmPopup scalePopup1;
    /**
     * Position of the last row whose child view was tapped; the confirm callback reads it to pick
     * the share to cancel.
     */
    private int positions;
    private FamilyDB familyDB;

    @Override
    protected void initPresenter(Intent intent) {
        // intent.getExtras() returns null when the intent has no extras, so this line needs the
        // launching intent to carry at least one. If the "family" extra itself is absent, familyDB
        // stays null and getData loads nothing.
        familyDB = (FamilyDB) intent.getExtras().getSerializable("family");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any open popup is closed and the reference cleared on pause; onStart calls createPop to
        // build a fresh one.
        if (scalePopup1 != null && scalePopup1.isShowing()) {
            scalePopup1.dismiss();
        }
        scalePopup1 = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        createPop();
    }

    private void createPop() {
        // Does nothing while a popup already exists, so repeated calls from onStart, initView and
        // the click handler are harmless.
        if (scalePopup1 == null) {
            scalePopup1 = new ConfirmPopup(this);
            scalePopup1.setTitele(getString(R.string.famliy_share_manage_pop));
            scalePopup1.setOnShuruClcikLisenter(new ConfirmPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick() {
                    // The entry is captured as a final object so the success callback removes that
                    // exact share, whatever positions holds by then.
                    final FamilyShareInfo info = list.get(positions);
                    IotCloudSDK.getFamilyManager().cancelShare(info.tid, info.statusInfo, familyDB.getfId(), new ISDKCallback() {
                        @Override
                        public void onSuccess() {
                            // The index is looked up again rather than reusing positions, because
                            // the list may have changed while the request was in flight. An index
                            // of -1 means the entry is gone, and nothing is removed.
                            int index = list.indexOf(info);
                            if (index >= 0) {
                                list.remove(index);
                                // Notifying a single removal shifts the later rows without
                                // rebinding the whole list.
                                familyShareManageAdapter.notifyItemRemoved(index);
                            }
                        }

                        @Override
                        public void onError(ErrorMessage message) {
                            ToastUtils.showToast(message.getMessage());
                        }
                    });
                }
            });
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_share_family;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.famliy_share_manage_tt));//家庭分享管理
        list = new ArrayList<>();
        familyShareManageAdapter = new FamilyShareManageAdapter(list);
        rv5.setLayoutManager(new LinearLayoutManager(this));
        rv5.setAdapter(familyShareManageAdapter);
        getData();
        // No-op if onStart already built the popup; otherwise it is created here so the first tap
        // can show it.
        createPop();
        setLisenter();
    }

    private void setLisenter() {
        familyShareManageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is stored before the popup opens, because the confirm callback has
                // no other way to know which row was chosen.
                positions = position;
                if (scalePopup1 != null) {
                    scalePopup1.showPopupWindow();
                } else {
                    // The popup is null after an onPause that had no following onStart, so it is
                    // rebuilt before being shown.
                    createPop();
                    scalePopup1.showPopupWindow();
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

    private void getData() {
        if (familyDB != null) {
            // Skipped when no family was passed in, leaving the list empty.
            IotCloudSDK.getFamilyManager().getFamilyShareInfo(familyDB.getfId(), new ICallback<List<FamilyShareInfo>>() {
                @Override
                public void onSuccess(List<FamilyShareInfo> object) {
                    LogUtil.e("sdfsddfdd", object.toString());
                    if (list != null) {
                        // Results are appended to whatever the list already holds, not swapped in;
                        // a second call would add the same shares again.
                        list.addAll(object);
                    }
                    familyShareManageAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(ErrorMessage message) {
                    ToastUtils.showToast(message.getMessage());
                }
            });
        }
    }

}
