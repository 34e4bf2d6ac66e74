// Stand-in for the music-box SDK (com.judian.support.jdplay): see MusicBox.
package com.judian.support.jdplay.sdk;

import com.judian.support.jdplay.api.data.JdSong;
import com.judian.support.jdplay.api.data.resource.EglSong;

import java.util.List;

public interface JdPlayControlContract {
    /** A screen that shows what the selected box plays. */
    interface View {
        void setVolume(int volume);

        void setSeekProgress(int progress);

        void setPosition(int position);

        void setDuration(int duration);

        void setPlayMode(String playMode);

        void setPlaylist(List<JdSong> playlist);

        void setPlaylistPosition(int position);

        void setSongName(String name);

        void setSingerName(String singer);

        void setPlayOrPause(boolean isPlaying);

        void setAlbumPic(String picUrl);
    }

    interface JdCallBack {
        void onSuccess();

        void onFail(String msg);
    }

    interface JdSearchCallBack {
        void onSuccess(List<EglSong> songs);

        void onFail(String message);
    }
}
