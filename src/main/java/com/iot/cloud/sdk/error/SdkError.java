/*
 * Holds one SDK error report: user id and token, creation time to the second, an operation text
 * describing the app and call, the error number, network status and a random UUID that alone
 * defines identity. The static factories read context from IotCloudSDK getters and differ only in
 * error number and the last label. buildJson serialises a report together with a timestamp-based
 * signature.
 */
package com.iot.cloud.sdk.error;

import android.os.Build;

import com.cloud.sign.util.token.Signature;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.util.HttpParamsUtils;
import com.iot.cloud.sdk.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/** SDK失败类 */
public final class SdkError {
  /** 手机型号 */
  public static final String deviceModel = Build.MODEL;
  /** 系统版本号 */
  public static final String systemVersion = Build.VERSION.RELEASE;
  public int userId;
  public String userToken;
  public String createTime;
  public String operation;
  public int errorNo;
  public int netStatus;
  public String uuid;
  /**
   * SimpleDateFormat is not thread-safe, so every use here locks on the shared instance; any other
   * caller of this public field must do the same.
   */
  public static final SimpleDateFormat dateFormat =
      new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  /**
   * Gets a fresh random UUID, so two reports with identical content still compare unequal.
   */
  public SdkError(int userId, String userToken, String operation, int errorNo, int netStatus) {
    this.userId = userId;
    this.userToken = userToken;
    this.operation = operation;
    this.errorNo = errorNo;
    this.netStatus = netStatus;
    uuid = UUID.randomUUID().toString();
    Date now = new Date();
    synchronized (dateFormat) {
      createTime = dateFormat.format(now);
    }
  }

  /**
   * Keeps the given UUID, and therefore equality with the report it came from, but createTime is
   * still set to now rather than carried over.
   */
  public SdkError(int userId, String userToken, String operation, int errorNo, int netStatus,
      String uuid) {
    this.userId = userId;
    this.userToken = userToken;
    this.operation = operation;
    this.errorNo = errorNo;
    this.netStatus = netStatus;
    this.uuid = uuid;
    Date now = new Date();
    synchronized (dateFormat) {
      createTime = dateFormat.format(now);
    }
  }

  public static SdkError create(String apiOperateInfo, int errorNo) {
    int userId = IotCloudSDK.getUserId();
    String userToken = IotCloudSDK.getUserToken();
    int netStatus = IotCloudSDK.getNetStatus();
    // Example: user 7 gives "userId:
    // 7,appId：<id>,app名称：<name>,app版本：<ver>,sdk版本：<ver>,接口名称：<api>", with full-width colons after
    // the Chinese labels.
    StringBuilder operation = new StringBuilder().append("userId: ").append(userId).append(",")
        .append("appId：").append(IotCloudSDK.getAppId()).append(",")
        .append("app名称：").append(IotCloudSDK.getAppName()).append(",")
        .append("app版本：").append(IotCloudSDK.getAppVersion()).append(",")
        .append("sdk版本：").append(IotCloudSDK.getSdkVersion()).append(",")
        .append("接口名称：").append(apiOperateInfo);
    return new SdkError(userId, userToken, operation.toString(), errorNo, netStatus);
  }

  public static SdkError createDefault(String apiOperateInfo) {
    int userId = IotCloudSDK.getUserId();
    String userToken = IotCloudSDK.getUserToken();
    int netStatus = IotCloudSDK.getNetStatus();
    StringBuilder operation = new StringBuilder().append("userId: ").append(userId).append(",")
        .append("appId：").append(IotCloudSDK.getAppId()).append(",")
        .append("app名称：").append(IotCloudSDK.getAppName()).append(",")
        .append("app版本：").append(IotCloudSDK.getAppVersion()).append(",")
        .append("sdk版本：").append(IotCloudSDK.getSdkVersion()).append(",")
        .append("接口名称：").append(apiOperateInfo);
    // 480 is the same number ApiRequest.postError uses for codes -1 and -2.
    return new SdkError(userId, userToken, operation.toString(), 480, netStatus);
  }

  public static SdkError createForException(String detail) {
    int userId = IotCloudSDK.getUserId();
    String userToken = IotCloudSDK.getUserToken();
    int netStatus = IotCloudSDK.getNetStatus();
    StringBuilder operation = new StringBuilder().append("userId: ").append(userId).append(",")
        .append("appId：").append(IotCloudSDK.getAppId()).append(",")
        .append("app名称：").append(IotCloudSDK.getAppName()).append(",")
        .append("app版本：").append(IotCloudSDK.getAppVersion()).append(",")
        .append("sdk版本：").append(IotCloudSDK.getSdkVersion()).append(",")
        .append("异常原因：").append(detail);
    // Logs the hash of the operation text, not the text itself.
    LogUtils.e("内容类型 ", "hashcode = " + operation.toString().hashCode());
    // Exception reports always carry error number 9999 and label the detail as the exception
    // cause.
    return new SdkError(userId, userToken, operation.toString(), 9999, netStatus);
  }

  public String buildJson() {
    // The signature covers appId, appToken and this millisecond timestamp concatenated with no
    // separator, and tt is sent with it.
    String tt = String.valueOf(System.currentTimeMillis());
    String sign = Signature.getInstance().packageAppIdAndToken(
        IotCloudSDK.getAppId() + IotCloudSDK.getAppToken() + tt);
    // User id and token here are read from IotCloudSDK at build time, not taken from this object's
    // fields; sysType is always 1.
    String json = HttpParamsUtils.getInstance()
        .putDataUser(IotCloudSDK.getUserId(), IotCloudSDK.getUserToken())
        .putData("createTime", createTime)
        .putData("operation", operation)
        .putData("errorNo", errorNo)
        .putData("sysType", 1)
        .putData("model", deviceModel)
        .putData("sysversion", systemVersion)
        .putData("netStatus", netStatus)
        // 请求体
        .putReq("appId", IotCloudSDK.getAppId()).putReq("tt", tt)
        .putReq("sign", sign).getJson();
    return json;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Hashes only the UUID, matching equals.
    result = prime * result + ((uuid == null) ? 0 : uuid.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Exact class match; since the class is final this only rules out other types.
    if (getClass() != obj.getClass()) {
      return false;
    }
    SdkError other = (SdkError) obj;
    if (uuid == null) {
      if (other.uuid != null) {
        return false;
      }
    } else if (!uuid.equals(other.uuid)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "SDKError{" + "userId=" + userId + ", userToken='" + userToken + '\'' + ", createTime='"
        + createTime + '\'' + ", operation='" + operation + '\'' + ", errorNo=" + errorNo
        + ", netStatus=" + netStatus + ", uuid='" + uuid + '\'' + '}';
  }


}
