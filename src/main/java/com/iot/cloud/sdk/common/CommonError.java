/*
 * Collects the SDK's numeric result codes and their matching message strings as constants. They
 * cover request success, network, server and parsing failures, MQTT send and connection states,
 * user and token checks, linkage rule validation, and device provisioning. Most codes are
 * negative, but several are small non-negative values.
 */
package com.iot.cloud.sdk.common;

/**
 * 错误类
 */

public class CommonError {


    /**
     * 1. 请求成功，表明请求成功
     */
    public static final int PROCESS_SUCCESS = 100;
    /**
     * Pairs with PROCESS_SUCCESS (100). MQTT_MESSAGE_SUCCESS_MSG uses the same text but with code
     * 0, so the code and not the text tells the two successes apart.
     */
    public static final String PROCESS_SUCCESS_MSG = "success";

    /**
     * 2. 请求失败，网络请求失败
     */

    public static final int NETWORK_FAIL_CODE = -1001;
    /**
     * Code -1001 means the connection itself failed, while RESPONSE_FAIL_CODE (-1000) means a
     * reachable server returned bad data.
     */
    public static final String NETWORK_FAIL_MSG = "network connect fail!";
    /**
     * 3. 请求失败，服务器请求成功，但返回的数据有问题
     */
    public static final int RESPONSE_FAIL_CODE = -1000;

    public static final String RESPONSE_FAIL_MSG = "response fail!";

    /**
     * 服务器错误
     */
    public static final int SERVER_ERROR_CODE = -1003;
    public static final String SERVER_ERROR_MSG = "server error";

    public static final int INNER_ERROR_CODE = -1002;
    public static final String INNER_ERROR_MSG = "sdk error";

/**MQTT专属错误说明**/

    public static final int SEND_QLMESSAGE_TIMEOUT = -10001;
    /**
     * This has the same text as TIMEOUT_MSG, but the code is -10001 instead of -2001, so callers
     * must compare codes, not messages, to tell the two apart.
     */
    public static final String SEND_QLMESSAGE_TIMEOUT_MSG = "timeout";


    /**
     * 请求超时
     */
    public static final int TIMEOUT = -2001;
    public static final String TIMEOUT_MSG = "timeout";

    /**
     * SDK异常-统一
     */
    public static final int APP_EXCEPTION_CODE = 9999;

    /**
     * 数据解析错误
     */

    public static final int DATA_RESOLVE_ERROR = -10000;
    /**
     * Parsing failure is -10000, next to the MQTT timeout (-10001) and the file upload error
     * (-10002); these three share the five-digit negative range.
     */
    public static final String DATA_RESOLVE_ERROR_MSG = "data resolve error";

    /**
     * Code 480 shares the text "server error" with SERVER_ERROR_CODE (-1003), and only the code
     * distinguishes them.
     */
    public static final int MQTT_EXCEPERION_CODE = 480;
    public static final String MQTT_SERVER_ERROR_MSG = "server error";

    /**
     * DM未初始化
     */
    public static final int DEVICE_MANAGER_NOT_INIT_CODE = -600;
    /**
     * 文件上传错误
     */
    public static final int FILE_UPLOAD_ERROR = -10002;
    public static final String FILE_UPLOAD_ERROR_MSG = "file upload error";

    /**
     * Message for DEVICE_MANAGER_NOT_INIT_CODE (-600), declared away from its code.
     */
    public static final String DEVICE_MANAGER_NOT_INIT_MSG = "device manager is not init!";

    /**
     * 7. 设备没有上线
     */
    public static final int MQTT_DEVICE_NOT_ONLINE = 10;
    public static final String MQTT_DEVICE_NOT_ONLINE_MSG = "device not online";

    /**
     * 8.  设备没有和用户绑定
     */
    public static final int MQTT_DEVICE_NOT_BIND = 13;
    public static final String MQTT_DEVICE_NOT_BIND_MSG = "device is not bind for user";
    /**
     * 9.  Token错误
     */

    public static final int MQTT_USER_TOKEN_ERROR = 4;
    public static final String MQTT_USER_TOKEN_ERROR_MSG = "user token invalid fail";
    /**
     * 10. Server端异常
     */
    public static final int MQTT_SERVER_ERROR_1 = 1;
    /**
     * Codes 1 and 6 carry the same meaning, so a server-error check must test for either value.
     */
    public static final int MQTT_SERVER_ERROR_2 = 6;

    /**
     * 12. MQTT连接失败，尝试重新连接
     */
    public static final int MQTT_RECONNECT_CODE = -607;
    public static final String MQTT_RECONNECT_MSG = "MQTT reconnect!";
    /**
     * 13. MQTT正常关闭
     */
    public static final int MQTT_DISCONNECT_CODE = -606;
    public static final String MQTT_DISCONNECT_MSG = "MQTT disconnect!";

    /**
     * MQTT message success is 0, unlike PROCESS_SUCCESS (100), which is used for requests.
     */
    public static final int MQTT_MESSAGE_SUCCESS = 0;
    public static final String MQTT_MESSAGE_SUCCESS_MSG = "success";

    /**
     * 请求失败，请检查参数是否正确
     */
    public static final int REQUEST_PARAMETER_ERROR_CODE = -101;
    public static final String REQUEST_PARAMETER_ERROR_MSG = "request parameter error";

    /**
     * 用户不属于该公司
     */
    public static final int USER_IS_NOT_bELONBG_TO_COMPANY = -212;
    public static final String USER_IS_NOT_bELONBG_TO_COMPANY_MSG = "user is not belonbg to company";

