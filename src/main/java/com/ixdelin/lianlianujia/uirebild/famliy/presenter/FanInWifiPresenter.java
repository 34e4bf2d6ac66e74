/*
 * Presenter for the screen where the user picks a Wi-Fi network and password before pairing a
 * device. setLisenter fills in the saved network, and the hotspot popup fills in a scanned one.
 * connectNext validates the input and then either moves on at once or joins the phone to that
 * network. While joining, isRedy stays true until an RxBus network-state event shows the phone on
 * SSIDs; if that has not happened after 20 seconds, handlPostDelay offers the system Wi-Fi
 * settings. toActivity adds the SSID and password to the incoming bundle, chooses the next
 * activity by product id, and finishes this screen.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.ixdelin.connect.haiheconnectsdk.utils.WifiUtils;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.AddDeviceGuideActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.ConnectActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.FanInWifiActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.SetHotApActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.WifiBindGatWayTActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.WridBindGatWayTActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.NetWorkStateEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;
import com.ixdelin.lianlianujia.uirebild.famliy.event.FinishFanInWifiActivityEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IFanInWifiLisenter;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.utils.WifiSupport;
import com.ixdelin.lianlianujia.view.popupview.SelectHotspotPopup;
import com.ixdelin.lianlianujia.view.popupview.CancelNotifyingConfirmPopup;
import com.ixdelin.lianlianujia.view.popupview.ModalLoadingPopup;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 *   连接页面
 */

public class FanInWifiPresenter extends BasePresenter implements IFanInWifiLisenter.Presenter {

    private SelectHotspotPopup scalePopup12;
    private CancelNotifyingConfirmPopup scalePopup6;
    private ModalLoadingPopup refresh1;
    /**
     * True only while waiting for the phone to join SSIDs; connectWifi sets it, and the
     * network-event handler clears it once the match is seen.
     */
    private boolean isRedy=false;
    /**
     * RxBus subscription made in setLisenter; clearView disposes it.
     */
    private Disposable disposable;
    /**
     * The selected network name and password that toActivity forwards; both start empty.
     */
    private String SSIDs="";
    private String passwds="";
    private ProductBean productBean;
    private Bundle bundle;

    public FanInWifiPresenter(Bundle bundle) {
        // The bundle must hold a Serializable ProductBean under "product"; the same bundle object
        // is later forwarded to the next activity.
        this.productBean= (ProductBean) bundle.getSerializable("product");
        this.bundle=bundle;
    }

    @Override
    protected void handlPostDelay(int what) {
        // Runs 20000 ms after connectWifi; if a matching network event already cleared isRedy,
        // nothing is shown, otherwise the user is offered the Wi-Fi settings.
        if (isRedy){
            if (scalePopup6 != null){
                scalePopup6.showPopupWindow();
            }

        }

    }

    @Override
    protected void handlermessage(Message msg) {

    }
    private void toActivity(){
        if (refresh1 != null){
            refresh1.dismiss();
        }
        LogUtil.e("可以跳转界面了");
        // The next screens read the credentials under the keys "SSID" and "passwd".
        bundle.putString("SSID",SSIDs);
        bundle.putString("passwd",passwds);
        // For these two ids with type 0, one goes to SetHotApActivity with "iswifi" true, and the
        // other to the Wi-Fi or wired gateway screen chosen by the bundle boolean "type" (default
        // true); any other type goes to AddDeviceGuideActivity.
        if (productBean.getProductId()==1001696948||productBean.getProductId()==1001155001){
            if (productBean.getType()==0){
                boolean type=bundle.getBoolean("type",true);
                if (productBean.getProductId()==1001155001){
                    bundle.putBoolean("iswifi",true);
                    IntentUtils.AtoBactivity(getView(), SetHotApActivity.class, bundle);
                }else {
                    IntentUtils.AtoBactivity(getView(),type? WifiBindGatWayTActivity.class:WridBindGatWayTActivity.class,bundle);
                }
            }else {
                IntentUtils.AtoBactivity(getView(), AddDeviceGuideActivity.class,bundle);

            }
        }else if(productBean.getProductId()==1007814909||productBean.getProductId()==1008672832
                ||productBean.getProductId()==1087782667
                ||productBean.getProductId()==1022982375||productBean.getProductId()==1086106942){
            Log.e("TAG", "toActivity: "+bundle );
            IntentUtils.AtoBactivity(getView(),AddDeviceGuideActivity.class,bundle);
        }else if (productBean.getProductId()==Constants2.feeder_C3_productId){
            IntentUtils.AtoBactivity(getView(), ConnectActivity.class,bundle);

        }else if (productBean.getProductId()==1005648347){
            IntentUtils.AtoBactivity(getView(), AddDeviceGuideActivity.class, bundle);
        }
        // Runs on every path, so a product id that matches no branch closes the screen without
        // opening another.
        getView().finish();

    }

