/*
 * Base for every view contract, giving presenters an Android Context.
 */
package com.ixdelin.lianlianujia.contract.base;

import android.content.Context;

public interface IBaseView {
    Context getActivityContext();
}
