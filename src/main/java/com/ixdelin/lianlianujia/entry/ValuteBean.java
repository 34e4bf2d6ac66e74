/*
 * Pairs a name with a string value, both set by the constructor and changeable later through plain
 * accessors.
 */
package com.ixdelin.lianlianujia.entry;

/** A named value a device state can take. */
public class ValuteBean {
    private String name;
    private String value;

    /**
     * Neither argument is checked, so either may be null.
     */
    public ValuteBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
