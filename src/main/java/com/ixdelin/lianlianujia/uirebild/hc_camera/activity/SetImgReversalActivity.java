/*
 * Shows and edits a camera's horizontal and vertical image flip over a GlnkChannel opened from the
 * CameraBean passed in the intent. initView starts the channel, and its listener forwards connect
 * and IO events as messages to mHandler. The handler starts a 20-second keep-alive and requests
 * the current flip settings three seconds after connecting. It turns the decrypted reply into a
 * VideoInfo that drives the two switches. The switches edit that shared VideoInfo, the save button
 * sends it back, and a save reply closes the screen; onDestroy stops the keep-alive and releases
 * the channel.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bluecamlib.CameraBean;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.constant.CommonCode;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils.JsonGenerator_setting;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils.RC4_Base64_encode_decode;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils.VideoInfo;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;

import org.json.JSONException;
import org.json.JSONObject;

//设置画面翻转
public class SetImgReversalActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_set_img_reversal;
    }

    TextView tvTitle;
    SwitchViewSuper swichHorizontal;
    SwitchViewSuper swichVertical;

    /**
     * Device identity and login from the intent extras; its MAC opens the channel, builds both
     * requests and forms the decryption key.
     */
    private CameraBean cameraBean;
    /**
     * Non-null from setLisenter until stopConnect; the handler's sends check it, so messages that
     * arrive after destroy send nothing.
     */
    private GlnkChannel settingChannel = null;
    private boolean isDisconnted = false;
    /**
     * Loading popup shown while a fetch or save is pending and dismissed on any IO reply.
     */
    private LoadingPopup refresh;

    @Override
    protected void initView(Intent intent) {
        Bundle extras = intent.getExtras();
        // Precondition: the intent must carry a Serializable CameraBean under "cameraBean",
        // because setLisenter uses it right away.
        cameraBean = (CameraBean) extras.getSerializable("cameraBean");
        tvTitle.setText(getString(R.string.image_reversal));
        // createPop must run before setLisenter, which shows the popup immediately.
        createPop();
        setLisenter();
    }

    private void setLisenter() {
        refresh.showPopupWindow();
        settingChannel = new GlnkChannel(new DataSourceListener2() {
            @Override
            public void onConnected(final int channelID, String channelIP, int channelPort) {
                super.onConnected(channelID, channelIP, channelPort);
                mHandler.sendEmptyMessage(CommonCode.VIDEO_ONCONNECTED);
            }

            @Override
            public void onDisconnected(int errorcode) {
                super.onDisconnected(errorcode);
                isDisconnted = true;

            }


            @Override
            public void onPermision(int premision) {
            }

            @Override
            public void onIOCtrl(int ioType, byte[] nData) {
                super.onIOCtrl(ioType, nData);
                // Packs the IO type and raw payload under "type" and "data", the keys the
                // VIDEO_IOCTRL case reads back.
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("type", ioType);
                bundle.putByteArray("data", nData);
                msg.setData(bundle);
                msg.what = CommonCode.VIDEO_IOCTRL;
                mHandler.sendMessage(msg);
            }
        });

        // The channel needs its device and login metadata before start().
        settingChannel.setMetaData(cameraBean.getDevMac(), cameraBean.getUsername(), cameraBean.getPassword(), 0, 0, 2);
        settingChannel.start();
        // Toggles only update the fetched VideoInfo. Before the flip settings arrive vInfo is
        // null, so a toggle moves the switch view but changes nothing that save would send.
        swichHorizontal.setOnToggleChanged(new SwitchViewSuper.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (vInfo != null){
                    vInfo.setHorizontalRotation(on);
                }
            }
        });
        swichVertical.setOnToggleChanged(new SwitchViewSuper.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (vInfo != null){
                    vInfo.setVerticalRotation(on);
                }
            }
        });
    }



    /**
     * Last flip settings received from the device; null until the first successful fetch, and save
     * refuses to send while it is null.
     */
    private VideoInfo vInfo;
    /**
     * Created during construction with no Looper argument, so it binds to the main thread's looper
     * and every case below runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CommonCode.VIDEO_ONCONNECTED:
                    // Clearing any pending keep-alive first keeps a repeated connect event from
                    // starting a second 20-second chain.
                    removeMessages(CommonCode.VIDEO_KEEP_LIVE);
                    sendEmptyMessageDelayed(CommonCode.VIDEO_KEEP_LIVE, 20000);
                    // The settings request waits 3000 ms after connect; the null check skips it if
                    // the screen was destroyed in the meantime.
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (settingChannel != null) {
                                String json = JsonGenerator_setting.getInstance().getVideoPhotoJson(cameraBean.getDevMac(), "1038");
                                settingChannel.sendData(CommonCode.TLV_T_VEDIO_FLIPSETTING_INFO_REQ, json.getBytes());
                            }
                        }
                    }, 3000);
                    break;
                // Re-arms itself every 20000 ms while the channel exists; stopConnect removes the
                // pending message to end the chain.
                case CommonCode.VIDEO_KEEP_LIVE:
                    if (settingChannel != null) {
                        settingChannel.keepliveReq();
                        sendEmptyMessageDelayed(CommonCode.VIDEO_KEEP_LIVE, 20000);
                    }
                    break;
                case CommonCode.VIDEO_IOCTRL:
                    // Any IO reply clears the loading popup, including replies of other types.
                    refresh.dismiss();
                    Bundle bundle = msg.getData();
                    byte[] nData = bundle.getByteArray("data");
                    int type = bundle.getInt("type");
                    if (type == CommonCode.TLV_T_VEDIO_FLIPSETTING_INFO_RSP) {
                        RC4_Base64_encode_decode rc4 = new RC4_Base64_encode_decode();
                        // The payload is decoded with a key made of the fixed prefix followed by
                        // the device MAC; a null result means decoding failed.
                        String decode = rc4.decode3(new String(nData), "GLOPT" + cameraBean.getDevMac());
                        if (decode != null) {
                            try {
                                JSONObject json = new JSONObject(decode);
                                // getBoolean throws JSONException when "ReSuc" is missing, which
                                // is caught below; a false value leaves the switches unchanged.
                                boolean result = json.getBoolean("ReSuc");
                                if (result) {
                                    JSONObject imageGetOpt = json.getJSONObject("ImageGetOpt");
                                    // This local shadows the field; setIU is what stores it into
                                    // the field.
                                    final VideoInfo vInfo = anaJson(imageGetOpt);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setIU(vInfo);
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showToast("获取参数失败");
                        }
                    }else if (type == CommonCode.TLV_T_VEDIO_FLIPSETTING_RSP){
                        ToastUtils.showToast("配置成功");
                        finish();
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnSave:
                // Save sends the whole VideoInfo, including any toggle changes already applied to
                // it; the reply arrives as TLV_T_VEDIO_FLIPSETTING_RSP.
                if(vInfo != null){
                    refresh.showPopupWindow();
                    String json = JsonGenerator_setting.getInstance().setVideoPhotoJson(cameraBean.getDevMac(), vInfo);
                    settingChannel.sendData(CommonCode.TLV_T_VEDIO_FLIPSETTING_REQ, json.getBytes());
                }else {
                    ToastUtils.showToast("没有获取到画面翻转配置");
                }
                break;
        }
    }


    /**
     * Stores the settings for later toggles and save, then moves both switches to the device
     * values.
     */
    private void setIU(final VideoInfo vInfo) {
        this.vInfo = vInfo;
        swichHorizontal.setToggleOn(vInfo.isHorizontalRotation());
        swichVertical.setToggleOn(vInfo.isVerticalRotation());

    }

    /**
     * Copies every image field, not only the two rotations, because the whole object is later
     * passed to setVideoPhotoJson. Missing keys fall back to 0, false or the empty string through
     * the opt getters.
     */
    private VideoInfo anaJson(JSONObject imgInfo) {
        VideoInfo vInfo = new VideoInfo();

        vInfo.setColor(imgInfo.optInt("Color"));
        vInfo.setContrast(imgInfo.optInt("Contrast"));
        Log.v("imgopt",imgInfo.optBoolean("HorizontalRotation")+"?boolean");
        vInfo.setHorizontalRotation(imgInfo.optBoolean("HorizontalRotation"));
        vInfo.setInfrared(imgInfo.optString("Infrared"));
        vInfo.setLightness(imgInfo.optInt("Lightness"));
        vInfo.setSaturation(imgInfo.optInt("Saturation"));
        vInfo.setSceneMode(imgInfo.optString("SceneMode"));
        vInfo.setVerticalRotation(imgInfo.optBoolean("VerticalRotation"));

        return vInfo;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopConnect();
    }

    /**
     * Removes the keep-alive message, then stops and releases the channel. Nulling it makes the
     * delayed settings request and any later keep-alive skip their sends.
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
