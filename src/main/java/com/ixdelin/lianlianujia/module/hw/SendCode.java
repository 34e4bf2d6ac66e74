/*
 * Sends infrared remote commands and learning-mode switches to a device through the IoT cloud
 * SDK's DeviceController. Each method destroys the controller held in the shared static field,
 * then builds a new one for HWproductId and either the default HWiotId or a given id. It puts one
 * key into a MessageData builder and calls sendCommand. Raw command bytes go under CODE_DATA, and
 * STUDY is set to 1 to start learning or 0 to stop. The callbacks only log success or the error,
 * and nothing is returned to the caller.
 */
package com.ixdelin.lianlianujia.module.hw;

import android.util.Log;

import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.utils.ByteUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.util.Arrays;
import java.util.List;

public class SendCode {
    /**
     * Holds the controller from the most recent call. Each method here destroys it before
     * replacing it.
     */
    public static com.iot.cloud.sdk.api.DeviceController deviceController;

    /**
     * 发送遥控器控制指令
     *
     * @param sendcode 指令
     */
    public static void write(byte[] sendcode) {
        // Releases the controller left by the previous call, if there is one, before building a
        // new one for the default device id.
        if (deviceController != null) {
            deviceController.onDestroy();
        }
        deviceController = new DeviceController(Constants2.HWproductId, Constants2.HWiotId);
        LogUtil.e("HWproductId==" + Constants2.HWproductId + "//  HWiotId==" + Constants2.HWiotId);
        MessageData.Builder builder = new MessageData.Builder();
        // The caller's byte array goes unchanged under CODE_DATA.
        builder.put("CODE_DATA", sendcode);
        LogUtil.e("sendcode===" + Arrays.toString(sendcode));
        LogUtil.e("sendcode222===" + ByteUtils.toHexString1(sendcode));
        // The outcome only reaches the log, with errorMessage.toString added on failure.
        deviceController.sendCommand(builder, new com.iot.cloud.sdk.callback.ISDKCallback() {
            @Override
            public void onSuccess() {
                //发送成功
                Log.d("TAG", "command 发送成功");
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                //发送失败
                Log.d("TAG", "command 发送失败" + errorMessage.toString());
            }
        });
    }
    /**
     * 发送遥控器控制指令
     *
     * @param sendcode 指令
     */
    public static void write(byte[] sendcode,String iotId) {
        // Same as write(byte[]), but it targets the device with the given iotId instead of
        // Constants2.HWiotId.
        if (deviceController != null) {
            deviceController.onDestroy();
        }
        deviceController = new DeviceController(Constants2.HWproductId, iotId);
        LogUtil.e("HWproductId==" + Constants2.HWproductId + "//  HWiotId==" + iotId);
        MessageData.Builder builder = new MessageData.Builder();
        builder.put("CODE_DATA", sendcode);
        LogUtil.e("发送指令===" + Arrays.toString(sendcode));
        LogUtil.e("发送指令222===" + ByteUtils.toHexString1(sendcode));
        deviceController.sendCommand(builder, new com.iot.cloud.sdk.callback.ISDKCallback() {
            @Override
            public void onSuccess() {
                //发送成功
                Log.d("TAG", "command 发送成功");
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                //发送失败
                Log.d("TAG", "command 发送失败" + errorMessage.toString());
            }
        });
    }
    /**
     * 发送遥控器控制指令
     *
     * @param list 指令
     */
    public static void write(List<Integer> list) {
        // Each Integer is narrowed to a byte that keeps its low 8 bits, so 200 becomes -56 and 256
        // becomes 0. An empty list sends an empty array, and a null element throws
        // NullPointerException when it is unboxed.
        byte[] sendcode=new byte[list.size()];
        int a[]=new int[list.size()] ;
        // Copies into an int array first and casts in a second loop; the result is the same as
        // casting each element directly.
        for (int i = 0;i < list.size();i ++) {
            a[i] = list.get(i);
        }
        for (int i=0;i<sendcode.length;i++){
            sendcode[i]=(byte)a[i];
        }
        if (deviceController != null) {
            deviceController.onDestroy();
        }
        // After conversion, the bytes are sent to the default device exactly as write(byte[])
        // does.
        deviceController = new DeviceController(Constants2.HWproductId, Constants2.HWiotId);
        LogUtil.e("HWproductId==" + Constants2.HWproductId + "//  HWiotId==" + Constants2.HWiotId);
        MessageData.Builder builder = new MessageData.Builder();
        builder.put("CODE_DATA", sendcode);
        LogUtil.e("sendcode===" + Arrays.toString(sendcode));
        LogUtil.e("sendcode222===" + ByteUtils.toHexString1(sendcode));
        deviceController.sendCommand(builder, new com.iot.cloud.sdk.callback.ISDKCallback() {
            @Override
            public void onSuccess() {
                //发送成功
                Log.d("TAG", "command 发送成功");
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                //发送失败
                Log.d("TAG", "command 发送失败" + errorMessage.toString());
            }
        });
    }

