// Stand-in for the music-box SDK (com.judian.support.jdplay): see sdk/MusicBox.
package com.judian.support.jdplay.api.data.resource;

import java.io.Serializable;

/** A song the box can play: where it comes from (sourceType) and its address (Path). */
public class EglSong implements Serializable {
    public String songId;
    public String Name;
    public String singer;
    public String imgPath;
    public String Path;
    public String albumName;
    public String des;
    public int sourceType;

    public String getName() {
        return Name;
    }

    public String getSinger() {
        return singer;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getPath() {
        return Path;
    }
}
