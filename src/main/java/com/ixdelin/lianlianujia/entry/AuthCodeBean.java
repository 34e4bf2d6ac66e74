/*
 * Data holder for a verification code request, made of two nested parts: DataBean carries the
 * phone number, zone and type, and ReqBean carries appId, sign and tt.
 */
package com.ixdelin.lianlianujia.entry;

/** Request for an SMS verification code: the number (data) and the signed request (req). */
public class AuthCodeBean {
    /**
     * Null until setData; nothing here creates the nested parts.
     */
    private DataBean data;
    private ReqBean req;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ReqBean getReq() {
        return req;
    }

    public void setReq(ReqBean req) {
        this.req = req;
    }

    public static class DataBean {
        private String phone;
        private String type;
        /**
         * The zone is held as text beside the number; no format check is made.
         */
        private String zone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getZone() {
            return zone;
        }

        public void setZone(String zone) {
            this.zone = zone;
        }
    }

    public static class ReqBean {
        private String appId;
        /**
         * sign and tt are plain strings set by the caller; nothing here computes or checks them.
         */
        private String sign;
        private String tt;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTt() {
            return tt;
        }

        public void setTt(String tt) {
            this.tt = tt;
        }
    }
}
