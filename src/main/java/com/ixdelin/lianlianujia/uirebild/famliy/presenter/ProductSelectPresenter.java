/*
 * Backs the product-selection screen. getList asks the model for all products, and getProductList
 * fills two lists, binds an adapter and attaches the search and click listeners. Typing filters
 * the shown list against the full copy by each product's resolved name. A tap stores the product
 * in the shared bundle and routes by product id to an add-device screen. Before that it checks
 * runtime permissions, location, Wi-Fi or the gateway list. When location is off, the tapped index
 * is kept in positions, and activityResult resumes from it after the location settings screen
 * returns.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.presenter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.connect.haiheconnectsdk.utils.WifiUtils;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.entry.ScaleItemBean;
import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.AddDeviceGuideActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.FanInWifiActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.ProductSelectActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.ProductSelectAdapter;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IProductSelectLiseter;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IProductSelectModleToPresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.modle.ProductSelectModle;
import com.ixdelin.lianlianujia.uirebild.hc_camera.HCCameraAddStyleActivity;
import com.ixdelin.lianlianujia.utils.GPSUtils;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.PermissionUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.ConfirmPopup;
import com.ixdelin.lianlianujia.view.popupview.PositionConfirmPopup;
import com.ixdelin.lianlianujia.view.popupview.WifiNameSelectPopup;
import com.ixdelin.lianlianujia.view.popupview.NoticePopup;
import com.iot.cloud.sdk.bean.CloudDevice;

import java.util.ArrayList;
import java.util.List;

public class ProductSelectPresenter extends BasePresenter implements IProductSelectLiseter.Presenter, IProductSelectModleToPresenter.IPresenter {
    /**
     * Full copy of every product received. search scans it, and the list is restored from it when
     * the search box is cleared.
     */
    private List<ProductBean> list2;
    /**
     * The list the adapter shows. It is cleared and refilled in place, so the adapter built over
     * this same object sees the change after notifyDataSetChanged. Click positions index into this
     * filtered list.
     */
    private List<ProductBean> list;
    private IProductSelectModleToPresenter.IModle iModle;
    /**
     * Request code sent with the location settings intent. activityResult does work only when it
     * gets this value back.
     */
    private int GPS_REQUEST_CODE = 10;
    private ProductSelectAdapter productSelectAdapter;
    /**
     * Shared bundle that click handlers write "product", "扫码" and "device" into before handing it
     * to the next activity. A key from an earlier tap stays until it is overwritten.
     */
    private Bundle bundle;
    /**
     * Substring tested against the connected Wi-Fi name in getList and activityResult.
     */
    private static final String hhgw = "HHGW";
    /**
     * CloudDevice list read from the bundle under key "网关". It may be null.
     */
    private ArrayList<CloudDevice> wgds;
    /**
     * Display names of the wgds entries whose displayName is non-empty, in wgds order. Unnamed
     * devices are skipped, so picker indexes can differ from wgds indexes.
     */
    private List<ScaleItemBean> wgname;
    private WifiNameSelectPopup scalePopup3;
    private NoticePopup scalePopup6;
    private ConfirmPopup scalePopup1;
    /**
     * Index into list of the last tapped item. activityResult reads it, so it refers to the list
     * as filtered at tap time.
     */
    private int positions;

    public ProductSelectPresenter(Bundle bundle) {
        this.bundle = bundle;
        // The model is given this presenter so it can report back through the IPresenter
        // interface.
        iModle = new ProductSelectModle(this);
        wgds = bundle.getParcelableArrayList("网关");
        wgname = new ArrayList<ScaleItemBean>();
        // A null or empty gateway list leaves wgname empty.
        if (wgds != null && wgds.size() > 0) {
            for (CloudDevice wg : wgds) {
                if (!TextUtils.isEmpty(wg.displayName)) {
                    wgname.add(new ScaleItemBean(wg.displayName, false));
                }
            }
        }
        // Both lists stay empty until getProductList runs.
        list = new ArrayList<>();
        list2 = new ArrayList<>();


    }

    @Override
    public ProductSelectActivity getView() {
        return (ProductSelectActivity) super.getView();
    }

    @Override
    protected void handlPostDelay(int what) {

    }

    @Override
    protected void handlermessage(Message msg) {

    }

    @Override
    public void getProductList(List<ProductBean> list) {
        // Items are appended to both lists, so a second delivery adds to what is already there
        // rather than replacing it.
        this.list.addAll(list);
        list2.addAll(list);
        // The first call builds the adapter over list and binds it. Later calls only refresh it.
        if (productSelectAdapter != null) {
            productSelectAdapter.notifyDataSetChanged();
        } else {
            productSelectAdapter = new ProductSelectAdapter(this.list);
            getView().bindAdapter(productSelectAdapter);
        }
        // setLisenter dereferences productSelectAdapter, so it must run after the adapter exists.
        setLisenter();
    }

    /**
     * Each of the three popups is built only while its field is null. One call therefore creates
     * every missing popup, and callers then show the one they need.
     */
    private void createPop() {
        if (scalePopup3 == null) {
            scalePopup3 = new WifiNameSelectPopup(getView());
            scalePopup3.setWifiList(wgname);
            scalePopup3.setOnClickScalePopupItemLisenter(new WifiNameSelectPopup.OnClickScalePopupItemLisenter() {
                @Override
                public void onClick(int position, int content) {
                    // position is an index into the picker's wgname entries, and here it is mapped
                    // back to the gateway that entry names.
                    CloudDevice picked = pickedGateway(position);
                    // An offline gateway only shows a toast, with no navigation.
                    if (picked.online){
                        // The chosen gateway travels to the guide screen as "device" in the shared
                        // bundle.
                        bundle.putSerializable("device", picked);
                        IntentUtils.AtoBactivity(getView(), AddDeviceGuideActivity.class, bundle);
                    }else {
                        ToastUtils.showToast(MyApp.getAppContext().getString(R.string.product_tost_1));
                    }

                }
            });
        }
        if (scalePopup6==null){
            scalePopup6 = new NoticePopup(getView());
            scalePopup6.setText(MyApp.getAppContext().getString(R.string.product_tost_2));

            scalePopup6.setOnShuruClcikLisenter(new NoticePopup.OnShuruClcikLisenter() {
                @Override
                public void onClick() {
                    // Turns Wi-Fi on through WifiUtils, then opens the system Wi-Fi settings so
                    // the user can join a network.
                    WifiUtils. setWifiEnable(MyApp.getAppContext(), true);
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    getView().startActivity(intent);
                }
            });
        }
        if (scalePopup1==null){
            scalePopup1 = new ConfirmPopup(getView());
            scalePopup1.setTitele(MyApp.getAppContext().getString(R.string.product_pop_1));

            scalePopup1.setOnShuruClcikLisenter(new ConfirmPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(  Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Started for a result with GPS_REQUEST_CODE, so activityResult can continue
                    // the flow for positions once the user returns.
                    getView().startActivityForResult(intent,GPS_REQUEST_CODE);
                }
            });
        }
    }

    /**
     * Counts only gateways with a non-empty displayName and returns the one whose count equals
     * position. For example, wgds [A named, B unnamed, C named] gives wgname [A, C], and position
     * 1 skips B and returns C. It returns null when position is not below the number of named
     * gateways.
     */
    private CloudDevice pickedGateway(int position) {
        int index = 0;
        for (CloudDevice wg : wgds) {
            if (!TextUtils.isEmpty(wg.displayName)) {
                if (index == position) {
                    return wg;
                }
                index++;
            }
        }
        return null;
    }

    private void setLisenter() {
        getView().editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the full current text of the field rather than the Editable argument.
                String keyword = getView().editSearch.getText().toString();
                // The clear icon ivXx is hidden for empty text and shown otherwise.
                if ("".equals(keyword)) {
                    getView().ivXx.setVisibility(View.INVISIBLE);
                } else {
                    getView().ivXx.setVisibility(View.VISIBLE);
                }
                if (keyword.length() > 0) {
                    // The keyword passes through the app's word filter. Output containing "<mgc>"
                    // or "</mgc>" counts as a hit, so a toast shows and the field is cleared.
                    // Clearing fires this watcher again with an empty keyword, which restores the
                    // full list.
                    String filter_jk_info = MyApp.getWordFilter().filter_jk_info(keyword);
                    if (filter_jk_info.contains("<mgc>") || filter_jk_info.contains("</mgc>")) {
                        ToastUtils.showToast("输入内容包含敏感词汇");
                        getView().editSearch.setText("");
                        return;
                    } else {
                        // The search result replaces the shown items. list is cleared and refilled
                        // rather than reassigned, so the adapter keeps the same object.
                        List<ProductBean> search = search(keyword);
                        list.clear();
                        list.addAll(search);
                    }
                } else {
                    // An empty keyword restores every product from list2.
                    list.clear();
                    list.addAll(list2);
                }
                if (productSelectAdapter != null) {
                    productSelectAdapter.notifyDataSetChanged();
                }
            }
        });
        getView().ivXx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting null leaves the field empty and fires the watcher, which hides the icon
                // and restores the full list.
                getView().editSearch.setText(null);
            }
        });
        productSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The product and "扫码" = "否" are stored before any checks, so they stay in the
                // bundle even when no screen opens.
                bundle.putSerializable("product", list.get(position));
                bundle.putString("扫码", "否");
                positions = position;
                // The item's image and name views are collected into vv and paired by index with
                // the strings in ss for AtoBactivity2.
                View image = view.findViewById(R.id.iv_img);
                View text = view.findViewById(R.id.tv_name);
                List<View> vv = new ArrayList<>();
                List<String> ss = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= 23) {
                    // The returned array is treated as the still-missing permissions: empty
                    // proceeds, non-empty leads to the request popup.
                    String[] permissions = PermissionUtils.checkPermission(getView(), PermissionUtils.permissions2);
                    if (permissions.length == 0) {
                        // Location being off is only logged here. Each product branch below makes
                        // its own location check.
                        if (!GPSUtils.isOPen(MyApp.getAppContext())) {
                            LogUtil.e("没有开启GPS");
                        }
                        // route to the matching add-device flow by product id
                        if (list.get(position).getProductId() == 1001696948
                                || list.get(position).getProductId() == 1001155001) {
                            vv.add(image);
                            vv.add(text);
                            ss.add("image_1");
                            ss.add("text_1");
                            // A non-zero type needs a gateway. With one gateway it goes straight
                            // to the guide, with several it opens the picker, and with none it
                            // shows a toast. Type 0 goes through the permission, location and
                            // Wi-Fi checks instead.
                            if (list.get(position).getType() != 0) {
                                if (wgds != null && wgds.size() > 0) {
                                    if (wgds.size() == 1) {
                                        bundle.putSerializable("device", wgds.get(0));

                                        IntentUtils.AtoBactivity2(getView(), AddDeviceGuideActivity.class, bundle, vv, ss);
                                    } else {
                                        // The popup is built on first use.
                                        if (scalePopup3 == null) {
                                            createPop();
                                        }
                                        scalePopup3.showPopupWindow();
                                    }
                                } else {
                                    ToastUtils.showToast("您必须先添加一个网关设备");
                                }
                            } else {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    String[] permissions1 = PermissionUtils.checkPermission(MyApp.getAppContext(), PermissionUtils.permissions2);
                                    if (permissions1.length == 0) {
                                        // Checks run in order: permissions, then location, then
                                        // Wi-Fi. Location off shows scalePopup1, which opens
                                        // location settings and returns through activityResult.
                                        // Wi-Fi off shows scalePopup6.
                                        if (GPSUtils.isOPen(MyApp.getAppContext())) {
                                            if (WifiUtils.isConnectWifi(MyApp.getAppContext())) {
                                                IntentUtils.AtoBactivity2(getView(), AddDeviceGuideActivity.class, bundle, vv, ss);
                                            } else {
                                                if (scalePopup6==null){
                                                    createPop();
                                                }
                                                scalePopup6.showPopupWindow();
                                            }
                                        } else {
                                            LogUtil.e("没有开启GPS");
                                            if (scalePopup1==null){
                                                createPop();
                                            }
                                            scalePopup1.showPopupWindow();
                                        }
                                    } else {
                                        // Permissions still missing: a popup is shown, and its
                                        // confirm button requests the missing permissions with
                                        // request code 101.
                                        PositionConfirmPopup popup = new PositionConfirmPopup(getView());
                                        popup.setTitele(getView().getString(R.string.product_pop_1));
                                        popup.setPosition(0);
                                        popup.showPopupWindow();
                                        popup.setOnShuruClcikLisenter(new PositionConfirmPopup.OnShuruClcikLisenter() {
                                            @Override
                                            public void onClick(int position) {
                                                ActivityCompat.requestPermissions(getView(), permissions1, 101);
                                            }
                                        });
                                    }
                                } else {
                                    IntentUtils.AtoBactivity2(getView(), AddDeviceGuideActivity.class, bundle, vv, ss);
                                }
                            }
                        } else if (list.get(position).getProductId() == 1007814909
                                || list.get(position).getProductId() == 1008672832
                                || list.get(position).getProductId() == 1005648347
                                || list.get(position).getProductId() == 1087782667
                                || list.get(position).getProductId() == 1086106942) {
                            // These ids pass only the name view and open FanInWifiActivity after
                            // the same checks, with no gateway lookup.
                            vv.add(text);
                            ss.add("text_1");
                            if (Build.VERSION.SDK_INT >= 23) {
                                String[] p = PermissionUtils.checkPermission(MyApp.getAppContext(), PermissionUtils.permissions2);
                                if (p.length == 0) {
                                    if (GPSUtils.isOPen(MyApp.getAppContext())) {
                                        if (WifiUtils.isConnectWifi(MyApp.getAppContext())) {
                                            IntentUtils.AtoBactivity2(getView(), FanInWifiActivity.class, bundle, vv, ss);
                                        } else {
                                            if (scalePopup6==null){
                                                createPop();
                                            }
                                            scalePopup6.showPopupWindow();
                                        }
                                    } else {
                                        LogUtil.e("没有开启GPS");
                                        if (scalePopup1==null){
                                            createPop();
                                        }
                                        scalePopup1.showPopupWindow();

                                    }
                                } else {
                                    PositionConfirmPopup popup = new PositionConfirmPopup(getView());
                                    popup.setTitele(getView().getString(R.string.product_pop_1));
                                    popup.setPosition(0);
                                    popup.showPopupWindow();
                                    popup.setOnShuruClcikLisenter(new PositionConfirmPopup.OnShuruClcikLisenter() {
                                        @Override
                                        public void onClick(int position) {
                                            ActivityCompat.requestPermissions(getView(), p, 101);
                                        }
                                    });

                                }
                            } else {
                                IntentUtils.AtoBactivity2(getView(), FanInWifiActivity.class, bundle, vv, ss);

                            }
                        } else if (list.get(position).getProductId() == 1022982375) {
                            // This id opens HCCameraAddStyleActivity directly, with no shared
                            // views and none of the permission, location or Wi-Fi checks.
                            IntentUtils.AtoBactivity(getView(), HCCameraAddStyleActivity.class, bundle);
                        }  else if (list.get(position).getProductId() == Constants2.feeder_C3_productId) {
                            // feeder_C3_productId runs the same permission, location and Wi-Fi
                            // checks but opens AddDeviceGuideActivity.
                            vv.add(text);
                            ss.add("text_1");
                            if (Build.VERSION.SDK_INT >= 23) {
                                String[] p = PermissionUtils.checkPermission( MyApp.getAppContext(), PermissionUtils.permissions2);
                                if (p.length == 0) {
                                    if (GPSUtils.isOPen( MyApp.getAppContext())) {
                                        if (WifiUtils.isConnectWifi( MyApp.getAppContext())) {
                                                IntentUtils.AtoBactivity2(getView(), AddDeviceGuideActivity.class, bundle, vv, ss);
                                        } else {
                                            if (scalePopup6==null){
                                                createPop();
                                            }                                            scalePopup6.showPopupWindow();
                                        }
                                    } else {
                                        LogUtil.e("没有开启GPS");
                                        if (scalePopup1==null){
                                            createPop();
                                        }
                                        scalePopup1.showPopupWindow();

                                    }
                                } else {
                                    PositionConfirmPopup popup = new PositionConfirmPopup(getView());
                                    popup.setTitele(getView().getString(R.string.product_pop_1));
                                    popup.setPosition(0);
                                    popup.showPopupWindow();
                                    popup.setOnShuruClcikLisenter(new PositionConfirmPopup.OnShuruClcikLisenter() {
                                        @Override
                                        public void onClick(int position) {
                                            ActivityCompat.requestPermissions(getView(), p, 101);
                                        }
                                    });
                                }
                            } else {
                                IntentUtils.AtoBactivity2(getView(), AddDeviceGuideActivity.class, bundle, vv, ss);
                            }
                        }
                    } else {
                        // Reached when the outer check finds permissions missing, before any
                        // product routing. Confirming requests that outer array with code 101.
                        PositionConfirmPopup popup = new PositionConfirmPopup(getView());
                        popup.setTitele(getView().getString(R.string.product_pop_1));
                        popup.setPosition(0);
                        popup.showPopupWindow();
                        popup.setOnShuruClcikLisenter(new PositionConfirmPopup.OnShuruClcikLisenter() {
                            @Override
                            public void onClick(int position) {
                                ActivityCompat.requestPermissions(getView(), permissions, 101);
                            }
                        });

                    }
                }
            }
        });


    }

    /**
     * Keeps products from list2 whose resolved name contains the keyword, in list2 order.
     * String.contains is case-sensitive, so "Fan" matches "Ceiling Fan" but not "fan light".
     */
    private List<ProductBean> search(String keyword) {
        List<ProductBean> matches = new ArrayList<>();
        for (ProductBean product : list2) {
            // getName yields a string resource id, which is resolved through the view's resources
            // so the displayed text is what gets searched.
            int nameId = product.getName();
            String string = getView().getResources().getString(nameId);

            if (string.contains(keyword)) {
                matches.add(product);
            }
        }
        return matches;
    }

    @Override
    public void getList() {
        // Products come back through getProductList.
        iModle.getAllProduct();
        // While on Wi-Fi, the network name is saved as "wifiname" unless it contains hhgw. Names
        // containing hhgw are never saved here.
        if (WifiUtils.isConnectWifi(MyApp.getAppContext())) {
            if (!WifiUtils.findWifi(MyApp.getAppContext()).contains(hhgw)) {
                SharedPreferencesMgr.setString("wifiname", WifiUtils.findWifi(MyApp.getAppContext()));
            }
        }
    }

    /**
     * Handles only the return from location settings. With GPS on and Wi-Fi connected, it opens
     * the add screen for the product at positions. Wi-Fi off shows the Wi-Fi popup, and GPS
     * still off shows a toast.
     */
    @Override
    public void activityResult(int requestCode) {
        // Any other request code is ignored.
        if (requestCode==GPS_REQUEST_CODE){
            if (GPSUtils.isOPen(MyApp.getAppContext())) {
                if (WifiUtils.isConnectWifi(MyApp.getAppContext())) {
                    // The network name is used only by the hhgw tests below.
                    String wifiName = WifiUtils.findWifi(MyApp.getAppContext());
                    // These products go on without checking the network name.
                    if (list.get(positions).getProductId() == 1001696948
                            || list.get(positions).getProductId() == 1001155001
                            || list.get(positions).getProductId() == Constants2.feeder_C3_productId) {
                        IntentUtils.AtoBactivity(getView(), AddDeviceGuideActivity.class, bundle);
                    } else if (list.get(positions).getProductId() == 1007814909
                            || list.get(positions).getProductId() == 1086106942
                            || list.get(positions).getProductId() == 1008672832
                            || list.get(positions).getProductId() == 1079030353
                            || list.get(positions).getProductId() == 1008672832
                            || list.get(positions).getProductId() == 1005648347
                            || list.get(positions).getProductId() == 1087782667) {
                        if (!wifiName.contains(hhgw)) {
                            IntentUtils.AtoBactivity(getView(), FanInWifiActivity.class, bundle);
                        } else {
                            ToastUtils.showToast(MyApp.getAppContext().getString(R.string.product_pop_3));
                        }

                    } else if (list.get(positions).getProductId() == 1005648347) {
                        if (!wifiName.contains(hhgw)) {
                            IntentUtils.AtoBactivity(getView(), FanInWifiActivity.class, bundle);
                        } else {
                            ToastUtils.showToast(MyApp.getAppContext().getString(R.string.product_pop_3));
                        }
                    }
                }else {
                    // The Wi-Fi popup is built on demand before it is shown.
                    if (scalePopup6==null){
                        createPop();
                    }                    scalePopup6.showPopupWindow();
                }
            } else {
                // Location is still off after returning, so only a toast is shown and no popup is
                // reopened.
                LogUtil.e("没有开启GPS");
                ToastUtils.showToast(MyApp.getAppContext().getString(R.string.product_pop_1));

            }
        }
    }
}
