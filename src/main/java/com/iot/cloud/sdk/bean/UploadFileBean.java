package com.iot.cloud.sdk.bean;

import java.io.Serializable;
import java.util.List;

/** The former file server's answer: the saved files. */
public class UploadFileBean implements Serializable {
    public List<UrlFile> data;

    /** One saved file. */
    public static class UrlFile implements Serializable {
        public String savePath;
    }
}
