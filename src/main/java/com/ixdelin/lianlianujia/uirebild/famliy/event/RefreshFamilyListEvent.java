package com.ixdelin.lianlianujia.uirebild.famliy.event;

/**
 * A signal posted on the RxBus; it carries nothing.
 */
public class RefreshFamilyListEvent {
}
