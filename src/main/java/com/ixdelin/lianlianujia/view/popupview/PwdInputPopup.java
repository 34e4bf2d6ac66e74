/*
 * Password confirmation dialog: the user types into an EditText with a SafeKeyboard bound to that
 * field and to the caller's keyboard container. The entry is checked against the expected value
 * given through setMatching. A match calls onInputCorrect with the DeviceDB passed to setDeviceDB
 * and dismisses, a mismatch clears the field and shows an error toast, and cancel notifies and
 * dismisses. Callers must set the expected value and the listener before the confirm button is
 * used, since onClick dereferences both without null checks.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.keyboard.SafeKeyboard;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PwdInputPopup extends BasePopupWindow implements View.OnClickListener{

    private View popupView;

    private TextView oldName;
    private EditText editText;
    /**
     * Expected password, compared against the trimmed entry in onClick.
     */
    private String old;

    private LinearLayout keyboardContainer;
    private SafeKeyboard safeKeyboard;

    private DeviceDB deviceDB;

    private OnShuruClcikLisenter onShuruClcikLisenter;


    public PwdInputPopup(Activity context, LinearLayout keyboardContainer) {
        super(context);
        this.keyboardContainer = keyboardContainer;
        // bindEvent runs before the SafeKeyboard is created because it assigns editText, which the
        // keyboard constructor receives.
        bindEvent();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // This layout is inflated only to read the id of safeKeyboardLetter for the SafeKeyboard
        // constructor.
        View viewKeyboard = inflater.inflate(R.layout.layout_keyboard_containor, null);
         safeKeyboard = new SafeKeyboard(
                getContext().getApplicationContext(),
                this.keyboardContainer, editText,
                R.layout.layout_keyboard_containor,
                viewKeyboard.findViewById(R.id.safeKeyboardLetter).getId());

        safeKeyboard.setDelDrawable(getContext().getResources().getDrawable(R.drawable.icon_del));
        safeKeyboard.setLowDrawable(getContext().getResources().getDrawable(R.drawable.icon_capital_default));
        safeKeyboard.setUpDrawable(getContext().getResources().getDrawable(R.drawable.icon_capital_selected));
    }


    /**
     * Requires bindEvent to have found tv_old, so popupView must have been inflated during
     * construction.
     */
    public void setName(String name){
        oldName.setText(name);
    }

    public void setMatching(String old) {
        this.old=old;
    }

    public void setDeviceDB(DeviceDB deviceDB){this.deviceDB=deviceDB;}

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_input_pwd, null);



        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    private void bindEvent() {

        if (popupView != null) {

            oldName = popupView.findViewById(R.id.tv_old);
            editText = popupView.findViewById(R.id.edit);

            InputFilter inputFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？《》]");
                    Matcher matcher = pattern.matcher(source.toString());
                    if(matcher.find()){
                        return "";
                    }else {
                        return null;
                    }
                }
            };
            // setFilters replaces the whole filter array, so any filters declared for this field
            // in the layout no longer apply.
            editText.setFilters(new InputFilter[]{inputFilter});

            popupView.findViewById(R.id.btn_qd).setOnClickListener(this);
            popupView.findViewById(R.id.btn_qx).setOnClickListener(this);

        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_qd:
                // The emptiness check uses the untrimmed text while the comparison trims it.
                // Entering " 1234 " matches an expected "1234", and entering only spaces passes
                // the check and is compared as an empty string.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtils.showToast(getContext().getString(R.string.inputpassword));
                } else {
                   if(old.equals(editText.getText().toString().trim())){
                       onShuruClcikLisenter.onInputCorrect(deviceDB);
                       // The field is cleared on success before dismissing and also on a mismatch,
                       // so the next attempt starts from an empty entry.
                       editText.setText("");
                       dismiss();
                   }else {
                       editText.setText("");
                       ToastUtils.showToast(getContext().getString(R.string.password_error));
                   }
                }

                break;
            case R.id.btn_qx:
                onShuruClcikLisenter.onCancel();
                dismiss();
                break;
        }
    }


    public interface OnShuruClcikLisenter {
        void onCancel();
        void onInputCorrect(DeviceDB deviceDB);
    }


    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }



}
