/*
 * Builds request URLs for the cloud API: a host chosen at call time plus a fixed version segment
 * form a prefix, and many string constants supply the relative endpoint paths. Host selection asks
 * IotCloudSDK for a DynamicApiConfig on every call. It uses that config's API or file URL only
 * when the config exists and reports itself configured, and otherwise falls back to the built-in
 * constants. API and file hosts are resolved separately, and only the API host feeds getUrlPrefix.
 * Every field is static final, so the class keeps no state that changes.
 */
package com.iot.cloud.sdk.common;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.api.DynamicApiConfig;

/**
 * Every member is static, so callers use the class directly and never need an instance.
 */
public class Urls {

    /**
     * API域名
     */
    private static final String BASE_URL = "https://api.iotcloud.example";

    /**
     * 文件服务器
     */
    private static final String BASE_FILE_URL = "https://203.0.113.10:8081";

    /**
     * Joins the resolved API host to getBaseType(); the empty string in the middle adds nothing.
     * With no dynamic config the result is BASE_URL followed by "/v2", so appending LOGIN_URL
     * would give the host, then "/v2", then "/personuser/login". The host is resolved again on
     * each call, so a prefix saved earlier does not follow a later config change.
     */
    public static String getUrlPrefix() {
        return getDynamicBaseUrl() + "" + getBaseType();
    }

    /**
     * Uses getApiUrl() only when getDynamicHostConfig() returns a non-null config whose
     * isConfigured() is true. A null config and an unconfigured one both fall back to BASE_URL.
     * The value is returned unchanged, so whether it ends in a slash decides how it joins the
     * "/v2" segment in getUrlPrefix.
     */
    public static String getDynamicBaseUrl() {
        DynamicApiConfig config = IotCloudSDK.getDynamicHostConfig();
        if (config != null && config.isConfigured()) {
            return config.getApiUrl();
        }
        return getBaseUrl();
    }

    /**
     * Uses the same selection as getDynamicBaseUrl, but reads getFileUrl() and falls back to
     * BASE_FILE_URL. It runs its own lookup, so the file host is resolved apart from the API host.
     */
    public static String getDynamicBaseFileUrl() {
        DynamicApiConfig config = IotCloudSDK.getDynamicHostConfig();
        if (config != null && config.isConfigured()) {
            return config.getFileUrl();
        }
        return getBaseFileUrl();
    }

    /**
     * Supplies the version segment for getUrlPrefix. URL_TYPE_V2 is a compile-time constant, so
     * declaring it further down the class causes no initialization-order problem.
     */
    public static String getBaseType() {
        return URL_TYPE_V2;
    }

    /**
     * Always returns the built-in API host and ignores any dynamic config; callers that must
     * honour a configured host need getDynamicBaseUrl.
     */
    public static String getBaseUrl() {
        return BASE_URL;
    }

    /**
     * Always returns the built-in file host and ignores dynamic config. This host differs from
     * BASE_URL and names an explicit port.
     */
    public static String getBaseFileUrl() {
        return BASE_FILE_URL;
    }

    //=========================URLs===========================
    public static final String URL_TYPE_V2 = "/v2";

