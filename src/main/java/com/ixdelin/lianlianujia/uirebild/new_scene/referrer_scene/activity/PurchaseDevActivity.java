/*
 * Shows the purchasable devices for one device category and opens a product web page when a row's
 * child view is tapped. initView reads the category from the launching intent's extras and
 * connects the RecyclerView to PurchaseDevAdapter over the shared list. It then fills that list in
 * getAllProduct and attaches the click handler. getAllProduct appends fixed ProductBean rows
 * chosen by mDevType and asks mHandler to refresh the adapter. On a tap, the handler maps the
 * bean's type, and for type 0 its product id, to a fixed URL. It writes that URL into bundle under
 * "urlKey" and starts CommonActivity with that bundle.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.agentweb.CommonActivity;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.adapter.PurchaseDevAdapter;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.RegexUtils;

import java.util.ArrayList;
import java.util.List;

public class PurchaseDevActivity extends BaseActivity {

    /**
     * Left package-visible, like swr and tvTitle, so PurchaseDevActivity_ViewBinding can assign
     * it; all three must be bound before initView runs, since it dereferences each of them.
     */
    RecyclerView recyclerview;
    SwipeRefreshLayout swr;
    TextView tvTitle;
    /**
     * Rows shown by mAdapter; the click handler indexes it directly with the adapter position, so
     * its order must match what the adapter displays, and getAllProduct only ever appends to it.
     */
    private List<ProductBean> list = new ArrayList<>();
    /**
     * Built once in initView over list; both the refresh message and setLisenter dereference it,
     * so it must exist before either runs.
     */
    private PurchaseDevAdapter mAdapter;
    /**
     * Category read from "DEV_TYPE_KEY"; getAllProduct has rows for 1 to 9 and 16 to 25, and any
     * other value, including the 0 that Bundle.getInt returns for a missing key, leaves the list
     * empty.
     */
    private int mDevType;
    /**
     * Extras of the launching intent, reused as the payload for CommonActivity: each tap writes
     * "urlKey" into it, replacing the previous tap's value, and every other extra, DEV_TYPE_KEY
     * included, is forwarded as well.
     */
    private Bundle bundle;
    /**
     * Message code that getAllProduct sends once its rows are in place.
     */
    private final int UPDATE_IU = 1;
    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates the activity and handleMessage runs there; routing the refresh through it keeps
     * notifyDataSetChanged on that thread whichever thread ThreadUtils.post runs the Runnable on.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other message code is ignored.
            if (msg.what == UPDATE_IU){
                // A full refresh rather than a ranged insert; by the time this message arrives,
                // list already holds the whole category.
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void initView(Intent savedInstanceState) {
        // The intent must carry extras; they are both the source of the category and the bundle
        // later passed on to CommonActivity.
        bundle = savedInstanceState.getExtras();
        mDevType = bundle.getInt("DEV_TYPE_KEY");
        tvTitle.setText(getString(R.string.purchase_of_equipment));
        // The list is filled once from fixed data and has no reload path, so the pull-to-refresh
        // gesture is switched off.
        swr.setEnabled(false);
        mAdapter = new PurchaseDevAdapter(list);
        recyclerview.setAdapter(mAdapter);
        // The default LinearLayoutManager is vertical, so rows appear top to bottom in list order.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Order matters: mAdapter and the layout manager are in place before the list is filled
        // and the refresh is requested, and the listener is then attached to the adapter built
        // above.
        getAllProduct();
        setLisenter();
    }


    @Override
    protected int getLayout() {
        // The layout must provide tvTitle, swr, recyclerview and ivBack, which the binding looks
        // up as required views.
        return R.layout.layout_recycler_view;
    }

    /**
     * Registers one child-click listener on mAdapter that turns the tapped row into a URL and
     * opens CommonActivity with it.
     */
    private void setLisenter() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap is dropped, with no vibration or navigation, whenever
                // RegexUtils.isFastClick2() returns false.
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                // vibrator comes from BaseActivity and may be null; when present it gives a 15
                // millisecond buzz.
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // position is used unchanged as an index into list, which holds only because list
                // is the adapter's data in the same order.
                ProductBean mBean = list.get(position);
                // The int type is turned into a string by appending "", so a bean whose getType()
                // is 50 becomes "50" and lands in the shared 49 to 52 case; a type with no case
                // matches nothing and the tap opens no page.
                switch (mBean.getType()+""){
                    // Type 0 covers several products, so the product id picks the page; ids
                    // 1007814909 and 1087782667 open the same URL, and an id with no URL assigned
                    // here opens nothing.
                    case "0":
                        if (mBean.getProductId() == 1001696948) {
                            bundle.putString("urlKey", "https://h5.m.taobao.com/awp/core/detail.htm?id=596446083533&spm=a2141.7631671.content.26");
                            IntentUtils.AtoBactivity(PurchaseDevActivity.this, CommonActivity.class, bundle);
                        } else if (mBean.getProductId() == 1008672832) {
                            bundle.putString("urlKey", "https://h5.m.taobao.com/awp/core/detail.htm?id=596534192729&spm=a2141.7631671.content.7");
                            IntentUtils.AtoBactivity(PurchaseDevActivity.this, CommonActivity.class, bundle);
                        }else if (mBean.getProductId() == 1007814909) {
                            bundle.putString("urlKey", "https://h5.m.taobao.com/awp/core/detail.htm?id=596504741373&spm=a2141.7631671.content.6");
                            IntentUtils.AtoBactivity(PurchaseDevActivity.this, CommonActivity.class, bundle);
                        }else if (mBean.getProductId() == 1005648347) {
                            //摄像头
                        }else if (mBean.getProductId() == 1087782667) {
                            //智能插座
                            bundle.putString("urlKey", "https://h5.m.taobao.com/awp/core/detail.htm?id=596504741373&spm=a2141.7631671.content.6");
                            IntentUtils.AtoBactivity(PurchaseDevActivity.this, CommonActivity.class, bundle);
                        }
                        break;
                    // Types 33, 34 and 35 all open the same page.
                    case "33":
                    case "34":
                    case "35":
                        //跳转到开关的淘宝连接
                        bundle.putString("urlKey", "https://h5.m.taobao.com/awp/core/detail.htm?id=595852412576&spm=a2141.7631671.content.12");
                        IntentUtils.AtoBactivity(PurchaseDevActivity.this, CommonActivity.class, bundle);
                        break;
                    case "81":
                        bundle.putString("urlKey", "https://h5.m.taobao.com/awp/core/detail.htm?id=597860835635&spm=a2141.7631671.content.16");
                        IntentUtils.AtoBactivity(PurchaseDevActivity.this, CommonActivity.class, bundle);
                        break;
                    case "97":
                        //照明
                        bundle.putString("urlKey", "https://h5.m.taobao.com/awp/core/detail.htm?id=597718769795&spm=a2141.7631671.content.15");
                        IntentUtils.AtoBactivity(PurchaseDevActivity.this, CommonActivity.class, bundle);
                        break;
                    case "168":
                        //红外传感器
                        bundle.putString("urlKey", "https://h5.m.taobao.com/awp/core/detail.htm?id=596911806749&spm=a2141.7631671.content.4");
                        IntentUtils.AtoBactivity(PurchaseDevActivity.this, CommonActivity.class, bundle);
                        break;
                    case "160":
                        //门磁
                        bundle.putString("urlKey", "https://h5.m.taobao.com/awp/core/detail.htm?id=596766741683&spm=a2141.7631671.content.8");
                        IntentUtils.AtoBactivity(PurchaseDevActivity.this, CommonActivity.class, bundle);
                        break;
                    case "171":
                        //被动式水浸探测器
                        bundle.putString("urlKey", "https://h5.m.taobao.com/awp/core/detail.htm?id=597666602634&spm=a2141.7631671.content.23");
                        IntentUtils.AtoBactivity(PurchaseDevActivity.this, CommonActivity.class, bundle);
                        break;
                    case "173":
                        //可燃气体探测器
                        bundle.putString("urlKey", "https://h5.m.taobao.com/awp/core/detail.htm?id=597491789780&spm=a2141.7631671.content.18");
                        IntentUtils.AtoBactivity(PurchaseDevActivity.this, CommonActivity.class, bundle);
                        break;
                    case "164":
                        //烟雾探测器
                        bundle.putString("urlKey", "https://h5.m.taobao.com/awp/core/detail.htm?id=596750522931&spm=a2141.7631671.content.3");
                        IntentUtils.AtoBactivity(PurchaseDevActivity.this, CommonActivity.class, bundle);
                        break;
                    case "38":
                        bundle.putString("urlKey", "https://h5.m.taobao.com/awp/core/detail.htm?id=596083653005&spm=a2141.7631671.content.17");
                        IntentUtils.AtoBactivity(PurchaseDevActivity.this, CommonActivity.class, bundle);
                        break;
                    // Types 49 through 52 share one page, so a bean of any of them behaves
                    // identically on tap.
                    case "49":
                    case "50":
                    case "51":
                    case "52":
                        bundle.putString("urlKey", "https://h5.m.taobao.com/awp/core/detail.htm?id=598090591933&spm=a2141.7631671.content.16");
                        IntentUtils.AtoBactivity(PurchaseDevActivity.this, CommonActivity.class, bundle);
                        break;

                }
            }
        });
    }
    /**
     * Reached through the debounced listener that PurchaseDevActivity_ViewBinding sets on ivBack;
     * only that id is handled, and it just closes the screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * Hands the filling work to ThreadUtils.post; the Runnable appends the rows for mDevType to
     * list and then sends UPDATE_IU so the adapter redraws. It never clears list, so a second call
     * would add the same rows again; initView calls it once.
     */
    private void getAllProduct() {
        // The Runnable reads mDevType and writes list, both set up in initView before this call.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // One branch per category, each appending fixed rows in display order; for
                // example, mDevType 23 yields four rows and mDevType 1 yields six, while
                // categories such as 3 or 25 yield one.
                if (mDevType == 1) {
                    list.add(new ProductBean(R.string.home_socket_wifi_1_List, R.mipmap.new_yidongchazuo, 1007814909, 0,R.mipmap.new_bg_zncz_w,R.string.guide_tips_1_chaz));
                    list.add(new ProductBean(R.string.home_socket_wifi_2_List, R.mipmap.new_ertong_chazuo, 1007814909, 0,R.mipmap.new_bg_zncz_et,R.string.guide_tips_1_chaz));
                    list.add(new ProductBean(R.string.home_socket_zigbee_1_List, R.mipmap.new_yidongchazuo,1001696948,49,R.mipmap.new_bg_zncz_w,R.string.guide_tips_1_chaz));
                    list.add(new ProductBean(R.string.home_socket_zigbee_2_List, R.mipmap.new_ertong_chazuo,1001696948,49,R.mipmap.new_bg_zncz_et,R.string.guide_tips_1_chaz));
                    list.add(new ProductBean(R.string.home_socket_wifi_LX_List, R.mipmap.new_yidongchazuo, 1087782667, 0,R.mipmap.new_bg_zncz_w,R.string.guide_tips_1_chaz));
                    list.add(new ProductBean(R.string.home_SmartWallSocket_1_List, R.mipmap.new_qiangbichazuo,   1001696948,  38,R.mipmap.new_bg_qbcz,R.string.guide_tips_1_chaz));
                } else if (mDevType == 2) {
                    //ZigBee单火线一路开关
                    list.add(new ProductBean(R.string.home_1_switch_1_List,                                   R.mipmap.new_kaiguan_zn1_1,  1001696948,  49,R.mipmap.new_bg_kaiguan_1,R.string.guide_tips_dhkg));
                    list.add(new ProductBean(R.string.home_2_switch_1_List,                                   R.mipmap.new_kaiguan_zn2_1,  1001696948,  50,R.mipmap.new_bg_kaiguan_2,R.string.guide_tips_dhkg));
                    list.add(new ProductBean(R.string.home_3_switch_1_List,                                   R.mipmap.new_kaiguan_zn3_1,   1001696948, 51,R.mipmap.new_bg_kaiguan_3,R.string.guide_tips_dhkg));
                    list.add(new ProductBean(R.string.home_1_switch_1_List,                                   R.mipmap.new_kaiguan1_1,   1001696948,  49,R.mipmap.new_bg_ckkg,R.string.guide_tips_dhkg));
                    list.add(new ProductBean(R.string.home_2_switch_1_List,                                   R.mipmap.new_kaiguan2_1,   1001696948,  50,R.mipmap.new_bg_ckkg,R.string.guide_tips_dhkg));
                    list.add(new ProductBean(R.string.home_3_switch_1_List,                                   R.mipmap.new_kaiguan3_1,   1001696948,  51,R.mipmap.new_bg_ckkg,R.string.guide_tips_dhkg));
                    list.add(new ProductBean(R.string.home_1_switch_1_List,                                   R.mipmap.new_ertong_kaiguan1_1,1001696948,  49,R.mipmap.new_bg_znet_kg,R.string.guide_tips_dhkg));
                    list.add(new ProductBean(R.string.home_2_switch_1_List,                                   R.mipmap.new_ertong_kaiguan2_1,1001696948,  50,R.mipmap.new_bg_znet_kg,R.string.guide_tips_dhkg));
                    list.add(new ProductBean(R.string.home_3_switch_1_List,                                   R.mipmap.new_ertong_kaiguan3_1,1001696948,  51,R.mipmap.new_bg_znet_kg,R.string.guide_tips_dhkg));
                } else if (mDevType == 3) {
                    //红外遥控
                    list.add(new ProductBean(R.string.home_InfraredRemoteControl_List,                      R.mipmap.new_yaokongguanjia, 1008672832, 0,R.mipmap.new_bg_hwgj,R.string.guide_tips_1));
                } else if (mDevType == 4) {
                    //彩灯
                    list.add(new ProductBean(R.string.home_AtmosphereLamp_1_List,                              R.mipmap.new_caideng, 1001696948,  97,R.mipmap.new_bg_caideng,R.string.guide_tips_cd));
                    list.add(new ProductBean(R.string.home_LampWith_1_List,                                    R.mipmap.new_dengdai, 1001696948,  97,R.mipmap.new_bg_caideng,R.string.guide_tips_cd));
                } else if (mDevType == 5) {
                    //环境智能盒
                    list.add(new ProductBean(R.string.home_EnvironmentBox_1_List,                             R.mipmap.new_temperature_humidity, 1001696948, 172,R.mipmap.new_bg_humidity,R.string.guide_tips_humidity));
                } else if (mDevType == 6) {
                    //智能窗帘
                    list.add(new ProductBean(R.string.home_CurtainMotor_vertical_List,                 R.mipmap.new_chuanglian_kaiguan_sx, 1001696948,  81,R.mipmap.new_bg_clkg,R.string.guide_tips_dhkg));
                    list.add(new ProductBean(R.string.home_CurtainMotor_crosswise_List,                     R.mipmap.new_chuanglian_kaiguan_hs,  1001696948,  81,R.mipmap.new_bg_clkg,R.string.guide_tips_dhkg));
                } else if (mDevType == 7) {
                    list.add(new ProductBean(R.string.home_4_scenarioSwitch_List_xb,                                 R.mipmap.new_qingjinkaiguan4,  1001696948,  35,R.mipmap.new_bg_qinjing_kaiguan_4,R.string.guide_tips_dhkg));
                    list.add(new ProductBean(R.string.home_6_scenarioSwitch_List_xb,                                 R.mipmap.new_qingjinkaiguan6, 1001696948,   34,R.mipmap.new_bg_qinjing_kaiguan_6,R.string.guide_tips_dhkg));
                } else if (mDevType == 8) {
                    //急救按钮
                    list.add(new ProductBean(R.string.home_emergencyButton_1_List,                                R.mipmap.new_jinjianniu, 1001696948,  32,R.mipmap.new_bg_jjanniu,R.string.guide_tips_sos));
                } else if (mDevType == 9) {
                    //门磁
                    list.add(new ProductBean(R.string.home_DoorWindowSensor_List,                                R.mipmap.new_menci,  1001696948,    160,R.mipmap.new_bg_mcbj,R.string.guide_tips_mcbj));
                    list.add(new ProductBean(R.string.home_DoorWindowSensor_List,                                R.mipmap.new_ertong_menci,  1001696948,    160,R.mipmap.new_bg_mcbj_et,R.string.guide_tips_mcbj));
                } else if (mDevType == 16) {
                    //水侵报警
                    list.add(new ProductBean(R.string.home_FloodAlarm_1_List,                                R.mipmap.new_shuiqinbaojin,  1001696948,    171,R.mipmap.new_bg_sqbj,R.string.guide_tips_sqbj_ywbj));
                } else if (mDevType == 17) {
                    //人体红外
                    list.add(new ProductBean(R.string.home_HumanBodySensor_1_List,                                R.mipmap.new_rentihongwai,  1001696948,    168,R.mipmap.new_bg_rthw,R.string.guide_tips_1_jjan_3));
                } else if (mDevType == 18) {
                    //燃气报警
                    list.add(new ProductBean(R.string.home_GasAlarm_1_List,                                    R.mipmap.new_ranqibaojin,  1001696948,  173,R.mipmap.new_bg_rqbj,R.string.guide_tips_rqbj));
                } else if (mDevType == 19) {
                    //烟雾报警
                    list.add(new ProductBean(R.string.home_SmokeAlarm_1_List,                               R.mipmap.new_yanwubaojin,  1001696948,   164,R.mipmap.new_bg_ywbj,R.string.guide_tips_sqbj_ywbj));
                } else if (mDevType == 20) {
                    //自定义面板
                    list.add(new ProductBean(R.string.home_CustomSwitch_1_List,                                R.mipmap.new_zidingyikaiguan,  1001696948,  33,R.mipmap.new_bg_zdy_bet,R.string.guide_tips_1));
                    list.add(new ProductBean(R.string.home_CustomSwitch_1_List,                                R.mipmap.new_ertong_zidingyi_kaiguan,  1001696948,  33,R.mipmap.new_bg_zdy_et,R.string.guide_tips_1));
                } else if (mDevType == 21) {
                    //智能阀门控制器
                    list.add(new ProductBean(R.string.home_ValveController_List,                              R.mipmap.new_zhinengmenfa,  1001696948, 128,R.mipmap.new_bg_znmf,R.string.guide_tips_fmjxs));
                } else if (mDevType == 22) {
                    //智能网关
                    list.add(new ProductBean(R.string.home_gateway_1_List,                                     R.mipmap.new_wangguan,  1001696948,   0,R.mipmap.new_bg_znwg,R.string.guide_tips_1_1));
                    list.add(new ProductBean(R.string.home_gateway_2_List,                                     R.mipmap.new_wangguan,  1001155001,   0,R.mipmap.new_bg_znwg,R.string.guide_tips_1_chaz));
                } else if (mDevType == 23) {
                    //摄像头
                    list.add(new ProductBean(R.string.home_camera,    R.mipmap.new_shexiangtou,  1005648347,   0,R.mipmap.new_bg_sxt,R.string.guide_tips_1_sxt));
                    list.add(new ProductBean(R.string.home_camera_SM621_1_List,    R.mipmap.hc_long_machine,  1022982375,   3,R.mipmap.new_bg_huachuang,R.string.guide_tips_huachuang));
                    list.add(new ProductBean(R.string.home_camera_SM622_1_List,    R.mipmap.hc_outdoors,  1022982375,   2,R.mipmap.new_bg_hc_household,R.string.guide_tips_huachuang));
                    list.add(new ProductBean(R.string.home_camera_SM620_1_List,    R.mipmap.hc_household,  1022982375,   1,R.mipmap.new_bg_hc_household,R.string.guide_tips_huachuang));
                } else if (mDevType == 24) {
                    //智能门锁
                    list.add(new ProductBean(R.string.home_DoorLock_1_List,                                   R.mipmap.new_zhineng_mensuo,  1001696948,  1073924470,R.mipmap.new_bg_znms,R.string.guide_tips_1_ms));
                } else if (mDevType == 25) {
                    //中央空调
                    list.add(new ProductBean(R.string.home_centralAir_1_List,    R.mipmap.new_vrv,  1001696948,  0x0000006E,R.mipmap.new_air_conditioner,R.string.guide_tips_1_kt));
                }

                // Sent after every append for the chosen category, so one notifyDataSetChanged
                // covers the whole batch; it is sent even when no branch matched, leaving an empty
                // list on screen.
                mHandler.sendEmptyMessage(UPDATE_IU);
            }
        });
    }
}
