/*
 * Wraps each API call as a JSON request whose parsed body is a ResultJson envelope, and routes the
 * outcome to an ICallback. All instances share one static queue that init must create before
 * request, requestSync or request(boolean) is called. parseNetworkResponse decodes the body
 * through json2Object and substitutes a DATA_RESOLVE_ERROR envelope if anything throws. onSuccess
 * treats errno 100 as success and any other errno as an error. Every error path notifies the
 * callback and then postError, which reports selected codes through the static SdkErrorUtils;
 * onGetUser lets login-style subclasses store the user encrypted in shared preferences and load
 * the product list.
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
import com.iot.cloud.sdk.json.ResultJson;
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

/** http请求基类 */
public abstract class ApiRequest<T> extends JsonRequest<ResultJson<T>> {
  /**
   * HTTP 请求方式
   */
  public static final int METHOD = 1;
  /**
   * 所有 Request 持有同一个 mRequestQueue,防止频繁创建与销毁,保证请求队列能正常执行的关键
   */
  private static RequestQueue sRequestQueue;
  /**
   * 保护回调置空的锁
   */
  private final Object mLock = new Object();
  /**
   * 业务Class
   */
  private Class<T> mClazz;
  /**
   * 请求的回调，用于反馈请求结果
   */
  protected volatile ICallback<T> mCallback;
  /**
   * Reused for every getHeaders call; put overwrites the key, so repeated calls still leave a
   * single Content-Type entry.
   */
  private Map<String, String> headerMap = new HashMap<>();
  private static Context sContext;

  // 获取上层的SdkError
  private static SdkErrorUtils sSdkError;

  /**
   * 需要先调用Init
   */
  public static void init(Context context) {
    // Each call stores a new queue from Volley.newRequestQueue in the shared field, replacing any
    // earlier one.
    sRequestQueue = Volley.newRequestQueue(context);
  }

  /**
   * 发起网络请求
   */
  public void request(boolean sync) {
    // true goes through the queue's addSync, false through its normal add; both throw if init was
    // never called.
    if (sync) {
      requestSync();
    } else {
      request();
    }
  }

  public void request() {
    if (sRequestQueue != null) {
      sRequestQueue.add(this);
    } else {
      throw new IllegalArgumentException("you need init SDK first");
    }
  }

  public void requestSync() {
    if (sRequestQueue != null) {
      // Same init precondition as request(); only the queue method differs.
      sRequestQueue.addSync(this);
    } else {
      throw new IllegalArgumentException("you need init SDK first");
    }
  }

  protected abstract Class<T> getClassType();

  protected abstract String getConfigUrl();

  /**
   * getAbsoluatelyUrl and getClassType are called here, before any subclass field initializers or
   * constructor body run, so subclass overrides of getConfigUrl and getClassType must not rely on
   * subclass instance fields.
   */
  public ApiRequest(String tag, ICallback<T> callback) {
    super(METHOD, tag);
    setShouldCache(false);
    mUrl = getAbsoluatelyUrl();
    this.mClazz = getClassType();
    mCallback = callback;
    // Derived from the final URL, so it must come after mUrl is assigned.
    mDefaultTrafficStatsTag = findDefaultTrafficStatsTag(mUrl);

    // Both listeners forward to the private handlers, so every result passes the callback-null
    // check and error reporting below.
    Response.ErrorListener errorListener = new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {
        onError(volleyError);
      }
    };
    setErrorListener(errorListener);

