package com.iot.cloud.sdk.bean.json;

import java.io.Serializable;

/** The parts of a linkage rule: source device and condition, target device and action. */
public class SaveLinkageJson implements Serializable {
    public String siotid;
    public String diotid;
    public String sSubIotId;
    public String dSubIotId;
    public Point condition = new Point();
    public Point action = new Point();

    /** A data point with a symbol and a value. */
    public static class Point implements Serializable {
        public int id;
        public String key;
        public String symbol;
        public String value;
    }
}
