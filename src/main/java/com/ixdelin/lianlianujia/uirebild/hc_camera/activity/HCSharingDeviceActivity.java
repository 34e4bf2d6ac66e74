/*
 * initView reads the camera from the "cameraBean" extra and shows its name and its devMac as the
 * device code. It then draws that same string as a QR bitmap. onViewClicked handles the back
 * button and copies the code to the clipboard.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluecamlib.CameraBean;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.ToastUtils;

/**
 * Shares a camera: shows its device code and the QR code that the add screen scans
 * (HCCameraAddStyleActivity takes a code of at most 12 characters). A tap on the code copies it.
 */
public class HCSharingDeviceActivity extends BaseActivity {
    TextView tvTitle;
    ImageView ivQRCode;
    TextView tvDevCode;
    private CameraBean cameraBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_hc_sharing_device;
    }

    @Override
    protected void initView(Intent intent) {
        cameraBean = (CameraBean) intent.getExtras().getSerializable("cameraBean");
        tvTitle.setText(cameraBean.getDevName());
        // The device code that is shown, encoded and copied is devMac in every case.
        tvDevCode.setText(cameraBean.getDevMac());
        try {
            BitMatrix m = new QRCodeWriter().encode(cameraBean.getDevMac(), BarcodeFormat.QR_CODE, 200, 200);
            // The bitmap takes the matrix's own size, which QRCodeWriter can make larger than the
            // 200 by 200 requested. RGB_565 is enough for black and white.
            Bitmap bmp = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.RGB_565);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    // Set pixel by pixel: a true module is black and a false one is white.
                    bmp.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ivQRCode.setImageBitmap(bmp);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvDevCode:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // "gid" is only the clip's label; the clip's text is the device code.
                cm.setPrimaryClip(ClipData.newPlainText("gid", cameraBean.getDevMac()));
                ToastUtils.showToast(cameraBean.getDevMac());
                break;
        }
    }
}
