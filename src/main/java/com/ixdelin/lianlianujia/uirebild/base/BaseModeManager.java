/*
 * Empty class with no fields or methods.
 */
package com.ixdelin.lianlianujia.uirebild.base;

public class BaseModeManager {
}
