// Stand-in for the music-box SDK (com.judian.support.jdplay): see sdk/MusicBox.
package com.judian.support.jdplay.api.data.resource;

/** How a category's list is shown: songs and sub-categories, or a web page of a source. */
public enum SongListType {
    Normal(0), Migu(1), MusicLrts(2);

    private final int id;

    SongListType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
