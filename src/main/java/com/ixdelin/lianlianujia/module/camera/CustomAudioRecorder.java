/*
 * startRecord starts a capture thread that passes a copy of each chunk it reads to the
 * AudioRecordResult. stopRecord clears the volatile flag, and the loop ends after its current
 * read.
 */
package com.ixdelin.lianlianujia.module.camera;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Records the phone's microphone (8 kHz mono 16-bit PCM) for the intercom and hands each chunk
 * to the AudioRecordResult.
 */
public class CustomAudioRecorder {

    public interface AudioRecordResult {
        void AudioRecordData(byte[] data, int size);
    }

    private final AudioRecordResult result;
    private volatile boolean recording;

    public CustomAudioRecorder(AudioRecordResult result) {
        this.result = result;
    }

    public void startRecord() {
        // Ignored while already recording, so only one capture thread runs.
        if (recording) return;
        recording = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 640 bytes is 20 ms of audio: 320 samples at 8000 Hz, 2 bytes each. The record
                // buffer is never smaller than that.
                int size = Math.max(640, AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
                AudioRecord rec = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, size);
                try {
                    rec.startRecording();
                    byte[] buf = new byte[640];
                    while (recording) {
                        int n = rec.read(buf, 0, buf.length);
                        // A clone is passed on because buf is reused by the next read. n may be
                        // below 640.
                        if (n > 0) result.AudioRecordData(buf.clone(), n);
                        else Thread.sleep(20);
                    }
                    rec.stop();
                } catch (Exception e) {
                    // Any failure, such as starting an AudioRecord that did not initialize, resets
                    // the flag so a later startRecord can try again. release runs in every case.
                    recording = false;
                    e.printStackTrace();
                } finally {
                    rec.release();
                }
            }
        }, "CustomAudioRecorder").start();
    }

    public void stopRecord() {
        recording = false;
    }
}
