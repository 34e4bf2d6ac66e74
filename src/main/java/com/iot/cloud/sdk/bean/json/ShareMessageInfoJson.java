package com.iot.cloud.sdk.bean.json;

import java.io.Serializable;
import java.util.List;

/** The share invitations of the user. */
public class ShareMessageInfoJson implements Serializable {
    public List<ShareMesageJson> message;

    /** One invitation: who shares what with whom, and each side's status. */
    public static class ShareMesageJson implements Serializable {
        public int id;
        public String deviceName;
        public String fName;
        public String fTel;
        public int fid;
        public String iotid;
        public String tName;
        public String tTel;
        public int tid;
        public long time;
        public int fstatus;
        public int tstatus;
        public int productId;
        public String fEmail;
        public String tEmail;
        public int shareType;
    }
}
