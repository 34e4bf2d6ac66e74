/*
 * Implements the account operations of the SDK: login, registration, password and profile changes,
 * verification codes, third-party login and binding, account-deletion steps and record queries.
 * Each method checks its arguments, builds a JSON body with RequestJson, wraps the caller's
 * callback in the matching request class and starts that request. It then returns the request as a
 * Cancelable. Most bodies attach the session user through putDataUser, and every password passes
 * through PasswordGenerator before it goes in. Every request() call except verifyAppInfo's passes
 * the logoutOnFailure flag held by UserSessionBase. Avatar changes take two steps: a Worker
 * uploads the image file, then ModifyHeadImgRequest is sent with the stored paths taken from the
 * upload response.
 */
package com.iot.cloud.sdk.api;

import android.os.Build;

import com.iot.cloud.sdk.async.Worker;
import com.iot.cloud.sdk.common.CommonError;
import com.iot.cloud.sdk.request.AppUpdateRequest;
import com.iot.cloud.sdk.request.CancelLogoutRequest;
import com.iot.cloud.sdk.request.CheckLogoutRequest;
import com.iot.cloud.sdk.request.CheckPwdRequest;
import com.iot.cloud.sdk.request.CheckQqLoginStatusRequest;
import com.iot.cloud.sdk.request.CheckWbLoginStatusRequest;
import com.iot.cloud.sdk.request.EmailActivateRequest;
import com.iot.cloud.sdk.request.EmailCodeRequest;
import com.iot.cloud.sdk.request.EmailLoginRequest;
import com.iot.cloud.sdk.request.EmailRegisterRequest;
import com.iot.cloud.sdk.request.GetShareRecordRequest;
import com.iot.cloud.sdk.request.IssueOrderRecordsRequest;
import com.iot.cloud.sdk.request.LoginRequest;
import com.iot.cloud.sdk.request.LogoutRequest;
import com.iot.cloud.sdk.request.ModifyEmailRequest;
import com.iot.cloud.sdk.request.ModifyHeadImgRequest;
import com.iot.cloud.sdk.request.ModifyNicknameRequest;
import com.iot.cloud.sdk.request.ModifyPasswordRequest;
import com.iot.cloud.sdk.request.ModifyPhoneRequest;
import com.iot.cloud.sdk.request.MultiRuleRecordRequest;
import com.iot.cloud.sdk.request.NoticeRecordRequest;
import com.iot.cloud.sdk.request.OperationRecordRequest;
import com.iot.cloud.sdk.request.PushRecordRequest;
import com.iot.cloud.sdk.request.QqUserLoginRequest;
import com.iot.cloud.sdk.request.RegisterRequest;
import com.iot.cloud.sdk.request.ResetPasswordRequest;
import com.iot.cloud.sdk.request.ResetPasswordRequest2;
import com.iot.cloud.sdk.request.SmsCodeRequest;
import com.iot.cloud.sdk.request.ThirdPartyInfoRequest;
import com.iot.cloud.sdk.request.ThirdPartyUnbindRequest;
import com.iot.cloud.sdk.request.ThirdPartyUserBindCheckRequest;
import com.iot.cloud.sdk.request.ThirdPartyUserBindRequest;
import com.iot.cloud.sdk.request.TriggerRecordRequest;
import com.iot.cloud.sdk.request.UserInfoRequest;
import com.iot.cloud.sdk.request.VerifyAppInfoRequest;
import com.iot.cloud.sdk.request.WeiboUserLoginRequest;
import com.iot.cloud.sdk.request.WeixinUserLoginRequest;
import com.iot.cloud.sdk.request.WxAccessTokenRequest;
import com.iot.cloud.sdk.bean.AppUpdateInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.StringUser;
import com.iot.cloud.sdk.bean.ThirdPartyInfo;
import com.iot.cloud.sdk.bean.ThirdPartyUserBind;
import com.iot.cloud.sdk.bean.UploadFileBean;
import com.iot.cloud.sdk.bean.UploadFileInfo;
import com.iot.cloud.sdk.bean.User;
import com.iot.cloud.sdk.bean.UserInfo;
import com.iot.cloud.sdk.bean.json.AppUpdateInfoJson;
import com.iot.cloud.sdk.bean.json.DeviceAndFamilyJson;
import com.iot.cloud.sdk.bean.json.IssueOrderRecordsJson;
import com.iot.cloud.sdk.bean.json.MultiCondOrSceneJson;
import com.iot.cloud.sdk.bean.json.NoticeRecordJson;
import com.iot.cloud.sdk.bean.json.OperationRecordJson;
import com.iot.cloud.sdk.bean.json.PushMessageJson;
import com.iot.cloud.sdk.bean.json.TriggerRecordsJson;
import com.iot.cloud.sdk.bean.json.UserInfoJson;
import com.iot.cloud.sdk.bean.json.UserLogoutJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.common.Urls;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.util.BaseHttpControl;
import com.iot.cloud.sdk.util.BaseHttpControlOld;
import com.iot.cloud.sdk.util.CheckParamUtils;
import com.iot.cloud.sdk.util.FileUtils;
import com.iot.cloud.sdk.util.GsonUtils;
import com.lib.crypto.hash.password.PasswordGenerator;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Each public method maps one UserManager operation to one request class. The anonymous callbacks
 * usually drop the parsed payload and report only success or the ErrorMessage to the caller.
 */
final class UserApiImpl extends UserSessionBase implements UserManager {

    /**
     * Built once when the class loads and shared by all instances, so brand, model and OS version
     * are read a single time. It is used by the third-party login and bind bodies, while the phone
     * and email login and register paths read Build again on every call.
     */
    private static DeviceInfo2 deviceInfo = new DeviceInfo2();

