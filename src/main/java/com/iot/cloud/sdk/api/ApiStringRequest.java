/*
 * Base class for form-encoded POST requests to the cloud API. A subclass supplies the endpoint
 * path and the result data class. The constructor builds the full URL and wires the listeners to
 * onSuccess and onError. request or requestSync then hands the request to a shared static
 * RequestQueue, which init must create first. The response body is parsed into a ResultString<T>:
 * a zero code delivers data to the callback, and any other outcome becomes an ErrorMessage that
 * goes to the callback and to postError. Login-style subclasses pass responses through onGetUser,
 * which stores the user encrypted in shared preferences and fetches the product list.
 */
package com.iot.cloud.sdk.api;

import android.content.Context;

import com.iot.cloud.sdk.bean.EncryptData;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Product;
import com.iot.cloud.sdk.bean.StringUser;
import com.iot.cloud.sdk.bean.User;
import com.iot.cloud.sdk.bean.json.ProductListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.CommonError;
import com.iot.cloud.sdk.common.Urls;
import com.iot.cloud.sdk.error.SdkError;
import com.iot.cloud.sdk.http.AuthFailureError;
import com.iot.cloud.sdk.http.ClientError;
import com.iot.cloud.sdk.http.NetworkError;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.NoConnectionError;
import com.iot.cloud.sdk.http.RequestQueue;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.http.ServerError;
import com.iot.cloud.sdk.http.TimeoutError;
import com.iot.cloud.sdk.http.VolleyError;
import com.iot.cloud.sdk.http.toolbox.HttpHeaderParser;
import com.iot.cloud.sdk.http.toolbox.JsonRequest;
import com.iot.cloud.sdk.http.toolbox.Volley;
import com.iot.cloud.sdk.json.EasyJSON;
import com.iot.cloud.sdk.json.ResultString;
import com.iot.cloud.sdk.util.CryptoUtils;
import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.util.SdkErrorUtils;
import com.iot.cloud.sdk.util.SerializeUtils;
import com.iot.cloud.sdk.util.SharedPreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc  post
 */
public abstract class ApiStringRequest<T> extends JsonRequest<ResultString<T>> {
    /**
     * Request method handed to the base class by both constructors; the class doc marks these
     * requests as POST, and getHeaders sends a form-encoded content type to match.
     */
    public final static int METHOD = 1;
    /**
     * Shared by every request; null until init runs, and request and requestSync throw
     * IllegalArgumentException while it is null.
     */
    private static RequestQueue sRequestQueue;
    private static Context sContext;
    /**
     * Receives the errors that postError forwards; set through setSdkError.
     */
    private static SdkErrorUtils sSdkError;
    /**
     * Guards the clearing of mCallback in cancel.
     */
    private final Object mLock = new Object();
    /**
     * Data class handed to EasyJSON when the body is parsed; taken from getClassType in the
     * constructor.
     */
    private Class<T> mClazz;
    /**
     * Volatile and nulled by cancel; onSuccess and onError read it once into a local, so a cancel
     * arriving mid-delivery can't make the reference null between the null check and the call.
     */
    protected volatile ICallback<T> mCallback;
    private Map<String, String> headerMap = new HashMap<>();

    /**
     * Must run before any request is sent; calling it again replaces the queue for requests added
     * afterwards.
     */
    public static void init(Context context) {
        sRequestQueue = Volley.newRequestQueue(context);
    }

    /**
     * true goes through requestSync, false through request; both need init to have run.
     */
    public void request(boolean isSyn){
        if(isSyn){
            requestSync();
        }else {
            request();
        }
    }

    public void request() {
        if (sRequestQueue == null) {
            throw new IllegalArgumentException("you need init SDK first");
        }
        sRequestQueue.add(this);
    }

    /**
     * Same precondition as request, but hands the request to the queue's addSync path instead of
     * add.
     */
    public void requestSync() {
        if (sRequestQueue == null) {
            throw new IllegalArgumentException("you need init SDK first");
        }
        sRequestQueue.addSync(this);
    }

