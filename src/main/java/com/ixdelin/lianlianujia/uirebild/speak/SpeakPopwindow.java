/*
 * Full-screen listening popup: on show it plays a cue sound, starts the wave animation, starts
 * MyRecognizer with the saved language, and shows one random example command. An RxBus
 * subscription swaps the tip for recognized text, sets the closed message on recognizer exit, and
 * adopts a new language from SpeakTypeEvent for the next start. Dismissing stops the recognizer,
 * plays the closing sound and clears the text. The subscription lives until onDestoryWindow.
 */
package com.ixdelin.lianlianujia.uirebild.speak;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.famliy.custom.WaveLineView;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.SoundUtils;
import com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils.MyRecognizer;
import com.ixdelin.lianlianujia.uirebild.speak.event.SpeakAsrExitEvent;
import com.ixdelin.lianlianujia.uirebild.speak.event.SpeakDiscernResultEvent;
import com.ixdelin.lianlianujia.uirebild.speak.event.SpeakDiscernResultEvent2;
import com.ixdelin.lianlianujia.uirebild.speak.event.SpeakTypeEvent;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.SimpleAnimUtil;
import com.ixdelin.lianlianujia.view.popupview.BasePopupWindow;

import io.reactivex.disposables.Disposable;

import java.util.Random;

public class SpeakPopwindow extends BasePopupWindow {
    private TextView tvCotent;
    private WaveLineView volume;
    private LinearLayout llTips;
    private LinearLayout llBz;

    private TextView tvTt;
    private TextView tvTc;


    private TextView tvLl;

    private Disposable disposable;
    private String[] tips = null;
    /**
     * Recognizer language code; replaced by the saved "speak_type" preference in bindEvent and by
     * later SpeakTypeEvent values.
     */
    private int speak = 0x601;
    private View llChild;
    /**
     * True from showSpeakToast until dissmissSpeakToast; the delayed auto-close checks it so a
     * popup the user already closed is not closed again.
     */
    private boolean isShowSpeak = false;
    private OnShuruClcikLisenter onShuruClcikLisenter;
    /**
     * Created on the constructing thread; posted work runs on that thread's looper, where the text
     * views are updated.
     */
    private Handler handler;

    private View popupView;

    public SpeakPopwindow(Context context) {
        super(context);
        bindEvent();
    }


