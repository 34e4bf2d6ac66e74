/*
 * Fills a read-only screen from the DeviceDB passed under the "device" extra. It sets the title,
 * then name, room, MAC and module version, each straight into its TextView. The back arrow only
 * finishes the activity.
 */
package com.ixdelin.lianlianujia.uirebild.lock.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;

/**
 * The lock's information: its name, room, MAC and module version, from the "device" extra.
 */
public class LockInformationActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_lock_information;
    }

    @Override
    protected void initView(Intent intent) {
        // This needs the intent to carry extras holding a DeviceDB under "device". Without them,
        // the lines below throw NullPointerException, and an object of another type fails the cast
        // with ClassCastException.
        DeviceDB device = (DeviceDB) intent.getExtras().getSerializable("device");
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.lock_information));
        ((TextView) findViewById(R.id.tvName)).setText(device.getDisplayName());
        ((TextView) findViewById(R.id.tvRoom)).setText(device.getRoomName());
        ((TextView) findViewById(R.id.tvMac)).setText(device.getDeviceMac());
        ((TextView) findViewById(R.id.tvVersion)).setText(device.getModuleVersion());
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
