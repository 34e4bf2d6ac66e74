// Stand-in for the music-box SDK (com.judian.support.jdplay): see MusicBox.
package com.judian.support.jdplay.sdk;

import com.judian.support.jdplay.api.data.resource.BCategory;
import com.judian.support.jdplay.api.data.resource.EglSong;

import java.util.List;

public interface JdMusicResourceContract {
    /** A screen that lists a level of the box's music library. */
    interface View {
        void setMusicResource(List<?> objs, boolean lastLevel, boolean hasMore);

        void onOperationFail(int code, String message);
    }

    interface Presenter {
        void getMusicResource(BCategory category);

        void getMusicResourceMore();

        void play(List<EglSong> songs, int index);

        void play(BCategory category);
    }
}
