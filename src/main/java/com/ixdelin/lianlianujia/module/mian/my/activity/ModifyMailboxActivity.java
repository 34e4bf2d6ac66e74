/*
 * Screen for changing the account email. It checks the address, asks the presenter for a
 * verification code and runs a countdown on the code label, then submits the address with the code
 * and logs out when the change succeeds. The loading popup is built in initView and onStart and
 * thrown away in onPause, so it exists only while the screen is visible. The countdown
 * subscription is kept in disposables, which also blocks a second code request while a countdown
 * runs and is disposed in onDestroy.
 */
package com.ixdelin.lianlianujia.module.mian.my.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.mian.my.presenter.ModifyMailboxPresenter;
import com.ixdelin.lianlianujia.module.mian.my.view.IModifyMailboxWordView;
import com.ixdelin.lianlianujia.rxbus.RxCountDown;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ModifyMailboxActivity extends BaseActivity<ModifyMailboxPresenter> implements IModifyMailboxWordView {

  ImageView ivBack;
  TextView tvTitle;
  EditText editPhone;
  EditText editAuth;
  TextView tvAuth;
  Button btLogin;
  /**
   * Non-empty while a countdown runs. The code-request branch of onClick refuses to start another
   * while it is non-empty, and onComplete empties it.
   */
  private List<Disposable> disposables;
  /**
   * Static, so every instance shares it. This is the number of seconds handed to RxCountDown, and
   * onNext shows each tick on the code label.
   */
  private static int totole = 60; //倒数计时的开始
  private LoadingPopup scalePopup2;


  @Override
  protected void initPresenter(Intent intent) {
    mPresenter = new ModifyMailboxPresenter(this);
  }
  @Override
  protected void onPause() {
    super.onPause();
    // The popup is dismissed and set to null on every pause. onStart rebuilds it, so each return
    // to the screen gets a fresh one.
    if ((scalePopup2!=null)&&scalePopup2.isShowing()){
      scalePopup2.dismiss();
    }
    scalePopup2 = null;
  }

  @Override
  protected void onStart() {
    super.onStart();
    createPop();
  }

  private void createPop(){
    if (scalePopup2 == null){
      scalePopup2 = new LoadingPopup(this);
    }
  }

  @Override
  protected void initView() {
    // Must exist before any click arrives, because the code-request branch reads its size.
    disposables = new ArrayList<>();
    tvTitle.setText("修改邮箱");
    createPop();
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_xgyx;
  }

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.bt_login:
        // The empty check uses the raw text but the email check uses the trimmed text. Input of
        // only spaces passes this check and is then rejected by the regex.
        if (TextUtils.isEmpty(editPhone.getText().toString())) {
          ToastUtils.showToast(getString(R.string.modify_mail_input_mail_hint));
          return;
        }

        if (!RegexUtils.checkEmail(editPhone.getText().toString().trim())) {
          ToastUtils.showToast(getString(R.string.modify_mail_valid));
          return;
        }
        if (TextUtils.isEmpty(editAuth.getText().toString().trim())) {
          ToastUtils.showToast(getString(R.string.modify_mail_auth_hint));
          return;
        }

        // The popup can be null if onPause ran and onStart has not run again, so it is rebuilt
        // before it is shown.
        if (scalePopup2 != null) {
          scalePopup2.showPopupWindow();
        } else {
          createPop();
          scalePopup2.showPopupWindow();
        }
        mPresenter.ModifyEmail(editPhone.getText().toString().trim(), editAuth.getText().toString().trim());

        break;

      case R.id.tv_auth:
        if (TextUtils.isEmpty(editPhone.getText().toString())){
          ToastUtils.showToast(getString(R.string.modify_mail_input_mail_hint));
          return;
        }
        if (!RegexUtils.checkEmail(editPhone.getText().toString().trim())) {
          ToastUtils.showToast(getString(R.string.modify_mail_valid2));
          return;
        }
        // Prevents a second code request while the earlier countdown is still running.
        if (disposables.size() != 0) {
          ToastUtils.showToast(getString(R.string.modify_mail_tost_pf));

          return;
        }
        mPresenter.getAuth(editPhone.getText().toString().trim());
        break;

    }
  }

  @Override
  public void getAuth() {
    // The presenter calls this after a code is requested. Each emitted value updates the label: 0
    // shows the retry text, and any other value such as 45 shows "45S".
    RxCountDown.countdown(totole)
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) throws Exception {
          }
        })
        .subscribe(new Observer<Integer>() {
          @Override
          public void onSubscribe(Disposable d) {
            disposables.add(d);
          }

          @Override
          public void onNext(Integer integer) {
            if (integer == 0) {
              tvAuth.setText("重新获取验证码");
            } else {
              tvAuth.setText(integer + "S");
            }
          }


          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onComplete() {
            // Emptying the list lets the code-request button start a new countdown.
            disposables.clear();
          }
        });

  }

  @Override
  protected void onDestroy() {
    // This is null if initView never ran. Each subscription is disposed here so no label update
    // arrives after the screen is gone.
    if (disposables != null) {
      for (Disposable d : disposables) {
        d.dispose();
      }
      disposables.clear();
    }
    super.onDestroy();
  }

  /*修改邮箱成功*/
  @Override
  public void onAmend() {
    // The if covers only the dismiss. The toast and outLogin run whether or not a popup exists.
    if (scalePopup2!=null)
      scalePopup2.dismiss();
      ToastUtils.showToast("修改邮箱成功，请重新登陆");
      outLogin();
  }

}
