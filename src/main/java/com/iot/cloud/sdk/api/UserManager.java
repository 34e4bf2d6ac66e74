package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.AppUpdateInfo;
import com.iot.cloud.sdk.bean.ThirdPartyInfo;
import com.iot.cloud.sdk.bean.ThirdPartyUserBind;
import com.iot.cloud.sdk.bean.UserInfo;
import com.iot.cloud.sdk.bean.json.DeviceAndFamilyJson;
import com.iot.cloud.sdk.bean.json.IssueOrderRecordsJson;
import com.iot.cloud.sdk.bean.json.MultiCondOrSceneJson;
import com.iot.cloud.sdk.bean.json.NoticeRecordJson;
import com.iot.cloud.sdk.bean.json.OperationRecordJson;
import com.iot.cloud.sdk.bean.json.PushMessageJson;
import com.iot.cloud.sdk.bean.json.TriggerRecordsJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;

import java.io.File;

public interface UserManager {

    /**
     * 校验appKey与appSecret是否匹配
     *
     * @param appKey
     * @param appSecret
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable verifyAppInfo(String appKey, String appSecret, ISDKCallback callback);

    /**
     * 用户注册
     *
     * @param account
     * @param pwd
     * @param emailCode
     * @param projectKey 注册应用的appKey
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable userRegister(String account, String pwd, String emailCode, String projectKey, ISDKCallback callback);

    /**
     * 获取普通用户注册Email验证码
     *
     * @param account
     * @param callback
     * @return Task which actually executes the api
     * @see #registerEmail(String, String, String, ISDKCallback)
     */
    Cancelable getRegisterEmailCode(String account, ISDKCallback callback);

    /**
     * 普通用户Email注册
     *
     * @param account
     * @param pwd
     * @param emailCode
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable registerEmail(String account, String pwd, String emailCode, ISDKCallback callback);

    /**
     * 用户Email登录
     *
     * @param account
     * @param pwd
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable emailLogin(String account, String pwd, ISDKCallback callback);

    /**
     * 获取普通用户手机注册短信验证码
     * <p>PhoneNumber不仅仅局限于国内的手机号码，对非国内手机号码，请使用正确的国家区号，否则获取的验证码短信无效。</p>
     *
     * @param phoneNumber
     * @param countryCode
     * @param callback
     * @return Task which actually executes the api
     * @see #userRegister(String, String, String, String, ISDKCallback)
     */
    Cancelable getRegisterSMSCode(String phoneNumber, String countryCode, ISDKCallback callback);

    /**
     * 获取注销帐号普通用户验证码。示例email。
     *
     * @param account
     * @param callback
     * @return Task which actually executes the api
     * @see #cancelLogout(ISDKCallback)
     */
    Cancelable getLogoutEmailCode(String account, ISDKCallback callback);

    /**
     * 注销帐号。
     *
     * @param callback
     * @return Task which actually executes the api
     * @see #getLogoutEmailCode(String, ISDKCallback)
     * @see #checkUserLogout(ICallback)
     */
    Cancelable cancelLogout(ISDKCallback callback);

    /**
     * 检查用户是否设置可注销
     *
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable checkUserLogout(ICallback callback);

    /**
     * 获取注销帐号普通用户验证码。示例手机。
     *
     * @param project
     * @param countryCode
     * @param callback
     * @return Task which actually executes the api
     * @see #cancelLogout(ISDKCallback)
     */
    Cancelable getLogoutSmsCode(String project, String countryCode, ISDKCallback callback);

    /**
     * 用户登录
     *
     * @param account
     * @param pwd
     * @param projectKey 登录应用的appKey
     * @param callback
     * @return Task which actually executes the api
     * @see #userLogout(String, String, int, ISDKCallback)
     */
    Cancelable userLogin(String account, String pwd, String projectKey, ISDKCallback callback);

    /**
     * 注销账号
     *
     * @param account
     * @param pwd
     * @param logouType
     * @param callback
     * @return Task which actually executes the api
     * @see #userLogin(String, String, String, ISDKCallback)
     */
    Cancelable userLogout(String account, String pwd, int logouType, ISDKCallback callback);

    /**
     * 获取应用信息, 包含app各平台最新版本信息
     *
     * @param appKey
     * @param callback
     * @return Task which actually executes the api
     */
    @Deprecated
    Cancelable getAppUpdateInfo(String appKey, ICallback<AppUpdateInfo> callback);

