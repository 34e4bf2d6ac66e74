// Stand-in for the music box that the music-box SDK (com.judian.support.jdplay) reaches over the
// network: a device, not rebuilt. This one box answers in-process as a box would: it is found on
// the network, keeps its name, a play list and what plays, the volume and play mode, its alarms,
// and the songs on its own storage (its music library). The SDK classes in this folder talk to it.
package com.judian.support.jdplay.sdk;

import com.judian.support.jdplay.api.data.JdDeviceInfo;
import com.judian.support.jdplay.api.data.JdSong;
import com.judian.support.jdplay.api.data.resource.BCategory;
import com.judian.support.jdplay.api.data.resource.EglSong;
import com.judian.support.jdplay.api.data.resource.SongListType;
import com.judian.support.jdplay.api.data.resource.SongSource;
import com.judian.support.jdplay.entity.AlarmEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class MusicBox {
    /** The box on this network. */
    public static final MusicBox BOX = new MusicBox("JD-Box", "jdbox-0001");
    static final String[] MODES = {"REPEAT_ALL", "REPEAT_ONE", "SHUFFLE", "SINGLE"};
    /** How long every song on the box lasts, in ms. */
    static final int SONG_MS = 180000;

    final String name;
    final String uuid;
    String nickName;
    boolean online = true;
    final List<EglSong> storage = new ArrayList<>();
    final List<EglSong> playlist = new ArrayList<>();
    int position = -1;
    boolean playing;
    int volume = 50;
    int seekMs;
    int mode;
    final List<AlarmEntity> alarms = new ArrayList<>();
    private final Random random = new Random();

    private MusicBox(String name, String uuid) {
        this.name = name;
        this.uuid = uuid;
        // the box's storage: one folder of songs
        for (int i = 1; i <= 5; i++) {
            EglSong s = new EglSong();
            s.songId = uuid + "-" + i;
            s.Name = "Track " + i;
            s.singer = "Box storage";
            s.albumName = "Storage";
            s.Path = "/mnt/storage/music/track" + i + ".mp3";
            s.sourceType = SongSource.Box.getId();
            storage.add(s);
        }
    }

    public synchronized JdDeviceInfo info() {
        return new JdDeviceInfo(name, nickName, uuid, online ? 1 : 0, new JdDeviceInfo.SoftwareInfo("JdOS", "1.0.3"));
    }

    /** The library: the top level lists the storage folder, the folder lists its songs. */
    synchronized List<Object> library(BCategory category) {
        List<Object> list = new ArrayList<>();
        if (category == null) {
            list.add(new BCategory("storage", "Storage", null, SongListType.Normal.getId()));
        } else if ("storage".equals(category.getId())) {
            list.addAll(storage);
        }
        return list;
    }

    synchronized List<EglSong> search(String words) {
        List<EglSong> found = new ArrayList<>();
        String w = words.toLowerCase();
        for (EglSong s : storage) {
            if (s.Name.toLowerCase().contains(w) || s.singer.toLowerCase().contains(w)) {
                found.add(s);
            }
        }
        return found;
    }

    synchronized void play(List<EglSong> songs, int index) {
        playlist.clear();
        playlist.addAll(songs);
        playAt(index);
    }

    synchronized void playAt(int index) {
        if (index < 0 || index >= playlist.size()) {
            throw new IllegalArgumentException("no song at " + index);
        }
        position = index;
        seekMs = 0;
        playing = true;
    }

    synchronized void step(int dir) {
        if (playlist.isEmpty()) {
            throw new IllegalStateException("play list is empty");
        }
        if ("SHUFFLE".equals(MODES[mode])) {
            playAt(random.nextInt(playlist.size()));
        } else {
            playAt(((position + dir) % playlist.size() + playlist.size()) % playlist.size());
        }
    }

    synchronized void toggle() {
        if (position < 0) {
            throw new IllegalStateException("nothing to play");
        }
        playing = !playing;
    }

    synchronized void remove(int index) {
        if (index < 0 || index >= playlist.size()) {
            throw new IllegalArgumentException("no song at " + index);
        }
        playlist.remove(index);
        if (index < position) {
            position--;
        } else if (index == position) {
            position = playlist.isEmpty() ? -1 : Math.min(position, playlist.size() - 1);
            seekMs = 0;
            playing = playing && position >= 0;
        }
    }

    synchronized void clear() {
        playlist.clear();
        position = -1;
        playing = false;
        seekMs = 0;
    }

    synchronized List<JdSong> jdPlaylist() {
        List<JdSong> list = new ArrayList<>();
        for (EglSong s : playlist) {
            JdSong j = new JdSong();
            j.song_name = s.Name;
            j.singers = s.singer;
            j.pic_url = s.imgPath;
            list.add(j);
        }
        return list;
    }

    synchronized EglSong current() {
        return position >= 0 && position < playlist.size() ? playlist.get(position) : null;
    }

    /** The alarm with the given id, or null. */
    synchronized AlarmEntity alarm(String id) {
        for (AlarmEntity a : alarms) {
            if (a.getId() != null && a.getId().equals(id)) {
                return a;
            }
        }
        return null;
    }
}
