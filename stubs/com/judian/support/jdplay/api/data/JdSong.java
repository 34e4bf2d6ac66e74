// Stand-in for the music-box SDK (com.judian.support.jdplay): see sdk/MusicBox.
package com.judian.support.jdplay.api.data;

/** A song in the box's play list. */
public class JdSong {
    public String song_name;
    public String singers;
    public String pic_url;

    public String getPic_url() {
        return pic_url;
    }
}
