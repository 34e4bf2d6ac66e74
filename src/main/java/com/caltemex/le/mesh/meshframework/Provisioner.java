package com.caltemex.le.mesh.meshframework;

/** A provisioner of a mesh network: its index, name, uuid and the unicast and group address ranges it hands out. */
class Provisioner {
    final int index;
    final String name;
    final int unicastLow;
    final int unicastHigh;
    final int groupLow;
    final int groupHigh;
    String uuid;

    Provisioner(int index, String name, int unicastLow, int unicastHigh, int groupLow, int groupHigh) {
        this.index = index;
        this.name = name;
        this.unicastLow = unicastLow;
        this.unicastHigh = unicastHigh;
        this.groupLow = groupLow;
        this.groupHigh = groupHigh;
    }

    void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
