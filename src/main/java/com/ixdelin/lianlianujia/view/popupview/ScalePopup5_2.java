/*
 * Shows a popup that takes a free-text name, strips listed punctuation and emoji as they are
 * typed, and passes the trimmed text to a listener on confirm. bindEvent finds the field, attaches
 * the filter and wires the confirm and cancel buttons. Cancel hides the keyboard and calls
 * ondismiss before closing. The caller's Activity is held weakly and must be an AppCompatActivity
 * for hiding the keyboard, and the listener must be set before either button is tapped.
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

public class ScalePopup5_2 extends BasePopupWindow implements View.OnClickListener {

    private WeakReference<Activity> weakReference;
    private EditText editText;
    private View popupView;
    private OnShuruClcikLisenter onShuruClcikLisenter;

    public ScalePopup5_2(Activity context) {
        super(context);
        weakReference = new WeakReference<Activity>(context);
        bindEvent();
    }

    public void clearText() {
        editText.setText(null);
    }

    /**
     * Changes only the hint; existing text stays, so call clearText first for an empty field.
     */
    public void setTextHint(String string) {
        editText.setHint(string);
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

    private void bindEvent() {
        if (popupView != null) {
            editText = popupView.findViewById(R.id.edit_new);

            // Same scheme as the NumberInputPopup filter, but this symbol set leaves out '@' and
            // '.', so a name like a.b@c is accepted. Any other listed symbol or emoji match drops
            // the whole inserted chunk.
            InputFilter inputFilter = new InputFilter() {
                Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    Pattern pattern = Pattern.compile("[`~!#$%^&*()+=|{}':;',\\[\\]<>/?~！#￥%……&*（）——+|{}【】‘；：”“’。，、？《》]");          //正则表达式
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

            // Only the symbol filter is set, and unlike NumberInputPopup there is no LengthFilter, so
            // the length is not capped.
            editText.setFilters(new InputFilter[]{inputFilter});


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
            // The text is trimmed before the empty check, so a name of only spaces shows the toast
            // and keeps the popup open.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                ToastUtils.showToast(weakReference.get().getString(R.string.please_enter_name));
            } else {
                InputTools.hideSoftInput((AppCompatActivity) weakReference.get(), editText);
                // Leading and trailing spaces are removed from what the listener gets, and the
                // popup closes only after the listener returns.
                onShuruClcikLisenter.onClick(editText.getText().toString().trim());
                dismiss();
            }
        } else if (i1 == R.id.tv_qx) {
            // Cancel skips every check and reports through ondismiss instead of onClick.
            InputTools.hideSoftInput((AppCompatActivity) weakReference.get(), editText);
            onShuruClcikLisenter.ondismiss();
            dismiss();
        }
    }


    @Override
    public View getClickToDismissView() {
        return null;
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }

    public interface OnShuruClcikLisenter {
        void onClick(String msg);
        void ondismiss();
    }
}
