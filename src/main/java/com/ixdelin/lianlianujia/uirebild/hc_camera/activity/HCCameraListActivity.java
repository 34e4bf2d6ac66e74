/*
 * Lists the cameras passed in the "hc_camera_list" extra and opens AddHCCameraAcivity for the one
 * tapped. It hands on this activity's own extras with the chosen camera added under "hc_camera".
 * It also listens on RxBus and closes when an AddDeviceEvent with isIsadd() true arrives, so
 * finishing an add also leaves this list. The subscription is bound to the lifecycle and is also
 * disposed in onDestroy.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.AddDeviceEvent;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.adapter.HCCameraListAdapter;
import com.ixdelin.lianlianujia.uirebild.hc_camera.entry.HCCameraDevBean;
import com.ixdelin.lianlianujia.utils.IntentUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class HCCameraListActivity extends BaseActivity {



    TextView tvTitle;
    SwipeRefreshLayout swr;
    RecyclerView recyclerview;


    private HCCameraListAdapter adapter;

    /**
     * This activity's extras, reused on each tap so the other keys they carry travel on to the add
     * screen.
     */
    private Bundle bundle;

     private ArrayList<HCCameraDevBean> devList;
   @Override
    protected int getLayout() {
        return R.layout.layout_recycler_view;
    }


    @Override
    protected void initView( Intent intent) {

       bundle = intent.getExtras();
       // The adapter holds this same list, so positions from the adapter index devList directly.
       devList =  intent.getExtras().getParcelableArrayList("hc_camera_list");

       tvTitle.setText(getString(R.string.hwdeviceselect_tt));

       adapter = new HCCameraListAdapter(
               R.layout.itme_multiplexing_1,
               devList

       );

        recyclerview.setAdapter(adapter);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        setLisenter();
    }



    private void setLisenter() {
        swr.setRefreshing(false);
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull to refresh only redraws the current list and reloads nothing, so the
                // spinner is stopped at once.
                adapter.notifyDataSetChanged();
                swr.setRefreshing(false);
            }
        });



        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                HCCameraDevBean dev = devList.get(position);

                // Each tap overwrites the "hc_camera" key in the shared bundle, so only the latest
                // chosen camera is passed.
                bundle.putParcelable("hc_camera" ,  dev);


                IntentUtils.AtoBactivity(HCCameraListActivity.this , AddHCCameraAcivity.class , bundle);
            }
        });


        // Every RxBus event reaches this consumer; only an AddDeviceEvent with isIsadd() true
        // closes the list, and the rest are ignored.
        disposable = RxBus.getInstance().toObservable()
                //订阅到Activity的生命周期，不用后dispose会自动停止订阅
                .compose(this.<Object> bindToLifecycle())
                    .subscribe(new Consumer<Object>() {

                        @Override
                        public void accept(Object o) throws Exception {
                            if (o instanceof AddDeviceEvent) {
                                AddDeviceEvent deleteDeviceEvent = (AddDeviceEvent) o;

                                if(deleteDeviceEvent.isIsadd()){
                                        finish();
                                }


                            }

                        }
                    });

    }




     private Disposable disposable;
    @Override
    protected void onDestroy() {
        // 如果没取消订阅, 在onDestroy里取消订阅, 避免内存泄漏
        if (disposable != null) {
            // Stops the RxBus subscription if it is still live; nulling it makes a later call skip
            // this step.
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();

    }

    /**
     * Bound to the back button by HCCameraListActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

        }
    }
}
