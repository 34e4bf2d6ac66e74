/*
 * Marker type with no methods; activities and fragments pass themselves to setView.
 */
package com.ixdelin.lianlianujia.uirebild.base;

public interface IBaseView {

}
