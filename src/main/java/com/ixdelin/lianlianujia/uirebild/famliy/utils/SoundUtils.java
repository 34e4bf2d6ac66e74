/*
 * Plays short recording prompt sounds through one shared SoundPool. initPool builds the pool once
 * and loads five clips, whose ids playVoice then looks up by position; while sound is switched
 * off, only a request for index 0 plays anything.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.ixdelin.lianlianujia.R;

import java.util.ArrayList;
import java.util.List;

public class SoundUtils {

    private SoundPool pool;

    /**
     * Sample ids in load order: 0 start, 1 end, 2 success, 3 fail, 4 cancel. Each initPool call
     * appends five more ids, so indices 0 to 4 keep pointing at the first batch.
     */
    private List<Object> listPool = new ArrayList<>();

    private static SoundUtils instance;

    private SoundUtils() {
    }

    public void initPool(Context context) {
        setOpen(true);
        if (pool == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 如果版本不低于21
                AudioAttributes abs = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
                pool = new SoundPool.Builder().setMaxStreams(16).setAudioAttributes(abs).build();
            } else {
                //最多同时播放16个声音，使用音乐流
                pool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
            }
        }

        listPool.add(pool.load(context, R.raw.record_start, 0));
        listPool.add(pool.load(context, R.raw.record_end, 0));
        listPool.add(pool.load(context, R.raw.record_success, 0));
        listPool.add(pool.load(context, R.raw.record_fail, 0));
        listPool.add(pool.load(context, R.raw.record_cancel, 0));
    }

    public static SoundUtils getInstance() {
        synchronized (SoundUtils.class) {
            if (instance == null) {
                instance = new SoundUtils();

            }
        }
        return instance;
    }

    private boolean isOpen;

    /**
     * 播放声音是否打开
     *
     * @return
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * 播放声音
     *
     * @param index 声音序号
     */
    public void playVoice(int index) {
        boolean open = isOpen();
        if (open) {
            if (pool != null) {
                // The index must be below the list size, otherwise get throws
                // IndexOutOfBoundsException; play uses full volume on both channels, no loop and
                // normal speed.
                int voiceId = (int) listPool.get(index);
                pool.play(voiceId, 1, 1, 0, 0, 1);
            }
        } else {

            if (index == 0) {
                if (!open) {
                    // With sound off, a start request plays the last loaded clip instead, e.g.
                    // after one initPool the size is 5, so index 4, record_cancel.
                    int index1 = listPool.size() - 1;
                    if (pool != null) {
                        int voiceId = (int) listPool.get(index1);
                        pool.play(voiceId, 1, 1, 0, 0, 1);
                    }
                }
            } else {
                System.out.println("===========语音提示关闭");
            }
        }
    }

}
