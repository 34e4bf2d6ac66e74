/*
 * Drives one Bluetooth device chosen on an earlier screen. initView reads the device from the
 * launching Intent, creates a BLESPPUtils link with this activity as its callback, and connects
 * one second later. Connection callbacks update the status views through the handler and record
 * the connected device in conBlue, which checkConnection compares by address before any command is
 * sent. Taps send command bytes built by BluetoothUtilUJia or change music volume, and reply bytes
 * fill the state and power labels.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.bluetooth.BluetoothUtilUJia;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.my.Utils.BLESPPUtils;
import com.ixdelin.lianlianujia.utils.ByteUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;

public class BluetoothControlActivity extends BaseActivity implements BLESPPUtils.OnBluetoothAction{
    ImageView ivBack;
    TextView tvTt;
    TextView tvPower;
    TextView tvGuan;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tvDy;
    TextView tvDj;
    TextView tvCd;
    ImageView ivBleStatus;
    TextView tvBluStatus;
    TextView tvStatus;
    TextView tvCl;
    private BluetoothDevice bluetoothDevice;
    private BLESPPUtils blesppUtils;//蓝牙连接
    private BluetoothDevice conBlue;//已经连接上了的数据
    private AudioManager audioManager = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_bluetooth_control;
    }

    @Override
    protected void initView(Intent intent) {
        //获取蓝牙数据
        bluetoothDevice = intent.getExtras().getParcelable("bluetooth");
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (null!=bluetoothDevice&&!TextUtils.isEmpty(bluetoothDevice.getName())){
            tvTt.setText(bluetoothDevice.getName());
        }
        blesppUtils = new BLESPPUtils(this,this);
        blesppUtils.onCreate(true);
        blesppUtils.setStopString("00");
        // The connect is delayed one second through the handler, so onDestroy has to remove it if
        // the screen closes first.
        handler.postDelayed(() -> blesppUtils.connect(bluetoothDevice),1000);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Drops the queued connect and status query; both read blesppUtils, which is set to null
        // just below.
        handler.removeCallbacksAndMessages(null);
        bluetoothDevice=null;
        if (null!=blesppUtils){
            blesppUtils.onDestroy();
            blesppUtils =null;
        }
        if (null!=audioManager){
            audioManager =null;
        }
    }

    public void onClick(View view) {
        // The command codes sent here match the values setStateText displays: 2 off, 4 standby, 5
        // to 7 gear one to three; tv_cd only queries the current status.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_guan:
                sendDate(BluetoothUtilUJia.setDeviceStatus(2));
                break;
            case R.id.tv_1:
                sendDate(BluetoothUtilUJia.setDeviceStatus(5));
                break;
            case R.id.tv_2:
                sendDate(BluetoothUtilUJia.setDeviceStatus(6));
                break;
            case R.id.tv_3:
                sendDate(BluetoothUtilUJia.setDeviceStatus(7));
                break;
            case R.id.tv_dy:
                break;
            case R.id.tv_dj:
                sendDate(BluetoothUtilUJia.setDeviceStatus(4));
                break;
            case R.id.tv_cd:
                sendDate(BluetoothUtilUJia.findDeviceStatus());
                break;
            case R.id.tv_gy:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,//音频流类型
                        AudioManager.ADJUST_RAISE,//调节方式，此处为升高音量并显示音量变化
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                break;
            case R.id.tv_ky:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                break;
            case R.id.tv_cl:
                // Retry reconnects the same device, hides this button and shows the refresh view,
                // which the success or failure callback later dismisses.
                blesppUtils.connect(bluetoothDevice);
                tvCl.setVisibility(View.GONE);
                showRefreshView("",false);
                break;
            default:
                break;
        }
    }

    private void sendDate(byte[] bytes){
        if (checkConnection()){
            blesppUtils.send(bytes);
        }else {
            ToastUtils.showToast("抱歉，设备还没连接上");
        }
    }

    private boolean checkConnection(){
        boolean connect = false;
        // True only once onConnectSuccess has stored a device whose address equals the target's.
        if (null!=conBlue&&conBlue.getAddress().equals(bluetoothDevice.getAddress())){
            connect = true;
        }
        return connect;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onFinishFoundDevice(){

    }

    @Override
    public void onFoundDevice(BluetoothDevice device){

    }

    @Override
    public void onConnectSuccess(BluetoothDevice device){
        LogUtil.e("蓝牙连接", "连接成功=" + device.toString());
        // Stores the device for checkConnection and switches the views to connected; one second
        // later it queries the device status so the labels fill without a tap.
        conBlue=device;
        handler.post(() -> {
            ivBleStatus.setImageResource(R.mipmap.blu_1);
            tvBluStatus.setText("蓝牙已连接");
            tvCl.setVisibility(View.GONE);
            dismissRefreshView();
        });
        handler.postDelayed(() -> sendDate(BluetoothUtilUJia.findDeviceStatus()),1000);
    }

    @Override
    public void onConnectFailed(String reason){
        LogUtil.e("蓝牙连接", "连接失败=" + reason);
        handler.post(() -> {
            // Any exception from these view updates is logged and swallowed, so the posted task
            // does not throw.
            try {
                ivBleStatus.setImageResource(R.mipmap.blu_2);
                tvBluStatus.setText("蓝牙未连接");
                tvCl.setVisibility(View.VISIBLE);
                dismissRefreshView();
            }catch (Exception e){
                LogUtil.e("空指针", "撤退");
            }
        });
    }

    @Override
    public void onSendBytes(byte[] bytes) {
        LogUtil.e("发送的数据" , ByteUtils.toHexString1(bytes));
    }

    @Override
    public void onReceiveBytes(byte[] bytes) {
        // Null or empty replies are ignored. tvPower first gets getStatus; with five or more
        // bytes, byte 4 then overwrites it with a power level and byte 3 sets the state label.
        if (null!=bytes&&bytes.length>0){
            LogUtil.e("获取的数据", ByteUtils.toHexString1(bytes));
            handler.post(() -> {
                tvPower.setText(BluetoothUtilUJia.getStatus(bytes));
                for (int i = 0; i < bytes.length; i++) {
                    if (i==3){
                        LogUtil.e("status="+bytes[i]);
                        setStateText(bytes[i]);
                    }
                    if (i==4){
                        setPowerText(bytes[i]);
                    }
                }
            });

        }
    }

    private void setPowerText(byte bytes){
        // The byte goes through its hex text and back to an int; if that text is "2D", it parses
        // to 45.
        int today = Integer.parseInt(ByteUtils.toHexString1(bytes), 16);
        String str = PowerMatrixing(today);
        tvPower.setText(str);
    }

    private String PowerMatrixing(int today) {
        // Buckets by 30: below 30 low, 30 to 59 middle, 60 to 119 high, the rest unknown; Java
        // division truncates toward zero, so -29 to 29 all read as low. For 45, 45 / 30 = 1 gives
        // middle.
        int type = today / 30;
        if (type == 0) {//低电压
            return getString(R.string.deviceshezhi_di);
        } else if (type == 1) {//中电压
            return getString(R.string.deviceshezhi_zhong);
        } else if (type == 2) {//高电压
            return getString(R.string.deviceshezhi_gao);
        } else if (type == 3) {//高电压
            return getString(R.string.deviceshezhi_gao);
        } else {//未知
            return getString(R.string.deviceshezhi_wz);
        }
    }

    private void setStateText(byte status){
        // Values other than 2 to 7 leave the previous state text in place.
        switch (status){
            case 2:
                tvStatus.setText("关机");
                break;
            case 3:
                tvStatus.setText("充电");
                break;
            case 4:
                tvStatus.setText("待机");
                break;
            case 5:
                tvStatus.setText("1档");
                break;
            case 6:
                tvStatus.setText("2档");
                break;
            case 7:
                tvStatus.setText("3档");
                break;
        }
    }




}
