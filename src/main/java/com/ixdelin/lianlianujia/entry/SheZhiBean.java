/*
 * A settings list item with a name, a value string sz, an integer type and two flags, exposed
 * through getters, setters and toString.
 */
package com.ixdelin.lianlianujia.entry;

public class SheZhiBean {

    private String name,sz;
    private int type;
    /**
     * Both flags start false. The constructor sets only isjt, so issj changes only through
     * setIssj.
     */
    private boolean issj= false,isjt = false;

    /**
     * The arguments are stored as given, with no validation, and type is kept as a raw int.
     */
    public SheZhiBean(String name, String sz, int type, boolean isjt) {
        this.name = name;
        this.sz = sz;
        this.type = type;
        this.isjt = isjt;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSz() {
        return sz;
    }

    public void setSz(String sz) {
        this.sz = sz;
    }

    public boolean isIssj() {
        return issj;
    }

    public void setIssj(boolean issj) {
        this.issj = issj;
    }

    public boolean isIsjt() {
        return isjt;
    }

    public void setIsjt(boolean isjt) {
        this.isjt = isjt;
    }

    @Override
    public String toString() {
        return "SheZhiBean{" +
                "name='" + name + '\'' +
                ", sz='" + sz + '\'' +
                ", type=" + type +
                ", issj=" + issj +
                ", isjt=" + isjt +
                '}';
    }
}