    /**
     * 开启学习状态
     */
    public static void learn() {
        if (deviceController != null) {
            deviceController.onDestroy();
        }
        deviceController = new DeviceController(Constants2.HWproductId, Constants2.HWiotId);
        LogUtil.e("HWproductId==" + Constants2.HWproductId + "//  HWiotId==" + Constants2.HWiotId);
        MessageData.Builder builder = new MessageData.Builder();
        // STUDY set to 1 asks the default device to enter learning mode.
        builder.put("STUDY", 1);
        deviceController.sendCommand(builder, new com.iot.cloud.sdk.callback.ISDKCallback() {
            @Override
            public void onSuccess() {
                //发送成功
                Log.d("TAG", "command 发送成功");
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                //发送失败
                Log.d("TAG", "command 发送失败" + errorMessage.toString());
            }
        });
    }
    /**
     * 开启学习状态
     */
    public static void learn(String hwiotId) {
        if (deviceController != null) {
            deviceController.onDestroy();
        }
        // Same request as learn(), but for the device with the given hwiotId.
        deviceController = new DeviceController(Constants2.HWproductId, hwiotId);
        LogUtil.e("HWproductId==" + Constants2.HWproductId + "//  HWiotId==" + Constants2.HWiotId);
        MessageData.Builder builder = new MessageData.Builder();
        builder.put("STUDY", 1);
        deviceController.sendCommand(builder, new com.iot.cloud.sdk.callback.ISDKCallback() {
            @Override
            public void onSuccess() {
                //发送成功
                Log.d("TAG", "command 发送成功");
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                //发送失败
                Log.d("TAG", "command 发送失败" + errorMessage.toString());
            }
        });
    }
    /**
     * 关闭学习状态
     */
    public static void learnstop() {
        if (deviceController != null) {
            deviceController.onDestroy();
        }
        deviceController = new DeviceController(Constants2.HWproductId, Constants2.HWiotId);
        LogUtil.e("HWproductId==" + Constants2.HWproductId + "//  HWiotId==" + Constants2.HWiotId);
        MessageData.Builder builder = new MessageData.Builder();
        // STUDY set to 0 ends learning mode on the default device.
        builder.put("STUDY", 0);
        deviceController.sendCommand(builder, new com.iot.cloud.sdk.callback.ISDKCallback() {
            @Override
            public void onSuccess() {
                //发送成功
                Log.d("TAG", "command 发送成功");
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                //发送失败
                Log.d("TAG", "command 发送失败" + errorMessage.toString());
            }
        });
    }
    /**
     * 关闭学习状态
     */
    public static void learnstop(String hwiotId) {
        if (deviceController != null) {
            deviceController.onDestroy();
        }
        // Ends learning mode on the device with the given hwiotId rather than on the default one.
        deviceController = new DeviceController(Constants2.HWproductId, hwiotId);
        LogUtil.e("HWproductId==" + Constants2.HWproductId + "//  HWiotId==" + Constants2.HWiotId);
        MessageData.Builder builder = new MessageData.Builder();
        builder.put("STUDY", 0);
        deviceController.sendCommand(builder, new com.iot.cloud.sdk.callback.ISDKCallback() {
            @Override
            public void onSuccess() {
                //发送成功
                Log.d("TAG", "command 发送成功");
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                //发送失败
                Log.d("TAG", "command 发送失败" + errorMessage.toString());
            }
        });
    }
}
