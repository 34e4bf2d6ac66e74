/*
 * Requests the runtime permissions named in the "permissions" string array extra, then finishes.
 * On API 23 and up, if any of them is missing it asks for the whole array and waits for the
 * result; otherwise, below API 23, or with no extra, it finishes at once. Push is reinitialized
 * when at least one permission comes back granted.
 */
package com.ixdelin.lianlianujia.uirebild.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.ixdelin.lianlianujia.brodcast.PushManage;
import com.ixdelin.lianlianujia.utils.LogUtil;

public class PermissionActivity extends Activity {

    private static final int PERMISSION_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissionArray = getIntent().getStringArrayExtra("permissions");
            if (permissionArray != null) {
                boolean permissionNeeded = false;
                // Stops at the first permission not yet granted.
                for (int i = 0; i < permissionArray.length; ++i) {
                    if (checkSelfPermission(permissionArray[i]) != PackageManager.PERMISSION_GRANTED) {
                        permissionNeeded = true;
                        break;
                    }
                }
                if (permissionNeeded) {
                    requestPermissions(permissionArray, PERMISSION_REQUEST);
                    return;
                }
            }
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST) {
            boolean granted = false;
            // granted becomes true if any single entry is granted; an empty result array, as when
            // the request is interrupted, leaves it false and push is not reinitialized.
            for (int i = 0; i < grantResults.length; ++i) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                }
            }
            if (granted) {
                LogUtil.w("PermissionActivity", "Permissions granted:");
                PushManage.reInitPush();
            }
            finish();
        }
    }
}