    /**
     * The endpoint paths below are relative: each starts with "/" and holds no host or scheme, so
     * each becomes a full URL only once it is joined to a prefix. Changing any character, even an
     * irregular spelling, produces a different request path.
     */
    public static final String VERIFY_APPID_TOKEN_URL = "/personuser/verify/identity";
    /**
     * Unlike GET_PRODUCT_INFO further down, this path sits directly under "/personuser" with no
     * "/get/product" segments.
     */
    public static final String GET_PRODUCT_LIST = "/personuser/productlist";
    public static final String LOGIN_URL = "/personuser/login";
    /**
     * Carries its own "/v1" segment, unlike the neighbouring device paths.
     */
    public static final String GET_DEVICE_LIST_URL = "/device/v1/listinfo";
    public static final String GET_DEVICE_SINGLE_INFO = "/device/singleinfo";
    public static final String MODIFY_DEVICE_INFO_URL = "/device/modifyinfo";
    public static final String GET_FEEDBACK_LIST_URL = "/feedback/get/common";
    public static final String GET_FEEDBACK_TYPE_URL = "/feedback/get/fbtype";
    public static final String SAVE_FEEDBACK_URL = "/feedback/save";
    /**
     * This value already contains a "?path=" query string that ends in a directory, so any further
     * parameter must be joined with "&" rather than "?".
     */
    public static final String UPLOAD_FEEDBACK_URL = "/Home/Upload/uploadApp?path=/Upload/appUpload/feedback/";
    /**
     * Has the same upload shape as the feedback path and differs only in the target directory.
     * Saving the avatar to the user profile is the separate SAVE_AVATAR_URL.
     */
    public static final String UPLOAD_AVATAR_URL = "/Home/Upload/uploadApp?path=/Upload/appUpload/headimage/";
    public static final String SAVE_AVATAR_URL = "/personuser/modifyheadimg";
    public static final String GET_SINGLE_DATA_URL = "/data/single";
    public static final String GET_MULTIPLE_DATA_URL = "/data/multiple";
    /**
     * Linkage rules live under "/m2m", while the trigger-rule paths that follow live under
     * "/device".
     */
    public static final String GET_LINKAGE_LIST_URL = "/m2m/linkagelist";
    public static final String DEL_LINKAGE_RULE_URL = "/m2m/dellinkage";
    public static final String SAVE_LINKAGE_RULE_URL = "/m2m/slinkagerule";
    public static final String GET_LINKAGE_DATA_POINT_URL = "/m2m/glinkagedp";
    public static final String GET_TRIGGER_DATA_POINT_URL = "/device/gtriggerdp";
    public static final String DEL_TRIGGER_RULE_URL = "/device/deltrigger";
    public static final String GET_TRIGGER_RULE_LIST_URL = "/device/gtriggerlist";
    public static final String SAVE_TRIGGER_RULE_URL = "/device/striggerrule";
    /**
     * Device-sharing paths come in phone and email variants; the email ones add an "/email"
     * segment.
     */
    public static final String SHARE_DEVICE_LIST_URL = "/share/device/list";
    public static final String SHARE_DEVICE_SINGLE_INFO_URL = "/share/device/single";
    public static final String SHARE_DEVICE_ADD_URL = "/share/device/add";
    public static final String SHARE_BY_EMAIL = "/share/device/email/add";
    public static final String SHARE_DEVICE_VALIDE_USER_URL = "/share/device/valideuser";
    public static final String VALID_EMAIL_USER = "/share/device/email/valideuser";
    public static final String SHARE_DEVICE_ACCEPT_URL = "/share/device/accept";
    public static final String SHARE_DEVICE_CANCLE_URL = "/share/device/cancel";
    public static final String SHARE_DEVICE_DELETE_URL = "/share/device/delete";
    public static final String THIRDPARTY_LOGIN_INFO = "/third/thridpartylogin/info";
    public static final String THIRDPARTY_USERBIND = "/third/userbind";
    public static final String THIRDPARTY_USERBIND_CHECK = "/third/userbind/check";
    public static final String THIRDPARTY_USERUNBIND = "/third/unbindthirdpartylogin";
    public static final String BIND_JPUSH_REGID = "/notice/bind/jg";
    public static final String UNBIND_JPUSH_REG_ID = "/notice/unbind/jg";
    public static final String GET_PUSH_RULE_LIST = "/notice/get/rules";
    public static final String SAVE_PUSH_RULE = "/notice/save/rule";
    /**
     * Only this notice path and the second message-center path carry a "/v1" segment. The two
     * message-center constants differ by that segment alone.
     */
    public static final String DEL_NOTICE_RULE = "/notice/v1/del/rule";
    public static final String GET_PUSH_MESSAGE_LIST = "/notice/message/center";
    public static final String GET_PUSH_MESSAGE_V1_LIST = "/notice/v1/message/center";
    /**
     * Location and weather lookups share the "/third/api" prefix.
     */
    public static final String GET_LOCATION = "/third/api/location";
    public static final String GET_WEATHER = "/third/api/weather";

