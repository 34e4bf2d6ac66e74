/*
 * Pairs a CustomBufferHead with its raw byte payload.
 */
package com.ixdelin.lianlianujia.module.camera;

public class CustomBufferData {
    public CustomBufferHead head;
    public byte[] data;
}