    /**
     * mqtt 初始化MQTT客户端失败
     */
    public static final int MQTT_INIT_CLIENT_FAIL_CODE = -605;
    /**
     * The MQTT client and connection failure codes fall between -605 and -616, each paired with
     * its own message.
     */
    public static final String MQTT_INIT_CLIENT_FAIL_MSG = "MQTT client init fail!";

    /**
     * mqtt 命令发送失败
     */
    public static final int MQTT_COMMAND_FAIL_CODE = -610;
    /**
     * Codes -610 to -616 each mark a failed send of one MQTT message kind: command, push, get
     * config, set config, OTA, share and binary push.
     */
    public static final String MQTT_COMMAND_FAIL_MSG = "Command send fail";

    /**
     * mqtt push发送失败
     */
    public static final int MQTT_PUSH_FAIL_CODE = -611;
    public static final String MQTT_PUSH_FAIL_MSG = "Push send fail";

    /**
     * mqtt get config发送失败
     */
    public static final int MQTT_GET_CONFIG_FAIL_CODE = -612;
    public static final String MQTT_GET_CONFIG_FAIL_MSG = "Get config send fail";

    /**
     * mqtt set config 发送失败
     */
    public static final int MQTT_SET_CONFIG_FAIL_CODE = -613;
    public static final String MQTT_SET_CONFIG_FAIL_MSG = "Set config send fail";

    /**
     * mqtt OTA发送失败
     */
    public static final int MQTT_OTA_FAIL_CODE = -614;
    public static final String MQTT_OTA_FAIL_MSG = "OTA send fail";


    /**
     * mqtt share 发送失败
     */
    public static final int MQTT_SHARE_FAIL_CODE = -615;
    public static final String MQTT_SHARE_FAIL_MSG = "Share send fail";

    /**
     * mqtt binary push发送失败
     */
    public static final int MQTT_BINARY_PUSH_FAIL_CODE = -616;
    public static final String MQTT_BINARY_PUSH_FAIL_MSG = "binary push send fail";


    /**
     * 请求出现异常，一般是请求服务返回异常数据时出现
     */
    public static final int REQUEST_EXCEPTION_FAIL_CODE = -102;
    /**
     * Code -102 is for abnormal data returned by the service. BASIC_REQUEST_ERROR_CODE (-100) is
     * for an exception in the base request method itself.
     */
    public static final String REQUEST_EXCEPTION_FAIL_MSG = "request exception fail!";

    /**
     * 基础网络框架请求方法出现异常
     */
    public static final int BASIC_REQUEST_ERROR_CODE = -100;
    public static final String BASIC_REQUEST_ERROR_MSG = "request fail!";
    /**
     * user token 已经失效的返回错误码
     */
    public static final int USER_TOKEN_INVALID_FAIL_CODE = -220;
    /**
     * Code -220 signals an expired user token on requests. MQTT reports token problems separately
     * as MQTT_USER_TOKEN_ERROR (4).
     */
    public static final String USER_TOKEN_INVALID_FAIL_MSG = "user token validate fail!";
    /**
     * user id 不存在 返回错误码
     */
    public static final int USER_ID_INVALID_FAIL_CODE = -106;
    public static final String USER_ID_INVALID_FAIL__MSG = "user id validate fail!";

    /**
     * 联动规则编号与用户不对应
     */
    public static final int MULTI_DEVICE_RULE_NOT_TO_USER_ERROR_CODE = -345;
    /**
     * Linkage codes form two groups: -342 to -344 mean the rule, condition or action is invalid,
     * and -345 to -347 mean it does not belong to the user.
     */
    public static final String MULTI_DEVICE_RULE_NOT_TO_USER_ERROR_MSG = "Linkage rules do not belong to the user";
    /**
     * 联动条件编号与用户不对应
     */
    public static final int MULTI_DEVICE_CONDITION_NOT_TO_USER_ERROR_CODE = -346;
    public static final String MULTI_DEVICE_CONDITION_NOT_TO_USER_ERROR_MSG = "The linkage condition does not belong to the user";

    /**
     * 联动行为编号与用户不对应
     */
    public static final int MULTI_DEVICE_ACTION_NOT_TO_USER_ERROR_CODE = -347;
    public static final String MULTI_DEVICE_ACTION_NOT_TO_USER_ERROR_MSG = "Linkage action does not belong to this user";

    /**
     * 联动规则无效
     */
    public static final int MULTI_DEVICE_RULE_INVALID_ERROR_CODE = -342;
    public static final String MULTI_DEVICE_RULE_INVALID_ERROR_MSG = "Invalid linkage rule";

    /**
     * 联动条件无效
     */
    public static final int MULTI_DEVICE_CONDITION_INVALID_ERROR_CODE = -343;
    public static final String MULTI_DEVICE_CONDITION_INVALID_ERROR_MSG = "Invalid linkage condition";

    /**
     * 联动行为无效
     */
    public static final int MULTI_DEVICE_ACTION_INVALID_ERROR_CODE = -344;
    public static final String MULTI_DEVICE_ACTION_INVALID_ERROR_MSG = "Invalid linkage action";

    /**
     * 非正常操作，我发操作默认的或者其他的数据
     */
    public static final int ABNORMAL_OPERATION_FAIL_CODE = -251;
    public static final String ABNORMAL_OPERATION_FAIL_MSG = "非正常操作，我发操作默认的或者其他的数据";

    public static final int ZONE_TYPE_ERROR = -3001;
    public static final String ZONE_TYPE_ERROR_MSG = "zone type error";

    /**
     * 设备配网失败
     */
    public static final int DISTRIBUTION_NETWORK_FAIL_CODE = -700;
    public static final String DISTRIBUTION_NETWORK_FAIL_CODE_MSG = "设备配网失败";
}
