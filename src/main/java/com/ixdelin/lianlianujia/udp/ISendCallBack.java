/*
 * Callback contract with two parameterless hooks, one for failure and one for success.
 */
package com.ixdelin.lianlianujia.udp;

public interface ISendCallBack {

    void onFail();

    void onSuccess();

}
