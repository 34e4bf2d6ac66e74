/*
 * Collects a key name and asks the caller to start learning it via OnShuruClcikLisenter. bindEvent
 * installs an input filter on the name field and wires the study button and close icon. onClick
 * hides the soft keyboard, then either passes the trimmed name to onStudy or shows a toast; the
 * close icon dismisses instead. onDismiss re-enables the study button, clears the field and calls
 * ondelete, so each showing starts empty and clickable.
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
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.utils.InputTools;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewKeyLearnPopup extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    private TextView tvStudy;
    private OnShuruClcikLisenter onShuruClcikLisenter;
    private EditText editText;
    /**
     * Used for the keyboard helper, which needs an AppCompatActivity, and for the toast string.
     */
    private WeakReference<Activity> weakReference;
    public NewKeyLearnPopup(Activity ctx) {
        super(ctx);
        weakReference = new WeakReference<>(ctx);
        bindEvent();
    }


    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_butten_study_rename, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    private void bindEvent() {
        if (popupView != null) {
            tvStudy = popupView.findViewById(R.id.tv_study);
            editText = popupView.findViewById(R.id.et_name);
            //限制输入框中表情输入
            InputFilter emojiFilter = new InputFilter() {
                Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    Matcher emojiMatcher = emoji.matcher(source);
                    String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？《》]";
                    Pattern pattern = Pattern.compile(speChat);
                    Matcher matcher = pattern.matcher(source.toString());
                    if (matcher.find()) {
                        return "";
                    } else if (emojiMatcher.find()) {
                        return "";
                    }
                    return null;
                }
            };
            // setFilters replaces any filters the layout declared, such as a length limit, with
            // this single filter.
            editText.setFilters(new InputFilter[]{emojiFilter});
            tvStudy.setOnClickListener(this);
            popupView.findViewById(R.id.iv_xx).setOnClickListener(this);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        tvStudy.setClickable(true);
        editText.setText(null);
        onShuruClcikLisenter.ondelete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_study:
                InputTools.hideSoftInput((AppCompatActivity) weakReference.get(), editText);
                if (!TextUtils.isEmpty(editText.getText().toString().trim())){
                    // Disabling the button blocks repeat taps while learning is pending; only
                    // onDismiss turns it back on. A field holding "  Fan 1 " sends "Fan 1", while
                    // whitespace alone shows the toast.
                    tvStudy.setClickable(false);
                    onShuruClcikLisenter.onStudy(editText.getText().toString().trim());

                }else {
                    ToastUtils.showToast(weakReference.get().getString(R.string.please_enter_name_key_first));
                }
                break;
            case R.id.iv_xx:
                // The keyboard is hidden before dismiss() so it does not stay up after the popup
                // closes.
                InputTools.hideSoftInput((AppCompatActivity) weakReference.get(), editText);
                dismiss();
                break;

            default:
                break;
        }
    }

    public interface OnShuruClcikLisenter {
        void onStudy(String s);

        void ondelete();
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }
}
