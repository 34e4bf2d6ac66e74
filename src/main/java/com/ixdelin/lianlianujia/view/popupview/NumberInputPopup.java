/*
 * Shows a popup that takes a number of up to eight characters, checks it by a mode set with
 * setTextHint and passes the accepted text to a listener. bindEvent attaches a symbol and emoji
 * filter plus a length cap to the field and wires the confirm and cancel buttons. On confirm, mode
 * 0 needs at least six digits and any other mode needs a value of at most 255; a failed check
 * shows a toast and keeps the popup open. The caller's Activity is held weakly and must be an
 * AppCompatActivity for hiding the keyboard.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.utils.InputTools;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberInputPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * Validation mode: 0 checks a minimum length, and any other value checks an upper bound.
     */
    private int type;
    private WeakReference<Activity> weakReference;
    private EditText editText;
    private View popupView;
    private OnShuruClcikLisenter onShuruClcikLisenter;

    public NumberInputPopup(Activity context) {
        super(context);
        weakReference = new WeakReference<Activity>(context);
        bindEvent();
    }

    public void clearText() {
        editText.setText(null);
    }

    /**
     * Also clears the old text, so each reuse starts empty under the new hint and mode.
     */
    public void setTextHint(String string, int type) {
        this.type = type;
        editText.setText(null);
        editText.setHint(string);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_shezhi_room2, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    private void bindEvent() {
        if (popupView != null) {
            editText = popupView.findViewById(R.id.edit_new);

            // Rejects a whole inserted chunk when it holds any listed punctuation or anything the
            // emoji pattern matches. Returning an empty string drops the chunk; returning null
            // keeps the source as typed.
            InputFilter inputFilter = new InputFilter() {
                Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？《》]");          //正则表达式
                    Matcher matcher = pattern.matcher(source.toString());   //执行正则表达式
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
            // Caps the field at 8 characters, so the largest accepted number, 99999999, fits in an
            // int for parseInt.
            InputFilter.LengthFilter filter = new InputFilter.LengthFilter(8);
            editText.setFilters(new InputFilter[]{inputFilter, filter});

            popupView.findViewById(R.id.tv_qd).setOnClickListener(this);
            popupView.findViewById(R.id.tv_qx).setOnClickListener(this);
        }
    }


    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int i1 = v.getId();
        if (i1 == R.id.tv_qd) {
            // Checks run in order: empty, then non-digit, then the mode rule. For example, 123 in
            // mode 0 fails because its length of 3 is below 6, and 300 in another mode fails
            // because it is above 255.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                ToastUtils.showToast(weakReference.get().getString(R.string.please_enter_name));
            } else if (!isNumeric(editText.getText().toString())) {
                ToastUtils.showToast(weakReference.get().getString(R.string.please_enter_number));
            } else {
                if (type == 0) {
                    if (editText.getText().toString().length() < 6) {
                        ToastUtils.showToast(weakReference.get().getString(R.string.please_enter_digits));
                        return;
                    }
                    InputTools.hideSoftInput((AppCompatActivity) weakReference.get(), editText);
                    onShuruClcikLisenter.onClick(editText.getText().toString().trim(), type);
                } else {
                    if (Integer.parseInt(editText.getText().toString()) > 255) {
                        ToastUtils.showToast(weakReference.get().getString(R.string.your_number_times_must_greater_255));
                        return;
                    }
                    InputTools.hideSoftInput((AppCompatActivity) weakReference.get(), editText);
                    onShuruClcikLisenter.onClick(editText.getText().toString().trim(), type);
                }

                // Reached only after a passing check, since each failing mode rule returns early.
                dismiss();
            }
        } else if (i1 == R.id.tv_qx) {
            InputTools.hideSoftInput((AppCompatActivity) weakReference.get(), editText);
            onShuruClcikLisenter.ondismiss();
            dismiss();
        }
    }


    @Override
    public View getClickToDismissView() {
        return null;
    }

    /**
     * The pattern also matches an empty string, which onClick rules out before calling this.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*"); // 把一个正则表达式编译成一个模式串，这个方法是Pattern类的核心方法
        Matcher isNum = pattern.matcher(str); // Matcher类提供对字符串依照正则表达式执行匹配的方法
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }

    public interface OnShuruClcikLisenter {
        void onClick(String msg, int type);

        void ondismiss();
    }
}
