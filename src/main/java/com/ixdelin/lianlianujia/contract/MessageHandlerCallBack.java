/*
 * Single-method callback that receives a message topic and a message type as strings.
 */
package com.ixdelin.lianlianujia.contract;

public interface MessageHandlerCallBack {
   void messageSuccess(String msg_topic,String  msgType);
}
