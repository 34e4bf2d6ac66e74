package com.ixdelin.lianlianujia.db;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal row for an account signed in on this phone: the cloud user id (pid), the account name
 * and password the login screen offers again, and the family last used (fid).
 */
public class UserDB extends LitePalSupport {

    private long id;
    private String pid;
    private String username;
    private String password;
    private String fid;

    public long getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
