package com.ixdelin.lianlianujia.uirebild.music_player.entity;

/** One song of a music page's play list (the "list" the page hands over). */
public class MiguInfo {
    private String songId;
    private String songName;
    private String singer;
    private String img;
    private String url;

    public String getSongId() {
        return songId;
    }

    public String getSongName() {
        return songName;
    }

    public String getSinger() {
        return singer;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
