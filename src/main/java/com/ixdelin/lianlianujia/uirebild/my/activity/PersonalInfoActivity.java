/*
 * Shows and edits the signed-in user's profile. The activity binds its views once, fills them from
 * a UserInfoBean passed in the launching intent, and sends each row tap to an editing screen, a
 * selection dialog or a popup. Avatar changes run as a chain: the bottom popup starts the camera
 * or album, onActivityResult crops the picture into uritempFile and hands the saved file path to
 * PersonalInfoPresenter, and postAvar shows the result. Edits made elsewhere come back as an
 * UpdataUserInfoEvent on RxBus, which makes the presenter reload the user so that getInfo can
 * redraw the views through initData.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.observer.CommonObserver;
import com.bumptech.glide.Glide;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.entry.SelectStyleBean;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.AmendEvent;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.uirebild.my.constant.MyConstant;
import com.ixdelin.lianlianujia.uirebild.my.entry.AccountCancelPhoneBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.UserInfoBean;
import com.ixdelin.lianlianujia.uirebild.my.event.UpdataUserInfoEvent;
import com.ixdelin.lianlianujia.uirebild.my.presenter.PersonalInfoPresenter;
import com.ixdelin.lianlianujia.uirebild.my.view.IPersonalInfoView;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.CameraUtils;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.PermissionUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.bpopup.BottomAnimationPopup;
import com.ixdelin.lianlianujia.view.bpopup.bean.PopupItmeBean;
import com.ixdelin.lianlianujia.view.dialog.NewSelectDialog;
import com.ixdelin.lianlianujia.view.popupview.PositionConfirmPopup;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Presenter results arrive through the IPersonalInfoView callbacks at the bottom, and each one
 * posts its UI work through the handler instead of touching views directly.
 */
public class PersonalInfoActivity extends BaseActivity implements IPersonalInfoView, View.OnClickListener {
    //相机
    private final int PHOTOGRAPH = 1;
    //相册
    private final int CHOOSE_FROM_MOBILE_ALBUM = 2;
    /**
     * Timestamped jpg in the external storage root that the camera writes into; it is recreated on
     * each camera launch and read again when the result with request code 2 comes back.
     */
    private File tempFile;
    /**
     * Fixed crop output location, set in initView; the crop step writes here and the result with
     * request code 3 reads it back.
     */
    private Uri uritempFile;
    private String area;
    /**
     * Subscription from setListener, kept so that onDestroy can dispose it.
     */
    private Disposable disposable;
    TextView tvTitle;

    CircleImageView ivAvatar;
    TextView tvUserName;
    TextView tvUserSex;
    TextView tvUserArea;
    TextView tvUserPhone;
    TextView tvUserEmail;
    ImageView ivWeiXin;
    ImageView ivQQ;
    ImageView ivZhiFuBao;

    private BottomAnimationPopup mBottomAnimationPopup;
    /**
     * Avatar popup items, built by initPortrait; their types are PHOTOGRAPH and
     * CHOOSE_FROM_MOBILE_ALBUM, which the popup's click switch tests.
     */
    private List<PopupItmeBean> datas;
    private LoadingPopup refresh1;
    /**
     * Sex options with ids 1, 2 and 3, the same codes initData reads from getSex(); the checked
     * flags are rewritten each time the sex dialog opens.
     */
    private List<SelectStyleBean> listing;
    /**
     * Current profile, taken from the intent and replaced by getInfo; most row handlers refuse to
     * act and show a data error while it is null.
     */
    private UserInfoBean userInfo;
    private PersonalInfoPresenter mPresenter;
    /**
     * One confirmation popup shared by the account-cancel row and the permission prompt; initData
     * and initPermission each replace it with a new instance.
     */
    private PositionConfirmPopup scalePopup1_2;

