package com.iot.cloud.sdk.bean;

import java.io.Serializable;
import java.util.List;

/** The file server's answer: the saved files under data.result. */
public class UploadFileInfo implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** The saved files. */
    public static class DataBean implements Serializable {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        /** One saved file. */
        public static class ResultBean implements Serializable {
            private String savePath;

            public String getSavePath() {
                return savePath;
            }
        }
    }
}
