package com.ixdelin.lianlianujia.uirebild.my;

import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.await;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.click;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.text;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Parcel;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.my.activity.BluetoothControlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;

/** The Bluetooth control screen talking to a serial-port device. */
@RunWith(RobolectricTestRunner.class)
public class MyBluetoothJobsTest {

    @Before
    public void setUp() throws Exception {
        MyJobs.signIn();
    }

    @Test
    public void controlConnectsAndSendsTheFirstGear() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH,
                android.Manifest.permission.BLUETOOTH_ADMIN, android.Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("FRS-");
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(BluetoothClass.Device.Major.HEALTH);
        parcel.setDataPosition(0);
        shadowOf(device).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(parcel));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BluetoothControlActivity.class).putExtra("bluetooth", device);
        ActivityController<BluetoothControlActivity> controller = Robolectric.buildActivity(BluetoothControlActivity.class, intent).setup();
        BluetoothControlActivity control = controller.get();
        try {
            await(() -> "蓝牙已连接".equals(text(control, R.id.tv_blu_status)));
            Object task = ReflectionHelpers.getField(ReflectionHelpers.getField(control, "blesppUtils"), "mConnectTask");
            BluetoothSocket socket = ReflectionHelpers.getField(task, "bluetoothSocket");
            click(control, R.id.tv_1);
            InputStream sent = shadowOf(socket).getOutputStreamSink();
            byte[] bytes = new byte[5];
            int n = 0;
            while (n < 5) {
                n += sent.read(bytes, n, 5 - n);
            }
            assertArrayEquals(new byte[]{(byte) 0xAA, 1, 2, 5, 0}, bytes);
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
