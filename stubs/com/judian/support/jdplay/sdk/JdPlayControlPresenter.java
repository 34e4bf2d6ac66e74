// Stand-in for the music-box SDK (com.judian.support.jdplay): see MusicBox.
package com.judian.support.jdplay.sdk;

import android.content.Context;

import com.judian.support.jdplay.api.JdDeviceManager;
import com.judian.support.jdplay.api.data.resource.EglSong;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays on the selected box and tells every registered view what the box now does. Without a
 * selected box each command fails (a callback's onFail, else nothing changes).
 */
public class JdPlayControlPresenter {
    private static JdPlayControlPresenter instance;
    private final Context context;
    private final List<JdPlayControlContract.View> views = new ArrayList<>();

    private JdPlayControlPresenter(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized JdPlayControlPresenter getInstance(Context context) {
        if (instance == null) {
            instance = new JdPlayControlPresenter(context);
        }
        return instance;
    }

    private MusicBox box() {
        return JdDeviceManager.getInstance(context).getSelectedDevice() == null ? null : MusicBox.BOX;
    }

    public void addJdPlayControlContractView(JdPlayControlContract.View view) {
        if (!views.contains(view)) {
            views.add(view);
        }
        report();
    }

    public void removeJdPlayControlContractView(JdPlayControlContract.View view) {
        views.remove(view);
    }

    /** Sends the box's state to every view. */
    private void report() {
        MusicBox box = box();
        if (box == null) {
            return;
        }
        synchronized (box) {
            EglSong song = box.current();
            for (JdPlayControlContract.View v : new ArrayList<>(views)) {
                v.setVolume(box.volume);
                v.setPlayMode(MusicBox.MODES[box.mode]);
                v.setPlayOrPause(box.playing);
                v.setSongName(song == null ? "" : song.Name);
                v.setSingerName(song == null ? "" : song.singer);
                v.setAlbumPic(song == null ? null : song.imgPath);
                v.setDuration(song == null ? 0 : MusicBox.SONG_MS);
                v.setPosition(box.seekMs);
                v.setSeekProgress(song == null ? 0 : (int) (box.seekMs * 100L / MusicBox.SONG_MS));
                v.setPlaylistPosition(box.position);
            }
        }
    }

    /**
     * Each command in this stub changes MusicBox.BOX in memory and then calls report() and the
     * callback on the calling thread, whereas the SDK sends the command to the selected box.
     */
    private boolean run(Runnable command, JdPlayControlContract.JdCallBack callBack) {
        MusicBox box = box();
        try {
            if (box == null) {
                throw new IllegalStateException("no device selected");
            }
            command.run();
        } catch (RuntimeException e) {
            if (callBack != null) {
                callBack.onFail(e.getMessage());
            }
            return false;
        }
        report();
        if (callBack != null) {
            callBack.onSuccess();
        }
        return true;
    }

    public void play(final List<EglSong> songs, final int index) {
        run(new Runnable() {
            public void run() {
                MusicBox.BOX.play(songs, index);
            }
        }, null);
        getPlayList();
    }

    /** Plays the songs of a category from the first. */
    public void play(com.judian.support.jdplay.api.data.resource.BCategory category) {
        List<EglSong> songs = new ArrayList<>();
        for (Object o : MusicBox.BOX.library(category)) {
            if (o instanceof EglSong) {
                songs.add((EglSong) o);
            }
        }
        play(songs, 0);
    }

    public void playPlaylistWithPos(final int index) {
        run(new Runnable() {
            public void run() {
                MusicBox.BOX.playAt(index);
            }
        }, null);
    }

    public void togglePlay() {
        run(new Runnable() {
            public void run() {
                MusicBox.BOX.toggle();
            }
        }, null);
    }

    public void next() {
        run(new Runnable() {
            public void run() {
                MusicBox.BOX.step(1);
            }
        }, null);
    }

    public void prev() {
        run(new Runnable() {
            public void run() {
                MusicBox.BOX.step(-1);
            }
        }, null);
    }

    /** progress: 0 to 100 of the song. */
    public void seekTo(final int progress) {
        run(new Runnable() {
            public void run() {
                synchronized (MusicBox.BOX) {
                    if (MusicBox.BOX.current() == null) {
                        throw new IllegalStateException("nothing playing");
                    }
                    MusicBox.BOX.seekMs = (int) (Math.max(0, Math.min(100, progress)) * (long) MusicBox.SONG_MS / 100);
                }
            }
        }, null);
    }

    /** volume: 0 to 100. */
    public void setVolume(final int volume) {
        run(new Runnable() {
            public void run() {
                synchronized (MusicBox.BOX) {
                    MusicBox.BOX.volume = Math.max(0, Math.min(100, volume));
                }
            }
        }, null);
    }

    public void changePlayMode() {
        run(new Runnable() {
            public void run() {
                synchronized (MusicBox.BOX) {
                    MusicBox.BOX.mode = (MusicBox.BOX.mode + 1) % MusicBox.MODES.length;
                }
            }
        }, null);
    }

    public void getPlayList() {
        getPlayList(null);
    }

    public void getPlayList(JdPlayControlContract.JdCallBack callBack) {
        MusicBox box = box();
        if (box == null) {
            if (callBack != null) {
                callBack.onFail("no device selected");
            }
            return;
        }
        for (JdPlayControlContract.View v : new ArrayList<>(views)) {
            v.setPlaylist(box.jdPlaylist());
            v.setPlaylistPosition(box.position);
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public void clearPlayList(JdPlayControlContract.JdCallBack callBack) {
        run(new Runnable() {
            public void run() {
                MusicBox.BOX.clear();
            }
        }, callBack);
    }

    public void deletePlayListByPos(final int index, JdPlayControlContract.JdCallBack callBack) {
        run(new Runnable() {
            public void run() {
                MusicBox.BOX.remove(index);
            }
        }, callBack);
    }

    /** Puts the song after the one playing (first when nothing plays). */
    public void addNextPlay(final EglSong song, JdPlayControlContract.JdCallBack callBack) {
        run(new Runnable() {
            public void run() {
                synchronized (MusicBox.BOX) {
                    MusicBox.BOX.playlist.add(MusicBox.BOX.position + 1, song);
                }
            }
        }, callBack);
    }

    public void searchMusic(String words, JdPlayControlContract.JdSearchCallBack callBack) {
        if (box() == null) {
            callBack.onFail("no device selected");
            return;
        }
        callBack.onSuccess(MusicBox.BOX.search(words));
    }
}