    public static final String GET_WB_USER_INFO = "/third/wb/weiboUserInfo";
    public static final String CHECK_WB_LOGIN = "/third/wb/checkloginstatus";
    public static final String BIND_WB_USER = "/third/wb/userlogin";

    public static final String CHECK_QQ_LOGIN = "/third/qq/checkloginstatus";
    public static final String BIND_QQ_USER = "/third/qq/userlogin";

    /**
     * The app-side third-party paths are grouped by provider segment ("wb", "qq", "wx"), and each
     * group has its own login path.
     */
    public static final String APP_WX_GET_ACCESS_TOKEN = "/third/wx/accesstoken";
    public static final String APP_WX_BIND_NEW_USER = "/third/wx/userlogin";
    public static final String APP_WX_USER_INFO = "/third/wx/userinfo";

    /**
     * The daily and monthly statistics paths differ only in the segment before "/statistics".
     */
    public static final String GET_DAILY_DEVICE_DATA = "/data/device/daily/statistics";
    public static final String GET_MONTH_DEVICE_DATA = "/data/device/month/statistics";

    /**
     * OTA status lives at "/device/otastatus", apart from the "/device/ota/..." paths used for
     * module updates and the download steps.
     */
    public static final String CHECK_OTA_VERSION = "/device/otastatus/query";

    public static final String APP_UPDATE = "/app/update";
    public static final String SHARE_DEVICE_RECENT_LIST_URL = "/share/device/recent";
    /**
     * Phone-based account paths sit directly under "/personuser"; the email-based ones further
     * down add an "/email" segment or an "email" prefix.
     */
    public static final String APP_GET_PHONE_SMS_VALIDATE_CODE = "/personuser/smscode";
    public static final String COMMIT_USER_LOGOUT = "/personuser/logout";
    public static final String CANCEL_USER_LOGOUT = "/personuser/cancel/logout";
    public static final String CHECK_USER_LOGOUT = "/personuser/check/logout";
    public static final String APP_PERSON_USER_REGISTER = "/personuser/register";
    public static final String APP_PERSON_USER_RESET_PASSWORD = "/personuser/resetpw";
    public static final String APP_PERSON_USER_GET_INFO = "/personuser/info";
    public static final String APP_USER_BIND_DEVICE = "/personuser/devicebind";
    /**
     * Sits under "/device" even though it appears among the user-account paths.
     */
    public static final String CHECK_USER_PWD = "/device/verify/delpwd";
    public static final String APP_USER_UNBIND_DEVICE = "/personuser/unbinddevice";
    /**
     * Binding by MAC has its own path, separate from APP_USER_BIND_DEVICE.
     */
    public static final String APP_USER_BIND_DEVICE_CODE_QR = "/personuser/mac/bind";
    public static final String SEND_EMAIL_ACTIVATION = "/personuser/emailactivate";
    public static final String EMAIL_REGISTER = "/personuser/email/register";
    public static final String EMAIL_LOGIN = "/personuser/email/login";
    public static final String EMAIL_RESET_PASSWORD = "/personuser/email/resetpw";
    public static final String EMAIL_CODE = "/personuser/emailcode";
    public static final String APP_PERSON_USER_MODIFY_EMAIL = "/personuser/modifyemail";
    public static final String APP_PERSON_USER_MODIFY_PASSWORD = "/personuser/modifypw";
    public static final String APP_PERSON_USER_MODIFY_NAME = "/personuser/modifynickname";

