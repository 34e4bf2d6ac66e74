/*
 * Data holder for one lock detail row: a label, a text value and an icon reference.
 */
package com.ixdelin.lianlianujia.entry;

/** One row of the lock details list: name, value and icon. */
public class LockDeailBean {
    private String name;
    private String value;
    /**
     * An int passed to the constructor; nothing here checks that it names a valid resource.
     */
    private int res;

    public LockDeailBean(String name, String value, int res) {
        this.name = name;
        this.value = value;
        this.res = res;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
