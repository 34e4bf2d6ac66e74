package com.ixdelin.lianlianujia.uirebild.mesh.entry;

public class BLEDeviceInfo {
}
