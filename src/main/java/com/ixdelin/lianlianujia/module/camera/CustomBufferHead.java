/*
 * Plain holder for a start code and a length value.
 */
package com.ixdelin.lianlianujia.module.camera;

public class CustomBufferHead{
    public int startcode;
    public int length;
}
