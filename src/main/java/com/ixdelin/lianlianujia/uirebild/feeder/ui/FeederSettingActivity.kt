/*
 * Shows a feeder's settings from the CloudDevice passed in the launch intent: its name, firmware
 * version, online state and MAC, with rename and delete actions and links to four other screens.
 * Rename and delete call the cloud SDK's device manager. On success, refreshDeviceList writes the
 * device back into the launch intent, and setResult returns that intent with code 1001 so the
 * calling screen can pick up the change. The device extra is required, since the cast throws when
 * it is missing.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.ixdelin.lianlianujia.R
import com.ixdelin.lianlianujia.rxbus.RxBus
import com.ixdelin.lianlianujia.rxbus.event.AddDeviceEvent
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity
import com.ixdelin.lianlianujia.utils.ToastUtils
import com.ixdelin.lianlianujia.view.dialog.NewInputContentDialog
import com.ixdelin.lianlianujia.view.popupview.PositionConfirmPopup
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.iot.cloud.sdk.api.IotCloudSDK
import com.iot.cloud.sdk.bean.CloudDevice
import com.iot.cloud.sdk.bean.ErrorMessage
import com.iot.cloud.sdk.callback.ISDKCallback

class FeederSettingActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_feeder_setting
    }

    override fun initView(intent: Intent) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.zhutise)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
        var mTitleBar = findViewById<TitleBar>(R.id.tb_title)
        mTitleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        var device = intent.getSerializableExtra("device") as CloudDevice
        var tvName = findViewById<TextView>(R.id.tvName)
        // A null displayName falls back to subsetName; an empty one is shown as empty.
        tvName.setText(if (device.displayName != null) device.displayName else device.subsetName)
        tvName.setOnClickListener {
            // The rename dialog opens prefilled with the current displayName.
            NewInputContentDialog(
                this,
                "更改昵称",
                "",
                device.displayName,
                0,
                object : NewInputContentDialog.OnCancelListener {
                    override fun onConfirm(mContent: String) {
                        // Null or empty input only shows a toast, and no request is sent.
                        if (!TextUtils.isEmpty(mContent)) {
                            // The name is set on the local object before the server answers, and
                            // the previous name is put back when onError runs.
                            val oldName = device.displayName
                            device.displayName = mContent;
                            IotCloudSDK.getDeviceManager().modifyDeviceName(device, mContent,
                                object : ISDKCallback {
                                    override fun onSuccess() {
                                        ToastUtils.showToast("修改成功")
                                        tvName.setText(mContent)
                                        // The intent gets the renamed device and becomes the
                                        // result, but the screen stays open, so each further
                                        // rename overwrites the same result.
                                        refreshDeviceList(device, intent, false)
                                        setResult(1001, intent)
                                    }

                                    // The server rejected the name, so the local object goes back
                                    // to the earlier name. tvName was never changed, so it still
                                    // shows that name.
                                    override fun onError(errorMessage: ErrorMessage) {
                                        device.displayName = oldName
                                        ToastUtils.showToast(errorMessage.message)
                                    }
                                })
                        } else {
                            ToastUtils.showToast(
                                (this@FeederSettingActivity.getString(R.string.modify_username_empty))
                            )
                        }
                    }

                    override fun onCancel() {}
                }).show()
        }
        // String concatenation turns a null moduleVersion into the text null after the label.
        findViewById<TextView>(R.id.tvFirmWare).setText(
            (getString(R.string.firmwareversion) +
                    device.moduleVersion)
        );
        var tvStatus = findViewById<TextView>(R.id.tvStatus)
        // The labels read online and offline, and the background drawable follows the same flag.
        tvStatus.setText(if (device.online) "在线" else "离线")
        if (device.online)
            tvStatus.setBackgroundResource(R.drawable.shape_online_cicrle)
        else
            tvStatus.setBackgroundResource(R.drawable.shape_offline_cicrle)
        findViewById<TextView>(R.id.tvMacAddress).setText(
            (getString(R.string.macversion) +
                    device.deviceMac)
        );
        // Deleting asks for confirmation first. The position the popup reports is ignored, and
        // unbindDevice runs on any confirm.
        findViewById<Button>(R.id.btDelete).setOnClickListener(View.OnClickListener {
            var popup = PositionConfirmPopup(this)
            popup.setTitele(getString(R.string.isdelete_device))
            popup.setPosition(0)
            popup.showPopupWindow()
            popup.setOnShuruClcikLisenter(object :
                PositionConfirmPopup.OnShuruClcikLisenter {
                override fun onClick(position: Int) {
                    IotCloudSDK.getDeviceManager()
                        .unbindDevice(device, object : ISDKCallback {
                            override fun onSuccess() {
                                ToastUtils.showToast(getString(R.string.sticker_delete_s))
                                // With isDelete true no event is posted. The caller can tell a
                                // delete from a rename only by the delete extra, since both return
                                // code 1001. finish comes last so the result is set before the
                                // activity closes.
                                refreshDeviceList(device, intent, true)
                                intent.putExtra("delete", true)
                                setResult(1001, intent)
                                finish();
                            }

                            override fun onError(errorMessage: ErrorMessage) {
                                ToastUtils.showToast(errorMessage.message)
                            }

                        })
                }
            })
        });
        findViewById<TextView>(R.id.tv1).setOnClickListener {
            startActivity(Intent(this, InstructionActivity::class.java))
        }
        findViewById<TextView>(R.id.tv2).setOnClickListener {
            startActivity(Intent(this, DesiccantActivity::class.java))
        }
        // Only the notification screen receives the device; the other three entries start with no
        // extras.
        findViewById<TextView>(R.id.tv4).setOnClickListener {
            var notifyIntent = Intent(this, NotifySettingActivity::class.java)
            var b = Bundle()
            b.putSerializable("device", device)
            notifyIntent.putExtras(b)
            startActivity(notifyIntent)
        }
        findViewById<TextView>(R.id.tv5).setOnClickListener {
            startActivity(Intent(this, WifiSettingActivity::class.java))
        }
    }

    /**
     * 刷新设备列表
     *
     * @param newAddDevice
     */
    fun refreshDeviceList(newAddDevice: CloudDevice, intent1: Intent, isDelete: Boolean) {
        // Overwrites any device extra already on intent1 with newAddDevice, which is why the
        // returned intent carries the renamed copy.
        var bundle = Bundle()
        bundle.putSerializable("device", newAddDevice)
        intent1.putExtras(bundle)
        // Only a rename posts an AddDeviceEvent, which carries the device's rId, over RxBus for
        // any subscribers. A delete is reported through the result intent alone.
        if (!isDelete) {
            var event = AddDeviceEvent(
                false,
                newAddDevice,
                false,
                newAddDevice.rId
            )
            RxBus.getInstance()
                .post(
                    event
                )
        }
    }
}
