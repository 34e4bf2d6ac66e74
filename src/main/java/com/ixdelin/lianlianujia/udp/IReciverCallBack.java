/*
 * Callback contract with a failure hook and a success hook that carries a name string.
 */
package com.ixdelin.lianlianujia.udp;

public interface IReciverCallBack {

    void onFail();

    void onSuccess(String btName);

}
