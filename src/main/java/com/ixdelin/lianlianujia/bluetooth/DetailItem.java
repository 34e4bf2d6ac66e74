package com.ixdelin.lianlianujia.bluetooth;

import java.util.UUID;

/**
 * A row of a connected device's GATT table: a service (type 0), or a characteristic (type 1) and
 * its service.
 */
public class DetailItem {

    public static final int TYPE_SERVICE = 0;
    public static final int TYPE_CHARACTER = 1;

    public int type;
    public UUID uuid;
    public UUID service;

    public DetailItem(int type, UUID uuid, UUID service) {
        this.type = type;
        this.uuid = uuid;
        this.service = service;
    }
}
