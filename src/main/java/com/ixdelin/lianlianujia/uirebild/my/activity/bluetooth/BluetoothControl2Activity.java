/*
 * Drives one paired device over BLE. The device arrives as the "bluetooth" intent extra, and
 * initView registers this activity as the BleUtil connection listener and starts a connection.
 * Button taps become fixed eight-byte command frames through sendDate, which only writes while
 * conBlue (set by onConnected, cleared by onDisConnected) matches the chosen device's address.
 * Replies come back through onReceiveBytes: a six-byte reply is read as an address for a second
 * connection, and longer replies are dispatched on their fourth byte to update the status views
 * through handler. onConnected queues a status query and an address request, and onDestroy tears
 * down both the link and the adapter.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.bluetooth.BleUtil;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.ByteUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;

/**
 * Receives connection and data callbacks from BleUtil as its BTUTilConnectListener; every callback
 * that changes views posts that work to handler instead of touching the views directly.
 */
public class BluetoothControl2Activity extends BaseActivity implements BleUtil.BTUTilConnectListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tt)
    TextView tvTt;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.tv_guan)
    TextView tvGuan;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_dy)
    TextView tvDy;
    @BindView(R.id.tv_dj)
    TextView tvDj;
    @BindView(R.id.tv_cd)
    TextView tvCd;
    @BindView(R.id.iv_ble_status)
    ImageView ivBleStatus;
    @BindView(R.id.tv_blu_status)
    TextView tvBluStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_cl)
    TextView tvCl;
    @BindView(R.id.ll_power)
    LinearLayout llPower;
    @BindView(R.id.tv_gy)
    TextView tvGy;
    @BindView(R.id.tv_ky)
    TextView tvKy;
    @BindView(R.id.tv_rfkg)
    TextView tvRfkg;
    @BindView(R.id.tv_ems_status)
    TextView tvEmsStatus;
    @BindView(R.id.tv_ms_1)
    TextView tvMs1;
    @BindView(R.id.tv_rf_status)
    TextView tvRfStatus;
    @BindView(R.id.tv_rfg)
    TextView tvRfg;
    /**
     * Device chosen on the previous screen; it is the target of every connect call and the address
     * that checkConnection compares against.
     */
    private BluetoothDevice bluetoothDevice;
    /**
     * Last known level, overwritten by setStrong from device replies and stepped by the tv_gy and
     * tv_ky taps; the taps only move it within 1 to 15.
     */
    private int strength = 0;
    /**
     * Device reported by onConnected; it is null until then and again after onDisConnected, so
     * sendDate refuses to write in between.
     */
    private BluetoothDevice conBlue;

    @Override
    protected int getLayout() {
        return R.layout.activity_bluetooth_control;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Intent intent) {
        // getExtras() is dereferenced directly, so this screen has to be started with extras; a
        // missing or unnamed device leaves the title text unchanged.
        bluetoothDevice = intent.getExtras().getParcelable("bluetooth");
        if (bluetoothDevice != null && !TextUtils.isEmpty(bluetoothDevice.getName())) {
            tvTt.setText(bluetoothDevice.getName());
        }
        // The listener is set before connecting so that the onConnecting and onConnected callbacks
        // of this attempt reach this activity.
        BleUtil.getInstance().setmCListener(this);
        BleUtil.getInstance().connectLeDevice(bluetoothDevice);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the GATT link first and then disables the adapter when the screen goes away.
        BleUtil.getInstance().disConnGatt();
        BleUtil.getInstance().disableAdapter();
    }


    @OnClick({R.id.iv_back, R.id.tv_guan, R.id.tv_1, R.id.tv_dy, R.id.tv_dj, R.id.tv_cd,
            R.id.tv_cl, R.id.tv_rfkg, R.id.tv_ms_1, R.id.tv_rfg, R.id.tv_gy, R.id.tv_ky, R.id.tv_find})
    public void onClick(View view) {
        // Each command button maps to one opcode for sendDate; for example, tv_guan sends 0xA0
        // with both arguments 0.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_guan:
                sendDate(0xA0, 0, 0);
                break;
            case R.id.tv_1:
                sendDate(0xA2, 0, 1);
                break;
            case R.id.tv_dj:
                sendDate(0xA4, 0, 0);
                break;
            case R.id.tv_cd:
                sendDate(0xA5, 0, 0);
                break;
            case R.id.tv_cl:
                // Retries the connection to the same device; the retry button hides and the
                // progress view shows until a connection callback dismisses it.
                BleUtil.getInstance().connectLeDevice(bluetoothDevice);
                tvCl.setVisibility(View.GONE);
                showRefreshView("", false);
                break;
            case R.id.tv_gy:
                // Stepping up stops at 15: at strength 14 a tap sends 0xA7 with 15, and a further
                // tap at 15 sends nothing.
                if (strength < 15) {
                    strength += 1;
                    sendDate(0xA7, 0, strength);
                }
                break;
            case R.id.tv_ky:
                // Stepping down stops at 1: at 2 a tap sends 0xA8 with 1, while at 1, or at the
                // initial 0, nothing is sent.
                if (strength > 1) {
                    strength -= 1;
                    sendDate(0xA8, 0, strength);
                }
                break;
            case R.id.tv_rfkg:
                // tv_rfkg and tv_rfg share opcode 0xA9 and differ only in the last argument, 1
                // versus 0.
                sendDate(0xA9, 0, 1);
                break;
            case R.id.tv_ms_1:
                sendDate(0xA6, 0, 1);
                break;
            case R.id.tv_rfg:
                sendDate(0xA9, 0, 0);
                break;
            case R.id.tv_find:
                //查询工作模式 状态
                sendDate(0xA3, 0, 0);
                break;
        }
    }

    /**
     * Frames a command as the two bytes 0x55 0xAA, a 0x04 byte, the opcode and its two arguments,
     * then 0xA5 0x5A. Each int is cut to its low byte by the cast, so tv_gy at strength 3 gives 55
     * AA 04 A7 00 03 A5 5A.
     */
    private void sendDate(int order, int argv1, int argv2) {
        if (checkConnection()) {
            byte[] bytes = new byte[8];
            bytes[0] = (byte) 0x55;
            bytes[1] = (byte) 0xAA;
            bytes[2] = (byte) 0x04;
            bytes[3] = (byte) order;
            bytes[4] = (byte) argv1;
            bytes[5] = (byte) argv2;
            bytes[6] = (byte) 0xA5;
            bytes[7] = (byte) 0x5A;
            BleUtil.getInstance().sendWorkModel(bytes);
        } else {
            // Nothing is queued while disconnected; the tap is lost and only a toast is shown.
            ToastUtils.showToast("抱歉，设备还没连接上");
        }
    }

    /**
     * 检查是否连接上
     */
    private boolean checkConnection() {
        // Requires the connected device to have the same address as the one this screen opened
        // for, not just any connected device.
        return conBlue != null && conBlue.getAddress().equals(bluetoothDevice.getAddress());
    }


    @Override
    public void onReceiveBytes(byte[] bytes) {
        // A null or empty payload is ignored.
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        LogUtil.e("获取的数据", ByteUtils.toHexString1(bytes));
        // A six-byte reply is taken as an address: each byte's hex text is joined with colons, the
        // first byte without one, and the result is handed to connectA2dpBlu.
        if (bytes.length == 6) {
            //直接传送id给我
            String add = "";
            for (int i = 0; i < bytes.length; i++) {
                if (i == 0) {
                    add = ByteUtils.toHexString1(bytes[i]);
                } else {
                    add += ":" + ByteUtils.toHexString1(bytes[i]);
                }
            }
            BleUtil.getInstance().connectA2dpBlu(add);
        } else {
            // Other replies carry their reply code at index 3, and the views are only changed
            // inside this handler post.
            handler.post(() -> {
                // The case labels are cast to byte because Java bytes are signed: 0xb0 as an int
                // is 176, which no byte equals, while (byte) 0xb0 is -80 and matches.
                switch (bytes[3]) {
                    case (byte) 0xb0:
                        tvStatus.setText("关机");
                        break;
                    case (byte) 0xb1:
                        // 0xb1, 0xb7 and 0xb8 replies all carry the new level at index 5.
                        setStrong(bytes);
                        break;
                    case (byte) 0xb2:
                        tvStatus.setText("待机");
                        break;
                    case (byte) 0xb3:
                        // A 0xb3 status reply is the fullest one, with power at index 4, level at
                        // 5, mode at 6 and an on/off flag at 7, so it needs at least eight bytes.
                        setPowerText(bytes[4]);
                        setStatusValue(bytes);
                        break;
                    case (byte) 0xb4:
                        // Index 5 equal to 1 marks success, and any other value is logged as
                        // failure.
                        if (bytes[5] == 1) {
                            LogUtil.e("音量+执行成功");
                        } else {
                            LogUtil.e("音量+执行失败");
                        }
                        break;
                    case (byte) 0xb5:
                        if (bytes[5] == 1) {
                            LogUtil.e("音量-执行成功");
                        } else {
                            LogUtil.e("音量-执行失败");
                        }
                        break;
                    case (byte) 0xb6:
                        // Values other than 1, 2 and 3 leave the status text as it was.
                        if (bytes[5] == 1) {
                            tvStatus.setText("模式1");
                        } else if (bytes[5] == 2) {
                            tvStatus.setText("模式2");
                        } else if (bytes[5] == 3) {
                            tvStatus.setText("模式3");
                        }
                        break;
                    case (byte) 0xb7:
                        setStrong(bytes);
                        break;
                    case (byte) 0xb9:
                        if (bytes[5] == 1) {
                            tvRfStatus.setText("开");
                        } else {
                            tvRfStatus.setText("关");
                        }
                        break;
                    case (byte) 0xb8:
                        setStrong(bytes);
                        break;
                    case (byte) 0xba://帧错误
                        ToastUtils.showToast("协议数据格式错误");
                        break;
                }
            });
        }
    }

    /**
     * Overwrites strength with the device's level, so later tv_gy and tv_ky steps start from what
     * the device reports rather than from the last tap.
     */
    private void setStrong(byte[] bytes) {
        // Turns the byte at index 5 into an int by writing it as hex text and parsing that text in
        // base 16.
        strength = Integer.parseInt(ByteUtils.toHexString1(bytes[5]), 16);
        tvEmsStatus.setText(strength + "");
    }

    private void setStatusValue(byte[] bytes) {
        setStrong(bytes);
        // A mode byte of 0 to 3 picks the status text, and any other value leaves it unchanged.
        switch (bytes[6]) {
            case 0x00:
                tvStatus.setText("待机");
                break;
            case 0x01:
                tvStatus.setText("模式1");
                break;
            case 0x02:
                tvStatus.setText("模式2");
                break;
            case 0x03:
                tvStatus.setText("模式3");
                break;
        }
        // Only the value 1 shows the on text; every other value shows the off text.
        if (bytes[7] == 1) {
            tvRfStatus.setText("开");
        } else {
            tvRfStatus.setText("关");
        }
    }

    private void setPowerText(byte aByte) {
        // Converts the power byte the same way setStrong does: hex text parsed back in base 16.
        int power = Integer.parseInt(ByteUtils.toHexString1(aByte), 16);
        tvPower.setText(power + "");

    }

    /**
     * Buckets power in steps of 30 by integer division: quotient 0 gives deviceshezhi_di, 1 gives
     * deviceshezhi_zhong, 2 or 3 gives deviceshezhi_gao, and anything else gives deviceshezhi_wz.
     * For example, 75 / 30 is 2, giving deviceshezhi_gao, and since division rounds toward zero,
     * -10 also lands in the first bucket.
     */
    private String PowerMatrixing(int power) {
        if (power / 30 == 0) {
            return getString(R.string.deviceshezhi_di);
        } else if (power / 30 == 1) {
            return getString(R.string.deviceshezhi_zhong);
        } else if (power / 30 == 2) {
            return getString(R.string.deviceshezhi_gao);
        } else if (power / 30 == 3) {
            return getString(R.string.deviceshezhi_gao);
        } else {
            return getString(R.string.deviceshezhi_wz);
        }
    }

    @Override
    public void onConnected(BluetoothDevice device) {
        LogUtil.e("蓝牙连接", "连接成功=" + device.toString());
        //连接成功之后 由硬件的 传送蓝牙id 出来触发二次连接
        conBlue = device;
        handler.post(() -> {
            ivBleStatus.setImageResource(R.mipmap.blu_1);
            tvBluStatus.setText("蓝牙已连接");
            tvCl.setVisibility(View.GONE);
            dismissRefreshView();

        });
        // The two requests go out 1000 ms and 1500 ms after connecting; each still passes through
        // checkConnection, so if the link drops first, each one only shows the toast.
        handler.postDelayed(() -> {
            //读询工作状态
            sendDate(0xA3, 0, 0);
        }, 1000);
        handler.postDelayed(() -> {
            //通知传送a2dp 地址
            sendDate(0xAA, 0, 0);
        }, 1500);
    }


    @Override
    public void onDisConnected(BluetoothDevice device) {
        LogUtil.e("蓝牙连接", "连接断开");
        // Clearing this makes every later sendDate, including delayed ones still pending, show the
        // toast instead of writing.
        conBlue = null;
        handler.post(() -> {
            // An exception thrown while updating the views is caught and only logged.
            try {
                ivBleStatus.setImageResource(R.mipmap.blu_2);
                tvBluStatus.setText("蓝牙未连接");
                // Shows the retry button tv_cl again.
                tvCl.setVisibility(View.VISIBLE);
                dismissRefreshView();
            } catch (Exception e) {
                LogUtil.e("空指针", "撤退");
            }
        });
    }

    @Override
    public void onConnecting(BluetoothDevice device) {
        // The progress view shown here is dismissed by onConnected, onDisConnected or
        // onDisConnecting.
        showRefreshView("", false);
    }

    @Override
    public void onDisConnecting(BluetoothDevice device) {
        dismissRefreshView();
    }

}
