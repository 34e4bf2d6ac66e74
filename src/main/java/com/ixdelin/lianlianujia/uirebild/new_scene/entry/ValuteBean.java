package com.ixdelin.lianlianujia.uirebild.new_scene.entry;

/**
 * One selectable option of a device function: the text shown (name) and the value sent (valute).
 */
public class ValuteBean {
    private String name;
    private String valute;

    public ValuteBean(String name, String valute) {
        this.name = name;
        this.valute = valute;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValute() {
        return valute;
    }

    public void setValute(String valute) {
        this.valute = valute;
    }
}
