/*
 * Lets the user change their nickname. initView fills the EditText from the "nickName" extra, and
 * a TextWatcher clears the field whenever the app's word filter flags the text. Tapping save runs
 * modifyUsername. It checks the text in getModifiedUsername and a few more steps, writing any
 * rejection reason into tvTips, then asks IotCloudSDK's user manager to rename. On success it
 * posts an UpdataUserInfoEvent on RxBus, hides the keyboard and closes.
 * ModifyUserNameActivity_ViewBinding supplies the view fields and click routing.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.my.event.UpdataUserInfoEvent;
import com.ixdelin.lianlianujia.utils.InputTools;
import com.ixdelin.lianlianujia.utils.StringUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifyUserNameActivity extends BaseActivity {

    TextView tvTitle;
    EditText etName;
    TextView tvTips;
    private String nickName;

    @Override
    protected void initView(Intent intent) {
        // getExtras() is dereferenced directly, so the launching Intent must carry extras. A
        // missing "nickName" key leaves the field null, and the name box starts empty.
        nickName = intent.getExtras().getString("nickName");
        tvTitle.setText(R.string.modify_username);
        if (nickName!=null&&!nickName.equals("")){
            etName.setText(nickName);
            // Puts the cursor after the prefilled text: a 5-character name gives selection index
            // 5.
            etName.setSelection(etName.getText().toString().length());
        }
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Skipping empty text also keeps the setText("") below from sending its own change
                // back through the filter.
                if (!editable.toString().equals("")) {
                    // the word filter wraps sensitive words in <mgc> tags
                    String filter_jk_info = MyApp.getWordFilter().filter_jk_info(editable.toString());
                    if (filter_jk_info.contains("<mgc>") || filter_jk_info.contains("</mgc>")) {
                        ToastUtils.showToast("输入内容包含敏感词汇");
                        // Clearing discards the whole entry, not only the flagged part.
                        etName.setText("");
                    }
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_modify_name;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                InputTools.hideSoftInput(this,etName);
                finish();
                break;
            case R.id.btnSave:
                modifyUsername();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the text exactly as typed, or "" after writing a tip when the text is empty or holds
     * any listed ASCII or full-width punctuation. Callers treat "" as a rejection.
     */
    private String getModifiedUsername() {
        String mModifiedUsername = etName.getText().toString();
        if(!TextUtils.isEmpty(mModifiedUsername)){
            // "Tom!" matches '!' and is rejected. "Tom Lee_1" passes because spaces, letters,
            // digits and '_' are not in the class.
            Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？《》]");
            Matcher m = p.matcher(mModifiedUsername);
            boolean find = m.find();
            if(find){
                tvTips.setText(getString(R.string.modify_username_error1));
                return "";
            } else {
                return  mModifiedUsername;
            }
        } else {
            tvTips.setText(getString(R.string.modify_username_empty));
            return "";
        }
    }

    /**
     * Checks run in order: empty or punctuation, unchanged name, then the emoji test. The first
     * one that fails sets tvTips and returns before any SDK call.
     */
    private void modifyUsername() {
        String newname = getModifiedUsername();
        if (newname.equals("")) {
            return;
        }
        // The comparison is exact and case-sensitive, so "tom" counts as a change from "Tom".
        if (nickName!=null&&nickName.equals(newname)){
            tvTips.setText(getString(R.string.same_as_old_nickname));
            return;
        }
        // A true result from StringUtils.noContainsEmoji blocks the request with the
        // creatscrene_tost_1 tip.
        if (StringUtils.noContainsEmoji(newname)) {
            tvTips.setText(getString(R.string.creatscrene_tost_1));
            return;
        }
        IotCloudSDK.getUserManager().modifyUserName(newname, new ISDKCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.showToast(getString(R.string.modify_suername_success));
                InputTools.hideSoftInput(ModifyUserNameActivity.this,etName);
                // The event is built without arguments, so it carries no user data to subscribers.
                RxBus.getInstance().post(new UpdataUserInfoEvent());
                finish();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // On failure the screen stays open with ErrorMessage.toString() in tvTips, so the
                // user can edit and save again.
                tvTips.setText(errorMessage.toString());
            }
        });


    }

}