    /**
     * 验证用户输入密码是否正确
     *
     * @param pwd
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable checkUserPWD(String pwd, ISDKCallback callback);

    /**
     * 修改用户名
     *
     * @param userName
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable modifyUserName(String userName, ISDKCallback callback);

    /**
     * 修改用户密码
     *
     * @param origPwd
     * @param pwd
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable modifyUserPwd(String origPwd, String pwd, ISDKCallback callback);

    /**
     * 获取重置密码短信验证码。
     * <p>PhoneNumber不仅仅局限于国内的手机号码，对非国内手机号码，请使用正确的国家区号，否则获取的验证码短信无效。</p>
     *
     * @param phoneNumber
     * @param countryCode
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable getResetPwdSMSCode(String phoneNumber, String countryCode, ISDKCallback callback);

    /**
     * 重置用户密码。
     *
     * @param phoneNumber
     * @param countryCode
     * @param smsCode
     * @param pwd
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable resetUserPwd(String phoneNumber, String countryCode, String smsCode, String pwd, ISDKCallback callback);

    /**
     * 重置密码发送Email验证码。
     *
     * @param account
     * @param callback
     * @return Task which actually executes the api
     * @see #resetPWDEmail(String, String, String, ISDKCallback)
     */
    Cancelable getResetPWDEmailCode(String account, ISDKCallback callback);

    /**
     * 用户Email重置密码
     *
     * @param account
     * @param pwd
     * @param emailCode
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable resetPWDEmail(String account, String pwd, String emailCode, ISDKCallback callback);

    /**
     * 获取修改手机短信验证码。
     * <p>PhoneNumber不仅仅局限于国内的手机号码，对非国内手机号码，请使用正确的国家区号，否则获取的验证码短信无效。</p>
     *
     * @param phoneNumber
     * @param countryCode
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable getModifyUserPhoneSMSCode(String phoneNumber, String countryCode, ISDKCallback callback);

    /**
     * 修改帐号绑定手机。
     *
     * @param phoneNumber
     * @param countryCode
     * @param smsCode
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable modifyUserPhone(String phoneNumber, String countryCode, String smsCode, ISDKCallback callback);

    /**
     * 获取修改邮箱Email验证码。
     *
     * @param account
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable getModifyUserEmailCode(String account, ISDKCallback callback);

    /**
     * 修改帐号邮箱。
     *
     * @param account
     * @param emailCode
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable modifyUserEmail(String account, String emailCode, ISDKCallback callback);

    /**
     * 重新发送邮箱激活验证链接。
     *
     * @param account
     * @param callback
     * @return Task which actually executes the api
     */
    @Deprecated
    Cancelable reSendActiveEmail(String account, ISDKCallback callback);

    /**
     * 获取用户信息。
     *
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable getUserInfo(ICallback<UserInfo> callback);

    /**
     * 保存用户头像。
     *
     * @param avatarFile
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable saveAvatar(File avatarFile, ISDKCallback callback);

    /**
     * 获取第三方登陆信息
     */
    Cancelable getThirdPartyLoginInfo(ICallback<ThirdPartyInfo> callback);

    /**
     * 第三方账号（QQ）绑定手机号
     *
     * @param phoneNumber 手机号
     * @param smsCode 验证码
     * @see #getRegisterSMSCode(String, String, ISDKCallback)
     */
    Cancelable bindQQUser(String accessToken, String openId, String phoneNumber, String smsCode, String nickName, String icon, ThirdUserInfo userInfo, ISDKCallback callback);

    /**
     * 第三方账号（QQ）绑定邮箱号
     *
     * @param emailNumber 邮箱账号
     * @param password 密码
     * @see #getRegisterEmailCode(String, ISDKCallback)
     */
    Cancelable bindQQEmailUser(String accessToken, String openId, String emailNumber, String password, String nickName, String icon, ThirdUserInfo userInfo, ISDKCallback callback);

    /**
     * 第三方账号（WX）绑定手机号
     *
     * @param phoneNumber 手机号
     * @param smsCode 验证码
     * @see #getRegisterSMSCode(String, String, ISDKCallback)
     */
    Cancelable bindWXUser(String accessToken, String openId, String phoneNumber, String smsCode, ThirdUserInfo userInfo, ISDKCallback callback);