    /**
     *            清除所有 注册的服务
     */
    @Override
    public void clearView() {
        // Disposed before the base cleanup so no RxBus event reaches the view after it is cleared.
        if (disposable != null){
            disposable.dispose();
            disposable=null;
        }
        super.clearView();
    }

    @Override
    public FanInWifiActivity getView() {
        return (FanInWifiActivity) super.getView();
    }


    /**
     *        初始化popupflscreen
     */
    @Override
    public void creatPop(){
        if (scalePopup12==null){
            // The scan runs only when the popup is first built; later showPop calls reuse this
            // list, which is passed through WifiSupport.noSameName.
            List<ScanResult> scanResuleList =WifiSupport.noSameName(WifiSupport.getWifiScanResult(getView().getApplicationContext()));
            scalePopup12=new SelectHotspotPopup(getView(),scanResuleList);
            scalePopup12.setOnShuruClcikLisenter(new SelectHotspotPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(ScanResult data, String name, int type) {
                    SSIDs=data.SSID;
                    getView().tvWifiName.setText(data.SSID);
                    // Saved passwords are stored in shared preferences with the SSID as key; a
                    // saved one is filled in with the cursor at its end, and otherwise the field
                    // is cleared.
                    if (!TextUtils.isEmpty(SharedPreferencesMgr.getString(data.SSID,""))){
                        getView().etWifiPass.setText(SharedPreferencesMgr.getString(data.SSID,""));
                        getView().etWifiPass.setSelection(SharedPreferencesMgr.getString(data.SSID,"").length());
                    }else {
                        getView().etWifiPass.setText("");
                    }

                }
            });

        }

        if (refresh1==null){
            refresh1=new ModalLoadingPopup(getView());
        }

