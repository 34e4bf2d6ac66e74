package com.ixdelin.lianlianujia.db;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal row for one lock-open record: the lock (iotId, productId, subsetId), the key data (its
 * first four hex digits are the key number), the key's name and the time; select marks the row in
 * the log's edit mode.
 */
public class LockOpenDB extends LitePalSupport {

    private long id;
    private String iotId;
    private int productId;
    private String subsetId;
    private String data;
    private String name;
    private String time;
    private boolean select;

    public LockOpenDB() {
    }

    public LockOpenDB(String iotId, int productId, String subsetId, String data, String name) {
        this.iotId = iotId;
        this.productId = productId;
        this.subsetId = subsetId;
        this.data = data;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getIotId() {
        return iotId;
    }

    public int getProductId() {
        return productId;
    }

    public String getSubsetId() {
        return subsetId;
    }

    public String getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
