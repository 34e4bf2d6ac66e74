/*
 * Shows a fixed list of seven camera setting entries and opens the matching settings screen when
 * one is tapped, handing on the extras bundle this screen was started with. initView reads the
 * extras, builds the list, attaches the adapter and then registers the item listener. The numeric
 * type given to each entry in initData is the value the click switch keys on.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.camera.adapter.SettingListAdapter;
import com.ixdelin.lianlianujia.module.camera.entry.ParameterBean;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class CameraSetActivity extends BaseActivity {

    /**
     * Package-private so the binding class can assign them; they must be set before initView runs,
     * because initView dereferences all three.
     */
    TextView tvTitle;
    SwipeRefreshLayout swr;
    RecyclerView recyclerview;

    private List<ParameterBean> settingData;
    private SettingListAdapter settingListAdapter;
    /**
     * Extras of the launching intent, forwarded unchanged to whichever settings screen is opened.
     */
    private Bundle bundle;

    @Override
    protected int getLayout() {
        return R.layout.layout_recycler_view;
    }

    @Override
    protected void initView(Intent savedInstanceState) {


        tvTitle.setText(getString(R.string.settings));

        bundle = getIntent().getExtras();
        // Must run before the adapter is built, because the adapter is constructed around
        // settingData.
        initData();

        // Swipe-to-refresh is turned off because the list is built once locally and has nothing to
        // reload.
        swr.setEnabled(false);
        settingListAdapter = new SettingListAdapter(settingData);
        recyclerview.setAdapter(settingListAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        // Must follow adapter creation, because onListener dereferences settingListAdapter.
        onListener();

    }

    private void onListener() {

        settingListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The switch keys on the entry's type code, not its position: tapping the second
                // row (position 1) reads type 3 and opens Setting_WiFiActivity. No entry uses code
                // 2, and a type with no case does nothing.
                switch (settingData.get(position).getType()) {
                    case 1:
                        IntentUtils.AtoBactivity(CameraSetActivity.this, Setting_CamInfoActivity.class, bundle);
                        break;
                    case 3:
                        IntentUtils.AtoBactivity(CameraSetActivity.this, Setting_WiFiActivity.class, bundle);
                        break;
                    case 4:
                        IntentUtils.AtoBactivity(CameraSetActivity.this, Setting_AlarmActivity.class, bundle);
                        break;
                    case 5:
                        IntentUtils.AtoBactivity(CameraSetActivity.this, Setting_SDcardActivity.class, bundle);
                        break;
                    case 6:
                        IntentUtils.AtoBactivity(CameraSetActivity.this, Setting_TimeActivity.class, bundle);
                        break;
                    case 7:
                        IntentUtils.AtoBactivity(CameraSetActivity.this, Setting_MailActivity.class, bundle);
                        break;
                    case 8:
                        IntentUtils.AtoBactivity(CameraSetActivity.this, Setting_OtherActivity.class, bundle);
                        break;
                }
            }
        });
    }

    private void initData() {
        // Entries are appended to any existing list, so each call adds seven more rows.
        if (settingData == null) {
            settingData = new ArrayList<>();
        }
        settingData.add(new ParameterBean(getString(R.string.device_info), 1));
        settingData.add(new ParameterBean(getString(R.string.wifi_set), 3));
        settingData.add(new ParameterBean(getString(R.string.alarmset_tt), 4));
        settingData.add(new ParameterBean(getString(R.string.sd_k_set), 5));
        settingData.add(new ParameterBean(getString(R.string.time_set), 6));
        settingData.add(new ParameterBean(getString(R.string.mail_set), 7));
        settingData.add(new ParameterBean(getString(R.string.other_set), 8));
    }


    /**
     * Invoked through the binding class's back-button listener; ivBack is the only id handled.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

}