    /**
     * Device data queries share "/data/device" and differ in the final segment; user-level
     * operator data uses "/data/user".
     */
    public static final String GET_COMBINED_DEVICE_DATA = "/data/device/collection";
    public static final String GET_ALL_DEVICE_DATA_BY_DATE = "/data/device/date";
    public static final String GET_DEVICE_OPERATOR_LIST_DATA = "/data/device/operator";
    public static final String GET_USER_OPERATOR_DATA_LIST = "/data/user/operator";
    public static final String GET_ALL_LATEST_DATA = "/data/dp/single";
    public static final String HISTORY_DEVICE_DATA_LIST = "/data/device/all";

    /**
     * Issued and reported data-point paths differ only in their last segment.
     */
    public static final String GET_PRODUCT_ISSUED_DATA_POINT_URL = "/data/issuedpoint";
    public static final String GET_PRODUCT_REPORTED_DATA_POINT_URL = "/data/reportpoint";
    public static final String GET_PRODUCT_INFO = "/personuser/get/product/info";

    public static final String MCU_MODULE_OTA_UPDATE_URL = "/device/ota";
    /**
     * These two values are the same strings as GET_MULTI_M2M_RULE_RECORD and
     * GET_MULTI_M2M_RULE_RECORD_INFO, so both names reach the same endpoints.
     */
    public static final String GET_RECORD_LIST = "/m2m/v1/get/multi/rule/record";
    public static final String GET_RECORD_INFO = "/m2m/v1/get/multi/rule/info";

    //创建组
    public static final String GROUP_CREATE = "/group/create";

    //删除组
    public static final String GROUP_DELETE = "/group/delete";

    //分组列表
    public static final String GROUP_LIST = "/group/getgroup";

    //设备分组
    public static final String DEVICE_TO_GROUP = "/group/adddevice";

    //修改分组
    public static final String GROUP_UPDATE = "/group/modify";

    /**
     * These room paths have no version segment; the "/room/v1" constants further down are separate
     * paths for the same actions.
     */
    public static final String ROOM_CREATE = "/room/create";
    public static final String ROOM_LIST = "/room/getroom";
    public static final String ROOM_DELETE = "/room/delete";
    /**
     * Assigning a device to a room here uses "adddevice", while the "/room/v1" variant uses
     * "modifydevice".
     */
    public static final String DEVICE_TO_ROOM = "/room/adddevice";

    public static final String GET_DEVICE_W_L = "/data/outdoor/single";

    /**
     * Family create, list, modify and delete share the "/family" prefix. The family share list and
     * room assignment also sit under "/family".
     */
    public static final String CREATE_FAMILY = "/family/create";
    public static final String GET_FAMILY_LIST = "/family/selectlist";
    public static final String MODIFY_FAMILY = "/family/modify";
    /**
     * Removing a whole family is a different path from removing one member, which lives under
     * "/share/v1/family".
     */
    public static final String DELETE_FAMILY = "/family/delete";

    //OTA任务进度查询接口
    public static final String GET_DEVICE_OTA_PROGRESS = "/device/ota/schedule/query";
    //OTA升级群组内所有设备接口：
    public static final String GET_All_OTA_UPDATE_STATUS = "/device/ota/update";
    //OTA升级设备通知接口:
    public static final String DEVICE_OTA_DOWNLOAD_NOTICE = "/device/ota/download/notice";
    //OTA升级设备查询接口:
    public static final String DEVICE_OTA_DOWNLOAD_QUERY = "/device/ota/download/query";
    //OTA升级设备指令下发接口(下发的是指令)
    public static final String DO_DEVICE_CHECK_OTA = "/device/ota/download/command";
    //获取时间轴规则列表
    public static final String GET_TIMER_LIST = "/device/get/timing";
    //下发用户的定时任务
    public static final String ADD_DEVICE_TIMER = "/device/set/timing";
    //修改用户的定时任务
    public static final String UPDATE_TIMER = "/device/modify/timing";

    //获取条件列表(分页获取)
    public static final String GET_ALL_CONDITION_LIST = "/m2m/v1/get/multi/condition/list";

