/*
 * Wraps a list of SubDeviceListBean entries and prints it through toString. The list is stored and
 * returned as given, without copying.
 */
package com.ixdelin.lianlianujia.uirebild.center_air_conditioner.entity;

import java.util.List;

public class DataBean {
    private List<SubDeviceListBean> subDeviceList;

    public List<SubDeviceListBean> getSubDeviceList() {
        return subDeviceList;
    }

    public void setSubDeviceList(List<SubDeviceListBean> subDeviceList) {
        this.subDeviceList = subDeviceList;
    }

    @Override
    public String toString() {
        return "DataBean{" +
                "subDeviceList=" + subDeviceList +
                '}';
    }
}
