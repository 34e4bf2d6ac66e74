/*
 * Shows a three-column grid of infrared device types loaded through the presenter, and sends the
 * user on to the next screen when one is tapped. initPresenter keeps the launching intent's extras
 * in bundle and creates an empty list. initView binds the adapter to that same list and asks the
 * presenter for the types. onGetAllType then refills the list in place from the JSON data. Tapping
 * the entry with id 10001 opens the custom-creation screen with the bundle unchanged; any other
 * entry first writes its name as tableName and its id as did into the shared bundle, then opens
 * the remote list screen.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.HWDeviceCustomCreatActivity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.adapter.HWDeviceListAdapter;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBean;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredEntity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.presenter.HWDeviceSelectPresenter;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.view.IDeviceSelectView;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.infrared_housekeeper.SelectRemoteListActivity;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are not private because HWDeviceSelectActivity_ViewBinding assigns them directly
 * and wires iv_back clicks to onClick.
 */
public class HWDeviceSelectActivity extends BaseActivity<HWDeviceSelectPresenter> implements IDeviceSelectView {


    ImageView ivBack;
    TextView tvTitle;
    TextView tvBc;
    RelativeLayout llTop;
    RecyclerView recyclerview;


    private HWDeviceListAdapter hwDeviceListAdapter;
    /**
     * The adapter holds this same list instance, so the list is cleared and refilled rather than
     * replaced.
     */
    private List<InfraredBean> list;


    @Override
    protected int getLayout() {
        return R.layout.activity_hw_device_list;
    }

    /**
     * The launching intent's extras, reused and changed for each onward navigation; it is null if
     * the activity was started without extras.
     */
    private Bundle bundle;

    @Override
    protected void initPresenter(Intent intent) {

        bundle=intent.getExtras();
        list = new ArrayList<>();
        mPresenter = new HWDeviceSelectPresenter(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.hwdeviceselect_tt));
        // The adapter is built before any data arrives, so the grid stays empty until onGetAllType
        // runs.
        hwDeviceListAdapter = new HWDeviceListAdapter(this, list);
        recyclerview.setAdapter(hwDeviceListAdapter);

        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.addItemDecoration(new SpaceItemDecoration(3, 80, false));
        getDate();
        setLisenter();


    }

    private void getDate() {

        // The presenter reports back through onGetAllType on success or onGetAllTypeFail on
        // failure.
        mPresenter.getHWDeviceType(0);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    private void setLisenter() {

        hwDeviceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                LogUtil.e("打印tableName", list.get(position).getName()+"///"+list.get(position).getId());
              // For entry id 10001 the bundle is forwarded without tableName or did being written.
              if (list.get(position).getId()==10001){
                  IntentUtils.AtoBactivity(HWDeviceSelectActivity.this, HWDeviceCustomCreatActivity.class, bundle);

              }else {
                  // Because bundle is shared, these keys stay in it; a later tap on another entry
                  // overwrites them.
                  bundle.putString("tableName", list.get(position).getName());//表名  如pjt_table
                  bundle.putInt("did", list.get(position).getId());

                  IntentUtils.AtoBactivity(HWDeviceSelectActivity.this, SelectRemoteListActivity.class, bundle);
              }



            }
        });


    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onGetAllTypeFail() {

    }

    @Override
    public void onGetAllType(InfraredEntity infraredEntity) {
        // The list is never replaced here, so the adapter keeps pointing at the instance that
        // holds the new data.
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }
        // getData is parsed as a JSON array of InfraredBean; the previous contents have already
        // been cleared, so the grid shows only this response.
        List<InfraredBean> roomListBeans = new Gson().fromJson(infraredEntity.getData(), new TypeToken<List<InfraredBean>>() {
        }.getType());

        list.addAll(roomListBeans);
        hwDeviceListAdapter.notifyDataSetChanged();


    }


}
