/*
 * Shows a dialog with a title and one text field, and hands the trimmed entry to a listener when
 * the confirm view is tapped. The constructor binds the field, the title and both buttons to the
 * inflated view, and it installs a character filter and a two-character limit. A later setEms call
 * replaces those filters with a different character set and a new limit. It also adds a watcher
 * that clears the field when the app's word filter marks the text. Set the listener before the
 * buttons can be tapped, and host the popup in an AppCompatActivity.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.utils.InputTools;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入名称的弹窗
 */
public class NameInputPopup extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    private EditText editText;
    /**
     * Held weakly; it supplies the string resources and the activity that the keyboard is hidden
     * from when a button is tapped.
     */
    private WeakReference<Activity> weakReference;
    private OnShuruClcikLisenter onShuruClcikLisenter;
    private TextView titele;
    /**
     * Maximum length given to the LengthFilter; bindEvent reads this default of 2, and setEms
     * overwrites it.
     */
    private int leng = 2;



    public NameInputPopup(Activity context) {
        super(context);
        weakReference = new WeakReference<>(context);
        bindEvent();
    }

    public void clearText() {
        editText.setText(null);
    }
    public void setTextHint(String text) {
        editText.setHint(text);
    }

    public void setTitele(String text) {
        titele.setText(text);
    }


    /**
     * Returns null, so no view is supplied for tap-to-dismiss and the popup closes only through
     * the two buttons.
     */
    @Override
    public View getClickToDismissView() {
        return null;
    }

    /**
     * setFilters swaps the whole filter array, so the bindEvent filter is gone after this call.
     * This character class rejects '@' and '.', but unlike the one in bindEvent it does not reject
     * ASCII or full-width parentheses.
     */
    public void setEms(int len) {
        this.leng = len;
        //创建正则表达式。
        InputFilter inputFilter = new InputFilter(){
            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String regExpr = "[`~!@#$%^&*+=|{}':;',\\[\\].<>/?~！@#￥%……&*——+|{}【】‘；：”“’。，、？《》]";
                Pattern pattern = Pattern.compile(regExpr);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                }
                // This second check uses the pattern built once per filter instance, while the
                // punctuation pattern above is compiled again on every edit.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()){
                    return "";
                }
                return null;
            }
        };
        // Runs after the character filter, so only text that passed it is capped. With len 8 and 6
        // characters present, a 4-character paste is cut to its first 2.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(this.leng );
        editText.setFilters(new InputFilter[]{inputFilter,lengthFilter});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the word filter's result is checked for the marker tags. When either tag
                // appears, the whole field is cleared, not just the flagged word.
                String text = MyApp.getWordFilter().filter_jk_info(editable.toString());
                if (text.contains("<mgc>")||text.contains("</mgc>")){
                    ToastUtils.showToast("输入内容包含敏感词汇");
                    editText.setText("");
                }
            }
        });
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_shezhi_room, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    /**
     * Does nothing when popupView is null, and then editText, titele and both button listeners
     * stay unset, so clearText or setTitele would fail.
     */
    private void bindEvent() {
        if (popupView != null) {
            editText = (EditText) popupView.findViewById(R.id.edit_new);
            InputFilter inputFilter = new InputFilter() {
                Pattern emoji = Pattern.compile(
                        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    String regExpr = "[`~!#$%^&*()+=|{}':;',\\[\\]<>/?~！#￥%……&*（）——+|{}【】‘；：”“’。，、？《》]";
                    Pattern pattern = Pattern.compile(regExpr);
                    Matcher matcher = pattern.matcher(source.toString());
                    if (matcher.find()) {
                        return "";
                    }
                    Matcher emojiMatcher = emoji.matcher(source);
                    if (emojiMatcher.find()) {
                        return "";
                    }
                    return null;
                }
            };
            // Reads leng during construction, so the cap here is the default 2; setEms can only be
            // called after this.
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(leng);
            editText.setFilters(new InputFilter[]{inputFilter, lengthFilter});
            titele=(TextView)popupView.findViewById(R.id.tv_old);
            popupView.findViewById(R.id.tv_qd).setOnClickListener(this);
            popupView.findViewById(R.id.tv_qx).setOnClickListener(this);

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_qd:
                // Whitespace-only input counts as empty, so the prompt is shown and the dialog
                // stays open.
                if (editText.getText().toString().trim().equals("")){
                    ToastUtils.showToast(weakReference.get().getString(R.string.please_enter_name));
                }else {
                    // The keyboard is hidden before the listener runs, and the popup is dismissed
                    // afterwards. The cast requires the hosting activity to be an
                    // AppCompatActivity.
                    InputTools.hideSoftInput((AppCompatActivity) weakReference.get(),editText);
                    onShuruClcikLisenter.onClick(editText.getText().toString().trim());
                    dismiss();
                }
                break;
            case R.id.tv_qx:
                InputTools.hideSoftInput((AppCompatActivity) weakReference.get(),editText);
                // Cancel leaves the typed text in place and still calls the listener, which must
                // be set because there is no null check.
                onShuruClcikLisenter.ondismiss();
                dismiss();
                break;

        }

    }


    /**
     * Callback pair. onClick receives the trimmed, non-empty entry, and ondismiss is called only
     * from the cancel view.
     */
    public interface OnShuruClcikLisenter {
        void onClick(String text);

        void ondismiss();
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }
}
