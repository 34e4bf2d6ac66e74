package com.ixdelin.lianlianujia.module.infrared_housekeeper.entity;

import com.google.gson.JsonElement;

/** The server's answer to an infrared library query: a code and the rows as JSON (getData). */
public class InfraredBrandEntity {
    private String code;
    private JsonElement data;

    public String getCode() {
        return code;
    }

    /** The rows as JSON text, or null when the answer held none. */
    public String getData() {
        return data == null || data.isJsonNull() ? null : data.toString();
    }
}
