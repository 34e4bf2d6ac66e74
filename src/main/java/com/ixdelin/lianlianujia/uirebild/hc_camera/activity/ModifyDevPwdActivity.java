/*
 * initView opens a GlnkChannel with the camera's current credentials and a reply listener. save
 * checks the two entries and sends the request, and onDestroy stops and releases the channel.
 * newPwd is shared between save and the listener, so a success applies the password from the
 * latest save. On success the bean is updated, written back if it is already stored, and announced
 * on the RxBus so other screens see the change.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bluecamlib.CameraBean;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.event.HCUpdateCameraBeanEvent;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils._TLV_V_RenewUserPwdRequest;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;

/**
 * Changes a camera's password over a GlnkChannel (request 0x0460 with a _TLV_V_RenewUserPwdRequest,
 * answer 0x0461 with a little-endian result, 1 for success). Passwords are at most 15 characters,
 * the size the request holds.
 */
public class ModifyDevPwdActivity extends BaseActivity {
    static final int REQ_RENEW_PWD = 0x0460;
    static final int RSP_RENEW_PWD = 0x0461;
    private CameraBean cameraBean;
    private GlnkChannel settingChannel;
    private EditText etOldPwd;
    private EditText etNewPwd;
    /**
     * Set by save and read by the reply listener.
     */
    private String newPwd;

    @Override
    protected int getLayout() {
        return R.layout.activity_modify_dev_pwd;
    }

    @Override
    protected void initView(Intent intent) {
        Bundle bundle = intent.getExtras();
        cameraBean = (CameraBean) bundle.getSerializable("cameraBean");
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.modify_device_password));
        etOldPwd = findViewById(R.id.etOldPwd);
        etNewPwd = findViewById(R.id.etNewPwd);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        settingChannel = new GlnkChannel(new DataSourceListener2() {
            @Override
            public void onIOCtrl(final int type, final byte[] data) {
                // Other control replies on this channel are ignored.
                if (type != RSP_RENEW_PWD) return;
                // Reads the first four bytes as a little-endian int, so the bytes 01 00 00 00 give
                // 1, the success code.
                int result = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getInt();
                if (result == 1) {
                    cameraBean.setPassword(newPwd);
                    // Only a bean that is already stored gets saved; an unsaved one changes in
                    // memory only.
                    if (cameraBean.isSaved()) cameraBean.save();
                    RxBus.getInstance().post(new HCUpdateCameraBeanEvent(cameraBean));
                    ToastUtils.showToast(getString(R.string.set_successfully));
                    finish();
                } else {
                    ToastUtils.showToast(getString(R.string.set_failed));
                }
            }
        });
        // The channel connects with the password stored before the change.
        settingChannel.setMetaData(cameraBean.getDevMac(), cameraBean.getUsername(), cameraBean.getPassword(), 0, 0, 2);
        settingChannel.start();
    }

    private void save() {
        String oldPwd = etOldPwd.getText().toString();
        newPwd = etNewPwd.getText().toString();
        // Emptiness is checked before length, so an empty entry gets its own message.
        if (oldPwd.isEmpty() || newPwd.isEmpty()) {
            ToastUtils.showToast(getString(R.string.pwd_cannot_be_empty));
            return;
        }
        // Counts characters: 15 pass, while 16 are refused before any packet is built.
        if (oldPwd.length() > 15 || newPwd.length() > 15) {
            ToastUtils.showToast(getString(R.string.password_too_long));
            return;
        }
        byte[] req = _TLV_V_RenewUserPwdRequest.packetDataByte(cameraBean.getUsername(), oldPwd, newPwd);
        // A null packet and a negative sendData result are both reported as no response. A send
        // that succeeds shows nothing until the reply arrives.
        if (req == null || settingChannel.sendData(REQ_RENEW_PWD, req) < 0) {
            ToastUtils.showToast(getString(R.string.no_response_from_device));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop is called before release.
        settingChannel.stop();
        settingChannel.release();
    }
}
