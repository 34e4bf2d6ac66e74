package com.ixdelin.lianlianujia.uirebild.my;

import com.ixdelin.lianlianujia.Launcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyExploreTest {
    @Test
    public void explore() throws Exception {
        Launcher app = MyJobs.mine("13866600099", () -> MyJobs.bind(1001696948, "网关", "ac:cf:23:00:09:01",
                java.util.Collections.singletonMap("pathSta", "{\"pathSta\":\"1\",\"timeOf\":\"0\",\"visone\":\"80\"}")));
        for (String s : System.getProperty("xsteps").split("\\|")) {
            System.out.println("#### " + s + "\n" + app.steps(s));
            for (com.ixdelin.lianlianujia.db.DeviceDB d : org.litepal.LitePal.findAll(com.ixdelin.lianlianujia.db.DeviceDB.class)) {
                System.out.println("DEV fId=" + d.getfId() + " user=" + d.getUsername() + " sub=[" + d.getSubsetId() + "] flag=" + d.getFlag() + " pid=" + d.getProductId() + " rId=" + d.getrId() + " pathSta=" + d.getPathSta());
            }
            System.out.println("FAMILY " + com.ixdelin.lianlianujia.utils.SharedPreferencesMgr.getString("familyId", "?") + " pid " + com.ixdelin.lianlianujia.constant.Constants2.pid);
        }
    }
}
