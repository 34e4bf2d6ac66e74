/*
 * Static helpers for BLE use: turning byte arrays into hex text, checking that Bluetooth is
 * present, switched on and permitted, and raising the runtime-permission and enable-Bluetooth
 * requests. These requests only start system dialogs; their results reach the calling activity
 * later under request codes 1, 2 and 104.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.utils;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.ixdelin.lianlianujia.utils.PermissionUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class Util {

    /**
     * Request codes the calling activity receives in onActivityResult (1) and
     * onRequestPermissionsResult (2).
     */
    private static final int REQUEST_ENABLE_BLE = 1;
    private static final int REQUEST_PERMISSIONS = 2;

    /**
     * 将字节数组转为十六进制字符串
     *
     */
    public static String bytesToHex(byte[] bytes) {
        char[] lookup = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] buffer = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i ++) {
            int readIndex = i * 2;
            // Masking with 0xFF turns the signed byte into 0 to 255. For example, (byte)0xAB is
            // -85 but becomes 171, whose high nibble 10 and low nibble 11 map to A and B; without
            // the mask the shift would index outside lookup. An empty array yields an empty
            // string.
            int current = bytes[i] & 0xFF;
            buffer[readIndex++] = lookup[current >>> 4];
            buffer[readIndex] = lookup[current & 0x0F];
        }
        return new String(buffer);
    }

    /**
     * 私有化构造方法：工具类不能被new
     */
    private Util() {

    }

    /**
     * 方法描述：是否支持BLE
     *
     * @param activity
     *
     * @return
     *
     */
    public static boolean checkBle(Activity activity) {
        // Returns true only when an adapter exists, it is switched on and no permission is
        // missing. A missing adapter shows a toast. A disabled adapter returns false silently and
        // does not call requestEnableBle.
        if (!BluetoothUtil.isBluetoothAvailable()) {
            ToastUtils.showToast("请开启设备的蓝牙！");
            return false;
        }

        if (!BluetoothUtil.isBluetoothEnabled()) {
            return false;
        }

        //申请权限
        if(requestPermissions(activity))
        {
            // True means a permission dialog was just raised, so the check fails now and the
            // outcome arrives later under request code 2.
            return false;
        }

        return true;
    }

    /**
     * 方法描述：检查并请求权限
     *
     * @param activity
     *
     */
    private static boolean requestPermissions(Activity activity) {
        // Collects each of four permissions not yet granted and requests them in one dialog,
        // returning true if a request was made. The checks run only above API 22, where
        // Context.checkSelfPermission exists; below that nothing is requested and false is
        // returned.
        List<String> needPermission = new ArrayList<>();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkPermission(needPermission, Manifest.permission.ACCESS_COARSE_LOCATION, activity);
            checkPermission(needPermission, Manifest.permission. WRITE_EXTERNAL_STORAGE, activity);
            checkPermission(needPermission, Manifest.permission.CAMERA, activity);
            checkPermission(needPermission, Manifest.permission.READ_EXTERNAL_STORAGE, activity);
        }
        if (needPermission.size() > 0) {
            ActivityCompat.requestPermissions(activity, needPermission.toArray(
                    new String[needPermission.size()]), REQUEST_PERMISSIONS);
            return true;
        }
        return false;
    }

    private static void checkPermission(List<String> permissions, String permission, Context context) {
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(permission);
        }
    }

    /**
     * 方法描述：请求使用BLE
     *
     * @param activity
     *
     */
    public static void requestEnableBle(Activity activity) {
        // The user's choice comes back through the activity's onActivityResult with request code
        // 1.
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(intent, REQUEST_ENABLE_BLE);
    }




    /**
     * On API 23 and up, any permissions that PermissionUtils.checkPermission returns from
     * permissions5 are requested under code 104 and true is returned. Otherwise, including on
     * older versions, false is returned without asking.
     */
    public static boolean requestLBEPermissions(Activity activity) {
        boolean flag=false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //适配android6.0
            String[] permissions = PermissionUtils.checkPermission(activity, PermissionUtils.permissions5);
            if (permissions.length != 0) {
                //进行动态权限申请
                ActivityCompat.requestPermissions(activity, permissions, 104);
                flag=true;
            }
        }
        return flag;
    }

}
