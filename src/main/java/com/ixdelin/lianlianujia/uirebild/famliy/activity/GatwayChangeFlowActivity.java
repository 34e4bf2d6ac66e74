/*
 * Lets the user set the gateway's traffic rate limits and turn QoS on or off. initView reads the
 * gateway_info JSON of the DeviceDB passed under the "device" extra, then fills the upstream and
 * downstream fields and the switch from it. The switch state is kept in sw as "1" or "0". The
 * confirm button runs sendData, which packs the two limits, sw and a fixed max flow of "0" into a
 * set_flow JSON command sent through a new DeviceController. On success a loading popup shows and
 * the activity finishes ten seconds later.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.GateWayInfoBean;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.SetFlowBean;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;
import com.ixdelin.lianlianujia.view.popupview.ModalLoadingPopup;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.callback.ISDKCallback;

public class GatwayChangeFlowActivity extends BaseActivity {
	/**
	 * The view fields below are filled by GatwayChangeFlowActivity_ViewBinding when
	 * ButterKnife.bind runs in onCreate.
	 */
	ImageView                               ivBack;
	TextView                                tvQx;
	TextView                                tvTitle;
	ImageView                               ivAdd;
	TextView                                tvBc;
	EditText                                etMaxF;//最大流量
	LinearLayout                            llMaxF;
	EditText                                etUpF;//流量卡上行流量
	LinearLayout                            llUpF;
	EditText                                etDownF;//流量卡下行流量
	LinearLayout                            llDownF;
	TextView                                tvNext;
	SwitchViewSuper                         swich;
	LinearLayout                            llContrul;
	TextView                                tv1;
	private   GateWayInfoBean               gateWayInfoBean;
	private   DeviceDB                cloudDevice;
	/**
	 * QoS flag to send: "1" when the switch is on, "0" when it is off; it starts from the stored
	 * qos_enable value.
	 */
	private   String                        sw;
	private   DeviceController              deviceController;
	private   ModalLoadingPopup scalePopup2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected int getLayout() {
		return R.layout.new_activity_set_flow;
	}

	@Override
	protected void initView(Intent intent) {
		tvTitle.setText(getResources().getString(R.string.set_flow));
		// Expects the intent extras to carry a DeviceDB under "device".
		cloudDevice = (DeviceDB) intent.getExtras().getSerializable("device");
		Gson gson = new Gson();
		gateWayInfoBean = gson.fromJson(cloudDevice.getGateway_info(), GateWayInfoBean.class);
		etUpF.setText(gateWayInfoBean.getUpRatelimiting());//上行流量
		etDownF.setText(gateWayInfoBean.getDownRatelimiting());//下行流量
		sw = gateWayInfoBean.getQos_enable();
		// Only the exact string "0" turns the switch off; any other value, such as "1", turns it
		// on.
		if (gateWayInfoBean.getQos_enable().equals("0")) {
			swich.setToggleOff();
		} else {
			swich.setToggleOn();
		}
		scalePopup2 = new ModalLoadingPopup(GatwayChangeFlowActivity.this);
		swich.setOnToggleChanged(new SwitchViewSuper.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				if (on) {
					sw = "1";
				} else {
					sw = "0";
				}
			}
		});
		tv1.setText(getResources().getString(R.string.set_flow_tips));
	}

	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ivBack:
				finish();
				break;
			case R.id.tv_next:
				// Disabled to block repeat sends; the device-error return and onError re-enable
				// it, and the success path does not.
				tvNext.setClickable(false);
				tvNext.setBackground(getDrawable(R.drawable.shape_mesh_commint));
				sendData();
				break;
		}
	}

	private void sendData() {
		SetFlowBean setFlowBean = new SetFlowBean();
		// The max flow is always sent as "0", and etMaxF is not read.
		setFlowBean.setMaxfolw("0");
		// An empty field is sent as "0", so a blank upstream field gives upRatelimiting "0"; any
		// other text is sent as typed, with no numeric check.
		setFlowBean.setUpRatelimiting(TextUtils.isEmpty(etUpF.getText().toString()) ? "0" : etUpF.getText().toString());
		setFlowBean.setDownRatelimiting(TextUtils.isEmpty(etDownF.getText().toString()) ? "0" : etDownF.getText().toString());
		setFlowBean.setQos_enabled(sw);
		// A null conversion result is reported as a network error and stops the send.
		CloudDevice device = DataDBUtils.BtoA(cloudDevice);
		if (device != null) {
			// Releases the controller from an earlier attempt before making a new one.
			if (deviceController != null) {
				deviceController.onDestroy();
			}
			deviceController = new DeviceController(device);
		} else {
			ToastUtils.showToast(getResources().getString(R.string.tost_network_error));
			tvNext.setClickable(true);
			return;
		}
		MessageData.Builder builder = new MessageData.Builder();
		LogUtil.e("打印发送结果", new Gson().toJson(setFlowBean));
		builder.put("set_flow", new Gson().toJson(setFlowBean));
		deviceController.sendCommand(builder, new ISDKCallback() {
			@Override
			public void onSuccess() {
				scalePopup2.showPopupWindow();
				LogUtil.e("发送成功了ssssssssssssss");
				// handler is inherited from the base activity; the screen finishes 10 * 1000 ms =
				// 10 s after a successful send, with the popup showing in the meantime.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 10 * 1000);

			}

			@Override
			public void onError(ErrorMessage errorMessage) {
				LogUtil.e("发送失败了ssssssssssssss");
				ToastUtils.showToast(errorMessage.getMessage());
				tvNext.setClickable(true);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The controller is released after super.onDestroy.
		super.onDestroy();
		if (deviceController != null) {
			deviceController.onDestroy();
			deviceController = null;
		}
	}
}
