package com.ixdelin.lianlianujia.uirebild.music_player.entity;

/** One programme of an audio book page (the "list" the page hands over): id, name, address, book. */
public class LrtsInfo {
    private String id;
    private String name;
    private String path;
    private String bookName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getBookName() {
        return bookName;
    }
}
