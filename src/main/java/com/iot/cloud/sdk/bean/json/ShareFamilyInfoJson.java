/*
 * Holds a family's share entries as the server sends them. format turns each raw entry into the
 * FamilyShareInfo that the app works with. The server's three status numbers are folded into one
 * ShareStatusInfo object, and a display name is chosen from the name or the phone number.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.api.ShareStatusInfo;
import com.iot.cloud.sdk.bean.FamilyShareInfo;
import java.io.Serializable;
import java.util.List;

/** The members a family is shared with. */
public class ShareFamilyInfoJson implements Serializable {
    public List<ShareSingleInfo> shareSingle;

    /** One member and the status of the share on both sides. */
    public static class ShareSingleInfo implements Serializable {
        public int tid;
        public String tName;
        public String tTel;
        public String headimag;
        public long time;
        public int fid;
        public int fstatus;
        public int tstatus;

        public FamilyShareInfo format() {
            FamilyShareInfo info = new FamilyShareInfo();
            info.tid = tid;
            // Falls back to the phone number when the name is null or empty; for example, tName ""
            // with tTel "555" gives "555".
            info.sharedUserName = tName == null || tName.isEmpty() ? tTel : tName;
            info.headimag = headimag;
            info.time = time;
            info.statusInfo = new ShareStatusInfo(fid, fstatus, tstatus);
            return info;
        }
    }
}
