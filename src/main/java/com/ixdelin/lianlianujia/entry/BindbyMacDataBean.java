package com.ixdelin.lianlianujia.entry;

/** The data part of a bind-by-MAC request (BindDevicebyMacBean); nothing reads or sets its fields. */
public class BindbyMacDataBean {
}
