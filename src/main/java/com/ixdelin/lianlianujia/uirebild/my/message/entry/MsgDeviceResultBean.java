/*
 * Wraps a response that carries a result status in res and a device message page in data. The
 * nested DataBean holds an equipment count, an unread total and the list of device entries, each
 * read and written through plain accessors.
 */
package com.ixdelin.lianlianujia.uirebild.my.message.entry;

import com.ixdelin.lianlianujia.uirebild.my.entry.ResBean;

import java.util.List;

public class MsgDeviceResultBean {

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
     * Calls toString on res and data, so both must be set first, or it throws
     * NullPointerException.
     */
    @Override
    public String toString() {
        return "MsgDeviceResultBean{" +
                "res=" + res.toString() +
                ", data=" + data.toString() +
                '}';
    }

    public static class DataBean {

        /**
         * This is stored on its own and is not taken from the size of userEquipments, so the two
         * can differ.
         */
        private int userEquipmentsCount;
        private int unReadTotal;
        private List<MsgDeiveceBean> userEquipments;

        public int getUserEquipmentsCount() {
            return userEquipmentsCount;
        }

        public void setUserEquipmentsCount(int userEquipmentsCount) {
            this.userEquipmentsCount = userEquipmentsCount;
        }

        public int getUnReadTotal() {
            return unReadTotal;
        }

        public void setUnReadTotal(int unReadTotal) {
            this.unReadTotal = unReadTotal;
        }

        public List<MsgDeiveceBean> getUserEquipments() {
            return userEquipments;
        }

        public void setUserEquipments(List<MsgDeiveceBean> userEquipments) {
            this.userEquipments = userEquipments;
        }

        /**
         * Calls toString on userEquipments, so the list must not be null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "userEquipmentsCount=" + userEquipmentsCount +
                    ", unReadTotal=" + unReadTotal +
                    ", userEquipments=" + userEquipments.toString() +
                    '}';
        }

    }
}
