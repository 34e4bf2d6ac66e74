/*
 * Shows the camera's SD card space and lets the user refresh it or format the card, over a device
 * channel opened for this screen. setLisenter shows a loading popup and starts the channel; on
 * connect, mHandler starts a 20-second keep-alive loop and sends the storage request after 3
 * seconds. Replies from onIOCtrl are posted to mHandler, which fills the free, used and total
 * texts and the progress bar, or reports the format result and asks for the storage again.
 * Formatting needs a storage entry from an earlier reply, because that entry's StorageID goes into
 * the format request.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bluecamlib.CameraBean;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.constant.CommonCode;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils.GLNK_DeviceStorageResponset;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils.TLV_V_FormatStorage_Req;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils.TLV_V_FormatStorage_Rsp;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.NewWarmTipsDialog;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;

import java.util.List;

public class HCLocalStoraceActivity extends BaseActivity {
    TextView tvTitle;
    TextView tvBc;
    TextView tvFreeSpace;
    TextView tvUsedSpace;
    TextView tvTotalSpace;
    ProgressBar progress_bar_h;
    private Bundle bundle;
    private CameraBean cameraBean;
    private GlnkChannel settingChannel = null;
    private boolean isDisconnted = false;
    /**
     * Set only from a storage reply with a nonzero capacity; the format request needs its
     * StorageID, so formatting is refused while this is null.
     */
    private GLNK_DeviceStorageResponset.GLNK_DeviceStorageList deviceStorage;
    private LoadingPopup refresh1;

    @Override
    protected void initView(Intent intent) {

        bundle = intent.getExtras();
        cameraBean = (CameraBean) bundle.getSerializable("cameraBean");

        tvTitle.setText(getString(R.string.local_storage));
        tvBc.setVisibility(View.VISIBLE);
        tvBc.setText(getString(R.string.refresh));
        // The popup must exist before setLisenter runs, because setLisenter shows it straight
        // away.
        creatRefresh();
        setLisenter();
    }

    private void setLisenter() {
        // Stays up until the first device reply of any type is handled.
        refresh1.showPopupWindow();
        settingChannel = new GlnkChannel(new DataSourceListener2() {
            @Override
            public void onDisconnected(int errorcode) {
                super.onDisconnected(errorcode);
                isDisconnted = true;

            }

            @Override
            public void onConnected(int iOType, String devMac, int channelID) {
                super.onConnected(iOType, devMac, channelID);
                // The connect notice is posted so that the keep-alive loop and the first request
                // are scheduled on the handler's thread.
                mHandler.sendEmptyMessage(CommonCode.VIDEO_ONCONNECTED);
            }

            @Override
            public void onIOCtrl(int type, byte[] data) {
                super.onIOCtrl(type, data);
                Message ms = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putByteArray("data", data);
                ms.setData(bundle);
                ms.what = CommonCode.VIDEO_IOCTRL;
                mHandler.sendMessage(ms);

            }

            @Override
            public void onPermision(int permiscode) {

            }
        });
        settingChannel.setMetaData(cameraBean.getDevMac(), cameraBean.getUsername(), cameraBean.getPassword(), 0, 0, 2);
        settingChannel.start();

    }


    /**
     * Handles every channel event on the activity's thread: scheduling after connect, the
     * keep-alive loop and device replies.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CommonCode.VIDEO_ONCONNECTED:
                    // Removing a pending keep-alive first keeps a repeated connect from starting a
                    // second 20-second loop.
                    mHandler.removeMessages(CommonCode.VIDEO_KEEP_LIVE);
                    mHandler.sendEmptyMessageDelayed(CommonCode.VIDEO_KEEP_LIVE, 20000);
                    // The first storage request waits 3 seconds after connecting; the channel is
                    // checked because it is null once stopConnect has run.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (settingChannel != null) {
                                // The storage request payload is a single zero byte.
                                byte[] bytes = {0};
                                settingChannel.sendData(CommonCode.TLV_T_GETDEVICESTORAGE_REQ, bytes);
                            }
                        }
                    }, 3000);

                    break;
                case CommonCode.VIDEO_KEEP_LIVE: {
                    if (settingChannel != null) {
                        // The loop reschedules itself only while the channel exists, so it ends
                        // once stopConnect has cleared the field.
                        settingChannel.keepliveReq();
                        mHandler.sendEmptyMessageDelayed(CommonCode.VIDEO_KEEP_LIVE, 20000);
                    }
                    break;
                }


                case CommonCode.VIDEO_IOCTRL: {
                    refresh1.dismiss();
                    Bundle bundle = msg.getData();
                    byte[] data = bundle.getByteArray("data");
                    int type = bundle.getInt("type");
                    if (type == CommonCode.TLV_T_GETDEVICESTORAGE_RSP) {
                        GLNK_DeviceStorageResponset deviceStorageResponset = new GLNK_DeviceStorageResponset();
                        deviceStorageResponset.deserilize(data);
                        List<GLNK_DeviceStorageResponset.GLNK_DeviceStorageList> deviceStorageList = deviceStorageResponset.DeviceStorageList;
                        if (deviceStorageList != null && deviceStorageList.size() > 0) {
                            // Only the first storage entry is shown; a zero total with zero
                            // remaining is read as no card, as is a missing or empty list.
                            if (deviceStorageList.get(0).StorageCapRemain == 0 && deviceStorageList.get(0).StorageCap == 0) {
                                tvUsedSpace.setText(getString(R.string.device_does_not_have_sd_card));
                            } else {
                                deviceStorage = deviceStorageList.get(0);
                                tvFreeSpace.setText(deviceStorage.StorageCapRemain + getString(R.string.mb_available) + "，");
                                tvTotalSpace.setText(getString(R.string.common) + deviceStorage.StorageCap + "MB");
                                // Sizes are in MB. With 16000 total and 12000 remaining, used is
                                // 4000 and the bar reads 25; using 50 of 16000 gives 0.3125, which
                                // is raised to 1 so the bar never reads below 1.
                                int useSpace = deviceStorage.StorageCap - deviceStorage.StorageCapRemain;
                                tvUsedSpace.setText(getString(R.string.used) + useSpace + "MB");
                                float space1 = ((float) useSpace / (float) deviceStorage.StorageCap) * 100;
                                if (space1 < 1) {
                                    space1 = 1;
                                }
                                progress_bar_h.setProgress((int) space1);

                            }
                        } else {
                            tvUsedSpace.setText(getString(R.string.device_does_not_have_sd_card));

                        }


                    } else if (type == CommonCode.TLV_T_FORMATDEVICESTORAGE_RSP) {
                        TLV_V_FormatStorage_Rsp rsper = new TLV_V_FormatStorage_Rsp();
                        rsper.deserialize(data);
                        {
                            // A result of 1 means the card was formatted; the storage is then
                            // requested again so that the shown sizes update.
                            if (rsper.resuslt == 1) {
                                ToastUtils.showToast(getString(R.string.format_sd_card_succeeded));
                                byte[] bytes = {0};
                                settingChannel.sendData(CommonCode.TLV_T_GETDEVICESTORAGE_REQ, bytes);
                            } else {
                                ToastUtils.showToast(getString(R.string.format_sd_card_failed));

                            }

                        }

                    }

                }
                default: {
                    break;
                }


            }
        }
    };

    private void creatRefresh() {
        if (refresh1 == null) {
            refresh1 = new LoadingPopup(HCLocalStoraceActivity.this);
        }

    }


    @Override
    protected int getLayout() {
        return R.layout.activity_hc_local_storace;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // Formatting always goes through a confirmation dialog first.
            case R.id.btFormatSDCar:
                warmTipsDialog(getString(R.string.prompt_for_formatting_sd_card));
                break;
            case R.id.tvBc:
                // A manual refresh sends the same one-byte request; the popup closes when a reply
                // arrives.
                refresh1.showPopupWindow();
                byte[] bytes = {0};
                settingChannel.sendData(CommonCode.TLV_T_GETDEVICESTORAGE_REQ, bytes);
                break;
        }
    }

    private void warmTipsDialog(String msg) {

        NewWarmTipsDialog newWarmTipsDialog = new NewWarmTipsDialog(this, msg, "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                TLV_V_FormatStorage_Req FormatStorage = new TLV_V_FormatStorage_Req();
                // Without a storage entry from an earlier reply there is no StorageID to send, so
                // the no-card text is shown instead.
                if (deviceStorage != null) {
                    refresh1.showPopupWindow();
                    FormatStorage.StorageID = deviceStorage.StorageID;
                    settingChannel.sendData(CommonCode.TLV_T_FORMATDEVICESTORAGE_REQ, FormatStorage.seriealize());
                } else tvUsedSpace.setText(getString(R.string.no_sd_card_to_format));

            }

            @Override
            public void onCancel() {

            }
        });
        newWarmTipsDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopConnect();
    }

    private void stopConnect() {
        // The keep-alive loop is stopped before the channel goes away.
        mHandler.removeMessages(CommonCode.VIDEO_KEEP_LIVE);

        if (settingChannel != null) {
            settingChannel.stop();
            settingChannel.release();
            settingChannel = null;
        }
        // Drops replies still queued from the channel so none is handled after shutdown.
        mHandler.removeCallbacksAndMessages(null);

    }

}