        if (scalePopup6==null){
            scalePopup6=new CancelNotifyingConfirmPopup(getView());
            scalePopup6.setTitele(getView().getResources().getString(R.string.connect_wifi_tips));
            scalePopup6.setOnShuruClcikLisenter(new CancelNotifyingConfirmPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick() {
                    if (refresh1 != null){
                        refresh1.dismiss();
                    }
                    // Request code 1000 marks the return from the system Wi-Fi settings for the
                    // activity.
                    Intent wifiSettintActivity = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    getView().startActivityForResult(wifiSettintActivity,1000);

                }

                @Override
                public void onDissmiss() {
                    if (refresh1 != null){
                        refresh1.dismiss();
                    }
                }
            });
        }

    }

    @Override
    public void setLisenter() {
        // "wifiname" holds the last network name, and its password is stored under that name as
        // key; SSIDs is not set here, because connectNext reads the name from the text view.
        String wifiname=SharedPreferencesMgr.getString("wifiname","");
        if (!TextUtils.isEmpty(wifiname)){
            getView().tvWifiName.setText(wifiname);
            String pass=SharedPreferencesMgr.getString(SharedPreferencesMgr.getString("wifiname","wifiname"),"");
            if (!TextUtils.isEmpty(pass)){
                getView().etWifiPass.setText(pass);
                getView().etWifiPass.setSelection(pass.length());
            }
        }

     // The subscription is bound to the activity lifecycle and also kept in disposable for
     // clearView.
     disposable=RxBus.getInstance().toObservable().compose(getView().bindToLifecycle()).subscribe(object -> {
            if (object instanceof NetWorkStateEvent){
                if (isRedy){
                    String wifi=WifiUtils.findWifi(MyApp.getAppContext());
                    // isRedy is cleared before navigating, so a second matching event cannot start
                    // the next screen twice.
                    if (!TextUtils.isEmpty(wifi)&&wifi.equals(SSIDs)){
                        isRedy=false;
                        toActivity();
                    }


                }

            }else if(object instanceof FinishFanInWifiActivityEvent){
                getView().finish();
            }

        });
    }

    @Override
    public void showPop() {
        if (scalePopup12==null)
            creatPop();
        scalePopup12.showPopupWindow();
    }

    @Override
    public void connectNext() {
        //判断wifi命名是否有非法 有的话 不让连接
        if (TextUtils.isEmpty(getView().tvWifiName.getText().toString())){
            ToastUtils.showToast(getView().getResources().getString(R.string.fanin_tips_4));
        }else if(TextUtils.isEmpty(getView().etWifiPass.getText().toString())){
            ToastUtils.showToast(getView().getResources().getString(R.string.fanin_tips_5));
        }else {
            if (!getView().tvWifiName.getText().toString().contains("unknown")){
                SSIDs=getView().tvWifiName.getText().toString();
                passwds=getView().etWifiPass.getText().toString();
                // These products move on without the phone joining the network.
                if ((productBean.getProductId()==1001696948&&productBean.getType()==0)||productBean.getProductId()==1001155001){
                    //直接跳转
                    toActivity();
                    getView().finish();
                }else {
                    String wifiname=WifiUtils.findWifi(MyApp.getAppContext());
                    // If the phone is already on the chosen network, there is nothing to join, so
                    // it moves on directly.
                    if (!TextUtils.isEmpty(wifiname)&&wifiname.equals(SSIDs)){
                        toActivity();
                    }else {
                        connectWifi();
                    }
                }




            }else {
                ToastUtils.showToast(getView().getResources().getString(R.string.fanin_tips_4));
            }
        }
    }

    /**
     *       手动连接下一步
     */
    @Override
    public void manuaConnectNext() {
        // Takes the network the phone is on now as the selection and clears the password so the
        // user enters it; with no current network it only shows a toast.
        String wifiname=WifiUtils.findWifi(MyApp.getAppContext());
        if (!TextUtils.isEmpty(wifiname)){
            if (!wifiname.equals(SSIDs)){
                SSIDs =wifiname;
                getView().tvWifiName.setText(SSIDs);
            }
            getView().etWifiPass.setText("");
        }else {
            ToastUtils.showToast(getView().getResources().getString(R.string.fanin_tips_7));
        }
    }

    /**
     * Uses refresh1 without a null check, so creatPop must have run first.
     */
    private void connectWifi() {
        if (isWifiOpened()){
            // Set before the join starts so the RxBus handler can react to the resulting network
            // event.
            isRedy=true;
            refresh1.showPopupWindow();
            ToastUtils.showToast(getView().getResources().getString(R.string.fanin_tips_8));
            // Runs on ThreadUtils' thread: adds a WPA configuration for SSIDs/passwds, turns Wi-Fi
            // on if needed, and enables the new network id with attemptConnect true so the phone
            // tries to join it.
            ThreadUtils.post(()->{
                int netId=0;
                WifiManager wifiManager=(WifiManager) getView().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                netId =wifiManager.addNetwork(WifiSupport.createWifiConfig(SSIDs,passwds,WifiSupport.WifiCipherType.WIFICIPHER_WPA));
                if (!wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(true);
                }
                wifiManager.enableNetwork(netId, true);

            });
            // After 20000 ms (20 s), handlPostDelay is called with what = 0.
            postDelay(new Runing(FanInWifiPresenter.this, 0),20000);
        }else {
            // With Wi-Fi off, nothing is joined; the user is sent to the system Wi-Fi settings and
            // isRedy stays false.
            ToastUtils.showToast(getView().getResources().getString(R.string.fanin_tips_9));
            getView().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }

    }

    private boolean isWifiOpened() {
        WifiManager wifiManager =(WifiManager) getView().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean isWifiEnabled = wifiManager.isWifiEnabled();
        return isWifiEnabled;
    }

}
