package com.ixdelin.lianlianujia.uirebild.hc_camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.bluecamlib.CameraBean;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.uirebild.hc_camera.activity.PhoneLocalResourcesActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.constant.HCCameraConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The camera's pictures kept on the phone, in the local resources screen. */
@RunWith(RobolectricTestRunner.class)
public class HCLocalFilesTest {

    @Test
    public void localPicturesListTheCamerasSnapshots() throws Exception {
        File dir = new File(HCCameraConstant.cameraPath, "HCL000000001" + File.separator + "picture");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "1765958400000.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CameraBean b = new CameraBean();
        b.setDevMac("HCL000000001");
        DeviceDB device = new DeviceDB();
        device.setProductId(1022982375);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PhoneLocalResourcesActivity.class)
                .putExtra("cameraBean", b).putExtra("device", (java.io.Serializable) device);
        PhoneLocalResourcesActivity a = Robolectric.buildActivity(PhoneLocalResourcesActivity.class, i).setup().get();
        RecyclerView rv = null;
        for (int n = 0; n < 50; n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            rv = a.findViewById(R.id.recyclerview);
            if (rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) break;
        }
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
