/*
 * Wraps a response that carries a result status in res and a page of device online and offline
 * records in data. The nested DataBean stores a count and a record list in msgCount and
 * msgDetails, but exposes them through accessors named controlInfoCount and controlInfos.
 */
package com.ixdelin.lianlianujia.uirebild.my.message.entry;

import com.ixdelin.lianlianujia.uirebild.my.entry.ResBean;

import java.util.List;

public class MsgDeviceStatusChangeResultBean {

    private ResBean res;
    private DataBean data;

    public ResBean getRes() {
        return res;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Calls toString on res and data, so both must be non-null, or it throws NullPointerException.
     */
    @Override
    public String toString() {
        return "MsgDeviceStatusChangeResultBean{" +
                "res=" + res.toString() +
                ", data=" + data.toString() +
                '}';
    }

    public static class DataBean {

        private int msgCount;
        private List<MsgDeviceStatusChangeBean> msgDetails;

        /**
         * The accessor name differs from the field it reads, so code that maps by field sees
         * msgCount while code that uses accessors sees controlInfoCount.
         */
        public int getControlInfoCount() {
            return msgCount;
        }

        public void setControlInfoCount(int controlInfoCount) {
            this.msgCount = controlInfoCount;
        }

        public List<MsgDeviceStatusChangeBean> getControlInfos() {
            return msgDetails;
        }

        public void setControlInfos(List<MsgDeviceStatusChangeBean> controlInfos) {
            this.msgDetails = controlInfos;
        }

        /**
         * The labels use the accessor names rather than the field names, and msgDetails must not
         * be null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "controlInfoCount=" + msgCount +
                    ", controlInfos=" + msgDetails.toString() +
                    '}';
        }

    }
}