    /**
     * The mUrl argument only reaches the base constructor; the URL actually used is rebuilt as
     * getUrlPrefix() + getConfigUrl(), and the traffic tag is recomputed from it. getConfigUrl and
     * getClassType run here, before subclass field initialisers, so their implementations must not
     * depend on the subclass's own fields.
     */
    public ApiStringRequest(String mUrl, ICallback<T> callback) {
        super(METHOD, mUrl);
        setShouldCache(false);
        this.mUrl = getAbsoluatelyUrl();
        this.mClazz = getClassType();
        this.mCallback = callback;
        mDefaultTrafficStatsTag = findDefaultTrafficStatsTag(this.mUrl);
        // Both listeners route into this instance's private handlers, which turn every outcome
        // into exactly one call on the callback.
        setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ApiStringRequest.this.onError(error);
            }
        });
        setListener(new Response.Listener<ResultString<T>>() {
            @Override
            public void onResponse(ResultString<T> baseInfo) {
                ApiStringRequest.this.onSuccess(baseInfo);
            }

        });
    }

    /**
     * Like the other constructor, but the second url argument is used as-is, so getUrlPrefix and
     * getConfigUrl don't shape the target address; getClassType is still called here.
     */
    public ApiStringRequest(String mUrl,String url, ICallback<T> callback) {
        super(METHOD, mUrl);
        setShouldCache(false);
        this.mUrl = url;
        this.mClazz = getClassType();
        this.mCallback = callback;
        mDefaultTrafficStatsTag = findDefaultTrafficStatsTag(this.mUrl);
        setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ApiStringRequest.this.onError(error);
            }
        });
        setListener(new Response.Listener<ResultString<T>>() {
            @Override
            public void onResponse(ResultString<T> baseInfo) {
                ApiStringRequest.this.onSuccess(baseInfo);
            }

        });
    }

    /**
     * Puts the form-encoded content type into headerMap on each call and returns that map itself,
     * not a copy.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        headerMap.put("Content-Type","application/x-www-form-urlencoded");
        return headerMap;
    }

    /**
     * Read only once, in the constructor, so a later change to the dynamic base URL doesn't affect
     * a request that is already built.
     */
    protected String getUrlPrefix() {
        return Urls.getDynamicBaseUrl();
    }

    protected abstract String getConfigUrl();

    protected abstract Class<T> getClassType();

    protected String getAbsoluatelyUrl() {
        return getUrlPrefix() + getConfigUrl();
    }

    /**
     * Success is decided from the parsed body, not the HTTP status. A null result becomes an inner
     * error. A non-zero code becomes an error carrying the server's code and message and may
     * trigger logout. Only code 0 hands data to the callback. Example: a result with code 5 and
     * msg "x" reaches callback.onError with code 5 and is also passed to postError.
     */
    private void onSuccess(ResultString<T> baseInfo) {
        ICallback<T> callback = this.mCallback;
        if (callback == null) return;
        if (baseInfo == null) {
            ErrorMessage error = ErrorMessage.create(CommonError.INNER_ERROR_CODE, "sdk error");
            callback.onError(error);
            postError(error);
        } else if (baseInfo.code != 0) {
            ErrorMessage error = ErrorMessage.create(baseInfo.code, baseInfo.msg);
            callback.onError(error);
            postError(error);
            handleError(error);
        } else {
            callback.onSuccess(baseInfo.data);
        }
    }

    /**
     * Logs the SDK user out for the token-invalid and not-in-company codes; it runs after the
     * callback and postError have already received the error.
     */
    private void handleError(ErrorMessage error){
        if(error.getCode() == CommonError.USER_TOKEN_INVALID_FAIL_CODE || error.getCode() == CommonError.USER_IS_NOT_bELONBG_TO_COMPANY){
            IotCloudSDK.logoutForNotice();
        }
    }

    /**
     * Maps transport failures to three SDK codes: no connection or timeout to NETWORK_FAIL_CODE;
     * client, network, server or auth failures to SERVER_ERROR_CODE; anything else to
     * INNER_ERROR_CODE with the exception's message. The stack trace prints even when the request
     * was cancelled.
     */
    private void onError(VolleyError error) {
        try {
            error.printStackTrace();
        } catch (Exception e) {
        }
        ICallback<T> callback = this.mCallback;
        if (callback == null) return;
        // This branch is tested before the NetworkError branch, so a no-connection failure is
        // reported as a network failure even if its type would also match the later test.
        if (error instanceof NoConnectionError || error instanceof TimeoutError) {
            ErrorMessage errorMsg = ErrorMessage.create(CommonError.NETWORK_FAIL_CODE, "network connect fail!");
            callback.onError(errorMsg);
            postError(errorMsg);
        } else if (error instanceof ClientError || error instanceof NetworkError
                || error instanceof ServerError || error instanceof AuthFailureError) {
            ErrorMessage errorMsg = ErrorMessage.create(CommonError.SERVER_ERROR_CODE, "server error");
            callback.onError(errorMsg);
            postError(errorMsg);
        } else {
            ErrorMessage errorMsg = ErrorMessage.create(CommonError.INNER_ERROR_CODE, error.getMessage());
            callback.onError(errorMsg);
            postError(errorMsg);
        }
    }

    /**
     * After cancel, any later response or error is dropped, because both handlers return as soon
     * as they see a null callback.
     */
    @Override
    public void cancel() {
        super.cancel();
        synchronized (mLock) {
            this.mCallback = null;
        }
    }

    /**
     * Logs the target URL and form body, then returns the base class's body unchanged.
     */
    @Override
    public byte[] getBody() {
        LogUtils.e("请求地址" + mUrl);
        LogUtils.e("请求体" + getRequestBody());
        return super.getBody();
    }

    /**
     * Decodes the body with the charset from the response headers, falling back to the platform
     * default when that charset isn't supported, then parses it into ResultString<T>. Any
     * exception is reported as a successful response whose code is DATA_RESOLVE_ERROR. That
     * failure therefore reaches the callback through onSuccess's code check rather than through
     * onError.
     */
    @Override
    protected Response<ResultString<T>> parseNetworkResponse(NetworkResponse response) {
        LogUtils.e("原始数据", "parseNetworkResponse: " + response);
        try {
            String note;
            try {
                note = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            } catch (UnsupportedEncodingException e) {
                note = new String(response.data);
            }
            LogUtils.e("响应体地址" + getUrl());
            LogUtils.e("请求体" + getRequestBody());
            LogUtils.e("响应体" + note);
            ResultString<T> data = json2ObjectStr(note);
            return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            ResultString<T> error = new ResultString<>();
            error.code = CommonError.DATA_RESOLVE_ERROR;
            error.msg = "data resolve error";
            return Response.success(error, HttpHeaderParser.parseCacheHeaders(response));
        }
    }

    /**
     * Returns null when the response or its result is missing; otherwise it returns the result's
     * data field.
     */
    public T getResponseData(Response<ResultString<T>> response) {
        if (response != null && response.result != null) {
            return response.result.data;
        } else {
            return null;
        }
    }


    /**
     * Overridable parsing hook; the default parses with mClazz as the data type.
     */
    protected ResultString<T> json2ObjectStr(String response) {
        return EasyJSON.result2ObjectStrOpen(response, mClazz);
    }


    /**
     * Acts only when result, msg and data are present and code is 100. In that case it converts
     * and stores the user, then fetches the product list. If the fetch doesn't report success, the
     * code and msg are replaced with DATA_RESOLVE_ERROR and "data resolve error". A converted user
     * whose isNull() is true makes it return null, and every other response comes back unchanged.
     */
    protected Response<ResultString<StringUser>> onGetUser(Response<ResultString<StringUser>> response) {
        if(response == null) return null;
        ResultString<StringUser> result = response.result;
        if (result != null&&result.msg!=null && result.code ==100&& result.data!=null) {
            User user = result.data.toUser();
            if (user.isNull()) {
                return null;
            }
            saveUser(user);
            if (getProductList(user)) {
                return response;
            } else {
                response.result.code = CommonError.DATA_RESOLVE_ERROR;
                response.result.msg = "data resolve error";
            }
        }
        return response;
    }

    /**
     * Stores the user in memory and in encrypted preferences, without the product-list step of
     * onGetUser.
     */
    protected void onlySaveUser(User user){
        saveUser(user);
    }

    /**
     * Runs for every error that reaches the callback. The SDK listener, if set, gets the error
     * first. The URL is then reduced to its part after the dynamic base URL, with the app update
     * endpoint given a fixed label. For the listed codes, an SdkError with that URL is posted.
     */
    private void postError(ErrorMessage error) {
        if(IotCloudSDK.sListener != null){
            IotCloudSDK.sListener.onTestErrorMessage(error);
        }
        String url = getUrl().replace(Urls.getDynamicBaseUrl(),"");
        if(url.contains("/app/update")){
            url = "app更新";
        }
        // Listed codes are posted with their own value; -1 and -2 are both posted as 480; any
        // other code is not posted.
        switch (error.getCode()) {
            case -100:
            case -101:
            case -102:
            case -103:
            case -104:
            case -105:
            case -106:
            case -203:
            case -205:
            case -206:
            case -212:
            case -213:
            case -216:
            case -215:
            case -220:
            case -230:
            case -240:
            case -241:
            case -242:
            case -252:
            case -253:
            case -304:
            case -361:
            case -345:
            case -346:
            case -347:
            case -349:
            case -360:
            case -370:
            case -380:
            case -390:
            case -391:
            case -392:
            case -393:
            case -400:
            case -401:
            case -312:
            case -311:
            case -330:
            case -331:
                SdkError sdkError = SdkError.create(url, error.getCode());
                sSdkError.postSdkError(sdkError);
                break;
            case -1:
            case -2:
                SdkError sdkError2 = SdkError.create(url, 480);
                sSdkError.postSdkError(sdkError2);
                break;
        }
    }

    /**
     * Asks the sync device manager for the product list and returns the flag its callback sets.
     * The flag is read once the call returns, so it stays false if onError ran, if neither
     * callback had run by then, or if the call threw.
     */
    private boolean getProductList(final User user) {
        final boolean[] isSuccess = {false};
        try {
            IotCloudSDK.getSyncDeviceManager().getProductList(new ICallback<List<Product>>() {

                @Override
                public void onSuccess(List<Product> data) {
                    isSuccess[0] = true;
                }

                @Override
                public void onError(ErrorMessage error) {
                    isSuccess[0] = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess[0];
    }

    /**
     * Does nothing for a null or empty list. Each productId is turned into an Integer for the id
     * list. A failure before setProductList leaves memory and storage untouched, while one after
     * it leaves the in-memory lists updated but the stored copy unchanged. The list is serialised
     * and AES-encrypted under "product" before saving.
     */
    protected synchronized void saveProductList(ProductListJson data) {
        if (data != null && data.productList != null && data.productList.size() > 0) {
            try {
                ArrayList<Integer> name = new ArrayList<>();
                for (Product product : data.productList) {
                    name.add(Integer.valueOf(product.productId));
                }
                setProductList(data.productList, name);
                EncryptData encryptData =
                        CryptoUtils.getInstance(IotCloudSDK.getContext()).
                                aesEncrypt("product", SerializeUtils.object2String(data.productList));
                SharedPreferencesUtils.save(IotCloudSDK.getContext(), "product", encryptData);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the in-memory user first, then saves an encrypted serialised copy under "user"; a
     * failure while encrypting or saving leaves the in-memory user already set.
     */
    private void saveUser(User data) {
        try {
            setUser(data);
            EncryptData encryptData =
                    CryptoUtils.getInstance(IotCloudSDK.getContext()).
                            aesEncrypt("user", SerializeUtils.object2String(data));
            SharedPreferencesUtils.save(IotCloudSDK.getContext(), "user", encryptData);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void setUser(User user){
        IotCloudSDK.setUser(user);
    }

    /**
     * Hands the id list, then the product list, to IotCloudSDK; subclasses may override this to
     * redirect both.
     */
    protected void setProductList(ArrayList<Product> producList,ArrayList<Integer> productIdList){
        IotCloudSDK.setProductIdList(productIdList);
        IotCloudSDK.setProductList(producList);
    }

    static void setContext(Context context) {
        sContext = context;
    }

    /**
     * Supplies the sink that postError uses for its listed codes.
     */
    static void setSdkError(SdkErrorUtils sdkError) {
        sSdkError = sdkError;
    }

}
