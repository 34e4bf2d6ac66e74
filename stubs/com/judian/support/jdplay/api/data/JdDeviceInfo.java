// Stand-in for the music-box SDK (com.judian.support.jdplay): see sdk/MusicBox.
package com.judian.support.jdplay.api.data;

/** A music box on the network: its name, the name the user gave it, id (uuid) and whether it is on. */
public class JdDeviceInfo {
    private String name;
    private String nickName;
    private String uuid;
    private int onlineStatus;
    private SoftwareInfo softwareInfo;

    public JdDeviceInfo(String name, String nickName, String uuid, int onlineStatus, SoftwareInfo softwareInfo) {
        this.name = name;
        this.nickName = nickName;
        this.uuid = uuid;
        this.onlineStatus = onlineStatus;
        this.softwareInfo = softwareInfo;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUuid() {
        return uuid;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public SoftwareInfo getSoftwareInfo() {
        return softwareInfo;
    }

    public static class SoftwareInfo {
        private final String os;
        private final String release;

        public SoftwareInfo(String os, String release) {
            this.os = os;
            this.release = release;
        }

        public String getOs() {
            return os;
        }

        public String getRelease() {
            return release;
        }
    }
}