    Response.Listener<ResultJson<T>> listener = new Response.Listener<ResultJson<T>>() {
      @Override
      public void onResponse(ResultJson<T> response) {
        onSuccess(response);
      }
    };
    setListener(listener);
  }

  /**
   * Uses configUrl verbatim as the request URL, bypassing getUrlPrefix and getConfigUrl; baseUrl
   * is only handed to the superclass.
   */
  public ApiRequest(String baseUrl, String configUrl, ICallback<T> callback) {
    super(METHOD, baseUrl);
    setShouldCache(false);
    mUrl = configUrl;
    this.mClazz = getClassType();
    mCallback = callback;
    mDefaultTrafficStatsTag = findDefaultTrafficStatsTag(mUrl);

    Response.ErrorListener errorListener = new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {
        onError(volleyError);
      }
    };
    setErrorListener(errorListener);

    Response.Listener<ResultJson<T>> listener = new Response.Listener<ResultJson<T>>() {
      @Override
      public void onResponse(ResultJson<T> response) {
        onSuccess(response);
      }
    };
    setListener(listener);
  }

  @Override
  public Map<String, String> getHeaders() throws AuthFailureError {
    headerMap.put("Content-Type", "application/json");
    return headerMap;
  }

  protected String getUrlPrefix() {
    return Urls.getUrlPrefix();
  }

  protected String getAbsoluatelyUrl() {
    // Plain concatenation with no separator added: prefix P and path /x give P/x, so one of them
    // must supply the slash.
    return getUrlPrefix() + getConfigUrl();
  }

  /**
   * 当网络请求成功时回调
   */
  private void onSuccess(ResultJson<T> response) {
    // Reads the volatile field once so a concurrent cancel that nulls it cannot cause a null
    // dereference between the check and the call.
    ICallback<T> callback = mCallback;
    if (callback == null) {
      return;
    }

    // Example: errno -101 calls onError, is reported by postError as -101, and logs out only if it
    // equals one of the handleError codes; a missing envelope or res gives INNER_ERROR_CODE and
    // never triggers logout.
    if (response != null && response.res != null) {
      if (response.res.errno != 100) {
        ErrorMessage errorMessage = ErrorMessage.create(response.res.errno, response.res.errmsg);
        callback.onError(errorMessage);
        postError(errorMessage);
        // Runs after the callback and the report, so the caller sees the error before the SDK logs
        // out.
        handleError(errorMessage);
      } else {
        callback.onSuccess(response.data);
      }
    } else {
      ErrorMessage errorMessage = ErrorMessage.create(CommonError.INNER_ERROR_CODE, "sdk error");
      callback.onError(errorMessage);
      postError(errorMessage);
    }
  }

  /**
   * Token, user-id or company-membership failures end the session through
   * IotCloudSDK.logoutForNotice; other codes are left alone.
   */
  private void handleError(ErrorMessage errorMessage) {
    switch (errorMessage.getCode()) {
      case CommonError.USER_TOKEN_INVALID_FAIL_CODE:
      case CommonError.USER_IS_NOT_bELONBG_TO_COMPANY:
      case CommonError.USER_ID_INVALID_FAIL_CODE:
        IotCloudSDK.logoutForNotice();
        break;
      default:
        break;
    }
  }

  /**
   * 请求失败的回调中
   */
  private void onError(VolleyError volleyError) {
    try {
      volleyError.printStackTrace();
    } catch (Exception e) {
      // 忽略打印异常
    }
    ICallback<T> callback = mCallback;
    if (callback == null) {
      return;
    }
    // NoConnectionError and TimeoutError become NETWORK_FAIL_CODE, the four HTTP-side errors
    // become SERVER_ERROR_CODE, and any other error becomes INNER_ERROR_CODE carrying the error's
    // own message.
    if ((volleyError instanceof NoConnectionError)
        || (volleyError instanceof TimeoutError)) {
      ErrorMessage errorMessage =
          ErrorMessage.create(CommonError.NETWORK_FAIL_CODE, "network connect fail!");
      callback.onError(errorMessage);
      postError(errorMessage);
    } else if (volleyError instanceof ClientError || volleyError instanceof NetworkError
        || volleyError instanceof ServerError || volleyError instanceof AuthFailureError) {
      ErrorMessage errorMessage = ErrorMessage.create(CommonError.SERVER_ERROR_CODE, "server error");
      callback.onError(errorMessage);
      postError(errorMessage);
    } else {
      ErrorMessage errorMessage = ErrorMessage.create(CommonError.INNER_ERROR_CODE, volleyError.getMessage());
      callback.onError(errorMessage);
      postError(errorMessage);
    }
  }

  @Override
  public void cancel() {
    super.cancel();
    // Once the callback is nulled, both handlers return early, so a response arriving after cancel
    // is dropped silently.
    synchronized (mLock) {
      mCallback = null;
    }
  }

  @Override
  public byte[] getBody() {
    // Only logs the URL and body; the bytes sent come from the superclass unchanged.
    LogUtils.e("请求地址" + mUrl);
    LogUtils.e("请求体" + getRequestBody());
    return super.getBody();
  }

  @Override
  protected Response<ResultJson<T>> parseNetworkResponse(NetworkResponse response) {

    try {
      String jsonString;
      try {
        // Charset comes from the response headers; if it is not supported, the body is decoded
        // with the platform default instead.
        jsonString =
            new String(response.data, HttpHeaderParser.parseCharset(response.headers));
      } catch (UnsupportedEncodingException e) {
        jsonString = new String(response.data);
      }
      LogUtils.e("响应体地址" + getUrl());
      LogUtils.e("请求体" + getRequestBody());
      LogUtils.e("响应体" + jsonString);
      return Response.success(json2Object(jsonString), HttpHeaderParser.parseCacheHeaders(response));
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Any exception in decoding or json2Object lands here and is delivered as a successful
    // response, so onSuccess reports DATA_RESOLVE_ERROR rather than onError seeing a parse
    // failure.
    ResultJson<T> errorResultJson = new ResultJson<>();
    errorResultJson.res = new ResultJson.Res();
    errorResultJson.res.errno = CommonError.DATA_RESOLVE_ERROR;
    errorResultJson.res.errmsg = "data resolve error";
    return Response.success(errorResultJson, HttpHeaderParser.parseCacheHeaders(response));

  }

  /**
   * Returns null when the response or its result is null, without looking at errno.
   */
  public T getResponseData(Response<ResultJson<T>> response) {
    if ((response != null) && (response.result != null)) {
      return response.result.data;
    } else {
      return null;
    }
  }

  /**
   * Subclasses can override this to parse differently; by default it uses the class from
   * getClassType.
   */
  protected ResultJson<T> json2Object(String jsonString) {
    return EasyJSON.result2Object(jsonString, mClazz);
  }

  /**
   * Only a result with errno 100 and non-null data is acted on; a user whose isNull is true makes
   * the method return null; every other shape is returned untouched.
   */
  protected Response<ResultJson<StringUser>> onGetUser(
      Response<ResultJson<StringUser>> response) {
    if (response == null) {
      return null;
    }
    if (response.result != null) {
      if (response.result.res != null) {
        if (response.result.res.errno == 100) {
          if (response.result.data != null) {

            User user = response.result.data.toUser();
            if (user.isNull()) {
              return null;
            }
            saveUser(user);
            // The product-list call must have run its callback before returning, or the result
            // stays false; a false result rewrites the envelope to DATA_RESOLVE_ERROR even though
            // the user was already saved.
            boolean success = getProductList(user);
            if (!success) {
              response.result.res.errno = CommonError.DATA_RESOLVE_ERROR;
              response.result.res.errmsg = "data resolve error";
            }
          }
        }
      }
    }
    return response;
  }

  protected void onlySaveUser(User user){
    saveUser(user);
  }

  private void postError(ErrorMessage errorMessage) {
    if (IotCloudSDK.sListener != null) {
      IotCloudSDK.sListener.onTestErrorMessage(errorMessage);
    }
    // The operation name is the URL minus the dynamic base; any path containing /app/update is
    // relabelled as the app-update call.
    String apiOPerateInfo = getUrl().replace(Urls.getDynamicBaseUrl(), "");
    if (apiOPerateInfo.contains("/app/update")) {
      apiOPerateInfo = "app更新";
    }
    // -1 and -2 are reported as error number 480; the listed codes are reported with their own
    // value; all other codes are not reported. setSdkError must have been called before a reported
    // code arrives here.
    switch (errorMessage.getCode()) {
      case -1:
      case -2:
        SdkError sdkError = SdkError.create(apiOPerateInfo, 480);
        sSdkError.postSdkError(sdkError);
        break;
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
      case -215:
      case -216:
      case -220:
      case -230:
      case -240:
      case -241:
      case -242:
      case -252:
      case -253:
      case -304:
      case -311:
      case -312:
      case -330:
      case -331:
      case -345:
      case -346:
      case -347:
      case -349:
      case -360:
      case -361:
      case -370:
      case -380:
      case -390:
      case -391:
      case -392:
      case -393:
      case -400:
      case -401:
        SdkError errorValue = SdkError.create(apiOPerateInfo, errorMessage.getCode());
        sSdkError.postSdkError(errorValue);
        break;
      default:
        break;
    }
  }

  private boolean getProductList(User user) {
    // A one-element array lets the anonymous callback write a result the method can return; it
    // stays false if the call throws or calls back only later.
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

  protected synchronized void saveProductList(ProductListJson resultData) {
    // A null or empty list returns early, so previously stored products are kept.
    if (resultData == null || resultData.productList == null || resultData.productList.size() <= 0) {
      return;
    }
    try {
      ArrayList<Integer> productIdList = new ArrayList<>();
      for (Product product : resultData.productList) {
        productIdList.add(Integer.valueOf(product.productId));
      }
      // In-memory state is updated before encryption and saving, so if those throw, the exception
      // is printed and memory holds the new list while storage keeps the old one.
      setProductList(resultData.productList, productIdList);
      EncryptData productEncryptData = CryptoUtils.getInstance(IotCloudSDK.getContext()).aesEncrypt(
          "product", SerializeUtils.object2String(resultData.productList));
      SharedPreferencesUtils.save(IotCloudSDK.getContext(),
          "product", productEncryptData);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void saveUser(User user) {
    try {
      // Same order as saveProductList: the in-memory user is set first, then the encrypted copy is
      // stored under the key user; failures are printed and swallowed.
      setUser(user);
      EncryptData userEncryptData = CryptoUtils.getInstance(IotCloudSDK.getContext()).aesEncrypt(
          "user", SerializeUtils.object2String(user));
      SharedPreferencesUtils.save(IotCloudSDK.getContext(), "user",
          userEncryptData);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Overridable hook; by default it publishes the user to IotCloudSDK.
   */
  protected void setUser(User user) {
    IotCloudSDK.setUser(user);
  }

  /**
   * Overridable hook; stores the id list and the product list in IotCloudSDK, in that order.
   */
  protected void setProductList(ArrayList<Product> productList,
      ArrayList<Integer> productIdList) {
    IotCloudSDK.setProductIdList(productIdList);
    IotCloudSDK.setProductList(productList);
  }

  static void setContext(Context context) {
    ApiRequest.sContext = context;
  }

  static void setSdkError(SdkErrorUtils sSdkError) {
    ApiRequest.sSdkError = sSdkError;
  }
}
