package com.ixdelin.lianlianujia.uirebild.center_air_conditioner.entity;

/**
 * The answer of the central air conditioning API: a result (errno 100 is success) and the data.
 */
public class ResultAirConditionBean {
    private ResBean res;
    private DataBean data;

    public ResBean getRes() {
        return res;
    }

    public DataBean getData() {
        return data;
    }

    public static class ResBean {
        private int errno;
        private String errmsg;

        public int getErrno() {
            return errno;
        }

        public String getErrmsg() {
            return errmsg;
        }
    }
}
