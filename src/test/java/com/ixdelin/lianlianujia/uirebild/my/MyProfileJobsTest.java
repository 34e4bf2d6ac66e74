package com.ixdelin.lianlianujia.uirebild.my;

import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.await;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.awaitToast;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.click;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.start;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.string;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.text;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.MainActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.AccountCancelActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.AvatarPreviewActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.BindMailboxActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.BindMobilePhoneActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.ModifyLoginPwdActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.ModifyUserNameActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.PersonalInfoActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.SettingsActivity;
import com.ixdelin.lianlianujia.uirebild.my.entry.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mine tab, personal info, renaming, phone and mailbox binding, password, account cancel, avatar. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileJobsTest {

    @Before
    public void setUp() throws Exception {
        MyJobs.signIn();
    }

    @Test
    public void mineTabShowsTheUserAndOpensSettings() {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.rbTabMine);
        await(() -> MyJobs.phone.equals(text(main, R.id.tvUserName)));
        click(main, R.id.rlSet);
        assertTrue(MyJobs.started(main).contains(SettingsActivity.class.getName()));
    }

    @Test
    public void renamedUserShowsOnPersonalInfo() {
        PersonalInfoActivity info = start(PersonalInfoActivity.class, null);
        ModifyUserNameActivity rename = start(ModifyUserNameActivity.class, null);
        click(rename, R.id.btnSave);
        assertEquals(string(R.string.modify_username_empty), text(rename, R.id.tvTips));

        type(rename, R.id.etName, "小明");
        click(rename, R.id.btnSave);
        await(rename::isFinishing);
        await(() -> "小明".equals(text(info, R.id.tvUserName)));
        assertEquals(MyJobs.phone, text(info, R.id.tvUserPhone));
    }

    @Test
    public void boundPhoneShowsOnPersonalInfo() {
        PersonalInfoActivity info = start(PersonalInfoActivity.class, null);
        BindMobilePhoneActivity bind = start(BindMobilePhoneActivity.class, null);
        click(bind, R.id.tvGetCode);
        assertEquals(string(R.string.please_enter_mobile_number), text(bind, R.id.tvMobileError));

        String phone = "137" + (10000000 + (int) (Math.random() * 89999999));
        type(bind, R.id.etMobile, phone);
        click(bind, R.id.tvGetCode);
        await(() -> MyJobs.cloud.lastCode() != null && text(bind, R.id.tvGetCode).endsWith("S"));
        type(bind, R.id.etGetCode, MyJobs.cloud.lastCode());
        click(bind, R.id.btnMobile);
        await(bind::isFinishing);
        await(() -> phone.equals(text(info, R.id.tvUserPhone)));
    }

    @Test
    public void boundMailboxShowsOnPersonalInfo() {
        PersonalInfoActivity info = start(PersonalInfoActivity.class, null);
        BindMailboxActivity bind = start(BindMailboxActivity.class, null);
        click(bind, R.id.btnBindMailbox);
        assertEquals(string(R.string.no_verification_code_entered), text(bind, R.id.tvMailboxError));

        type(bind, R.id.etMailbox, "xm" + System.nanoTime() + "@example.com");
        click(bind, R.id.tvGetCode);
        await(() -> text(bind, R.id.tvGetCode).endsWith("S"));
        type(bind, R.id.etGetCode, MyJobs.cloud.lastCode());
        click(bind, R.id.btnBindMailbox);
        await(bind::isFinishing);
        await(() -> text(info, R.id.tvUserEmail).endsWith("@example.com"));
    }

    @Test
    public void changedPasswordSignsIn() {
        ModifyLoginPwdActivity change = start(ModifyLoginPwdActivity.class, null);
        click(change, R.id.btnOk);
        assertEquals(string(R.string.amend_password_old), text(change, R.id.tvCodeError));

        type(change, R.id.etOldPwd, MyJobs.PASSWORD);
        type(change, R.id.etNewPwd, "xyz98765");
        type(change, R.id.etAgainNewPwd, "xyz98765");
        click(change, R.id.btnOk);
        awaitToast(string(R.string.pwd_change_succeeded_please_login_again));
        MyJobs.call(cb -> IotCloudSDK.getUserManager().userLogin(MyJobs.phone, "xyz98765", "86", cb));
    }

    @Test
    public void accountCancelNeedsPhoneThenSignsOut() {
        AccountCancelActivity cancel = start(AccountCancelActivity.class, null);
        click(cancel, R.id.bt_login);
        awaitToast(string(R.string.regist2_phone_hint));

        type(cancel, R.id.edit_phone, MyJobs.phone);
        click(cancel, R.id.tv_auth);
        awaitToast("验证码发送成功");
        type(cancel, R.id.edit_reason_cancel, "不再使用");
        type(cancel, R.id.edit_auth, "123456");
        click(cancel, R.id.bt_login);
        awaitToast("注销成功");
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void avatarPreviewClosesOnTap() {
        Bundle extras = new Bundle();
        extras.putSerializable("UserInfo", new UserInfoBean());
        AvatarPreviewActivity preview = start(AvatarPreviewActivity.class, extras);
        click(preview, R.id.ivImg);
        assertTrue(preview.isFinishing());
    }
}
