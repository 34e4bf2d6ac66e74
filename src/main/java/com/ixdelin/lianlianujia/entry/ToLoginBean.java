/*
 * A class with no fields, so an instance carries nothing beyond its type.
 */
package com.ixdelin.lianlianujia.entry;

public class ToLoginBean {
}
