/*
 * Implements SynthesizerListener with every callback left empty, so synthesis events are received
 * and ignored. The Chatter passed to the one-argument constructor is stored but never read, and
 * the no-argument constructor leaves it null.
 */
package com.ixdelin.lianlianujia.speak;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

public class MySynthesizerListener implements SynthesizerListener {
    private Chatter   chatter;

    public MySynthesizerListener(Chatter chatter) {
        this.chatter = chatter;
    }

    public MySynthesizerListener() {

    }

    @Override
    public void onSpeakBegin() {
    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
    }

    @Override
    public void onSpeakPaused() {
    }

    @Override
    public void onSpeakResumed() {
    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {
    }

    @Override
    public void onCompleted(SpeechError speechError) {

    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }
}
