// Stand-in for the music-box SDK (com.judian.support.jdplay): see MusicBox.
package com.judian.support.jdplay.sdk.manager;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.judian.support.jdplay.api.data.resource.EglSong;
import com.judian.support.jdplay.api.data.resource.SongSource;

import java.util.ArrayList;
import java.util.List;

/** The songs on this phone (the media store), a page at a time. */
public class PhoneLocalMusicManager {
    private static final PhoneLocalMusicManager INSTANCE = new PhoneLocalMusicManager();

    public interface ScannerCallBack {
        void onSuccess(List<EglSong> list);
    }

    public static PhoneLocalMusicManager getInstance() {
        return INSTANCE;
    }

    public void queryLocalMusic(Context context, int pageIndex, int pageSize, ScannerCallBack callBack) {
        List<EglSong> list = new ArrayList<>();
        Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DATA},
                null, null, MediaStore.Audio.Media.TITLE);
        if (c != null) {
            try {
                if (c.moveToPosition(pageIndex * pageSize)) {
                    do {
                        EglSong s = new EglSong();
                        s.songId = c.getString(0);
                        s.Name = c.getString(1);
                        s.singer = c.getString(2);
                        s.albumName = c.getString(3);
                        s.Path = c.getString(4);
                        s.sourceType = SongSource.Local.getId();
                        list.add(s);
                    } while (list.size() < pageSize && c.moveToNext());
                }
            } finally {
                c.close();
            }
        }
        callBack.onSuccess(list);
    }
}