    /**
     * 第三方账号（WX）绑定邮箱号
     *
     * @param emailNumber 邮箱账号
     * @param password 密码
     * @see #getRegisterEmailCode(String, ISDKCallback)
     */
    Cancelable bindWXEmailUser(String accessToken, String openId, String emailNumber, String password, ThirdUserInfo userInfo, ISDKCallback callback);

    /**
     * 第三方账号（WB）绑定手机号
     *
     * @param phoneNumber 手机号
     * @param smsCode 验证码
     * @see #getRegisterSMSCode(String, String, ISDKCallback)
     */
    Cancelable bindWBUser(String accessToken, String openId, String phoneNumber, String smsCode, String nickName, String icon, String countryCode, ThirdUserInfo userInfo, ISDKCallback callback);

    /**
     * 第三方账号（WB）绑定邮箱号
     *
     * @param emailNumber 邮箱账号
     * @param password 密码
     * @see #getRegisterEmailCode(String, ISDKCallback)
     */
    Cancelable bindWBEmailUser(String accessToken, String openId, String emailNumber, String password, String nickName, String icon, String countryCode, ThirdUserInfo userInfo, ISDKCallback callback);

    /**
     * 判断该账号和三方（WX）之间是否已经绑定
     *
     * @param accessToken 第三方应用获取的access token
     * @param openId 通过access token获取的open id
     * @param callback 返回第三方用户登录信息实体
     */
    Cancelable checkWXUserLogin(String accessToken, String openId, ICallback<ThirdUserInfo> callback);

    /**
     * 判断该账号和三方（QQ）之间是否已经绑定
     *
     * @param accessToken 第三方应用获取的access token
     * @param openId 通过access token获取的open id
     * @param thirdUserInfo 第三方用户登录信息实体
     */
    Cancelable checkQQUserLogin(String accessToken, String openId, ThirdUserInfo thirdUserInfo, ICallback<ThirdUserInfo> callback);

    /**
     * 判断该账号和三方（WB）之间是否已经绑定
     *
     * @param accessToken 第三方应用获取的access token
     * @param openId 通过access token获取的open id
     * @param callback 返回第三方用户登录信息实体
     */
    Cancelable checkWBUserLogin(String accessToken, String openId, String countryCode, ICallback<ThirdUserInfo> callback);

    /**
     * 解绑第三方账号
     *
     * @param type 第三方登录标识
     */
    Cancelable unbindThirdPartyLogin(int type, ICallback<Boolean> callback);

    /**
     * 绑定第三方账号
     *
     * @param openId 通过access token获取的open id
     * @param type 第三方登录标识
     */
    Cancelable bindThirdParty(String openId, int type, ICallback<Boolean> callback);

    /**
     * 检查第三方账号绑定状态
     *
     * @param openId 通过access token获取的open id
     * @param type 第三方登录标识
     */
    Cancelable checkThirdPartyUserBind(String openId, int type, ICallback<ThirdPartyUserBind> callback);

    /**
     * 推送记录
     *
     * @param start 查询开始时间
     * @param end 查询结束时间
     * @return activeNum 所属于用户的设置数量
     * @return pageSize 每页数据条数
     * @return pageCount 总页数
     * @return page 当前页
     * @return pushMessageRecords 推送记录数组
     * @return id
     * @return checkStatus 审核状态  0未检查，1正常，2违规
     * @return createTime 时间戳
     * @return data 请求参数
     * @return deviceName 触发设备名称
     * @return familyID 家庭id
     * @return familyName 家庭名称
     * @return id
     * @return msg 消息模板
     * @return title 模板名称
     * @return type 类型
     * @return userID 用户id
     */
    Cancelable pushMessageRecords(String start, String end, ICallback<PushMessageJson> callback);

    /**
     * 触发规则记录
     *
     * @param start 查询开始时间
     * @param end 查询结束时间
     * @return activeNum 所属于用户的设置数量
     * @return pageSize 每页数据条数
     * @return pageCount 总页数
     * @return page 当前页
     * @return triggerRecords 触发规则记录
     * @return appKey 应用标识
     * @return checkStatus 审核状态  0未检查，1正常，2违规
     * @return createTime 时间戳
     * @return createTimeHour 钟点时间戳
     * @return data 请求参数
     * @return familyID 家庭id
     * @return familyName 家庭名称
     * @return id
     * @return openAPIID OpenAPIId
     * @return openAPIName OpenAPI名称
     * @return ruleName 触发规则名称
     * @return ruleType 规则类型
     * @return sdkVersion SDK版本
     * @return triggerInfo 触发信息
     * @return triggerType 触发类型
     * @return userID 用户id
     * @return versionCode
     * @return versionName 当前版本名称
     */
    Cancelable triggerRecords(String start, String end, ICallback<TriggerRecordsJson> callback);

