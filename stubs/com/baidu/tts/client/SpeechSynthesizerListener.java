// Stand-in for Baidu TTS (com.baidu.tts.client): the synthesiser's callbacks.
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
    void onSynthesizeStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError speechError);
}
