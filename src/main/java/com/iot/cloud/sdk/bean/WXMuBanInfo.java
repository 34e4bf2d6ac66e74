package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** A WeChat message template. */
public class WXMuBanInfo implements Serializable {
    public String template_id;
    public String title;
}
