/*
 * Binds or changes the user's email in two steps. A tap on tvGetCode validates the typed address
 * and asks IotCloudSDK to send a code; on success the address is saved in mailbox and onAuth
 * starts a countdown shown on tvGetCode. A tap on btnBindMailbox sends the saved address and the
 * typed code to modifyUserEmail while a LoadingPopup is shown. On success it posts
 * UpdataUserInfoEvent on RxBus and finishes. The disposables list acts as the "countdown running"
 * flag. refreshView is dropped in onPause and rebuilt in onStart.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.RxCountDown;
import com.ixdelin.lianlianujia.uirebild.agentweb.CommonActivity;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.my.event.UpdataUserInfoEvent;
import com.ixdelin.lianlianujia.utils.InputTools;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.StringUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ISDKCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BindMailboxActivity extends BaseActivity {

    /**
     * Views assigned by BindMailboxActivity_ViewBinding, which is why they are package-private.
     */
    TextView tvTitle;
    EditText etMailbox;
    TextView tvMailboxError;
    EditText etGetCode;
    TextView tvGetCode;
    Button btnBindMailbox;
    /**
     * Loading overlay shown while the bind request runs. onPause sets it to null and createPop
     * rebuilds it, so every use checks it for null first.
     */
    private LoadingPopup refreshView;
    /**
     * Starting value passed to RxCountDown.countdown on each successful code request.
     */
    private static int totole = 60;
    /**
     * Holds the subscription of the running countdown. Non-empty means a countdown is active and
     * new code requests are refused. onComplete empties it, and onDestroy disposes what is left.
     */
    private List<Disposable> disposables;
    /**
     * Address the last code was sent to, set only when that request succeeds. bindMailbox sends
     * this value rather than the current etMailbox text, so editing the field afterwards does not
     * change the bound address.
     */
    private String mailbox;

    @Override
    protected void initView(Intent intent) {
        Bundle extras = intent.getExtras();
        // The "bindEmailStr" extra supplies both the title and the button caption.
        String bindEmailStr = extras.getString("bindEmailStr");
        tvTitle.setText(bindEmailStr);
        btnBindMailbox.setText(bindEmailStr);

        // Must exist before onViewClicked or onDestroy read it.
        disposables = new ArrayList<>();
        createPop();
    }

    private void createPop() {
        if (refreshView == null) {
            refreshView = new LoadingPopup(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        createPop();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_bind_mailbox;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                InputTools.hideSoftInput(this, etGetCode);
                finish();
                break;

            case R.id.llPrivacyRegulations:
                Bundle bundle = new Bundle();
                bundle.putString("urlKey","https://api.vendor.example:1443/resources/images/androidPrivacyPolicy.html");
                IntentUtils.AtoBactivity(this,CommonActivity.class, bundle);
                break;

            // Checks run in order and stop at the first failure, each writing its own message to
            // tvMailboxError. The order is: empty input, StringUtils.isEmail rejecting it,
            // StringUtils.noContainsEmoji returning true, and finally a countdown still running.
            case R.id.tvGetCode:
                String m = etMailbox.getText().toString().trim();
                if (TextUtils.isEmpty(m)) {
                    tvMailboxError.setText(BindMailboxActivity.this.getString(R.string.modify_mail_input_mail_hint));
                    return;
                } else if (!StringUtils.isEmail(m)) {
                    tvMailboxError.setText(BindMailboxActivity.this.getString(R.string.please_enter_correct_mailbox));
                    return;
                }else if (StringUtils.noContainsEmoji(m)){
                    tvMailboxError.setText(BindMailboxActivity.this.getString(R.string.actionatnoce_tost));
                    return;
                }
                // a countdown is still running
                if (disposables.size() != 0) {
                    tvMailboxError.setText(BindMailboxActivity.this.getString(R.string.your_operation_too_frequent));
                    return;
                }
                getVerificationCode(m);
                break;
            case R.id.btnBindMailbox:
                String verifyCode = etGetCode.getText().toString().trim();
                // Clears any earlier error before the code is checked.
                tvMailboxError.setText("");
                if (TextUtils.isEmpty(verifyCode)) {
                    tvMailboxError.setText(BindMailboxActivity.this.getString(R.string.no_verification_code_entered));
                    return;
                }

                // After onPause the popup is null until onStart runs again, so it is rebuilt here
                // before being shown.
                if (refreshView == null) {
                    createPop();
                }
                refreshView.showPopupWindow();
                bindMailbox(verifyCode);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (refreshView != null && refreshView.isShowing()) {
            refreshView.dismiss();
        }
        // The next onStart creates a fresh popup through createPop.
        refreshView = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a countdown that would otherwise keep updating tvGetCode after the
        // activity is destroyed.
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(final String mail) {
        // Nothing is stored until onSuccess. A failed request leaves mailbox unchanged, starts no
        // countdown and shows the SDK's message under the field.
        IotCloudSDK.getUserManager().getModifyUserEmailCode(mail, new ISDKCallback() {
            @Override
            public void onSuccess() {
                mailbox = mail;
                tvMailboxError.setText("");
                // The countdown starts only after the server accepts the request, so a failed
                // request never blocks an immediate retry.
                onAuth();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                tvMailboxError.setText(errorMessage.getMessage());
            }
        });
    }

    /**
     * 验证码倒计时
     */
    private void onAuth() {
        RxCountDown.countdown(totole)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the disposable at subscription time is what makes the size check
                        // in onViewClicked see the countdown as running.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Zero shows the regain text. Any other value gets an S suffix, so 42
                        // becomes "42S".
                        if (integer == 0) {
                            tvGetCode.setText(BindMailboxActivity.this.getString(R.string.regain));
                        } else {
                            tvGetCode.setText(integer + "S");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Emptying the list lets the next tvGetCode tap request a new code.
                        disposables.clear();
                    }
                });
    }

    /**
     * 绑定邮箱
     */
    private void bindMailbox(String verifyCode) {
        // Both outcomes first dismiss the loading popup if it still exists. On success the
        // keyboard is hidden and UpdataUserInfoEvent is posted to RxBus before the screen
        // finishes. On error the SDK message is shown as a toast and the user stays on the screen.
        IotCloudSDK.getUserManager().modifyUserEmail(mailbox, verifyCode, new ISDKCallback() {
            @Override
            public void onSuccess() {
                if (refreshView != null) {
                    refreshView.dismiss();
                }
                ToastUtils.showToast("绑定成功");
                InputTools.hideSoftInput(BindMailboxActivity.this, etGetCode);
                RxBus.getInstance().post(new UpdataUserInfoEvent());
                finish();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (refreshView != null) {
                    refreshView.dismiss();
                }
                ToastUtils.showToast(errorMessage.getMessage());
            }
        });
    }
}
