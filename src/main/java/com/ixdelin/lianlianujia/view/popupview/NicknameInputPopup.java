/*
 * Text-entry popup that collects either a nickname (type 1) or a longer text (any other type). It
 * shows a live count of remaining characters and hands accepted input to a caller-supplied
 * callback. The constructor runs bindEvent, which binds the views and attaches the text watcher.
 * setData then configures the title, range label, length cap and starting text for one session. On
 * confirm, onClick checks the length rule for the current type, calls back, clears the field and
 * dismisses; cancel clears and dismisses without calling back.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.utils.ToastUtils;

/**
 * <pre>
 *     desc   : 编辑昵称
 * </pre>
 */
public class NicknameInputPopup extends BasePopupWindow implements View.OnClickListener {

    private View popupView;
    private TextView textView;
    private TextView title;
    private TextView zishu;
    /**
     * Holds the cap passed to setData. The watcher subtracts the current text length from it to
     * get the number shown as remaining.
     */
    private int sun; //文本框总数
    private int type; //编辑标识  1编辑呢称
    private EditText editText;

    public NicknameInputPopup(Activity context) {
        super(context);
        bindEvent();
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.rl_dissmiss);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_shuru_kuang, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_group);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    private void bindEvent() {
        if (popupView != null) {
            editText = popupView.findViewById(R.id.et_content);
            textView = popupView.findViewById(R.id.tv_sl);
            title = popupView.findViewById(R.id.tv_title);
            zishu = popupView.findViewById(R.id.tv_zs);
            popupView.findViewById(R.id.tv_qd).setOnClickListener(this);
            popupView.findViewById(R.id.tv_qx).setOnClickListener(this);
            setLisenter();
        }
    }


    /**
     * For type 1 the range label reads 2-lenght, otherwise 10-lenght; the remaining label starts
     * at the full lenght. The filter is installed before setText, so starting contents longer than
     * lenght are cut to lenght. Because setText also fires the watcher, setData(t, 1, 12, "Tom")
     * shows 2-12, caps typing at 12 and leaves the remaining label at 9. Null or empty contents
     * leave the field as it is.
     */
    public void setData(String title_, int type_, int lenght, String contents) {
        type = type_;
        title.setText(title_);
        if (type_ == 1) {
            zishu.setText("2-" + lenght + getContext().getString(R.string.word));
        } else {
            zishu.setText("10-" + lenght + getContext().getString(R.string.word));
        }

        textView.setText(getContext().getString(R.string.surplus) + lenght + getContext().getString(R.string.word));
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lenght)});
        sun = lenght;
        if (!TextUtils.isEmpty(contents)) {
            editText.setText(contents);
        }
    }


    private void setLisenter() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clamps the remaining count at 0 so it is never negative. For example, with sun
                // 12, 5 typed characters show 7 and 12 typed characters show 0.
                if ((sun - editText.getText().length()) <= 0) {
                    textView.setText(getContext().getString(R.string.surplus) + "0" + getContext().getString(R.string.word));
                    return;
                }
                textView.setText(getContext().getString(R.string.surplus) + (sun - editText.getText().length()) + getContext().getString(R.string.word));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_qd:
                // Type 1 accepts only 2 to 10 characters. The upper bound of 10 is fixed here and
                // is separate from the lenght given to setData. With lenght 8 the input filter
                // stops typing first; with lenght 20 an 11-character entry reaches the too-long
                // toast.
                if (type == 1) {
                    if (!TextUtils.isEmpty(editText.getText().toString()) && editText.getText().length() >= 2) {

                        if (editText.getText().length() > 10) {
                            ToastUtils.showToast(getContext().getString(R.string.nicknames_should_not_exceed_words));
                        } else {
                            // The callback is called without a null check, so it must be set
                            // before confirming. The field is cleared before dismiss so the next
                            // showing starts empty.
                            onShuruClcikLisenter.onClick(editText.getText().toString(), type);
                            editText.setText("");
                            dismiss();
                        }

                    } else {
                        ToastUtils.showToast(getContext().getString(R.string.nickname_should_not_be_less__two_words));
                    }
                } else {
                    // Other types need at least 10 characters, and the only upper limit is the
                    // input filter. For example, 9 characters show the toast and 10 are accepted.
                    if (!TextUtils.isEmpty(editText.getText().toString()) && editText.getText().length() >= 10) {
                        onShuruClcikLisenter.onClick(editText.getText().toString(), type);
                        editText.setText("");
                        dismiss();
                    } else {
                        ToastUtils.showToast(getContext().getString(R.string.content_should_not_less_words));
                    }
                }
                break;
            case R.id.tv_qx:
                // Cancel also clears the field, so text typed here is not carried into a later
                // showing.
                editText.setText("");
                dismiss();
                break;
            default:
                break;
        }
    }


    private OnShuruClcikLisenter onShuruClcikLisenter;

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }

    public interface OnShuruClcikLisenter {
        void onClick(String contentt, int type);
    }


}