    //获取行为列表(分页获取)
    public static final String GET_ALL_ACTION_LIST = "/m2m/v1/get/multi/action/list";

    //添加规则
    public static final String GET_ADD_RULE_LIST = "/m2m/v1/add/multi/rule";
    //修改规则
    public static final String GET_MODIFY_RULE_LIST = "/m2m/v1/modify/multi/rule";
    //删除规则
    public static final String GET_DELETE_RULE_LIST = "/m2m/v1/del/multi/rule";
    //设置规则开关
    public static final String SET_STATUS_RULE_LIST = "/m2m/v1/change/multi/rule/status";
    //获取条件所属规则
    public static final String GET_COND_2_RULE_LIST = "/m2m/v1/get/multi/action/rule/list";

    //添加多个条件
    public static final String ADD_CONDITION_LIST = "/m2m/v1/add/multi/rule/condition";
    //添加多个行为
    public static final String ADD_ACTION_LIST = "/m2m/v1/add/multi/rule/action";
    //删除多个条件
    public static final String DELETE_CONDITION_LIST = "/m2m/v1/del/multi/rule/condition";
    //删除多个行为
    public static final String DELETE_ACTION_LIST = "/m2m/v1/del/multi/rule/action";
    //修改多个条件
    public static final String MODIFY_CONDITION_LIST = "/m2m/v1/modify/multi/rule/condition";
    //修改多个行为
    public static final String MODIFY_ACTION_LIST = "/m2m/v1/modify/multi/rule/action";
    //获取所有的规则表
    public static final String GET_ALL_RULE_LIST = "/m2m/v1/get/multi/rule/list";
    //获取所有的规则表(场景、家庭)
    public static final String GET_ALL_FAMILY_SCENE_RULE = "/m2m/v1/get/multi/rule/fid/list";
    //获取单个的规则记录(场景、家庭)
    public static final String GET_FAMILY_SCENE_RULE = "/m2m/v1/get/multi/rule/fid/record";

    // 获取场景触发结果
    public static final String GET_FAMILY_SCENE_STATUS_ACTION = "/m2m/v1/get/family/multi/action/rule/list";

    /**
     * Uses "create", which makes it a different path from GET_ADD_RULE_LIST ("add"). Several of
     * the multi-rule constants that follow repeat earlier values under new names: condition and
     * action add, modify and delete, rule delete, and rule list.
     */
    public static final String CREATE_MULTI_M2M_RULE = "/m2m/v1/create/multi/rule";

    //修改多条件规则关系
    public static final String CHANGE_MULTI_M2M_RULE_CONDOPER = "/m2m/v1/modify/multi/rule/cond/relation";

    //修改多条件名称
    public static final String UPDATE_MULTI_M2M_RULE_NAME = "/m2m/v1/modify/multi/rule/name";

    //新增一个条件
    public static final String CREATE_MULTI_M2M_CONDITION = "/m2m/v1/add/multi/rule/condition";

    //修改一个条件
    public static final String UPDATE_MULTI_M2M_CONDITION = "/m2m/v1/modify/multi/rule/condition";

    //删除一个条件
    public static final String DELETE_MULTI_M2M_CONDITION = "/m2m/v1/del/multi/rule/condition";

    //新增一个行为
    public static final String CREATE_MULTI_M2M_ACTION = "/m2m/v1/add/multi/rule/action";

    //执行手动场景
    public static final String EXECUTE_MANUAL_RULE = "/m2m/v1/load/multi/manual/rule";

    //修改一个行为
    public static final String UPDATE_MULTI_M2M_ACTION = "/m2m/v1/modify/multi/rule/action";

    //删除一个行为
    public static final String DELETE_MULTI_M2M_ACTION = "/m2m/v1/del/multi/rule/action";

    //删除多个规则
    public static final String DELETE_MULTI_M2M_RULE = "/m2m/v1/del/multi/rule";

    //变更多个规则状态
    public static final String CHANGE_MULTI_M2M_RULE_STATUS = "/m2m/v1/modify/multi/rule/status";