    @Override
    protected void initView(Intent intent) {
        // Views are looked up only while tvTitle is still null, so a repeated call keeps the views
        // it already bound.
        if (tvTitle == null) {
            tvTitle = findViewById(R.id.tvTitle_p);
            ivAvatar = findViewById(R.id.ivAvatar);
            tvUserName = findViewById(R.id.tvUserName);
            tvUserSex = findViewById(R.id.tvUserSex);
            tvUserArea = findViewById(R.id.tvUserArea);
            tvUserPhone = findViewById(R.id.tvUserPhone);
            tvUserEmail = findViewById(R.id.tvUserEmail);
            ivWeiXin = findViewById(R.id.ivWeiXin);
            ivQQ = findViewById(R.id.ivQQ);
            ivZhiFuBao = findViewById(R.id.ivZhiFuBao);
        }

        findViewById(R.id.ivBack_p).setOnClickListener(this);
        AppCompatImageView ivBack0 = findViewById(R.id.ivBack_p);
        ivBack0.setOnClickListener(this);
        RelativeLayout rlAvatar = findViewById(R.id.rlAvatar);
        rlAvatar.setOnClickListener(this);
        CircleImageView ivAvatar = findViewById(R.id.ivAvatar);
        ivAvatar.setOnClickListener(this);
        RelativeLayout rlName = findViewById(R.id.rlName);
        rlName.setOnClickListener(this);
        RelativeLayout rlSex = findViewById(R.id.rlSex);
        rlSex.setOnClickListener(this);
        RelativeLayout rlArea = findViewById(R.id.rlArea);
        rlArea.setOnClickListener(this);
        RelativeLayout rlPhone = findViewById(R.id.rlPhone);
        rlPhone.setOnClickListener(this);
        RelativeLayout rlEmail = findViewById(R.id.rlEmail);
        rlEmail.setOnClickListener(this);
        RelativeLayout rlThirdParty = findViewById(R.id.rlThirdParty);
        rlThirdParty.setOnClickListener(this);
        AppCompatButton btnAppOut = findViewById(R.id.btnAppOut);
        btnAppOut.setOnClickListener(this);
        RelativeLayout rlLoginPwd = findViewById(R.id.rlLoginPwd);
        rlLoginPwd.setOnClickListener(this);
        RelativeLayout rlCancel = findViewById(R.id.rlCancel);
        // Cancelling the account asks for confirmation first and reads scalePopup1_2 at tap time,
        // so it uses whichever instance initData or initPermission created last.
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//注销账号
                scalePopup1_2.setTitele("您确定要注销账号吗？");
                scalePopup1_2.setPosition(0);
                scalePopup1_2.showPopupWindow();
                scalePopup1_2.setOnShuruClcikLisenter(new PositionConfirmPopup.OnShuruClcikLisenter() {
                    @Override
                    public void onClick(int position) {
                        // userInfo can be null when the intent had no profile, and the request
                        // needs its phone, id and email.
                        if (userInfo == null) {
                            ToastUtils.showToast(getString(R.string.data_error));
                            return;
                        }
                        System.out.println("@@@         userID=" + userInfo.getUserId());
                        long newTime = System.currentTimeMillis();
                        // The signature is the MD5 of the app key, the millisecond timestamp and
                        // the app key again; for a timestamp of 1000 the hashed text is key +
                        // "1000" + key, and the same timestamp is sent so that the two can be
                        // checked together.
                        String all = Constants2.API_APP_KEY + newTime + Constants2.API_APP_KEY;
                        String sign = AppUtil.MD5(all);
                        AccountCancelPhoneBean bean = new AccountCancelPhoneBean();
                        bean.setTel(userInfo.getPhoneNum());
                        bean.setUserId(String.valueOf(userInfo.getUserId()));
                        bean.setEmail(userInfo.getEmail());
                        bean.setTimestamp(String.valueOf(newTime));
                        bean.setSign(sign);
                        bean.setAppId("YOUR_APP_ID");
                        DeviceUtils2.modifyPhone(bean, new CommonObserver() {
                            @Override
                            protected void onError(String errorMsg) {
                                System.out.println("@@@       注销失败=" + errorMsg);
                                ToastUtils.showToast(errorMsg);
                            }

                            @Override
                            protected void onSuccess(Object data) {
                                System.out.println("@@@       注销成功=" + data.toString());
                                // Cached data is cleared before cancleLogin runs, so the next
                                // screen sees no leftover avatar or stored values.
                                SharedPreferencesMgr.setString("newnew_headimg", "");
                                ToastUtils.showToast("注销成功");
                                // 注销成功后先清除缓存数据
                                SharedPreferences preferencesUtils = getSharedPreferences("nianou",0);
                                SharedPreferences.Editor edit = preferencesUtils.edit();
                                edit.clear();
                                edit.apply();//清空所有数据
                                cancleLogin();
                            }
                        });
                    }
                });
            }
        });
        // The launching intent must carry extras; the profile under key "UserInfo" is optional,
        // and without it userInfo stays null.
        Bundle bundle = intent.getExtras();
        if (bundle.containsKey("UserInfo")) {
            userInfo = (UserInfoBean) bundle.getSerializable("UserInfo");
        }
        tvTitle.setText(R.string.personal_info);
        // Crop output is a fixed file URI in the external storage root, so each crop overwrites
        // the previous one.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/iu_jia_tou_xiang.jpg");

        // Both option lists are built before creatPop because the avatar popup is given datas when
        // it is constructed.
        initSex();
        initPortrait();
        creatPop();
        //初始化
        initData(userInfo);
        // The presenter is created before setListener because the RxBus handler calls
        // mPresenter.getUserInfo().
        mPresenter = new PersonalInfoPresenter(this);
        mPresenter.getThirdPartyLoginInfo();
        setListener();
    }

    /**
     * 第一次进来时 默认化肖像选择框
     */
    private void initPortrait() {
        // Builds the camera and album entries once; the item types double as the cases in the
        // popup's click switch.
        if (datas == null) {
            datas = new ArrayList<>();
            datas.add(new PopupItmeBean(PHOTOGRAPH, getString(R.string.photograph)));
            datas.add(new PopupItmeBean(CHOOSE_FROM_MOBILE_ALBUM, getString(R.string.choose_from_mobile_album)));
        }
    }

    /**
     * 第一次进来时 默认化性别
     */
    private void initSex() {
        if (listing == null) {
            listing = new ArrayList<>();
            listing.add(new SelectStyleBean(1, getString(R.string.ht_creat_nan), false));
            listing.add(new SelectStyleBean(2, getString(R.string.ht_creat_nv), false));
            listing.add(new SelectStyleBean(3, getString(R.string.secrecy), false));
        }
    }

    /**
     * Creates the loading popup and the avatar popup only if they are missing, so repeated calls
     * reuse them.
     */
    private void creatPop() {
        if (refresh1 == null) {
            refresh1 = new LoadingPopup(this);
        }
        if (mBottomAnimationPopup == null) {
            mBottomAnimationPopup = new BottomAnimationPopup(this, datas, getString(R.string.modify_head_image), 0, "", 0, true, getString(R.string.close), 0, 0, new BottomAnimationPopup.OnClickSelectLisenter() {
                @Override
                public void onClick(PopupItmeBean itme) {
                    switch (itme.getType()) {
                        // With CAMERA granted, a new timestamped file is made (any file of the
                        // same name is deleted first) and handed to the camera; without it the
                        // permission is requested with code 100 and onRequestPermissionsResult
                        // repeats these steps once it is granted.
                        case PHOTOGRAPH:
                            if (ContextCompat.checkSelfPermission(com.ixdelin.lianlianujia.uirebild.my.activity.PersonalInfoActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                tempFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), System.currentTimeMillis() + ".jpg");
                                try {
                                    if (tempFile.exists()) {
                                        tempFile.delete();
                                    }
                                    tempFile.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                CameraUtils.getPicFromCamera(com.ixdelin.lianlianujia.uirebild.my.activity.PersonalInfoActivity.this, tempFile);//调用相机
                            } else {
                                ActivityCompat.requestPermissions(com.ixdelin.lianlianujia.uirebild.my.activity.PersonalInfoActivity.this, new String[]{Manifest.permission.CAMERA}, 100);
                            }
                            break;
                        // No permission check here; initPermission has already checked the
                        // permissions from PermissionUtils before it showed this popup.
                        case CHOOSE_FROM_MOBILE_ALBUM:
                            CameraUtils.getPicFromAlbm(com.ixdelin.lianlianujia.uirebild.my.activity.PersonalInfoActivity.this);
                            break;
                    }
                }
            });
        }
    }

    /**
     * 初始化数据
     */
    private void initData(UserInfoBean userInfoBean) {
        // Each field is written only when it has a value, so an empty nickname, phone or email
        // leaves the text already shown.
        if (userInfoBean != null) {
            // The avatar comes from the stored "newnew_headimg" entry, not from the bean, and is
            // loaded only when that entry is not empty.
            String imageUrl= SharedPreferencesMgr.getString("newnew_headimg","");
            System.out.println("@@@          Personal   imageUrl="+imageUrl);
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(this).load(imageUrl).into(ivAvatar);
            }
            if (!TextUtils.isEmpty(userInfoBean.getNickName())) {
                tvUserName.setText(userInfoBean.getNickName());
            }
            if (!TextUtils.isEmpty(userInfoBean.getPhoneNum())) {
                tvUserPhone.setText(userInfoBean.getPhoneNum());
            }
            if (!TextUtils.isEmpty(userInfoBean.getEmail())) {
                tvUserEmail.setText(userInfoBean.getEmail());
            }
            // Sex codes 1, 2 and 3 match the ids in listing; any other code leaves tvUserSex
            // unchanged.
            if (userInfoBean.getSex() == 1) {
                tvUserSex.setText(getString(R.string.ht_creat_nan));
            } else if (userInfoBean.getSex() == 2) {
                tvUserSex.setText(getString(R.string.ht_creat_nv));
            } else if (userInfoBean.getSex() == 3) {
                tvUserSex.setText(getString(R.string.secrecy));
            }
            // The area is shown only when country, province and city are all non-null and none is
            // the literal text "null"; for example country "China", province "null" and city "X"
            // show nothing new.
            if (userInfoBean.getCountry() != null && userInfoBean.getProvince() != null
                    && userInfoBean.getCity() != null && !userInfoBean.getCountry().equals("null")
                    && !userInfoBean.getProvince().equals("null") && !userInfoBean.getCity().equals("null")) {
                tvUserArea.setText(userInfoBean.getCountry() + " " + userInfoBean.getProvince() + " " + userInfoBean.getCity());
            }
        } else {
            ToastUtils.showToast(getString(R.string.data_error));
        }
        // Runs on every call, including refreshes from getInfo, so the confirmation popup is
        // replaced each time the profile is redrawn.
        scalePopup1_2 = new PositionConfirmPopup(this);
    }

    /**
     * 权限弹框
     */
    private void initPermission() {
        // checkPermission returns the permissions still missing; an empty array means the avatar
        // popup can open at once.
        String[] permission = PermissionUtils.checkPermission(this);
        if (permission.length == 0) {
            if (mBottomAnimationPopup == null) {
                creatPop();
            }
            mBottomAnimationPopup.showPopupWindow();
        } else {
            // A new prompt popup explains why the permissions are needed, and confirming it
            // requests the missing ones with code 100, the same code as the camera request.
            scalePopup1_2 = new PositionConfirmPopup(this);
            scalePopup1_2.setTitele("app修改头像 需要获取存储权限来打开手机相册和相机权限来修改图片大小，是否同意申请？若取消不同意则无法修改头像");
            scalePopup1_2.setPosition(0);
            scalePopup1_2.showPopupWindow();
            scalePopup1_2.setOnShuruClcikLisenter(new PositionConfirmPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(int position) {
                    ActivityCompat.requestPermissions(com.ixdelin.lianlianujia.uirebild.my.activity.PersonalInfoActivity.this, permission, 100);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack_p:
                finish();
                break;
            case R.id.rlAvatar:
            // Tapping either the avatar row or the avatar image goes through the permission check
            // before the popup opens.
            case R.id.ivAvatar://头像
                initPermission();
                break;
            case R.id.rlName://名称修改
                if (userInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("nickName", userInfo.getNickName());
                    IntentUtils.AtoBactivity(this, ModifyUserNameActivity.class, bundle);
                } else {
                    ToastUtils.showToast(getString(R.string.data_error));
                }
                break;
            case R.id.rlSex://性别
                if (userInfo != null) {
                    // The shown label is matched against each option's getSyle() text, so the
                    // option shown now opens checked; if nothing matches, none is checked.
                    String valueOf = tvUserSex.getText().toString().trim();
                    for (SelectStyleBean selectStyleBean : listing) {
                        if (selectStyleBean.getSyle().equals(valueOf)) {
                            selectStyleBean.setChecked(true);
                        } else {
                            selectStyleBean.setChecked(false);
                        }
                    }
                    new NewSelectDialog(this, getString(R.string.sex), listing, new NewSelectDialog.OnSetItmeListener() {
                        @Override
                        public void OnItemClickListener(int position) {
                            // Exactly one option stays checked after a pick, and the chosen bean
                            // goes to the presenter together with the current profile.
                            for (SelectStyleBean selectStyleBean : listing) {
                                selectStyleBean.setChecked(false);
                            }
                            listing.get(position).setChecked(true);
                            mPresenter.updateAppUser(userInfo, listing.get(position));
                        }
                    }).show();
                } else {
                    ToastUtils.showToast(getString(R.string.data_error));
                }
                break;
            case R.id.rlArea://区域
                if (userInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("UserInfo", userInfo);
                    IntentUtils.AtoBactivity(this, SelectAreaActivity.class, bundle);
                } else {
                    ToastUtils.showToast(getString(R.string.data_error));
                }
                break;
            case R.id.rlPhone://手机号
                if (userInfo != null) {
                    Bundle bundle = new Bundle();
                    // The next screen's title depends on whether a phone is already bound: bind
                    // when empty, modify otherwise.
                    if (TextUtils.isEmpty(userInfo.getPhoneNum())) {
                        bundle.putString("bindPhoneStr", getString(R.string.bind_mobile_number));
                    } else {
                        bundle.putString("bindPhoneStr", getString(R.string.modify_mobile_number));
                    }
                    IntentUtils.AtoBactivity(this, BindMobilePhoneActivity.class, bundle);
                } else {
                    ToastUtils.showToast(getString(R.string.data_error));
                }
                break;
            case R.id.rlEmail://邮箱
                if (userInfo != null) {
                    Bundle bundle = new Bundle();
                    // Same choice as the phone row, made on the email: bind when empty, modify
                    // otherwise.
                    if (TextUtils.isEmpty(userInfo.getEmail())) {
                        bundle.putString("bindEmailStr", getString(R.string.bind_mailbox));
                    } else {
                        bundle.putString("bindEmailStr", getString(R.string.modify_mail_tt));
                    }
                    IntentUtils.AtoBactivity(this, BindMailboxActivity.class, bundle);
                } else {
                    ToastUtils.showToast(getString(R.string.data_error));
                }
                break;
            case R.id.rlThirdParty://第三方授权
                IntentUtils.AtoBactivity(this, ThirdPartyEmpowerActivity.class);
                break;
            case R.id.btnAppOut://应用退出
                outLogin();
                break;
            case R.id.rlLoginPwd://修改登录密码
                IntentUtils.AtoBactivity(this, ModifyLoginPwdActivity.class);
                break;
        }
    }

    /**
     * 界面销毁时解绑rxbus
     */
    @Override
    protected void onDestroy() {
        // The presenter is released and the RxBus subscription disposed before the base class
        // tears down.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    /**
     * 监听用户信息更新和强制退出事件
     */
    private void setListener() {
        // The stream is also bound to the activity lifecycle, and events are ignored once isfinish
        // is set.
        disposable = RxBus.getInstance().toObservable().compose(this.<Object>bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!isfinish) {
                    if (o instanceof UpdataUserInfoEvent) {
                        // Any profile change posted on the bus reloads the user, and the result
                        // then comes back through getInfo.
                        mPresenter.getUserInfo();
                    } else if (o instanceof AmendEvent) {
                        // 强制退出
                        LogUtil.e("退出");
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_personal_info;
    }

    /**
     * 用户同意了相机权限就直接调用相机
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Request code 100 is shared, so the first permission name tells a camera request
            // apart from the storage request made by initPermission.
            if (permissions[0].equals(Manifest.permission.CAMERA)) {
                // A grant repeats the same temp file creation and camera launch as the popup's
                // camera branch.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    tempFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), System.currentTimeMillis() + ".jpg");
                    try {
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        tempFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    CameraUtils.getPicFromCamera(com.ixdelin.lianlianujia.uirebild.my.activity.PersonalInfoActivity.this, tempFile);//调用相机
                } else {
                    // A denial shows a settings dialog with request code 101 that leads the user
                    // to the app's permission settings.
                    new AppSettingsDialog.Builder(this, getString(R.string.product_permission2)).setTitle(getString(R.string.product_permission_tt)).setPositiveButton(getString(R.string.product_permission_qr)).setNegativeButton(getString(R.string.product_permission_qx), null).setRequestCode(101).build().show();
                }
            } else {
                // For the storage request only a denial of the first permission is handled; a
                // grant does nothing here and the user taps the avatar again.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    new AppSettingsDialog.Builder(this, getString(R.string.product_permission2)).setTitle(getString(R.string.product_permission_tt)).setPositiveButton(getString(R.string.product_permission_qr)).setNegativeButton(getString(R.string.product_permission_qx), null).setRequestCode(101).build().show();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 takes the picture URI from the returned intent and crops it into
            // uritempFile.
            case 1:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    CameraUtils.cropPhoto(com.ixdelin.lianlianujia.uirebild.my.activity.PersonalInfoActivity.this, uri, uritempFile);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // Request code 2 crops tempFile; from Android 7.0 a content URI from the
                    // FileProvider is needed, because a file URI cannot be passed to another app
                    // there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)//如果在Android7.0以上,使用FileProvider获取Uri
                    {
                        Uri inputUri = FileProvider.getUriForFile(this, "com.ixdelin.lianlianujia.provider", tempFile);//通过FileProvider创建一个content类型的Uri
                        CameraUtils.cropPhoto(com.ixdelin.lianlianujia.uirebild.my.activity.PersonalInfoActivity.this, inputUri, uritempFile);
                    } else {
                        CameraUtils.cropPhoto(com.ixdelin.lianlianujia.uirebild.my.activity.PersonalInfoActivity.this, Uri.fromFile(tempFile), uritempFile);
                    }
                }
                break;
            case 3:
                // Request code 3 is the crop result; a cancelled crop leaves the avatar unchanged.
                if (resultCode != RESULT_OK) {
                    break;
                }
                // The cropped image is decoded from uritempFile, saved again under a timestamp
                // name, and that saved path is what the presenter uploads; the stream is closed by
                // try-with-resources.
                try (InputStream in = getContentResolver().openInputStream(uritempFile)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    String path = CameraUtils.saveImageToSdCard(com.ixdelin.lianlianujia.uirebild.my.activity.PersonalInfoActivity.this, System.currentTimeMillis() + "", bitmap);
                    mPresenter.toheadimg(path);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void getInfo(UserInfoBean userInfoBean) {
        // userInfo is replaced at once so that row taps use the new data, while the redraw runs
        // later through the handler.
        this.userInfo = userInfoBean;
        handler.post(new Runnable() {
            @Override
            public void run() {
                initData(userInfoBean);
            }
        });
    }

    @Override
    public void isWeiXinBind(boolean isBind) {
        // The three bind callbacks below each show their icon when bound and hide it otherwise,
        // and skip the change while the view is not yet bound.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ivWeiXin != null) {
                    if (isBind) {
                        ivWeiXin.setVisibility(View.VISIBLE);
                    } else {
                        ivWeiXin.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void isQQBind(boolean isBind) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ivQQ != null) {
                    if (isBind) {
                        ivQQ.setVisibility(View.VISIBLE);
                    } else {
                        ivQQ.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void isZhiFuBao(boolean isBind) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ivZhiFuBao != null) {
                    if (isBind) {
                        ivZhiFuBao.setVisibility(View.VISIBLE);
                    } else {
                        ivZhiFuBao.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void postAvar(String path) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The new path is stored under MyConstant.key.headimg and shown, and the event
                // makes the presenter reload the profile through the RxBus listener.
                SharedPreferencesMgr.setString(MyConstant.key.headimg, path);
                Glide.with(PersonalInfoActivity.this).load(path).into(ivAvatar);
                RxBus.getInstance().post(new UpdataUserInfoEvent());
                ToastUtils.showToast("头像修改成功");
            }
        });
    }

    @Override
    public void errorMsg(final String errorMessage) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(errorMessage);
            }
        });

    }

    @Override
    public void setSex(String string) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A sex change is not drawn here; the posted event reloads the profile, and
                // getInfo then redraws the sex label.
                RxBus.getInstance().post(new UpdataUserInfoEvent());
            }
        });

    }


}
