/*
 * Fieldless type: an instance carries no data, so only its class tells it apart.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.entity;

public class RefreshHeadImageEventBean {
    public RefreshHeadImageEventBean(){

    }
}