    //新增子规则行为
    public static final String ADD_MULTI_M2M_SUB_RULE_ACTION = "/m2m/v1/add/multi/rule/subrule/action";

    //更新子规则行为
    public static final String UPDATE_MULTI_M2M_SUB_RULE_ACTION = "/m2m/v1/modify/multi/rule/subrule/action";

    //删除子规则行为
    public static final String DELETE_MULTI_M2M_SUB_RULE_ACTION = "/m2m/v1/del/multi/rule/subrule/action";

    //新增延时规则
    public static final String CREATE_MULTI_M2M_DELAY_ACTION = "/m2m/v1/add/multi/rule/delay/action";

    //获取通用规则信息
    public static final String GET_MULTI_M2M_GENERAL_RULE = "/m2m/v1/get/multi/common/rule";

    //获取延时规则信息
    public static final String GET_MULTI_M2M_DELAY_RULE = "/m2m/v1/get/multi/delay/rule";

    //获取规则表记录列表
    public static final String GET_MULTI_M2M_RULE_RECORD = "/m2m/v1/get/multi/rule/record";

    //获取规则表详情
    public static final String GET_MULTI_M2M_RULE_RECORD_INFO = "/m2m/v1/get/multi/rule/info";

    //获取规则表列表
    public static final String GET_MULTI_M2M_RULE_LIST = "/m2m/v1/get/multi/rule/list";

    //删除延时规则行为
    public static final String DELETE_MULTI_M2M_DELAY_ACTION = "/m2m/v1/del/multi/rule/delay/action";

    //更新延时规则行为
    public static final String UPDATE_MULTI_M2M_DELAY_ACTION = "/m2m/v1/modify/multi/rule/delay/action";

    //微信群发推送
    public static final String GET_WX_MU_BAN_LIST = "/wx/wechat/templatelist";

    //修改电话
    public static final String UPDATE_PHONE_NUMBER = "/personuser/modifyphone";

    //重置设备
    public static final String PERSONUSER_DEVICE_RESET = "/personuser/device/reset";

    //免登录升级
    public static final String NOTIFY_AUDIO_DEVICE = "/device/notify/audio/device";

    //推送系统错误日志
    public static final String PUSH_ERROR_MESSAGE = "/error/app/upload";

    //关联第三方ID
    public static final String BIND_THIRD_ID = "/device/bindthirdid";

    //重置设备（登录态）
    public static final String RESET_DEVICE_OPEN = "/open/v2/device/unbind";

    //创建子设备
    @Deprecated
    public static final String CREATE_SUB_DEVICE = "/subset/create";

    //查询子设备列表
    public static final String QUERY_SUB_DEVICE = "/device/singleinfo/subset";

    //删除子设备
    public static final String DEL_SUB_DEVICE = "/device/del/subdevice";

    //获取子设备列表
    @Deprecated
    public static final String GET_SUB_KEYS = "/subset/getfkeys";

    //子设备绑定符合条件的DeviceKey
    @Deprecated
    public static final String ADD_SUB_KEY = "/subset/addkey";

    //释放子设备的DeviceKey
    @Deprecated
    public static final String DELETE_SUB_KEY = "/subset/delkey";

    //自动分配一个符合条件的子设备KeyID
    @Deprecated
    public static final String GET_VALID_KEYID = "/subset/getvkey";

    //更新子设备名称
    public static final String UPDATE_SUB_DEVICENAME = "/subset/modify";

    // 设备初始化接口，无需登录
    public static final String DEVICE_REGISTER_OPEN = "/open/v1/api/initdevice";

    // 保存上传数据
    public static final String UPLOAD_DEVICE_DATA = "/open/v2/new/api/upload/data";

    //获取设备的绑定信息 根据设备的MAC地址
    public static final String GET_DEVICE_BIND_INFO_BY_MAC = "/device/get/devicedisplayname/mac";

