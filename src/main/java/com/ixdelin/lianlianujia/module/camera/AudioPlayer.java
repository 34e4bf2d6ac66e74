/*
 * AudioPlayStart starts one thread that opens an AudioTrack and keeps writing chunks taken from
 * the shared CustomBuffer; AudioPlayStop ends that loop. The volatile playing flag is the only
 * link between the caller and the thread.
 */
package com.ixdelin.lianlianujia.module.camera;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays the camera's audio (8 kHz mono 16-bit PCM) from a CustomBuffer on its own thread.
 */
public class AudioPlayer {
    private final CustomBuffer buffer;
    private volatile boolean playing;
    private Thread thread;

    public AudioPlayer(CustomBuffer buffer) {
        this.buffer = buffer;
    }

    public boolean isAudioPlaying() {
        return playing;
    }

    public void AudioPlayStart() {
        // A second start while playing does nothing, so only one thread drains the buffer.
        if (playing) return;
        playing = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int min = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                // The track buffer is at least 2048 bytes, about 128 ms of audio (2048 bytes / 2
                // bytes per sample / 8000 Hz).
                AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(min, 2048), AudioTrack.MODE_STREAM);
                track.play();
                while (playing) {
                    CustomBufferData d = buffer.RemoveData();
                    if (d == null) {
                        try {
                            // An empty buffer is polled every 10 ms rather than spun on; an
                            // interrupt from AudioPlayStop ends the loop at once.
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            break;
                        }
                        continue;
                    }
                    track.write(d.data, 0, d.head.length);
                }
                // Stop and release run on the playing thread after the loop, so AudioPlayStop
                // returns before the track is freed.
                track.stop();
                track.release();
            }
        }, "AudioPlayer");
        thread.start();
    }

    public void AudioPlayStop() {
        playing = false;
        if (thread != null) thread.interrupt();
    }
}
