package com.ixdelin.lianlianujia.uirebild.my.entry;

/**
 * This class declares no fields, so an instance carries no data.
 */
public class DataVersionBean {
}
