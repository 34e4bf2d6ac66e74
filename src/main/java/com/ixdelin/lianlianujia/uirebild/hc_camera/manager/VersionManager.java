package com.ixdelin.lianlianujia.uirebild.hc_camera.manager;

import org.json.JSONObject;

/**
 * What the last camera reported of its functions (onDevFunInfo): the channel, stream and data type
 * to open, whether it wants its password encrypted, and the version type of its playback search.
 */
public class VersionManager {
    private static VersionManager instance;
    private int channelNo = 0;
    private int streamType = 0;
    private int dataType = 2;
    private boolean ifEnc = false;
    private int versionType = 1;

    public static synchronized VersionManager getInstance() {
        if (instance == null) {
            instance = new VersionManager();
        }
        return instance;
    }

    /**
     * Keeps a camera's function info, a JSON object such as {"ch":0,"stream":0,"data":2,"enc":0}.
     */
    public void addDevFun(String gid, String funInfo) {
        try {
            JSONObject o = new JSONObject(funInfo);
            channelNo = o.optInt("ch", channelNo);
            streamType = o.optInt("stream", streamType);
            dataType = o.optInt("data", dataType);
            ifEnc = o.optInt("enc", ifEnc ? 1 : 0) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getStreamType() {
        return streamType;
    }

    public int getDataType() {
        return dataType;
    }

    public boolean getIfEnc() {
        return ifEnc;
    }

    public int getVersionType() {
        return versionType;
    }

    public void setVersionType(int versionType) {
        this.versionType = versionType;
    }
}