    private void bindEvent() {
        handler = new Handler();
        // Everything below depends on popupView from onCreatePopupView; if it is null, no views,
        // tips or subscription are set up.
        if (null != popupView) {
            llChild = popupView.findViewById(R.id.ll_child);
            tvCotent = ((TextView) popupView.findViewById(R.id.tv_cotent));
            volume = ((WaveLineView) popupView.findViewById(R.id.volume));
            llTips = ((LinearLayout) popupView.findViewById(R.id.ll_tips));
            tvTt = ((TextView) popupView.findViewById(R.id.tv_tt));
            tvTc = ((TextView) popupView.findViewById(R.id.tv_tc));
            llBz = ((LinearLayout) popupView.findViewById(R.id.ll_bz));
            tvLl = ((TextView) popupView.findViewById(R.id.tv_ll));

            llBz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onShuruClcikLisenter.onClick();
                }
            });
            // Six example commands; showSpeakToast picks one at random each time the popup opens.
            tips = new String[]{
                    getContext().getString(R.string.open_room_light),
                    getContext().getString(R.string.close_room_light),
                    getContext().getString(R.string.open_lock),
                    getContext().getString(R.string.open_room_curtain),
                    getContext().getString(R.string.red_light),
                    getContext().getString(R.string.close_light)
            };
            // The saved value wins over the 0x601 default; with no saved value, speak keeps that
            // default.
            this.speak = SharedPreferencesMgr.getInt("speak_type", speak);
            //语音控制
            disposable = RxBus.getInstance().toObservable().subscribe(o -> {
                if (o instanceof SpeakDiscernResultEvent) {
                    // Recognized text replaces the tips panel; posting through handler puts the
                    // view update on the handler's thread.
                    handler.post(() -> {
                        String content = ((SpeakDiscernResultEvent) o).getContent();
                        LogUtil.e("zhujian-content:" + content);
                        tvCotent.setVisibility(View.VISIBLE);
                        llTips.setVisibility(View.GONE);
                        tvCotent.setText(content);
                    });
                } else if (o instanceof SpeakAsrExitEvent) {
                    tvLl.setText(getContext().getString(R.string.speak_close));
                    if (isShowSpeak) {
                        // The popup closes 2500 ms after the exit event, and only if it is still
                        // showing at that moment.
                        handler.postDelayed(() -> {
                            if (isShowSpeak) {
                                dissmissSpeakToast();
                            }
                        }, 2500);
                    }
                } else if (o instanceof SpeakDiscernResultEvent2) {
                    handler.post(() -> {
                        String content = ((SpeakDiscernResultEvent2) o).getContent();
                        LogUtil.e("zhujian-content:" + content);
                        tvCotent.setVisibility(View.VISIBLE);
                        llTips.setVisibility(View.GONE);
                        tvCotent.setText(content);
                    });
                } else if (o instanceof SpeakTypeEvent) {
                    // Only changes the value for the next showSpeakToast; a recognition already
                    // running keeps its language.
                    speak = ((SpeakTypeEvent) o).getType();
                }
            });

        }
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // The listening setup runs only when the content view exists, matching the guard in
        // bindEvent.
        if (null != popupView) {
            showSpeakToast();
        }
    }

    public void showSpeakToast() {
        isShowSpeak = true;
        SoundUtils.getInstance().playVoice(1);
        volume.startAnimation();
        SimpleAnimUtil.setScaleAnimator2(llChild);
        // Recognition starts with whatever language speak holds now, so a SpeakTypeEvent received
        // earlier applies here.
        MyRecognizer.getInstance().start(speak);
        llTips.setVisibility(View.VISIBLE);
        Random random = new Random();
        // nextInt(tips.length) returns 0 to 5 for the six tips, e.g. 2 picks the third entry; tips
        // must be non-empty.
        int index = random.nextInt(tips.length);
        String tipsStr = tips[index];
        tvTc.setText(tipsStr);
        tvCotent.setVisibility(View.GONE);
        tvLl.setText(getContext().getString(R.string.speak_hearing));

    }

    /**
     * Shared teardown used by the delayed auto-close and by onDismiss: it stops the recognizer and
     * clears the shown text.
     */
    public void dissmissSpeakToast() {
        isShowSpeak = false;
        MyRecognizer.getInstance().stop();
        SoundUtils.getInstance().playVoice(2);

        volume.removeAnimation();
        tvCotent.setText("");
        dismiss();

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (null != popupView) {
            dissmissSpeakToast();
        }
    }

    @Override
    public void onDestoryWindow() {
        // Ends the RxBus subscription so no events reach this popup's views once the window is
        // destroyed.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestoryWindow();
    }

    @Override
    public View getClickToDismissView() {
        // The iv_dissmiss view is the area that closes the popup when touched.
        return popupView.findViewById(R.id.iv_dissmiss);
    }

    @Override
    public View onCreatePopupView() {
        // Stored in popupView, which the null checks in bindEvent, showPopupWindow and onDismiss
        // rely on.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_speak, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        // ll_child is the view the window animates, the same one showSpeakToast scales.
        View ll_child = popupView.findViewById(R.id.ll_child);
        return ll_child;
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }

    @Override
    protected Animation initShowAnimation() {
        // No show animation is supplied here; showSpeakToast runs its own scale animation on
        // ll_child instead.
        return null;
    }

    /**
     * Callback for taps on the ll_bz panel.
     */
    public interface OnShuruClcikLisenter {
        void onClick();
    }
}