    /**
     * 操作记录
     *
     * @param start 查询开始时间
     * @param end 查询结束时间
     * @return activeNum 所属于用户的设置数量
     * @return pageSize 每页数据条数
     * @return pageCount 总页数
     * @return page 当前页
     * @return operationRecords 操作记录
     * @return appKey 应用标识
     * @return checkStatus 审核状态  0未检查，1正常，2违规
     * @return createTime 时间戳
     * @return createTimeHour 钟点时间戳
     * @return data 请求参数
     * @return familyID 家庭id
     * @return familyName 家庭名称
     * @return id
     * @return msg 操作消息
     * @return operationName 操作消息名称
     * @return operationType 操作类型
     * @return sdkVersion SDK版本
     * @return userID 用户id
     * @return versionCode
     * @return versionName 当前版本名称
     */
    Cancelable getOperationRecords(String start, String end, ICallback<OperationRecordJson> callback);

    /**
     * 用户设备和家庭记录
     *
     * @param start 查询开始时间
     * @param end 查询结束时间
     * @return activeNum 所属于用户的设置数量
     * @return pageSize 每页数据条数
     * @return pageCount 总页数
     * @return page 当前页
     * @return stats 用户中设置的家庭数量和设备数量
     * @return familyNum 用户中家庭数量
     * @return deviceNum 用户创建的设备总数
     * @return createTime 时间戳
     * @return createTimeHour 钟点时间戳
     * @return userID 用户id
     * @return maxApplicationNum 应用最大可创建数量
     * @return maxDeviceNumOfUser 每个用户的设备数量的上限
     * @return maxFamilyInfoNumOfUser 每个用户家庭总数的上限
     * @return maxGroupNumOfUser 每个用户群组总数的上限
     * @return maxOrderNumOfUser 每个用户最大创建的订单数
     * @return maxProductNumOfUser 每个用户产品总数上限
     * @return maxPushClientNumOfUser 每个用户最大自定义推送客户端数量
     * @return maxPushMessageNumOfUser 每个用户最大自定义推送模板总数
     * @return maxRuleNumOfUser 每个用户创建最大规则数
     */
    Cancelable deviceAndFamilyRecords(String start, String end, ICallback<DeviceAndFamilyJson> callback);

    /**
     * 获取通知记录
     *
     * @param start 查询开始时间
     * @param end 查询结束时间
     * @return activeNum 所属于用户的设置数量
     * @return pageSize 每页数据条数
     * @return pageCount 总页数
     * @return page 当前页
     * @return noticeRecords 通知记录
     * @return appKey 应用标识
     * @return checkStatus 审核状态  0未检查、1正常、2违规
     * @return createTime 时间戳
     * @return createTimeHour 钟点时间戳
     * @return deviceName 触发设备名称
     * @return familyID 家庭id
     * @return familyName 家庭名称
     * @return id
     * @return msgContent 消息内容
     * @return noticeDesc 消息描述
     * @return userID 用户id
     */
    Cancelable noticeRecords(String start, String end, ICallback<NoticeRecordJson> callback);

    /**
     * 用户操作家庭、群组、设备、规则、自定义多条件、多场景记录
     *
     * @param start 查询开始时间
     * @param end 查询结束时间
     * @return activeNum 所属于用户的设置数量
     * @return pageSize 每页数据条数
     * @return pageCount 总页数
     * @return page 当前页
     * @return stats 用户中设置的家庭数量和设备数量
     * @return checkStatus 审核状态  0未检查，1正常，2违规
     * @return createTime 时间戳
     * @return deviceAction 设备创建数量
     * @return familyID 家庭id
     * @return familyName 家庭名称
     * @return familyAction 家庭操作数量
     * @return groupAction 群组操作数量
     * @return id
     * @return maxCCONAction 多条件或场景操作数量
     * @return maxRuleAction 规则操作数量
     * @return pushMsgAction 个推操作数量
     * @return userID 用户id
     */
    Cancelable multiCondOrSceneRecords(String start, String end, ICallback<MultiCondOrSceneJson> callback);


    /**
     * 转让发布单记录
     */
    Cancelable issueOrderRecords(String start, String end, ICallback<IssueOrderRecordsJson> callback);
}
