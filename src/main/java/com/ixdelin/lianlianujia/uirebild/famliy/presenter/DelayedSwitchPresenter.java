/*
 * Sends a delayed-on or delayed-off command to one device through the cloud SDK and reports the
 * outcome to the delayed-switch view. The presenter holds one DeviceController at a time. Each
 * setDelayedSwitch call destroys the previous controller before building a new one, and onDestory
 * releases the last one.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.presenter;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IDelayedSwitchView;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.callback.ISDKCallback;

public class DelayedSwitchPresenter extends BasePresenter<IDelayedSwitchView> {

    private DeviceController deviceController;

    public DelayedSwitchPresenter(IDelayedSwitchView mView) {
        super(mView);
        this.mView = mView;
    }

    /**
     * The call returns at once; the result arrives later through the SDK callback.
     */
    public  void setDelayedSwitch(int productId, String deviceId, int type, final String delayonoff){

        LogUtil.e(type+"/"+delayonoff);

        // Destroying the earlier controller first keeps only one open when the user sets the delay
        // several times.
        if (deviceController != null){
            deviceController.onDestroy();
        }
        deviceController = new DeviceController(productId,deviceId);
        MessageData.Builder builder = new MessageData.Builder();

        // Only the exact string "0" selects delay_off; any other value selects delay_on. For
        // example ("0", 30) sends delay_off=30 and ("1", 30) sends delay_on=30. A null delayonoff
        // throws NullPointerException here.
        if(delayonoff.equals("0"))
        {
            builder.put("delay_off",type);
        }else {
            builder.put("delay_on",type);
        }

        deviceController.sendCommand(builder, new ISDKCallback() {
            @Override
            public void onSuccess() {
                LogUtil.e("成功");
                ToastUtils.showToast(MyApp.getAppContext().getString(R.string.delayedswitch_tost_1));
                // The view is notified only on success; an error just shows a toast.
                if (mView != null){
                    mView.onSetDelayed();
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(MyApp.getAppContext().getString(R.string.delayedswitch_tost));
            }
        });
    }

    public void onDestory(){
        if (deviceController != null){
            deviceController.onDestroy();
            deviceController = null;
        }

    }
}
