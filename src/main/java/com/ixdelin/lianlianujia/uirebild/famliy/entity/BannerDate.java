/*
 * A LitePal model holding string locations, two int keys and a flag; it is Serializable and sorts
 * in ascending order of ids.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class BannerDate extends LitePalSupport implements Serializable,Comparable<BannerDate> {

    private String url;
    private String path;
    /**
     * id changes only through setId; neither constructor sets it, so it stays 0 until then.
     */
    private int id;
    private int ids;
    private String sdpath;
    private boolean isAdversting;

    /**
     * Sets ids, not id, and leaves isAdversting false.
     */
    public BannerDate(String url,String path,int ids,String sdpath){
        this.url=url;
        this.path=path;
        this.ids=ids;
        this.sdpath=sdpath;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public BannerDate(){

    }
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getIds() {
        return ids;
    }

    public void setIds(int ids) {
        this.ids = ids;
    }

    public String getSdpath() {
        return sdpath;
    }

    public void setSdpath(String sdpath) {
        this.sdpath = sdpath;
    }

    public boolean isAdversting() {
        return isAdversting;
    }

    public void setAdversting(boolean adversting) {
        isAdversting = adversting;
    }

    @Override
    public String toString() {
        return "BannerDate{" +
                "url='" + url + '\'' +
                ", path='" + path + '\'' +
                ", id=" + id +
                ", ids=" + ids +
                ", sdpath='" + sdpath + '\'' +
                ", isAdversting=" + isAdversting +
                '}';
    }

    /**
     * Orders by ids alone: ids 3 against 5 returns -1 and 5 against 3 returns 1. Equal ids return
     * 0 whatever the other fields hold, so Collections.sort keeps such entries in their prior
     * order.
     */
    @Override
    public int compareTo(BannerDate o) {
        //按照ids进行升序排列
        if (this.ids < o.ids) {
            return -1;
        }
        if (this.ids == o.ids) {
            return 0;
        }
        return 1;
    }
}
