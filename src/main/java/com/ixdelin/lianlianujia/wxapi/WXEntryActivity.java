/*
 * Receives the result of a WeChat authorization and turns its code into either an app login or an
 * openid event. onCreate and onNewIntent pass each incoming intent to the shared API object in
 * PlatformConstants, which calls back onResp. A denied, cancelled or other result just closes the
 * screen. On success, the static isLogin flag picks the path: when true, the cloud SDK checks the
 * code and either getUserinfo stores the user and continues the login, or the binding screen
 * opens. When false, getAccess_token exchanges the code over HTTP and posts the openid on RxBus.
 */
package com.ixdelin.lianlianujia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.constant.PlatformConstants;
import com.ixdelin.lianlianujia.db.UserDB;
import com.ixdelin.lianlianujia.module.login.activity.BindAccountActivity;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.LoginAginEvent;
import com.ixdelin.lianlianujia.rxbus.event.LoginEvent;
import com.ixdelin.lianlianujia.rxbus.event.OpenIDEvent;
import com.ixdelin.lianlianujia.rxbus.event.WXEvent;
import com.ixdelin.lianlianujia.uirebild.MainActivity;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.api.ThirdUserInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.UserInfo;
import com.iot.cloud.sdk.callback.ICallback;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Appended to the token exchange URL in getAccess_token and masked out of the logged copy of
     * that URL.
     */
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    /**
     * Set on the Volley request so the shared queue can identify it by tag.
     */
    private final String REQUEST_TOKEN_TAG = "REQUEST_TOKEN_TAG";
    private final String REQUEST_USER_MSG_TAG = "REQUEST_USER_MSG_TAG";

    /**
     * Read only inside getUserinfo's success path: true posts LoginAginEvent and WXEvent instead
     * of opening MainActivity.
     */
    public static boolean isLoginAgin = false;

    /**
     * Read when a successful response arrives: true sends the code to the cloud SDK login check,
     * false exchanges it for an openid.
     */
    public static boolean isLogin = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PlatformConstants.mWxApi != null) {
            // handleIntent parses the intent and calls onReq or onResp on this activity; when the
            // API object is null, no callback runs and nothing here finishes the screen.
            PlatformConstants.mWxApi.handleIntent(getIntent(), this);
        }

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent on this reused instance returns the
        // newest one.
        setIntent(intent);
        if (PlatformConstants.mWxApi != null) {
            PlatformConstants.mWxApi.handleIntent(intent, this);
        }
    }
    /**
     * Requests started from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp baseResp) {

        LogUtil.e("zhujian 调用onResp:"+baseResp.errCode);
        // The failure branches finish at once; the success branch finishes inside the SDK
        // callbacks, or right after queuing the HTTP request.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //授权被拒绝
                ToastUtils.showToast(getString(R.string.be_refused));
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                ToastUtils.showToast(getString(R.string.cancelled));
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                //授权成功
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;

                if (resp != null) {
                    final String code = resp.code;
                    if (isLogin){
                        // The callback decides: an account that can log in directly continues to
                        // getUserinfo, any other result opens the binding screen with the
                        // ThirdUserInfo.
                        IotCloudSDK.getUserManager().checkWXUserLogin("YOUR_WX_APP_ID", code, new ICallback<ThirdUserInfo>(){
                            @Override
                            public void onSuccess(ThirdUserInfo thridUserInfo) {
                                LogUtil.e(" WX登陆成功："+thridUserInfo.canLoginDirectly());
                                if(thridUserInfo.canLoginDirectly()){
                                    // getUserinfo runs off the main thread; its success callback
                                    // moves all UI and storage work back with runOnUiThread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            getUserinfo();
                                        }
                                    }).start();

                                }else{
                                    // 未绑定账号，跳转到绑定页面
                                    Bundle bundle =  new Bundle();
                                    bundle.putParcelable("THIRD_USER_INFO", thridUserInfo);
                                    bundle.putInt("BIND_TYPE_KEY", 2);
                                    IntentUtils.AtoBactivity(WXEntryActivity.this, BindAccountActivity.class, bundle);
                                    finish();
                                }
                            }
                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                LogUtil.e(" WX登陆失败："+errorMessage);
                                ToastUtils.showToast(errorMessage.getMessage());
                                // Any SDK error shows its message and closes the screen without
                                // binding or logging in.
                                finish();

                            }
                        });
                    }else {
                        // The screen closes as soon as the request is queued; the openid reaches
                        // the rest of the app only through the RxBus event posted by the listener.
                        getAccess_token(code);
                        finish();
                    }
                }
                break;

            default:
                finish();
                break;
        }

    }

    private void getUserinfo() {
        IotCloudSDK.getSyncUserManager().getUserInfo(new ICallback<UserInfo>() {


            @Override
            public void onSuccess(final UserInfo userInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When userInfo is null, nothing is stored and finish is never called
                        // here.
                        if (userInfo!=null){
                            // The "phone" key holds the telephone number, or the email when tel is
                            // null or empty, so it can hold either.
                            if (!TextUtils.isEmpty(userInfo.tel)){
                                LogUtil.e("用户tel", userInfo.tel);
                                SharedPreferencesMgr.setString("phone", userInfo.tel);
                            }else {
                                LogUtil.e("用户tel", userInfo.email);
                                SharedPreferencesMgr.setString("phone", userInfo.email);
                            }

                            // The id is kept both in memory and in preferences as a string.
                            Constants2.pid = userInfo.id;
                            SharedPreferencesMgr.setString("pid", userInfo.id + "");
                            // Looks up the local row by the stored "phone" value; if one already
                            // exists, it is left as it is, so its pid is not refreshed.
                            UserDB userDB = LitePal.where("username=?", SharedPreferencesMgr.getString("phone", ""))
                                    .findFirst(UserDB.class);
                            if (userDB == null) {
                                userDB = new UserDB();
                                userDB.setPid(userInfo.id + "");
                                userDB.setUsername(SharedPreferencesMgr.getString("phone", ""));
                                userDB.save();
                            }

                            // The re-login path posts two events and stays off MainActivity; the
                            // normal path opens MainActivity and posts LoginEvent(true).
                            if (isLoginAgin) {
                                RxBus.getInstance().post(new LoginAginEvent());
                                RxBus.getInstance().post(new WXEvent());
                            } else {
                                IntentUtils.AtoBactivity(WXEntryActivity.this, MainActivity.class);
                                LoginEvent loginEvent = new LoginEvent(true);
                                RxBus.getInstance().post(loginEvent);
                            }
                            finish();
                        }
                    }
                });
            }
            @Override
            public void onError(ErrorMessage errorMessage) {
                // Any failure to fetch the profile shows the refused message and closes the
                // screen.
                ToastUtils.showToast(getString(R.string.be_refused));
                finish();

            }
        });
    }

    /**
     * 用授权得到的code换取openid，并通过RxBus发送出去
     */
    private void getAccess_token(String code) {

        // The authorization_code grant trades the one-time code for a JSON reply, whose openid
        // field is read in the listener below.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                + "YOUR_WX_APP_ID" + "&secret=" + WX_APP_SECRET
                + "&code=" + code + "&grant_type=authorization_code";
        // The secret is replaced with *** before the URL reaches the log.
        LogUtil.d("getAccess_token：" + url.replace(WX_APP_SECRET, "***"));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getString throws JSONException when the reply has no openid, for
                            // example an error reply; the catch then shows a toast and posts no
                            // event.
                            String openid = response.getString("openid").toString().trim();
                            OpenIDEvent openIDEvent = new OpenIDEvent();
                            openIDEvent.setmOpenId(openid);
                            RxBus.getInstance().post(openIDEvent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(getString(R.string.be_refused));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures end here with a toast; no OpenIDEvent is posted.
                LogUtil.e("VolleyError:" + error);
                ToastUtils.showToast(getString(R.string.be_refused));
            }
        });

        jsonObjectRequest.setTag(REQUEST_TOKEN_TAG);
        MyApp.getHttpQueues().add(jsonObjectRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the shared API object and clears it, so a later instance's null check in
        // onCreate or onNewIntent skips handling until the field is assigned again.
        if (PlatformConstants.mWxApi != null) {
            PlatformConstants.mWxApi.unregisterApp();
            PlatformConstants.mWxApi.detach();
            PlatformConstants.mWxApi = null;
        }

    }
}
