/*
 * Shows one on/off device setting, chosen by the HCCameraSetTypeBean in the intent, and sends
 * changes to the camera over a GlnkChannel. initView labels the screen from that bean and opens
 * the channel, whose listener posts connect and IO events to mHandler. The handler keeps the link
 * alive every 20 seconds and, three seconds after connecting, sends a JSON query naming the
 * setting. Flipping the switch sends a binary switch request, and a refusing reply makes the
 * handler flip the switch back. onDestroy stops the keep-alive and releases the channel.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bluecamlib.CameraBean;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.constant.CommonCode;
import com.ixdelin.lianlianujia.uirebild.hc_camera.entry.HCCameraSetTypeBean;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils._TLV_T_REMOTE_CONTROL_SWITCH_RSP;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils._TLV_V_RCSwitchRequest;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;

import java.io.IOException;
import java.math.BigInteger;

import org.json.JSONException;
import org.json.JSONObject;

//通用开关
public class UniversalSwitchActivity extends BaseActivity {


    @Override
    protected int getLayout() {
        return R.layout.activity_universal_switch;
    }

    TextView tvTitle;
    TextView tv1;
    SwitchViewSuper swich1;


    private CameraBean cameraBean;
    /**
     * Which setting this screen controls; its type selects both the query key and the switch
     * request fields, and its name labels the screen.
     */
    private HCCameraSetTypeBean bean;
    private GlnkChannel settingChannel = null;
    private boolean isDisconnted = false;
    private LoadingPopup refresh;
    @Override
    protected void initView(Intent intent) {
        Bundle extras = intent.getExtras();
        cameraBean = (CameraBean) extras.getSerializable("cameraBean");
        // Precondition: the intent carries Serializable extras "cameraBean" and "set_type", both
        // used unguarded right after.
        bean = (HCCameraSetTypeBean) extras.getSerializable("set_type");
        tvTitle.setText(bean.getName());
        tv1.setText(bean.getName());
        createPop();
        setLisenter();
    }
    private void setLisenter() {
        settingChannel = new GlnkChannel(new DataSourceListener2() {
            @Override
            public void onConnected(final int channelID, String channelIP, int channelPort) {
                super.onConnected(channelID, channelIP, channelPort);
                LogUtil.e("devlog===4====");
                mHandler.sendEmptyMessage(CommonCode.VIDEO_ONCONNECTED);
            }

            @Override
            public void onDisconnected(int errorcode) {
                super.onDisconnected(errorcode);
                isDisconnted = true;
                // Posted through mHandler so the popup and toast run on the thread that owns
                // mHandler.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refresh.dismiss();
                        Toast.makeText(UniversalSwitchActivity.this, R.string.connection_error, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onPermision(int premision) {
            }

            @Override
            public void onIOCtrl(int ioType, byte[] nData) {
                super.onIOCtrl(ioType, nData);
                LogUtil.e("devlog===5====");
                // Bundle keys "type" and "data" must match what the VIDEO_IOCTRL case reads.
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("type", ioType);
                bundle.putByteArray("data", nData);
                msg.setData(bundle);
                msg.what = CommonCode.VIDEO_IOCTRL;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onIOCtrlByManu(byte[] nData) {
                super.onIOCtrlByManu(nData);
                LogUtil.e("devlog===9====");
            }

            // JSON replies are only logged, one line per byte; nothing here changes the switch.
            @Override
            public void onJsonDataRsp(byte[] nData) {
                super.onJsonDataRsp(nData);
                int length = nData.length;
                for (int i=0;i<length;i++){
                    LogUtil.e("devlog===10===="+nData[i]);
                }
            }
        });
        // The popup stays up until the first IO reply or a disconnect.
        refresh.showPopupWindow();
        settingChannel.setMetaData(cameraBean.getDevMac(), cameraBean.getUsername(), cameraBean.getPassword(), 0, 0, 2);
        settingChannel.start();


        // Each toggle shows the popup, but a request is sent only for types 9 and 16; for any
        // other type nothing is sent.
        swich1.setOnToggleChanged(new SwitchViewSuper.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                refresh.showPopupWindow();
                _TLV_V_RCSwitchRequest request = new _TLV_V_RCSwitchRequest();
                // Type 9 maps to Switch_Type 6 and type 16 to Switch_Type 5, each with
                // Switch_Value 1 for on and 0 for off; turning type 16 on, for example, sends
                // Switch_Type 5 with Switch_Value 1.
                if (bean.getType() == 9){//指示灯
                    request.Switch_Type = 6;
                    if (on){
                        request.Switch_Value = 1;
                    }else {
                        request.Switch_Value = 0;
                    }
                    settingChannel.sendData(CommonCode.TLV_T_REMOTE_CONTROL_SWITCH_REQ, request.getRawByte());
                }else if (bean.getType() == 16){//人形追踪
                    request.Switch_Type = 5;
                    if (on){
                        request.Switch_Value = 1;
                    }else {
                        request.Switch_Value = 0;
                    }
                    settingChannel.sendData(CommonCode.TLV_T_REMOTE_CONTROL_SWITCH_REQ, request.getRawByte());
                }
            }
        });
    }

    /**
     * Reads the bytes as an unsigned big-endian number and prints it in the given radix, dropping
     * leading zeros. For example, {0x01, 0xFF} with radix 2 is 511, printed as "111111111", and an
     * empty array gives "0".
     */
    public static String binary(byte[] bytes, int radix) {
        return new BigInteger(1, bytes).toString(radix);// 这里的1代表正数
    }





    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * Built at construction without a Looper, so it runs on the main thread's looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CommonCode.VIDEO_ONCONNECTED:
                    // Clearing a pending keep-alive first stops repeated connect events from
                    // starting parallel 20-second chains.
                    removeMessages(CommonCode.VIDEO_KEEP_LIVE);
                    sendEmptyMessageDelayed(CommonCode.VIDEO_KEEP_LIVE, 20000);
                    // After 3000 ms this builds a one-key JSON object whose key depends on the
                    // setting type and whose value is the string "null". Any other type sends the
                    // empty object "{}".
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            JSONObject json = new JSONObject();
                            if (bean.getType() == 9){
                                try {
                                    LogUtil.e("devlog===12====");
                                    json.put("netled", "null");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }else if (bean.getType() == 16){
                                LogUtil.e("devlog===13====");
                                try {
                                    json.put("humantrace", "null");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }





                            if (settingChannel != null) {

                                // A trailing NUL byte is appended to the JSON text; the null check
                                // skips the send if the channel was released during the delay.
                                settingChannel.sendManuData((json.toString() + "\0").getBytes());
                            }
                        }
                    }, 3000);
                    break;
                case CommonCode.VIDEO_KEEP_LIVE:
                    // Re-arms every 20000 ms while the channel exists; stopConnect removes the
                    // pending message to end the chain.
                    if (settingChannel != null) {
                        settingChannel.keepliveReq();
                        sendEmptyMessageDelayed(CommonCode.VIDEO_KEEP_LIVE, 20000);
                    }
                    break;
                case CommonCode.VIDEO_IOCTRL:
                    // Dismissed for every IO reply, whatever its type.
                    refresh.dismiss();
                    LogUtil.e("devlog===7====");
                    Bundle bundle = msg.getData();
                    byte[] nData = bundle.getByteArray("data");
                    int type = bundle.getInt("type");
                    LogUtil.e("devlog===6===="+type);
                    if (type == CommonCode.TLV_T_REMOTE_CONTROL_SWITCH_RSP) {//回复 开关量命令
                        try {
                            // Parses the reply from offset 0; an IOException is only printed,
                            // leaving the switch where the user put it.
                            _TLV_T_REMOTE_CONTROL_SWITCH_RSP rsp = _TLV_T_REMOTE_CONTROL_SWITCH_RSP.deserialize(nData,0);
                            LogUtil.e("devlog===result===:"+rsp.result);
                            LogUtil.e("devlog===reserve===:"+rsp.reserve);
                            int result = rsp.result;
                            if (result != 1) {//设备拒绝，开关退回原状态
                                // Inverting the current state undoes the user's flip, which the
                                // switch is showing when this reply arrives.
                                swich1.setToggleOn(!swich1.isToggleOn());
                                Toast.makeText(UniversalSwitchActivity.this, R.string.set_failed, Toast.LENGTH_SHORT).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };

    private void createPop() {
        if (refresh == null) {
            refresh = new LoadingPopup(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopConnect();

    }

    /**
     * Removes the keep-alive, then stops and releases the channel; nulling it makes later delayed
     * sends and keep-alives skip.
     */
    private void stopConnect() {
        mHandler.removeMessages(CommonCode.VIDEO_KEEP_LIVE);
        if (settingChannel != null) {
            settingChannel.stop();
            settingChannel.release();
            settingChannel = null;
        }
    }
}
