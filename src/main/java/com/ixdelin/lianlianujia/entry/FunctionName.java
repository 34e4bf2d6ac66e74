/*
 * Data holder for a device function shown when building scenes: its display name, its key and its
 * device kind, all set by the constructor.
 */
package com.ixdelin.lianlianujia.entry;

/** A device function offered to scenes: its shown name, key and device kind. */
public class FunctionName {
    private String name;
    private String key;
    private String type;

    public FunctionName(String name, String key, String type) {
        this.name = name;
        this.key = key;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
