/*
 * Wraps the list of lock key entries under the name root; the list is null until set.
 */
package com.ixdelin.lianlianujia.entry;

import java.io.Serializable;
import java.util.List;

public class LockUser implements Serializable {
    private List<LockKeyManageBean> root;

    public List<LockKeyManageBean> getRoot() {
        return root;
    }

    public void setRoot(List<LockKeyManageBean> root) {
        this.root = root;
    }
}
