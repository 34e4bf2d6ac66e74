/*
 * Handles speech for an activity held by weak reference. initSpeech creates one SpeechRecognizer
 * set up for Mandarin plain-text dictation, and startSpeaking, stopSpeaking and cancelSpeaking
 * drive it with a MyRecognizerListener created on the first start. As a Chatter, chat speaks
 * SEND_FROM_OP lines through the shared TTSManager, but at most one line after each startSpeaking
 * call, gated by isyy. initSpeech must run before the speaking methods, because they use
 * speechRecognizer directly.
 */
package com.ixdelin.lianlianujia.speak;

import android.app.Activity;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.speak.AIUI.TTSManager;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.iflytek.cloud.SpeechRecognizer;

import java.lang.ref.WeakReference;

public class SpeakPresenter implements SpeakContract.Presenter,Chatter {

    private WeakReference<Activity> weakReference;
    private SpeechRecognizer speechRecognizer;// 语音识别对象
    public  MyRecognizerListener myRecognizerListener;//语音识别回调
    private MySynthesizerListener mySynthesizerListener;//合成回调
    /**
     * Set in startSpeaking and cleared by the first spoken line, so each start allows one line to
     * be spoken.
     */
    private  boolean isyy=false;//是否要语音
    public SpeakPresenter(Activity activity){
        weakReference=new WeakReference<>(activity);

    }

    public void updata(){
        // Requires an earlier startSpeaking, because myRecognizerListener stays null until then
        // and this call would throw.
        myRecognizerListener.updataData();
    }

    @Override
    public void initSpeech() {
        initRecognizer();
    }

    @Override
    public Activity getActivity() {
        // Can return null once the activity has been garbage-collected.
        return weakReference.get();
    }

    @Override
    public void chat(String[] txt, int sendFrom) {
        for (String s:txt){
            if (sendFrom==Chatter.SEND_FROM_OP) {// 语音合成
                if(mySynthesizerListener==null){
                    mySynthesizerListener=new MySynthesizerListener(this);
                }
                LogUtil.e("sdfsdrrrtt",s);
                // For example, initWelcome's "您好" is spoken only if startSpeaking has set isyy
                // since the last line was spoken; the welcome string sent as SEND_FROM_OP_INSTRUCT
                // is never spoken.
                if(isyy){
                    isyy=false;
                    TTSManager.getInstance().startTTS(s);
                }
            }
        }
    }

    @Override
    public void instruct(String txt) {

    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void toggleChatButton(boolean pressedDown) {

    }

    @Override
    public void toggleChatLong(boolean isOn) {

    }

    @Override
    public void toggleChatIndicator(int status) {

    }

    private void initRecognizer(){
        if (null == speechRecognizer) {
            // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
            speechRecognizer = SpeechRecognizer.createRecognizer(weakReference.get(),null);
            // 设置参数
            speechRecognizer.setParameter("domain", "iat");
            speechRecognizer.setParameter("language", "zh_cn");
            speechRecognizer.setParameter("accent", "mandarin");
            speechRecognizer.setParameter("result_type", "plain");
        }
    }

    @Override
    public void cancelSpeaking() {
        // Unlike stopSpeaking and startSpeaking, this call has no try block, so it throws if
        // initSpeech has not run.
        speechRecognizer.cancel();
    }

    @Override
    public void stopSpeaking() {
        try {
            speechRecognizer.stopListening();
        }catch (Exception e){

        }
    }

    @Override
    public void startSpeaking() {
        try {
            isyy=true;
            if(myRecognizerListener==null){
                myRecognizerListener=new MyRecognizerListener(this);
            }
            // Any exception here, including a null recognizer, is swallowed, and isyy stays true.
            speechRecognizer.startListening(myRecognizerListener);
        }catch (Exception e){

        }
    }

    @Override
    public void initWelcome(){
        String[] strings=new String[1];
        // The activity must still be alive at this point, otherwise get() returns null and this
        // line throws.
        strings[0]= weakReference.get().getString(R.string.tv_speak_welcome);
        chat(strings,Chatter.SEND_FROM_OP_INSTRUCT);
        String[] strings2=new String[1];
        strings2[0]="您好";
        chat(strings2,Chatter.SEND_FROM_OP);
    }
}
