/*
 * Shows a rename popup with a device-type icon and a filtered text field, and reports either the
 * entered name or a cancellation to OnShuruClcikLisenter. setType picks the icon from the same
 * table keys that RemoteKeyTestPopup.setTable uses, and setTextContent prefills the field. An
 * InputFilter on editText rejects any insertion that contains listed punctuation or characters
 * matched by a second pattern. Every close path hides the soft keyboard first; iv_xx and btn_qx
 * call ondismiss, and btn_qd calls onComint.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.utils.InputTools;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RemoteNameWithIconPopup extends BasePopupWindow implements View.OnClickListener{

    private View popupView;
    private OnShuruClcikLisenter onShuruClcikLisenter;
    private EditText editText;
    /**
     * The activity must be an AppCompatActivity, because onClick casts it for InputTools.
     */
    private WeakReference<Activity> weakReference;
    private ImageView ivIcon;

    @Override
    public View getClickToDismissView() {
        return null;
    }

    public RemoteNameWithIconPopup(Activity activity) {
        super(activity);
        weakReference=new WeakReference<>(activity);
        bindEvent();
    }

    /**
     * 创建展现动画
     *
     * @return
     */
    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    /**
     * The key must match exactly. An unknown key leaves the current image, and a null key throws,
     * as any String switch does. This needs ivIcon, which bindEvent finds.
     */
    public void setType(String type){
        switch (type){
            case "pjt_table":
                ivIcon.setImageResource(R.mipmap.hw_icon_tyy);
                break;
            case "arc_table":
                ivIcon.setImageResource(R.mipmap.hw_icon_air);
                break;
            case "slr_table":
                ivIcon.setImageResource(R.mipmap.hw_icon_camare);
                break;
            case "fan_table":
                ivIcon.setImageResource(R.mipmap.hw_icon_fans);
                break;
            case "sweeper_table":
                ivIcon.setImageResource(R.mipmap.hw_icon_sdj);
                break;
            case "air_table":
                ivIcon.setImageResource(R.mipmap.hw_icon_kqjhq);
                break;
            case "tv_table":
                ivIcon.setImageResource(R.mipmap.hw_icon_tv);
                break;
            case "dvd_table":
                ivIcon.setImageResource(R.mipmap.hw_icon_ydj);
                break;
            case "water_table":
                ivIcon.setImageResource(R.mipmap.hw_icon_rsq);
                break;
            case "iptv_table":
                ivIcon.setImageResource(R.mipmap.hw_icon_iptv);
                break;
            case "tvbox_table":
                ivIcon.setImageResource(R.mipmap.hw_icon_jdh);
                break;
            case "ado_table":
                ivIcon.setImageResource(R.mipmap.hw_icon_yx);
                break;
        }
    }

    public void setTextContent(String name){
        editText.setText(name);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_sz_mz2, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    private void bindEvent() {
        if (popupView != null) {
            editText=popupView.findViewById(R.id.et_sr);
            // The filter receives each insertion, a keystroke or a paste, as source. Returning ""
            // discards the whole insertion and returning null accepts it unchanged, so a pasted
            // string with one disallowed character is dropped entirely.
            InputFilter emojiFilter = new InputFilter() {
                // Compiled once per filter instance, and checked only when the punctuation test
                // finds nothing.
                Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // The character class lists both ASCII and full-width punctuation, and it is
                    // compiled again on each call.
                    String s="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？《》]";
                    Pattern pattern=Pattern.compile(s);
                    Matcher matcher=pattern.matcher(source.toString());
                    if(matcher.find()){
                        return "";
                    }else if (emoji.matcher(source).find()) {
                        return "";
                    }
                    return null;

                }
            };

            // setFilters replaces the whole filter array, so any filter set earlier on this field,
            // including one from the layout, no longer applies.
            editText.setFilters(new InputFilter[]{emojiFilter});


            ivIcon=popupView.findViewById(R.id.iv_img);
            popupView.findViewById(R.id.iv_xx).setOnClickListener(this);
            popupView.findViewById(R.id.btn_qx).setOnClickListener(this);
            popupView.findViewById(R.id.btn_qd).setOnClickListener(this);

        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_xx:
                InputTools.hideSoftInput((AppCompatActivity) weakReference.get(),editText);
                // ondismiss is reported before dismiss(). The confirm path below does not call it,
                // so the listener can tell cancelling from confirming.
                onShuruClcikLisenter.ondismiss();
                dismiss();
                break;
            case R.id.btn_qx:
                InputTools.hideSoftInput((AppCompatActivity) weakReference.get(),editText);
                onShuruClcikLisenter.ondismiss();
                dismiss();
                break;
            case R.id.btn_qd:
                InputTools.hideSoftInput((AppCompatActivity) weakReference.get(),editText);
                // Typed or pasted text has already passed the filter, so it holds none of the
                // rejected characters; it is not trimmed.
                onShuruClcikLisenter.onComint(editText.getText().toString());
                dismiss();
                break;

        }
    }


    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }
    public interface OnShuruClcikLisenter{
        void onComint(String content);
        void ondismiss();

    }
}
