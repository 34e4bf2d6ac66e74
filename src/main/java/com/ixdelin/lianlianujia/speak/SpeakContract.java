/*
 * Pairs the screen operations (enable state, cancel zone, hint, selection) with the presenter
 * operations (start, stop, cancel, engine setup, welcome) that they call on each other.
 */
package com.ixdelin.lianlianujia.speak;

public interface SpeakContract {
    interface View{
        void setSpeakEnable(boolean b);
        void cancelZoneOn();
        void cancelZoneOff();
        void setSpeakHint(String hint);
        void setSelection(int length);
        void removeCancelZone();
    }
    interface Presenter{
        void startSpeaking();
        void stopSpeaking();
        void cancelSpeaking();
        void initSpeech();//初始化语音识别引擎
        void initWelcome();
    }
}
