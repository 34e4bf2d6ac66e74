/*
 * Has no fields or methods; only its type carries meaning.
 */
package com.ixdelin.lianlianujia.rxbus.event;

public class InitSDKEvent {
}
