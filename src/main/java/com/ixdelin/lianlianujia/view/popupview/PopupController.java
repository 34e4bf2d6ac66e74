/*
 * Package-private contract of two boolean dismissal hooks, onBeforeDismiss and callDismissAtOnce.
 */
package com.ixdelin.lianlianujia.view.popupview;

interface PopupController {

    boolean onBeforeDismiss();

    boolean callDismissAtOnce();

}
