/*
 * View callbacks for family sharing: share and add-share results, a share outcome with a message,
 * and an account's id, name and type.
 */
package com.ixdelin.lianlianujia.uirebild.my.view;

import com.ixdelin.lianlianujia.uirebild.base.IBaseView;

public interface IFamilyShareView extends IBaseView {
    void shareFSuccess(Integer integer);

    void addShareSuccess(Integer integer);

    void shareFSuccess(boolean b, String message);

    void userId(int accountId, String account, int accountType);
}
