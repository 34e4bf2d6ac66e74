/*
 * Mutable holder of three strings, name, key and FType, all set by the constructor and each
 * changeable through its setter; toString prints all three in quotes. Lists of it are passed to
 * the functionName callback of the device condition and device action views.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.entry;

public class FunctionName {
    private String name;
    private String key;
    private String FType;

    public FunctionName(String name, String key, String FType) {
        this.name = name;
        this.key = key;
        this.FType = FType;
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

    public String getFType() {
        return FType;
    }

    public void setFType(String FType) {
        this.FType = FType;
    }

    @Override
    public String toString() {
        return "FunctionName{" +
                "name='" + name + '\'' +
                ", key='" + key + '\'' +
                ", FType='" + FType + '\'' +
                '}';
    }
}