    //获取云端设备信息
    public static final String GET_CLOUD_DEVICE_INFO = "/device/get/info";

    //图片上传
    public static final String SAVE_IMAGE_UPLOAD = "/upload/app/image";

    //分享设备邀请
    public static final String SHARE_MESSAGE_CENTER_URL = "/share/message";

    //分享设备V2删除消息
    public static final String SHARE_DEVICE_DELETE_MESSAGE_URL = "/share/device/v2/deletemessage";

    //家庭成员邀请 根据手机号
    public static final String FAMILY_ADD_SHARE = "/share/v1/family/tel/add";

    //家庭成员邀请 根据邮箱
    public static final String FAMILY_ADD_SHARE_BY_EMAIL = "/share/v1/family/email/add";

    //同意家庭邀请
    public static final String FAMILY_ACCEPT_SHARE = "/share/v1/family/accept";

    //取消（拒绝）家庭邀请
    public static final String FAMILY_CANCEL_SHARE = "/share/v1/family/cancel";

    //删除家庭成员
    public static final String FAMILY_DELETE_SHARE = "/share/v1/family/delete";

    //获取家庭成员列表
    public static final String GET_FAMILY_SHARE_USER_LIST = "/family/sharelist";

    //设置设备的绑定区域支持v2
    public static final String DEVICE_TO_ROOM_V1 = "/room/v1/modifydevice";

    //创建房间 v2
    public static final String ROOM_CREATE_V1 = "/room/v1/create";

    //获取房间列表
    public static final String ROOM_LIST_V1 = "/room/v1/getroom";

    //获取家庭房间列表
    public static final String GET_FAMILY_ROOM_LIST = "/room/v1/getroom";

    //修改房间
    public static final String MODIFY_ROOM = "/room/v1/modify";

    //删除每一个房间
    public static final String ROOM_DELETE_V1 = "/room/v1/delete";

    //获取房间设备列表
    public static final String GET_ROOM_DEVICE_LIST = "/room/v1/devicelist";

    //修改设备图标
    public static final String SET_DEVICE_ICON = "/device/modify/image";

    //设置家庭的房间
    public static final String SET_ROOM_TO_FAMILY = "/family/modifyroom";

    //绑定第三方平台设备
    public static final String BLEMESH_GET_INFO = "/ble/mesh/get/info";
    //绑定第三方平台设备网络修改
    public static final String BLEMESH_NET_MODIFY = "/ble/mesh/net/modify";
    //绑定第三方平台设备网络新增
    public static final String BLEMESH_NET_ADD = "/ble/mesh/net/add";
    //绑定第三方平台设备网络删除
    public static final String BLEMESH_NET_DEL = "/ble/mesh/net/del";
    //绑定第三方平台设备网络节点修改
    public static final String BLEMESH_NET_NODE_MODIFY = "/ble/mesh/net/node/modify";
    //绑定第三方平台设备网络节点新增
    public static final String BLEMESH_NET_NODE_ADD = "/ble/mesh/net/node/add";
    //绑定第三方平台设备网络节点删除
    public static final String BLEMESH_NET_NODE_DEL = "/ble/mesh/net/node/del";

    //消息中心记录
    public static final String USER_COMMAND_RECORD = "/message/center/user/command/record";
    /**
     * Each message-center record path shares the prefix "/message/center/user" and differs only in
     * the record type before "/record".
     */
    public static final String USER_MULTIRULE_RECORD = "/message/center/user/multirule/record";
    public static final String USER_NOTICE_RECORD = "/message/center/user/notice/record";
    public static final String USER_OPER_RECORD = "/message/center/user/oper/record";
    public static final String USER_PUSH_RECORD = "/message/center/user/push/record";
    public static final String USER_SHARE_RECORD = "/message/center/user/share/record";
    /**
     * This is the last record type. A new one would follow the same prefix-plus-type pattern,
     * ending in "/record".
     */
    public static final String USER_TRIGGER_RECORD = "/message/center/user/trigger/record";

}
