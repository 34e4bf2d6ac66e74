/*
 * Shows a rename dialog with the current name in a selectable label and a field for the new name.
 * On confirm it passes the entry to a listener with all whitespace removed. The constructor binds
 * the views, installs a character filter with a ten-character limit, and adds one watcher that
 * clears the field when the app's word filter marks the text. setEms can later replace the filters
 * with a new limit, and the watcher stays. The field is cleared after a successful confirm but not
 * on cancel.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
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
 * 设备昵称栏
 */
public class RenamePopup extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    /**
     * Public, so callers can read or preset the field directly; it is only assigned when bindEvent
     * finds popupView.
     */
    public EditText editText;
    private WeakReference<Activity> weakReference;
    private OnShuruClcikLisenter onShuruClcikLisenter;
    private TextView oldName;

    /**
     * Default limit used by bindEvent during construction; setEms overwrites it.
     */
    private int leng = 10;

    /**
     * Replaces the whole filter array with a new pair that keeps the same character rules and uses
     * len as the limit. Filters act only on new edits, so text already in the field longer than
     * len is not cut back.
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
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()){
                    return "";
                }
                return null;
            }
        };
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(this.leng );
        editText.setFilters(new InputFilter[]{inputFilter,lengthFilter});

    }

    public RenamePopup(Activity context) {
        super(context);
        weakReference = new WeakReference<>(context);
        bindEvent();
    }

    public void setName(String name) {
        oldName.setText(name);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_shezhi, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    private void bindEvent() {
        // Does nothing when popupView is null, which leaves oldName and editText unset, so setName
        // or setEms would then fail.
        if (popupView != null) {
            oldName = (TextView) popupView.findViewById(R.id.tv_old);
            editText = (EditText) popupView.findViewById(R.id.edit_new);
            //创建正则表达式。
            InputFilter inputFilter = new InputFilter() {
                // Compiled once per filter instance; the punctuation pattern below is compiled on
                // every edit.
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
                    Matcher emojiMatcher = emoji.matcher(source);
                    if (emojiMatcher.find()){
                        return "";
                    }
                    return null;
                }
            };
            // Uses leng at construction, so the limit is 10 until setEms installs a new pair.
            InputFilter.LengthFilter lengthfilter = new InputFilter.LengthFilter(leng);
            editText.setFilters(new InputFilter[]{inputFilter, lengthfilter});
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The field is cleared whenever the word filter's output contains either
                    // marker tag. The setText call runs this watcher again with empty text.
                    String text = MyApp.getWordFilter().filter_jk_info(editable.toString());
                    if (text.contains("<mgc>") || text.contains("</mgc>")) {
                        ToastUtils.showToast("输入内容包含敏感词汇");
                        editText.setText("");
                    }
                }
            });
            popupView.findViewById(R.id.tv_qd).setOnClickListener(this);
            popupView.findViewById(R.id.tv_qx).setOnClickListener(this);
            // Makes the current name selectable, so the user can copy it into the field.
            oldName.setTextIsSelectable(true);
            setAdjustInputMethod(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_qd:
                // Catches a field with no text at all; a field holding only spaces passes this
                // check and is caught below.
                if (TextUtils.isEmpty(editText.getText().toString())){
                    ToastUtils.showToast(weakReference.get().getString(R.string.please_enter_name));
                } else {
                    // Removes every whitespace run, inner ones included, so " my  tv " becomes
                    // "mytv". An input of only spaces becomes "" here and shows the prompt again.
                    String tsetemail = editText.getText().toString().trim().replaceAll("\\s+", "");
                    if (tsetemail.equals("")) {
                        ToastUtils.showToast(weakReference.get().getString(R.string.please_enter_name));
                    } else {
                        InputTools.hideSoftInput((AppCompatActivity) weakReference.get(), editText);
                        onShuruClcikLisenter.onClick(tsetemail);
                        // Cleared after the hand-off, so the next time the popup is shown the
                        // field starts empty.
                        editText.setText("");
                        dismiss();
                    }
                }
                break;
            case R.id.tv_qx:
                InputTools.hideSoftInput((AppCompatActivity) weakReference.get(), editText);
                // Cancel does not clear the field. The listener is called without a null check, so
                // it must be set first.
                onShuruClcikLisenter.ondismiss();
                dismiss();
                break;

        }

    }

    public interface OnShuruClcikLisenter {
        void onClick(String text);

        void ondismiss();
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }
}
