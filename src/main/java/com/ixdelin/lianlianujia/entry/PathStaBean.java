/*
 * A plain holder for three strings describing a recording start: a start date, a time, and a
 * running duration. It has getters, setters and a toString for logging.
 */
package com.ixdelin.lianlianujia.entry;

public class PathStaBean {
    //开始记录的开始日期和时间
    private String pathSta,timeOf;
    //开始记录运行时间
    private String visone;

    /**
     * The arguments are assigned in the same order as they are listed, with no checks, so nulls
     * pass straight through.
     */
    public PathStaBean(String pathSta, String timeOf, String visone) {
        this.pathSta = pathSta;
        this.timeOf = timeOf;
        this.visone = visone;
    }

    public String getPathSta() {
        return pathSta;
    }

    public void setPathSta(String pathSta) {
        this.pathSta = pathSta;
    }

    public String getTimeOf() {
        return timeOf;
    }

    public void setTimeOf(String timeOf) {
        this.timeOf = timeOf;
    }

    public String getVisone() {
        return visone;
    }

    public void setVisone(String visone) {
        this.visone = visone;
    }

    @Override
    public String toString() {
        return "PathStaBean{" +
                "pathSta='" + pathSta + '\'' +
                ", timeOf='" + timeOf + '\'' +
                ", visone='" + visone + '\'' +
                '}';
    }
}
