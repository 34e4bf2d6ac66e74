// Stand-in for the music-box SDK (com.judian.support.jdplay): see sdk/MusicBox.
package com.judian.support.jdplay.api.data.resource;

/** Where a song comes from. */
public enum SongSource {
    Local(0), Box(1), Migu(2), LrtsMusic(3);

    private final int id;

    SongSource(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