    /**
     * logoutOnFailure is handed to the superclass and is later passed to the request(boolean) call
     * of every request except the one in verifyAppInfo.
     */
    public UserApiImpl(boolean logoutOnFailure){
        super(logoutOnFailure);
    }

    @Override
    public Cancelable verifyAppInfo(String appId, String appToken, final ISDKCallback callback) {
        // If the callback, appId or appToken fails the emptiness check, no request is built and
        // null comes back, so callers must handle a null Cancelable.
        if (CheckParamUtils.isParamEmpty(callback, appId, appToken)) {
            return null;
        }
        // appId and appToken go to RequestJson.create directly rather than through putData, and no
        // user is attached to this body.
        String data = RequestJson.create(appId, appToken).toString();
        VerifyAppInfoRequest request = new VerifyAppInfoRequest(data, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The verification response object is discarded; the caller only learns that the
                // call succeeded.
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        // Unlike every other request in this class, this one is started with the no-argument
        // request(), so logoutOnFailure is not passed.
        request.request();
        return request;
    }

    @Override
    public Cancelable getResetPwdSMSCode(String phone, String zone, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, phone, zone)) {
            return null;
        }
        // The phone-code methods all use SmsCodeRequest and differ only in the "type" string they
        // send, here "2", so each value must stay paired with its own method.
        String data = RequestJson.create().putData("phone", phone).putData("type", "2").putData("zone", zone).toString();
        SmsCodeRequest request = new SmsCodeRequest(data, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        // The returned request is the same object that was started, so the caller can keep it as a
        // Cancelable handle.
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable getRegisterSMSCode(String phone, String zone, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, phone, zone)) {
            return null;
        }
        // Same body as the reset-code request except that "type" is "1".
        String data = RequestJson.create().putData("phone", phone).putData("type", "1").putData("zone", zone).toString();
        SmsCodeRequest request = new SmsCodeRequest(data, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    /**
     * Sends a phone login carrying the generated password and the device description; the
     * StringUser the server returns is not passed on.
     */
    @Override
    public Cancelable userLogin(String phone, String password, String zone, final ISDKCallback callback) {
        if(CheckParamUtils.isParamEmpty(callback, phone, password, zone)) {
            return null;
        }
        // Only the output of genPassword goes into the body; the raw password argument is never
        // written to the JSON.
        final String pwd = PasswordGenerator.getInstance().genPassword(password);

        // buildModel ends up holding Build.BRAND and is sent under "brand", while model holds
        // Build.MODEL. Each one stays "unknow" only if reading it, or a field read before it,
        // throws, because the catch just prints the stack trace.
        String model = "unknow";
        String buildModel = "unknow";
        String version = "unknow";
        try {
            buildModel = Build.BRAND;
            model = Build.MODEL;
            version = Build.VERSION.RELEASE;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // phoneType is sent here as the string "1", while userRegister and the email paths pass
        // the integer 1.
        final RequestJson json = RequestJson.create()
                .putData("phone", phone)
                .putData("password", pwd)
                .putData("sysVersion", version)
                .putData("phoneType", "1")
                .putData("zone", zone)
                .putData("brand", buildModel)
                .putData("model", model);
        // The StringUser parsed from the response is ignored, so only success or failure reaches
        // the caller.
        LoginRequest request = new LoginRequest(json.toString(), new ICallback<StringUser>() {

            @Override
            public void onSuccess(StringUser data) {
                handleStringUser(data);
            }

            // handleStringUser does not use its argument; it only signals success.
            public void handleStringUser(StringUser data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        // The request is started before it is returned, so a caller that gets it back can cancel a
        // call that is already running.
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable userRegister(String phone, String password, String smsCode, String zone, final ISDKCallback callback) {
        // Unlike resetUserPwd, zone is one of the required values here.
        if (CheckParamUtils.isParamEmpty(callback, phone, password, smsCode, zone)) {
            return null;
        }
        // The password is put through genPassword in the same way as in userLogin, so the server
        // receives the same form of password from both calls.
        final String pwd = PasswordGenerator.getInstance().genPassword(password);

        // Same Build reading as userLogin: the "unknow" defaults remain only if reading the fields
        // throws.
        String model = "unknow";
        String buildModel = "unknow";
        String version = "unknow";
        try {
            buildModel = Build.BRAND;
            model = Build.MODEL;
            version = Build.VERSION.RELEASE;
        } catch (final Exception e) {
            e.printStackTrace();
        }

        // The field set matches the login body plus "smscode", but phoneType is the integer 1
        // rather than the string "1".
        String data = RequestJson.create()
                .putData("phone", phone)
                .putData("password", pwd)
                .putData("zone", zone)
                .putData("smscode", smsCode)
                .putData("phoneType", 1)
                .putData("brand", buildModel)
                .putData("model", model)
                .putData("sysVersion", version)
                .toString();
        RegisterRequest request = new RegisterRequest(data, new ICallback<StringUser>() {
            @Override
            public void onSuccess(StringUser data) {
                handleStringUser(data);
            }

            public void handleStringUser(StringUser data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable resetUserPwd(String phone, String password, String smsCode, String zone, final ISDKCallback callback) {
        // zone is not among the checked values, so only phone, password and smsCode must be
        // non-empty; zone is still written into the body exactly as passed.
        if (CheckParamUtils.isParamEmpty(callback, phone, password, smsCode)) {
            return null;
        }
        final String pwd = PasswordGenerator.getInstance().genPassword(password);

        String data = RequestJson.create()
                .putData("phone", phone)
                .putData("password", pwd)
                .putData("smscode", smsCode)
                .putData("zone", zone)
                .toString();
        // The phone reset uses ResetPasswordRequest2, while the email reset in resetPWDEmail uses
        // ResetPasswordRequest.
        ResetPasswordRequest2 request = new ResetPasswordRequest2(data, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable modifyUserPwd(String oldPassword, String newPassword, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, oldPassword, newPassword)) {
            return null;
        }
        // Both the current and the new password go through genPassword, so neither raw value is
        // sent; they go under "cpassword" and "npassword".
        final String oldPwd = PasswordGenerator.getInstance().genPassword(oldPassword);
        final String newPwd = PasswordGenerator.getInstance().genPassword(newPassword);

        // putDataUser attaches the user returned by getCurrentUser from the superclass, so this
        // call relies on a session user being present.
        final String data = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("cpassword", oldPwd)
                .putData("npassword", newPwd)
                .toString();

        // The User payload from the server is dropped, and handleUser only signals success.
        ModifyPasswordRequest request = new ModifyPasswordRequest(data, new ICallback<User>() {
            @Override
            public void onSuccess(User data) {
                handleUser(data);
            }

            public void handleUser(User data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable modifyUserName(String name, final ISDKCallback callback) {
        // Only the callback and the new name are checked before the current user is attached.
        if (CheckParamUtils.isParamEmpty(callback, name)) {
            return null;
        }
        RequestJson json = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("name", name);
        ModifyNicknameRequest request = new ModifyNicknameRequest(json.toString(), new ICallback<Object>() {

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable getModifyUserEmailCode(String email, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, email)) {
            return null;
        }
        // All email-code requests share EmailCodeRequest and differ only in the "type" string.
        // This one sends "3"; getRegisterEmailCode, getResetPWDEmailCode and getLogoutEmailCode
        // send "1", "2" and "4".
        RequestJson data = RequestJson.create().putData("email", email).putData("type", "3");
        EmailCodeRequest request = new EmailCodeRequest(data.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable modifyUserEmail(String email, String smsCode, final ISDKCallback callback) {
        // Only email is checked; smsCode may be null or empty and is placed in the body as passed.
        if (CheckParamUtils.isParamEmpty(callback, email)) {
            return null;
        }
        String data = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("email", email)
                .putData("smscode", smsCode)
                .toString();
        ModifyEmailRequest request = new ModifyEmailRequest(data, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable getUserInfo(final ICallback<UserInfo> callback) {
        // Only a null callback is rejected, because there are no other arguments to check.
        if(callback == null){
            return null;
        }
        // Besides the user, the body carries the SDK version and app version read from IotCloudSDK
        // at call time, plus the integer phoneType 1.
        final String data = RequestJson.create().putDataUser(getCurrentUser())
                .putData("sv", IotCloudSDK.getSdkVersion())
                .putData("av", IotCloudSDK.getAppVersion())
                .putData("phoneType", 1)
                .toString();
        UserInfoRequest request = new UserInfoRequest(data, new ICallback<UserInfoJson>() {

            @Override
            public void onSuccess(UserInfoJson data) {
                handleUserInfo(data);
            }

            // A null parsed body becomes an INNER_ERROR_CODE error instead of a success, so
            // onSuccess is reached only with a non-null response object, and it is given that
            // object's info field.
            public void handleUserInfo(UserInfoJson data) {
                if (data != null) {
                    callback.onSuccess(data.info);
                } else {
                    callback.onError(ErrorMessage.create(CommonError.INNER_ERROR_CODE, "sdk error"));
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable getAppUpdateInfo(String version, final ICallback<AppUpdateInfo> callback) {
        if(CheckParamUtils.isParamEmpty(callback, version)) {
            return null;
        }
        RequestJson json = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("version", version);
        AppUpdateRequest request = new AppUpdateRequest(json.toString(), new ICallback<AppUpdateInfoJson>() {
            @Override
            public void onSuccess(AppUpdateInfoJson data) {
                handleAppUpdate(data);
            }

            // Unlike getUserInfo, a null body counts as success with a null AppUpdateInfo, so
            // callers must treat null as a normal result.
            public void handleAppUpdate(AppUpdateInfoJson data) {
                if (data != null) {
                    callback.onSuccess(data.update);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable saveAvatar(File file, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, file)) {
            return null;
        }
        // The image check, the host lookup and the start of either upload all run inside this try,
        // so any exception from them ends in the catch below.
        try {
            if(FileUtils.isImage(file)){
                // the default API hosts upload via BaseHttpControl, any other host via BaseHttpControlOld
                if(IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api-dev.cloudvendor.example") ||
                        IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api.cloudvendor.example")){
                   // The uploadType value 1 is passed unchanged to BaseHttpControl.uploadFile.
                   return uploadAvatarToHost(file,callback,1);
                }
                return uploadAvatar(file,callback);
            }else{
                // A non-image file is thrown here only to reach the catch, which reports it
                // through callback.onError and returns null.
                throw new IllegalArgumentException("file must be image");
            }
        } catch (Exception e) {
            // The same error code and message are reported for every exception in this block,
            // whether the file was not an image or a lookup failed. The caller cannot tell those
            // cases apart.
            callback.onError(ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR, "file is null or file size too big"));
            return null;
        }
    }

    /**
     * 检查微信用户登录
     */
    @Override
    public Cancelable checkWXUserLogin(final String appId, final String code, final ICallback<ThirdUserInfo> callback) {
        if (CheckParamUtils.isParamEmpty(callback, appId, code)) {
            return null;
        }
        // wxappid and wxcode come straight from the arguments, while brand, model and sysVersion
        // come from the static deviceInfo rather than fresh Build reads.
        String data = RequestJson.create().putData("wxappid", appId)
                .putData("wxcode", code)
                .putData("brand", deviceInfo.brand)
                .putData("model", deviceInfo.model)
                .putData("sysVersion", deviceInfo.sysVersion)
                .toString();
        WxAccessTokenRequest request = new WxAccessTokenRequest(data, new ICallback<ThirdUserInfo>() {
            @Override
            public void onSuccess(ThirdUserInfo data) {
                handleThirdUserInfo(data);
            }

            // The ThirdUserInfo from the server is forwarded unchanged, including when it is null.
            public void handleThirdUserInfo(ThirdUserInfo data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable bindWXUser(String phone, String password, String smsCode, String zone, ThirdUserInfo thirdUserInfo, final ISDKCallback callback) {
        // thirdUserInfo is part of the check, which runs before its accessToken and openId are
        // read below. zone is not checked, but it is still sent.
        if (CheckParamUtils.isParamEmpty(callback, thirdUserInfo, phone, password, smsCode)) {
            return null;
        }
        final String pwd = PasswordGenerator.getInstance().genPassword(password);
        // The body combines the third-party accessToken and openId with the same phone, password,
        // code and zone fields that userRegister sends, together with the deviceInfo fields.
        String data = RequestJson.create()
                .putData("accessToken", thirdUserInfo.accessToken)
                .putData("openId", thirdUserInfo.openId)
                .putData("phone", phone)
                .putData("password", pwd)
                .putData("smscode", smsCode)
                .putData("zone", zone)
                .putData("phoneType", 1)
                .putData("brand", deviceInfo.brand)
                .putData("model", deviceInfo.model)
                .putData("sysVersion", deviceInfo.sysVersion)
                .toString();
        WeixinUserLoginRequest request = new WeixinUserLoginRequest(data, new ICallback<StringUser>() {
            @Override
            public void onSuccess(StringUser data) {
                handleStringUser(data);
            }

            public void handleStringUser(StringUser data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable checkQQUserLogin(final String qqAppId, final String qqOpenId, final ThirdUserInfo userInfo, final ICallback<ThirdUserInfo> callback) {
        if (CheckParamUtils.isParamEmpty(callback, qqAppId, qqOpenId, userInfo)) {
            return null;
        }
        // sex is reduced to 1 or 2: a value of 1 stays 1, and any other value, such as 0 or 3, is
        // sent as 2.
        String data = RequestJson.create().putData("qqappid", qqAppId)
                .putData("qqopenId", qqOpenId)
                .putData("nickname", userInfo.nickName)
                .putData("sex", userInfo.sex == 1? userInfo.sex: 2)
                .putData("headimgurl", userInfo.headimgurl)
                .putData("brand", deviceInfo.brand)
                .putData("model", deviceInfo.model)
                .putData("sysVersion", deviceInfo.sysVersion)
                .toString();
        CheckQqLoginStatusRequest request = new CheckQqLoginStatusRequest(data, new ICallback<ThirdUserInfo>() {
            @Override
            public void onSuccess(ThirdUserInfo data) {
                handleThirdUserInfo(data);
            }

            // When the server returns no body, the caller's own userInfo is handed back instead,
            // so onSuccess gets either the server's object or the one passed in.
            public void handleThirdUserInfo(ThirdUserInfo data) {
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onSuccess(userInfo);
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable bindQQUser(String qqAppId, String qqOpenId, String phone, String password, String smsCode, String zone, ThirdUserInfo thirdUserInfo, final ISDKCallback callback) {
        // Every argument, zone included, must pass the emptiness check, which is stricter than
        // bindWXUser.
        if (CheckParamUtils.isParamEmpty(callback, qqAppId, qqOpenId, phone, password, smsCode, zone, thirdUserInfo)) {
            return null;
        }
        final String pwd = PasswordGenerator.getInstance().genPassword(password);
        // The layout is the bindWXUser body with the QQ ids and profile fields added; sex uses the
        // same 1-or-2 mapping as checkQQUserLogin.
        String data = RequestJson.create()
                .putData("qqappid", qqAppId)
                .putData("qqopenId", qqOpenId)
                .putData("phone", phone)
                .putData("password", pwd)
                .putData("smscode", smsCode)
                .putData("zone", zone)
                .putData("phoneType", 1)
                .putData("nickname", thirdUserInfo.nickName)
                .putData("sex", thirdUserInfo.sex == 1 ? thirdUserInfo.sex : 2)
                .putData("headimgurl", thirdUserInfo.headimgurl)
                .putData("brand", deviceInfo.brand)
                .putData("model", deviceInfo.model)
                .putData("sysVersion", deviceInfo.sysVersion)
                .toString();
        QqUserLoginRequest request = new QqUserLoginRequest(data, new ICallback<StringUser>() {
            @Override
            public void onSuccess(StringUser data) {
                handleStringUser(data);
            }

            public void handleStringUser(StringUser data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable checkWBUserLogin(String wbAppId, String wbOpenId, String accessToken, ICallback<ThirdUserInfo> callback) {
        if (CheckParamUtils.isParamEmpty(callback, wbAppId, wbOpenId, accessToken)) {
            return null;
        }
        // data carries the device fields, while loginToken holds only the app id, open id and
        // access token; CheckWbLoginStatusRequest receives both strings.
        String data = RequestJson.create()
                .putData("sinaappid", wbAppId)
                .putData("sinaopenId", wbOpenId)
                .putData("accessToken", accessToken)
                .putData("brand", deviceInfo.brand)
                .putData("model", deviceInfo.model)
                .putData("sysVersion", deviceInfo.sysVersion)
                .toString();
        String loginToken = RequestJson.create()
                .putData("sinaappid", wbAppId)
                .putData("sinaopenId", wbOpenId)
                .putData("accessToken", accessToken)
                .toString();

        CheckWbLoginStatusRequest request = new CheckWbLoginStatusRequest(data,loginToken, new ICallback<ThirdUserInfo>() {
            @Override
            public void onSuccess(ThirdUserInfo data) {
                handleThirdUserInfo(data);
            }

            public void handleThirdUserInfo(ThirdUserInfo data) {
                // The server's ThirdUserInfo is forwarded as is, with no fallback to the caller's
                // values as in checkQQUserLogin.
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable bindWBUser(String wbAppId, String wbOpenId, String accessToken, String phone, String password, String smsCode, String zone, ThirdUserInfo thirdUserInfo, final ISDKCallback callback) {
        // accessToken is part of this check, but the body below identifies the Weibo account only
        // by sinaappid and sinaopenId.
        if (CheckParamUtils.isParamEmpty(callback, wbAppId, wbOpenId, accessToken, phone, password, smsCode, zone, thirdUserInfo)) {
            return null;
        }
        final String pwd = PasswordGenerator.getInstance().genPassword(password);
        // Apart from the Weibo ids, the fields match bindQQUser, including the 1-or-2 sex mapping
        // and the deviceInfo fields.
        String data = RequestJson.create()
                .putData("sinaappid", wbAppId)
                .putData("sinaopenId", wbOpenId)
                .putData("phone", phone)
                .putData("password", pwd)
                .putData("smscode", smsCode)
                .putData("zone", zone)
                .putData("phoneType", 1)
                .putData("nickname", thirdUserInfo.nickName)
                .putData("sex", thirdUserInfo.sex == 1 ? thirdUserInfo.sex : 2)
                .putData("headimgurl", thirdUserInfo.headimgurl)
                .putData("brand", deviceInfo.brand)
                .putData("model", deviceInfo.model)
                .putData("sysVersion", deviceInfo.sysVersion)
                .toString();
        WeiboUserLoginRequest request = new WeiboUserLoginRequest(data, new ICallback<StringUser>() {
            @Override
            public void onSuccess(StringUser data) {
                handleStringUser(data);
            }

            public void handleStringUser(StringUser data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    /**
     * Uploads the image through BaseHttpControl inside a Worker and only afterwards sends
     * ModifyHeadImgRequest. The returned request is not started until the Worker's onSuccess or
     * onError runs.
     */
    private Cancelable uploadAvatarToHost(File file, final ISDKCallback callback, int uploadType) {
        // The map has one entry, the avatar file, keyed by the name FileUtils gives it.
        final Map<String, File> filemap = new HashMap<>();
        filemap.put(FileUtils.getFileName(file),file);
        // The one-element arrays are mutable holders that the anonymous Worker and callback can
        // write and read, since captured locals must be effectively final.
        final UploadFileInfo[] uploadFileInfo = new UploadFileInfo[1];
        final ErrorMessage[] error = new ErrorMessage[1];
        // The request is built now with a body holding only the user; headimgurl is added once the
        // upload response has been parsed.
        final RequestJson json = RequestJson.create().putDataUser(getCurrentUser());
        final ModifyHeadImgRequest request = new ModifyHeadImgRequest(json.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage e) {
                // error[0] is set when the upload fails. When it is present, it is reported
                // instead of whatever error the avatar request itself produced.
                if(error[0] != null){
                    callback.onError(error[0]);
                }else{
                    callback.onError(e);
                }
            }
        });
        Worker work = new Worker(new Worker.Work() {
            @Override
            public void execute() {
                // This json is a local String that shadows the outer RequestJson json; onSuccess
                // below uses the outer one.
                String json = null;
                try {
                    // Exceptions from the upload are recorded as the upload error here. json then
                    // stays null, and Gson's fromJson returns null for a null string, so
                    // uploadFileInfo[0] stays unset and the empty-body path below is taken.
                    json = BaseHttpControl.uploadFile(null,filemap,uploadType);
                } catch (Exception e) {
                    e.printStackTrace();
                    error[0] = ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR, "file upload error");
                }
                UploadFileInfo info = GsonUtils.getGson().fromJson(json, UploadFileInfo.class);
                // A result is kept only if data exists and has at least one entry, so a body
                // without results is treated as a failed upload.
                if(info != null && info.getData() != null && info.getData().getResult().size()!=0){
                    uploadFileInfo[0] = info;
                }

            }

            @Override
            public void onSuccess() {
                // uploadFileInfo[0] is set only by execute, and only with a non-empty result list.
                if(uploadFileInfo[0] != null){
                    try {
                        StringBuilder stringBuilder = new StringBuilder();
                        // The saved paths are joined with commas: results with savePath "a.png"
                        // and "b.png" give "a.png,b.png," before the trim below.
                        for(UploadFileInfo.DataBean.ResultBean resultBean : uploadFileInfo[0].getData().getResult()){
                            stringBuilder.append(resultBean.getSavePath()).append(",");
                        }
                        String headpath = stringBuilder.toString();
                        // This drops the trailing comma. The non-empty check in execute guarantees
                        // at least one comma is present, so "a.png,b.png," becomes "a.png,b.png"
                        // and the length never goes below zero.
                        headpath = headpath.substring(0,headpath.length()-1);
                        json.putData("headimgurl", headpath);
                        // The request was constructed with the user-only body, so that body is
                        // replaced here by one that also carries headimgurl.
                        request.setRequestBody(json.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If building the path list throws, the request is still sent, with an
                        // empty body, rather than dropped.
                        request.setRequestBody("");
                    }
                } else {
                    // With no usable upload result, the request is still sent with an empty body
                    // instead of being skipped.
                    request.setRequestBody("");
                }
                // The request is sent from here and from onError below, not at the end of the
                // method, because it must wait until the upload has run.
                request.request(logoutOnFailure);
            }

            @Override
            public void onError(Exception e) {
                // Recording the upload error before sending means the request's onError above
                // reports FILE_UPLOAD_ERROR instead of the error from the avatar request.
                error[0] = ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR, "file upload error");
                request.setRequestBody("");
                request.request(logoutOnFailure);
            }
        });
        // This starts the Worker; the avatar request is sent only from the Worker's onSuccess or
        // onError.
        work.execute();
        return request;
    }

    /**
     * Follows the same two-step flow as uploadAvatarToHost, but sends the file through
     * BaseHttpControlOld to a path under the dynamic file base URL and parses the response as
     * UploadFileBean.
     */
    private  Cancelable uploadAvatar(File file, final ISDKCallback callback) {
        final Map<String, File> filemap = new HashMap<>();
        filemap.put(FileUtils.getFileName(file),file);
        final UploadFileBean[] uploadFileBean = new UploadFileBean[1];
        final ErrorMessage[] error = new ErrorMessage[1];
        final RequestJson json = RequestJson.create().putDataUser(getCurrentUser());
        final ModifyHeadImgRequest request = new ModifyHeadImgRequest(json.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage e) {
                if(error[0] != null){
                    callback.onError(error[0]);
                }else{
                    callback.onError(e);
                }
            }
        });
        Worker work = new Worker(new Worker.Work() {
            @Override
            public void execute() {
                String json = null;
                // The empty HashMap fills the form-parameter slot, so only the file is posted.
                // Unlike uploadAvatarToHost, this call has no try/catch inside execute.
                json = BaseHttpControlOld.uploadFile(Urls.getDynamicBaseFileUrl()+"/Home/Upload/uploadApp?path=/Upload/appUpload/headimage/", new HashMap<String, String>(),  filemap);
                UploadFileBean bean = GsonUtils.getGson().fromJson(json, UploadFileBean.class);
                // Kept only when data has at least one entry. This is the same guard that lets the
                // trailing-comma trim below work on a non-empty string.
                if(bean != null && bean.data != null && bean.data.size()!=0){
                    uploadFileBean[0] = bean;
                }
            }

            @Override
            public void onSuccess() {
                if(uploadFileBean[0] != null){
                    try {
                        StringBuilder stringBuilder = new StringBuilder();
                        // The savePath values are comma-joined and trimmed exactly as in
                        // uploadAvatarToHost.
                        for(UploadFileBean.UrlFile urlFile : uploadFileBean[0].data){
                            stringBuilder.append(urlFile.savePath).append(",");
                        }
                        String headpath = stringBuilder.toString();
                        headpath = headpath.substring(0,headpath.length()-1);
                        json.putData("headimgurl", headpath);
                        // The user-only body given at construction is replaced with one that
                        // includes headimgurl.
                        request.setRequestBody(json.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        request.setRequestBody("");
                    }
                } else {
                    request.setRequestBody("");
                }
                request.request(logoutOnFailure);
            }

            @Override
            public void onError(Exception e) {
                // As in uploadAvatarToHost, the recorded error takes the place of the request's
                // own error in onError, and the request is sent with an empty body.
                error[0] = ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR, "file upload error");
                request.setRequestBody("");
                request.request(logoutOnFailure);
            }
        });
        work.execute();
        return request;
    }

    @Override
    public Cancelable emailLogin(String email, String password, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, email, password)) {
            return null;
        }
        final String pwd = PasswordGenerator.getInstance().genPassword(password);
        // device holds Build.BRAND and is sent under "brand"; each default stays "unknow" only if
        // reading that field, or a field read before it, throws.
        String device = "unknow";
        String model = "unknow";
        String version = "unknow";
        try {
            device = Build.BRAND;
            model = Build.MODEL;
            version = Build.VERSION.RELEASE;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        String data = RequestJson.create().putData("email", email)
                .putData("password", pwd)
                .putData("phoneType", 1)
                .putData("brand", device)
                .putData("model", model)
                .putData("sysVersion", version)
                .toString();
        // EmailLoginRequest takes an ISDKCallback directly, so there is no response payload to
        // unwrap here.
        EmailLoginRequest request = new EmailLoginRequest(data, new ISDKCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable registerEmail(String email, String password, String smsCode, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, email, password, smsCode)) {
            return null;
        }
        final String pwd = PasswordGenerator.getInstance().genPassword(password);
        String device = "unknow";
        String model = "unknow";
        String version = "unknow";
        try {
            device = Build.BRAND;
            model = Build.MODEL;
            version = Build.VERSION.RELEASE;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Unlike userRegister, no zone is sent for email registration, and the code still goes
        // under "smscode".
        String data = RequestJson.create()
                .putData("email", email)
                .putData("password", pwd)
                .putData("phoneType", 1)
                .putData("smscode", smsCode)
                .putData("brand", device)
                .putData("model", model)
                .putData("sysVersion", version)
                .toString();
        EmailRegisterRequest request = new EmailRegisterRequest(data, new ISDKCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable resetPWDEmail(String email, String password, String smsCode, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, email, password, smsCode)) {
            return null;
        }
        // The new password goes through genPassword like every other password field in this class.
        final String pwd = PasswordGenerator.getInstance().genPassword(password);
        String data = RequestJson.create()
                .putData("email", email)
                .putData("password", pwd)
                .putData("smscode", smsCode)
                .toString();
        // Email reset uses ResetPasswordRequest, while the phone reset in resetUserPwd uses
        // ResetPasswordRequest2.
        ResetPasswordRequest request = new ResetPasswordRequest(data, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable getRegisterEmailCode(String email, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, email)) {
            return null;
        }
        // The "type" string here is "1"; it must stay distinct from the values the other
        // email-code methods send.
        RequestJson json = RequestJson.create().putData("email", email).putData("type", "1");
        EmailCodeRequest request = new EmailCodeRequest(json.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    /**
     * 2表示重置密码
     */
    @Override
    public Cancelable getResetPWDEmailCode(String email, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, email)) {
            return null;
        }
        RequestJson json = RequestJson.create().putData("email", email).putData("type", "2");
        EmailCodeRequest request = new EmailCodeRequest(json.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable reSendActiveEmail(String email, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, email)) {
            return null;
        }
        // The user comes from IotCloudSDK.getUser() rather than getCurrentUser(), and the body
        // also carries the SDK's app id and app token.
        String data = RequestJson.create()
                .putDataUser(IotCloudSDK.getUser())
                .putData("email", email)
                .putData("appId", IotCloudSDK.getAppId())
                .putData("appToken", IotCloudSDK.getAppToken())
                .toString();
        EmailActivateRequest request = new EmailActivateRequest(data, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable getModifyUserPhoneSMSCode(String phone, String zone, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, phone, zone)) {
            return null;
        }
        // The same SmsCodeRequest is used, with "type" set to "3".
        String data = RequestJson.create().putData("phone", phone).putData("type", "3").putData("zone", zone).toString();
        SmsCodeRequest request = new SmsCodeRequest(data, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable modifyUserPhone(String phone, String smsCode, String zone, final ISDKCallback callback) {
        // Only phone is checked; smsCode and zone go into the body as passed, and the user comes
        // from IotCloudSDK.getUser().
        if (CheckParamUtils.isParamEmpty(callback, phone)) {
            return null;
        }
        String data = RequestJson.create()
                .putDataUser(IotCloudSDK.getUser())
                .putData("phone", phone)
                .putData("smscode", smsCode)
                .putData("zone", zone)
                .toString();
        ModifyPhoneRequest request = new ModifyPhoneRequest(data, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable checkUserPWD(String password, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, password)) {
            return null;
        }
        // The generated password goes under "delpwd", not "password" as in the login and register
        // bodies.
        final String pwd = PasswordGenerator.getInstance().genPassword(password);
        String data = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("delpwd", pwd)
                .toString();
        CheckPwdRequest request = new CheckPwdRequest(data, new ISDKCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    /**
     * No argument check is made; the request is always built and sent. The raw ICallback type lets
     * onSuccess receive the status field without a declared type.
     */
    @Override
    public Cancelable checkUserLogout(final ICallback callback) {
        String data = RequestJson.create()
                .putDataUser(getCurrentUser())
                .toString();
        CheckLogoutRequest request = new CheckLogoutRequest(data, new ICallback<UserLogoutJson>() {
            @Override
            public void onSuccess(UserLogoutJson data) {
                handleUserLogout(data);
            }

            // Only the status field of the parsed UserLogoutJson is passed on to the caller.
            public void handleUserLogout(UserLogoutJson data) {
                callback.onSuccess(data.status);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable userLogout(String content, String smsCode, int logoutType, final ISDKCallback callback) {
        // content, smsCode and logoutType are sent without any check. The code goes under
        // "smsCode" here, while the other bodies use "smscode".
        String data = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("content", content)
                .putData("smsCode", smsCode)
                .putData("logoutType", logoutType)
                .toString();
        LogoutRequest request = new LogoutRequest(data, new ISDKCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable cancelLogout(ISDKCallback callback) {
        // The body holds only the current user, and no argument is checked.
        String data = RequestJson.create()
                .putDataUser(getCurrentUser())
                .toString();
        CancelLogoutRequest request = new CancelLogoutRequest(data, new ISDKCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable getLogoutSmsCode(String phone, String zone, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, phone, zone)) {
            return null;
        }
        // Unlike the other phone-code requests, this one attaches the current user and sends
        // "type" "4".
        String data = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("phone", phone)
                .putData("zone", zone)
                .putData("type", "4")
                .toString();
        SmsCodeRequest request = new SmsCodeRequest(data, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable getLogoutEmailCode(String email, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, email)) {
            return null;
        }
        // Like getLogoutSmsCode, it sends "type" "4" together with the current user.
        String data = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("email", email)
                .putData("type", "4")
                .toString();
        EmailCodeRequest request = new EmailCodeRequest(data, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable bindQQEmailUser(String qqAppId, String qqOpenId, String email, String password, String smsCode, String zone, ThirdUserInfo thirdUserInfo, ISDKCallback callback) {
        // The email is passed in the phone position, so bindQQUser sends it under the "phone" key.
        return bindQQUser(qqAppId,qqOpenId,email,password,smsCode,zone,thirdUserInfo,callback);
    }

    @Override
    public Cancelable bindWXEmailUser(String email, String password, String smsCode, String zone, ThirdUserInfo thirdUserInfo, ISDKCallback callback) {
       // The email lands in bindWXUser's phone parameter and is sent under "phone".
       return bindWXUser(email,password,smsCode,zone,thirdUserInfo,callback);
    }

    @Override
    public Cancelable bindWBEmailUser(String wbAppId, String wbOpenId, String accessToken, String email, String password, String smsCode, String zone, ThirdUserInfo thirdUserInfo, ISDKCallback callback) {
        // The email lands in bindWBUser's phone parameter and is sent under "phone".
        return bindWBUser(wbAppId,wbOpenId,accessToken,email,password,smsCode,zone,thirdUserInfo,callback);
    }

    @Override
    public Cancelable getThirdPartyLoginInfo(ICallback<ThirdPartyInfo> callback) {
        String data = RequestJson.create()
                .putDataUser(getCurrentUser())
                .toString();
        ThirdPartyInfoRequest request = new ThirdPartyInfoRequest(data, new ICallback<ThirdPartyInfo>() {
            @Override
            public void onSuccess(ThirdPartyInfo data) {
                handleThirdPartyInfo(data);
            }

            // Both branches forward data unchanged, so a null body reaches the caller as
            // onSuccess(null).
            public void handleThirdPartyInfo(ThirdPartyInfo data) {
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable checkThirdPartyUserBind(String openId, int thirdPartyType,ICallback<ThirdPartyUserBind> callback) {
        if(CheckParamUtils.isParamEmpty(callback, openId)) {
            return null;
        }
        // thirdPartyType is an int and is sent as given; only openId and the callback are checked.
        RequestJson json = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("openId", openId)
                .putData("thirdPartyType", thirdPartyType);
        ThirdPartyUserBindCheckRequest request = new ThirdPartyUserBindCheckRequest(json.toString(),new ICallback<ThirdPartyUserBind>() {
            @Override
            public void onSuccess(ThirdPartyUserBind data) {
                handleThirdPartyUserBind(data);
            }
            // The whole ThirdPartyUserBind object is forwarded, unlike bindThirdParty, which
            // passes only its success flag.
            public void handleThirdPartyUserBind(ThirdPartyUserBind data) {
                callback.onSuccess(data);
            }
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable getOperationRecords(String condition, String checkDate, ICallback<OperationRecordJson> callback) {
        if (CheckParamUtils.isParamEmpty(callback, condition ,checkDate)) {
            return null;
        }
        String data = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("condition",condition)
                .putData("checkDate", checkDate)
                .toString();
        // The caller's callback is handed straight to the request, so the parsed
        // OperationRecordJson reaches it with no wrapping.
        OperationRecordRequest request = new OperationRecordRequest(data, callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable issueOrderRecords(String condition, String checkDate, ICallback<IssueOrderRecordsJson> callback) {
        // Only checkDate is required here, so condition may be empty, unlike getOperationRecords.
        if (CheckParamUtils.isParamEmpty(callback, checkDate)) {
            return null;
        }
        String data = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("condition",condition)
                .putData("checkDate", checkDate)
                .toString();
        IssueOrderRecordsRequest request = new IssueOrderRecordsRequest(data, callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable pushMessageRecords(String condition, String checkDate, ICallback<PushMessageJson> callback) {
        if (CheckParamUtils.isParamEmpty(callback, condition ,checkDate)) {
            return null;
        }
        String data = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("condition",condition)
                .putData("checkDate", checkDate)
                .toString();
        // Push records are built the same way as operation records, with the caller's callback
        // passed through.
        PushRecordRequest request = new PushRecordRequest(data, callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable multiCondOrSceneRecords(String condition, String checkDate, ICallback<MultiCondOrSceneJson> callback) {
        if (CheckParamUtils.isParamEmpty(callback, condition ,checkDate)) {
            return null;
        }
        String data = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("condition",condition)
                .putData("checkDate", checkDate)
                .toString();
        MultiRuleRecordRequest request = new MultiRuleRecordRequest(data, callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable deviceAndFamilyRecords(String condition, String checkDate, ICallback<DeviceAndFamilyJson> callback) {
        // As in issueOrderRecords, only checkDate is checked.
        if (CheckParamUtils.isParamEmpty(callback, checkDate)) {
            return null;
        }
        String data = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("condition",condition)
                .putData("checkDate", checkDate)
                .toString();
        // Device and family records are fetched with GetShareRecordRequest.
        GetShareRecordRequest request = new GetShareRecordRequest(data, callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable triggerRecords(String condition, String checkDate, ICallback<TriggerRecordsJson> callback) {
        if (CheckParamUtils.isParamEmpty(callback, condition ,checkDate)) {
            return null;
        }
        String data = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("condition",condition)
                .putData("checkDate",checkDate)
                .toString();
        // Trigger records take the same condition and checkDate body as the other record queries.
        TriggerRecordRequest request = new TriggerRecordRequest(data, callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable noticeRecords(String condition, String checkDate, ICallback<NoticeRecordJson> callback) {
        if (CheckParamUtils.isParamEmpty(callback, condition ,checkDate)) {
            return null;
        }
        String data = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("condition",condition)
                .putData("checkDate",checkDate)
                .toString();
        // Only the request class and the result type differ from the other record queries.
        NoticeRecordRequest request = new NoticeRecordRequest(data, callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable bindThirdParty(final String openId,final int thirdPartyType,final ICallback<Boolean> callback) {
        if(CheckParamUtils.isParamEmpty(callback, openId)) {
            return null;
        }
        RequestJson json = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("openId", openId)
                .putData("thirdPartyType", thirdPartyType);
        ThirdPartyUserBindRequest request = new ThirdPartyUserBindRequest(json.toString(),new ICallback<ThirdPartyUserBind>() {
            @Override
            public void onSuccess(ThirdPartyUserBind data) {
                handleThirdPartyUserBind(data);
            }

            public void handleThirdPartyUserBind(ThirdPartyUserBind data) {
              // Only the success flag of the bind response reaches the caller.
              callback.onSuccess(data.success);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable unbindThirdPartyLogin(final int thirdPartyType, final ICallback<Boolean> callback) {
        // No argument check is made; the body is the current user plus thirdPartyType.
        RequestJson json = RequestJson.create().putDataUser(getCurrentUser()).putData("thirdPartyType", thirdPartyType);
        ThirdPartyUnbindRequest request = new ThirdPartyUnbindRequest(json.toString(), new ICallback<ThirdPartyUserBind>() {
            @Override
            public void onSuccess(ThirdPartyUserBind data) {
                handleThirdPartyUserBind(data);
            }

            public void handleThirdPartyUserBind(ThirdPartyUserBind data) {
                // As in bindThirdParty, only the success flag is passed on.
                callback.onSuccess(data.success);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    /**
     * Holds brand, model and OS release, read once in the constructor. Each field keeps "unknow"
     * if reading it, or a field read before it, throws.
     */
    static class DeviceInfo2{
        String brand = "unknow";
        String model = "unknow";
        String sysVersion = "unknow";
        DeviceInfo2(){
            try {
                this.brand = Build.BRAND;
                this.model = Build.MODEL;
                this.sysVersion = Build.VERSION.RELEASE;
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }
    
}
