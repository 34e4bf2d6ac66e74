/*
 * Wraps the firmware answer in two levels, data and then appVersion, and either may be absent, so
 * readers must check both before they use version, description or fileName.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.entity;

/** The server's newest coordinator (ZigBee) firmware: version, what it brings and its file. */
public class ZBVersionInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Prints only the version. With data or appVersion missing the braces are empty, and an
     * appVersion with no version prints ZBVersionInfoBean{null}.
     */
    @Override
    public String toString() {
        return "ZBVersionInfoBean{" + (data == null || data.appVersion == null ? "" : data.appVersion.version) + "}";
    }

    public static class DataBean {
        private AppVersionBean appVersion;

        public AppVersionBean getAppVersion() {
            return appVersion;
        }
    }

    public static class AppVersionBean {
        private String version;
        private String description;
        private String fileName;

        public String getVersion() {
            return version;
        }

        public String getDescription() {
            return description;
        }

        public String getFileName() {
            return fileName;
        }
    }
}
