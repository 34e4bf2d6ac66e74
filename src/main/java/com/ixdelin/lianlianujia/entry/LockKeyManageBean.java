/*
 * Holds one lock key entry: a numeric id, a name, a data string and a selection flag, with the
 * accessors calling the id Lock_id and the data Type. Entries sort by the leading hex digits of
 * data.
 */
package com.ixdelin.lianlianujia.entry;

import java.io.Serializable;
import java.math.BigInteger;

public class LockKeyManageBean implements Serializable, Comparable<LockKeyManageBean> {
    private int id;

    private String name;

    private String data;

    private boolean isSelection;

    public int getLock_id() {
        return id;
    }

    public void setLock_id(int id) {
        this.id = id;
    }

    public LockKeyManageBean(String name, String data, int userId) {
        super();
        this.name = name;
        this.data = data;
        this.id = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return data;
    }

    public void setType(String type) {
        this.data = type;
    }


    public boolean isSelection() {
        return isSelection;
    }

    public void setSelection(boolean isSelection) {
        this.isSelection = isSelection;
    }

    /**
     * Compares the first four characters of each data string as hex; e.g. 00FF gives 255 and 0100
     * gives 256, so the first sorts earlier. Data shorter than four characters or not hex throws.
     */
    @Override
    public int compareTo(LockKeyManageBean another) {
        int num = 0;
        BigInteger num1 = new BigInteger(this.getType().substring(0, 4), 16);
        BigInteger num2 = new BigInteger(another.getType().substring(0, 4), 16);
        if (num1.intValue() < num2.intValue()) {
            num = -1;
        } else if (num1.intValue() == num2.intValue()) {
            num = 0;
        } else {
            num = 1;
        }
        return num;
    }
}
