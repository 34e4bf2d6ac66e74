/*
 * Mirrors a reply shaped as data.banner, a list of entries with id, url and href each. The outer
 * classes have getters and setters, while the entries have only getters.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.entity;

import java.util.List;

/**
 * Reply of the banner and advertising lists.
 */
public class BannerBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only the banner list, or null when data is missing, so a reply without data can
        // still be logged.
        return "BannerBeans{data=" + (data == null ? null : data.banner) + "}";
    }

    public static class DataBean {
        private List<BannerBean> banner;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public static class BannerBean {
            private String id;
            private String url;
            private String href;

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

            public String getHref() {
                return href;
            }

            @Override
            public String toString() {
                // Each entry prints its three fields in quotes, and a null field prints as null
                // inside the quotes.
                return "BannerBean{id='" + id + "', url='" + url + "', href='" + href + "'}";
            }
        }
    }
}
