/*
 * Callbacks for one recognition session, from ready and begin through partial, final and NLU
 * results to finish, error and exit. All fourteen are abstract, so an implementer must write each
 * one, even as an empty body.
 */
package com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils;

/**
 * The recogniser's events, as RecogEventAdapter hands them on.
 */
public interface IRecogListener {
    void onAsrReady();

    void onAsrBegin();

    void onAsrEnd();

    void onAsrPartialResult(String[] results, RecogResult recogResult);

    void onAsrOnlineNluResult(String nluResult);

    void onAsrFinalResult(String[] results, RecogResult recogResult);

    void onAsrFinish(RecogResult recogResult);

    void onAsrFinishError(int errorCode, int subErrorCode, String descMessage, RecogResult recogResult);

    void onAsrLongFinish();

    void onAsrVolume(int volumePercent, int volume);

    void onAsrAudio(byte[] data, int offset, int length);

    void onAsrExit();

    void onOfflineLoaded();

    void onOfflineUnLoaded();
}
