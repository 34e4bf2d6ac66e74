package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.BindDeviceReqInfo;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.CloudLocationAndWeather;
import com.iot.cloud.sdk.bean.CombinedDeviceData;
import com.iot.cloud.sdk.bean.DataPoint;
import com.iot.cloud.sdk.bean.DelayTime;
import com.iot.cloud.sdk.bean.DeviceBindInfo;
import com.iot.cloud.sdk.bean.DeviceData;
import com.iot.cloud.sdk.bean.DeviceInfo;
import com.iot.cloud.sdk.bean.DeviceShareInfo;
import com.iot.cloud.sdk.bean.DeviceShareUserInfo;
import com.iot.cloud.sdk.bean.Feedback;
import com.iot.cloud.sdk.bean.FeedbackType;
import com.iot.cloud.sdk.bean.Linkage;
import com.iot.cloud.sdk.bean.LinkageDPList;
import com.iot.cloud.sdk.bean.NoticeMessage;
import com.iot.cloud.sdk.bean.NoticeRule;
import com.iot.cloud.sdk.bean.OperatorData;
import com.iot.cloud.sdk.bean.Product;
import com.iot.cloud.sdk.bean.ShareMessage;
import com.iot.cloud.sdk.bean.ShareableDevice;
import com.iot.cloud.sdk.bean.SubDeviceKey;
import com.iot.cloud.sdk.bean.TimeAndValue;
import com.iot.cloud.sdk.bean.TimeData;
import com.iot.cloud.sdk.bean.Timer;
import com.iot.cloud.sdk.bean.Trigger;
import com.iot.cloud.sdk.bean.TriggerDPList;
import com.iot.cloud.sdk.bean.VerifyShareInfo;
import com.iot.cloud.sdk.callback.DeviceFoundListener;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 设备相关功能管理接口
 */
public interface DeviceManager {
    /**
     * 获取产品列表
     * @param callback 回调 产品列表
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getProductList(ICallback<List<Product>> callback);

    /**
     * 获取产品信息
     * @param productId 产品ID
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getProductInfo(int productId, ICallback<Product> callback);

    /**
     * 获取设备列表
     *
     * @param isShare  是否包含分享的设备
     * @param callback 回调 设备简单信息
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getDeviceList(boolean isShare, ICallback<List<CloudDevice>> callback);

    /**
     * 获取设备列表
     * @param callback 回调 设备简单信息
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getDeviceList(ICallback<List<CloudDevice>> callback);

    /**
     * 获取本地缓存区内设备列表中的设备资源,慎用，调用此方法时请在主线程中，请确保sdk已经登录成功,且设备列表已初始化成功，其他情况下返回null
     * @param deviceId 设备ID
     * @return 返回对象只有初始信息和控制面板数据，需要调用getDevice获取完整的设备资源
     */
    @Deprecated
    CloudDevice getDevice(String deviceId);

    /**
     * 获取设备资源
     * @param deviceId 设备ID
     * @param groupId  网关ID或groupID，离线为null
     * @param callback 回调 单个设备资源
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getDevice(String deviceId, String groupId, ICallback<CloudDevice> callback);

    /**
     * 获取设备资源
     * @param deviceId 设备ID
     * @param callback 回调 单个设备资源
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getDevice(String deviceId, ICallback<CloudDevice> callback);

    /**
     * 获取本地缓存区内中子设备资源，除非你清楚自己是在干嘛，请确保sdk已经登录成功,且设备列表已初始化成功，其他情况返回null
     * @param gatewayId
     * @param deviceId
     * @return 返回对象只有初始信息和控制面板数据，需要调用getDevice获取完整的设备资源
     */
    @Deprecated
    CloudDevice getDevice(String gatewayId, String deviceId);

    /**
     * 获取设备信息
     *
     * @param device   设备资源
     * @param callback 回调 设备信息
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getDeviceInfo(CloudDevice device, ICallback<DeviceInfo> callback);

    /**
     * 设备绑定
     *
     * @param device   设备资源
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable bindDevice(CloudDevice device, IBindDeviceCallback callback);

    /**
     * 二维码绑定
     * @param deviceId 设备ID
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable bindQRDevice(String deviceId,IBindDeviceCallback callback);
    /**
     * 关联非iot的第三方系统的id
     *
     * @param thirdId  第三方id，阿里、亚马逊的用户id
     * @param thirdType eg：ThirdBindTypes.ALI_BIND、ThirdBindTypes.AMAZON_ECHO_BIND、ThirdBindTypes.AMAZON_ALEXA_BIND
     * @param device   设备资源
     * @param platform 平台
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
     Cancelable bindThirdId(CloudDevice device,String thirdId,String thirdType, int platform,ISDKCallback callback);

    /**
     * 同步第三方设备数据
     * @param thirdId 第三方id，阿里、亚马逊的用户id
     * @param thirdType  eg：ThirdBindTypes.ALI_BIND、ThirdBindTypes.AMAZON_ECHO_BIND、ThirdBindTypes.AMAZON_ALEXA_BIND
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable syncThirdDeviceWithType(String thirdId,int thirdType,ICallback<Object> callback);
    /**
     * 设备解绑
     *
     * @param device   设备资源
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable unbindDevice(CloudDevice device, ISDKCallback callback);

    /**
     * 修改设备名称
     * @param device 设备资源
     * @param name 名称
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable modifyDeviceName(CloudDevice device, String name, ISDKCallback callback);

    /**
     * 变更设备图标
     *
     * @param iconFile 本地图片文件
     * @param device   设备资源
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable setDeviceIcon(CloudDevice device, File iconFile, ISDKCallback callback);

    /**
     * 变更设备图标
     *
     * @param iconUrl 图标Url，由上传图片接口获取
     * @param device  设备资源
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    @Deprecated
    Cancelable setDeviceIcon(CloudDevice device, String iconUrl, ISDKCallback callback);

    /**
     * 获取设备数据
     *
     * @param device   设备资源
     * @param dps      功能点代码
     * @param callback 回调 设备数据
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getDeviceData(CloudDevice device, String dps, ICallback<DeviceData> callback);

    /**
     * 获取设备历史数据
     *
     * @param device   设备资源
     * @param dps      功能点代码
     * @param limit    最近多少条数据
     * @param callback 回调 历史数据列表
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getDeviceListData(CloudDevice device, String dps, int limit, ICallback<List<DeviceData>> callback);

    /**
     * 获取设备所有数据
     *
     * @param device
     * @param energyDpCode
     * @param callback
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getAllDeviceDataByDate(CloudDevice device, String energyDpCode, TimeData startTime, TimeData endTime, ICallback<List<DeviceData>> callback);

    /**
     * 获取历史数据 (已达第一次上报的时间)
     *
     * @param device
     * @param dps      功能点列表
     * @param callback
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getHistoryDeviceDataList(CloudDevice device, String dps, ICallback<List<DeviceData>> callback);

    /**
     * 获取定时器列表
     *
     * @param device   设备资源
     * @param callback 回调 定时器列表
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getTimerList(CloudDevice device, ICallback<List<Timer>> callback);

    /**
     * 添加定时器
     *
     * @param device   设备资源
     * @param hour     小时(24小时)
     * @param minute   分钟
     * @param codeList 功能点代码列表
     * @param valueList 功能点值列表
     * @param loops    是否重复执行
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable addTimer(CloudDevice device, int hour, int minute, String codeList, String valueList, int loops, ISDKCallback callback);

    /**
     * 添加一次性定时器
     * @param device
     * @param hour
     * @param minute
     * @param codeList
     * @param valueList
     * @param callback
     * @return Cancelable 可停止的异步任务
     */
    Cancelable addTimer(CloudDevice device, int hour, int minute, String codeList, String valueList,ISDKCallback callback);
    /**
     * 更新定时器
     *
     * @param device   设备资源
     * @param timeId   定时器ID
     * @param hour     小时
     * @param minute   分钟
     * @param codeList 功能点代码列表
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable updateTimer(CloudDevice device, int timeId, int hour, int minute, String codeList, String valueList, int loops, ISDKCallback callback);

    /**
     * 更新定时器
     *
     * @param device   设备资源
     * @param timeId   定时器ID
     * @param hour     小时
     * @param minute   分钟
     * @param codeList 功能点代码列表
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable updateTimer(CloudDevice device, int timeId, int hour, int minute, String codeList, String valueList, ISDKCallback callback);

    /**
     * 删除定时器
     *
     * @param timeId   定时器ID
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable deleteTimer(int timeId, ISDKCallback callback);

    /**
     * 开启定时器
     *
     * @param timeId   定时器ID
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable openTimer(int timeId, ISDKCallback callback);

    /**
     * 关闭定时器
     *
     * @param timeId   定时器ID
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable closeTimer(int timeId, ISDKCallback callback);

    /**
     * 获取延时器列表
     *
     * @param device   设备资源
     * @param callback 回调 定时器列表
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getDelayTimeList(CloudDevice device, ICallback<List<DelayTime>> callback);

    /**
     * 添加延时器
     *
     * @param device   设备资源
     * @param hour     小时
     * @param minute   分钟
     * @param codeList 功能点代码列表
     * @param valueList 功能点值列表
     * @param loops    是否重复执行
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable addDelayTime(CloudDevice device, int hour, int minute, String codeList, String valueList, int loops, ISDKCallback callback);
    /**
     * 添加一次性延时器
     */
    Cancelable addDelayTime(CloudDevice device, int hour, int minute, String codeList, String valueList, ISDKCallback callback);
    /**
     * 更新延时器
     *
     * @param device   设备资源
     * @param timeId   定时器ID
     * @param hour     小时
     * @param minute   分钟
     * @param codeList 功能点代码列表
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable updateDelayTime(CloudDevice device, int timeId, int hour, int minute, String codeList, String valueList, int loops, ISDKCallback callback);
    /**
     * 更新一次性延时器
     *
     * @param device
     * @param timeId
     * @param hour
     * @param minute
     * @param codeList
     * @param valueList
     * @param callback
     * @return Cancelable 可停止的异步任务
     */
    Cancelable updateDelayTime(CloudDevice device, int timeId, int hour, int minute, String codeList, String valueList, ISDKCallback callback);

    /**
     * 删除延时器
     *
     * @param timeId   定时器ID
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable deleteDelayTime(int timeId, ISDKCallback callback);

    /**
     * 关闭延时器(与删除效果相同)
     *
     * @param timeId   定时器ID
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */

    Cancelable closeDelayTime(int timeId, ISDKCallback callback);

    /**
     * 获取智能列表
     *
     * @param device   设备资源
     * @param callback 回调 联动列表
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getTRList(CloudDevice device, ICallback<List<Trigger>> callback);

    /**
     * Fetches the TriggerDPList for one device through the callback. It belongs with getTRList,
     * saveTriggerRule and delTriggerRule, which all take a single CloudDevice. Like the other
     * network calls in this interface, it returns a Cancelable. A caller that leaves the screen
     * can stop the request with it, so the callback does not fire against a view that is gone.
     */
    Cancelable getTRDP(CloudDevice device, ICallback<TriggerDPList> callback);

    /**
     * Saves a trigger rule for the device. The ISDKCallback reports only success or failure and
     * carries no rule back, so a caller that needs the stored entry or its id must call getTRList
     * again. The time arguments use different types: startTime is an int while endTime is a
     * String, so the two cannot be built the same way. repeat, enabled and skill are plain ints,
     * and all eleven values are sent on every call.
     */
    Cancelable saveTriggerRule(CloudDevice device,String uid, String conditionList, String action, int repeat, String group_id, int startTime, String endTime, String uids, int enabled, int skill, ISDKCallback callback);

    /**
     * Removes one trigger rule by its int id. Notice rules and share messages have a List overload
     * for bulk deletion, but this call has none, so clearing several rules takes one call, and one
     * Cancelable, per id. The CloudDevice is passed along with the id on every call.
     */
    Cancelable delTriggerRule(CloudDevice device,int id,ISDKCallback callback);

    /**
     * Fetches the LinkageDPList for a pair of devices. Trigger calls take one device; every
     * linkage call here takes two, device first and targetDevice second. getLRDP, getLRList,
     * saveLinkageRule and delLinkageRule all use that same argument order. The result arrives
     * through ICallback, and the returned Cancelable can stop the request before it does.
     */
    Cancelable getLRDP(CloudDevice device, CloudDevice targetDevice, ICallback<LinkageDPList> callback);

    /**
     * Lists the Linkage entries for the device and targetDevice pair, in the same argument order
     * as getLRDP. The list is delivered through the callback rather than returned, and the call
     * can be stopped through the returned Cancelable.
     */
    Cancelable getLRList(CloudDevice device, CloudDevice targetDevice, ICallback<List<Linkage>> callback);

    /**
     * Saves a linkage rule between device and targetDevice. Apart from the two devices, every
     * value goes in as a raw String or int: cond_uid, cond_dps, operation, status, uid, action,
     * operands, enabled and name. Any structure they need has to be built by the caller before the
     * call. status and enabled are separate int arguments, and both are always passed. The
     * ISDKCallback returns no saved rule, so getLRList is the way to read back what was stored.
     */
    Cancelable saveLinkageRule(CloudDevice device,CloudDevice targetDevice, String cond_uid, String cond_dps, String operation, int status, String uid, String action, String operands, int enabled, String name, ISDKCallback callback);

    /**
     * Deletes one linkage rule by int id. Both devices are still required, in the same order as
     * for saving and listing. Only a single id is accepted per call.
     */
    Cancelable delLinkageRule(CloudDevice device,CloudDevice targetDevice, int id, ISDKCallback callback);

    /**
     * 获取设备已下发功能点列表
     * @param category 产品类别 如智能门锁 39
     * @param callback 回调 功能点列表，出错时返回null
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getIssuedDP(int category,ICallback<List<DataPoint>> callback);

    /**
     * 获取设备已上报功能点列表
     * @param category 产品类别
     * @param callback  回调 功能点列表，出错时返回null
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getReportedDP(int category, ICallback<List<DataPoint>> callback);

    /**
     * AirKiss SmartConfig配网
     * @param ssid 路由器ssid
     * @param key router password
     * @param duration searching time
     * @param callback 回调
     */
    void startAirKissSmart(String ssid, String key, int duration, ISDKCallback callback);

    /**
     * AirKiss SmartConfig配网
     * @param ssid 路由器ssid
     * @param key router password
     * @param productIdList
     * @param callback
     */
    void startAirKissSmart(String ssid, String key, List<Integer> productIdList, ISDKCallback callback);

    /**
     * QC SmartConfig配网
     * @param ssid 路由器SSID
     * @param key 路由器密码
     * @param duration 自动停止配网倒计时, 配网是否成功由设备决定
     * @param callback AppException：0 启动配网成功，192  Turn on failed, turn off and try again
     */
    void startQCSmart(String ssid, String key, int duration, ISDKCallback callback);

    /**
     * QC SmartConfig配网
     * @param ssid 路由器SSID
     * @param key 路由器密码
     * @param productIdList
     * @param callback
     */
    void startQCSmart(String ssid, String key, List<Integer> productIdList, ISDKCallback callback);

    /**
     * MTK SmartConfig配网
     * @param ssid 路由器SSID
     * @param key 路由器密码
     * @param duration 配网倒计时，配网成功后，界面会自动处理
     * @param token 用户token，可为null
     * @param callback
     */
    void startMTKSmart(String ssid, String key, int duration, String token, ISDKCallback callback);

    /**
     * MTK SmartConfig配网
     * @param ssid 路由器SSID
     * @param key 路由器密码
     * @param productIdList
     * @param token 用户token，可为null
     * @param callback
     */
    void startMTKSmart(String ssid, String key, List<Integer> productIdList, String token, ISDKCallback callback);

    /**
     * 启动博通配网
     * @param ssid 路由器ssid
     * @param key 密码
     * @param duration 配网超时时间 0到180秒内
     * @param callback cancel->I did not receive the device signal within 1 minute.<br>
     *                 AppException:<br>
     *                 AppException.CODE_COMMON_CANCEL->I did not receive the device signal within 1 minute<br>
     *                 AppException.CODE_DEVICE_SEARCH_BOUND->123<br>
     *                 AppException.CODE_DEVICE_ACTIVATOR_PING_DEVICE_ID->82<br>
     *                 AppException.CODE_DEVICE_ACTIVATOR_OK->0<br>
     */
    void startMicoSmart(String ssid, String key, int duration, ISDKCallback callback);

    /**
     * 博通配网
     * @param ssid 路由器ssid
     * @param key 密码
     * @param productIdList
     * @param callback
     */
    void startMicoSmart(String ssid, String key, List<Integer> productIdList, ISDKCallback callback);
    /**
     * 高峰SmartConfig配网
     * @param ssid 路由器SSID
     * @param key 路由器密码
     * @param duration 自动停止配网倒计时，配网成功后，不需开发者调用stop方法，界面会自动处理
     * @param callback AppException codes：3：Check WiFi, 4：Invalid password, 83：Waiting timed out These values may be changed in later versions
     */
    void startHFSmart(String ssid, String key, int duration, ISDKCallback callback);

    /**
     * Overload of startHFSmart(ssid, key, duration, callback) that adds an int type. Like every
     * SmartConfig start method here, it returns void rather than a Cancelable, so the only way to
     * end the session early is stopHFSmart.
     */
    void startHFSmart(String ssid, String key, int duration, int type, ISDKCallback callback);

    /**
     * 高峰SmartConfig配网
     * @param ssid 路由器SSID
     * @param key 路由器密码
     * @param productIdList 产品ID列表
     * @param callback  AppException codes：3：Check WiFi, 4：Invalid password, 83：Waiting timed out These values may be changed in later versions
     */
    void startHFSmart(String ssid, String key, List<Integer> productIdList, ISDKCallback callback);

    /**
     * Variant of startHFSmart(ssid, key, productIdList, callback) that adds an int type. It takes
     * a product id list instead of a duration. It returns void, so a running session is ended with
     * stopHFSmart rather than through a Cancelable.
     */
    void startHFSmart(String ssid, String key, List<Integer> productIdList, int type, ISDKCallback callback);

    /**
     * 启动德州仪器配网
     * @param ssid 路由器SSID
     * @param key 路由器password
     * @param duration 配网超时时间
     * @param callback AppException:(0:成功, other:失败)
     *                 86:version too low,let user update firmware
     *                 87:type name is null in getUpgradeVersion
     *                 88:parse fail in getUpgradeVersion
     *                 89:getLastUpgradeVersion fail
     */
    void startTiSmart(String ssid, String key, int duration, ISDKCallback callback);

    /**
     * 启动德州仪器配网
     * @param ssid 路由器SSID
     * @param key 路由器password
     * @param productIdList
     * @param callback
     */
    void startTiSmart(String ssid, String key, List<Integer> productIdList, ISDKCallback callback);

    /**
     * 启动乐鑫配网
     * @param ssid 路由器SSID
     * @param key 密码
     * @param duration 配网超时时间
     * @param callback cancel : I did not receive the device signal within 1.5 minute. <br>
     *                 (0:配网成功，86：升级失败，87：升级包不存在，88：查询升级包信息失败，89：获取升级信息失败，82：扫描wifi失败)<br>
     */
    void startEspSmart(String ssid, String key, int duration, ISDKCallback callback);

    /**
     * 乐鑫配网
     * @param ssid 路由器SSID
     * @param key 密码
     * @param productIdList
     * @param callback cancel : I did not receive the device signal within 1.5 minute. <br>
     *                 (0:配网成功，86：升级失败，87：升级包不存在，88：查询升级包信息失败，89：获取升级信息失败，82：扫描wifi失败)<br>
     */
    void startEspSmart(String ssid, String key, List<Integer> productIdList, ISDKCallback callback);

    /**
     * 乐鑫配网
     * @param cloudPriority
     * @param ssid 路由器SSID
     * @param key 密码
     * @param productIdList
     * @param callback cancel : I did not receive the device signal within 1.5 minute. <br>
     *                 (0:配网成功，86：升级失败，87：升级包不存在，88：查询升级包信息失败，89：获取升级信息失败，82：扫描wifi失败)<br>
     */
    void startEspSmart(boolean cloudPriority,String ssid, String key, List<Integer> productIdList, ISDKCallback callback);
    /**
     * Counterpart of the cloudPriority overload above. It takes an int duration instead of a
     * product id list, and adds the cloudPriority flag to startEspSmart(ssid, key, duration,
     * callback). It returns void, so stopEspSmart is the only early stop.
     */
    void startEspSmart(boolean cloudPriority,String ssid, String key, int duration, ISDKCallback callback);

    /**
     * 锐达配网
     * @param ssid 路由器SSID
     * @param key 密码
     * @param duration 配网超时时间
     * @param callback
     */
    void startRdaSmart(String ssid, String key, int duration, ISDKCallback callback);

    /**
     * 锐达配网
     * @param ssid 路由器SSID
     * @param key 密码
     * @param productIdList
     * @param callback
     */
    void startRdaSmart(String ssid, String key, List<Integer> productIdList, ISDKCallback callback);

    /**
     * 停止配网
     */
    void stopMicoSmart();

    /**
     * 停止配网
     */
    void stopHFSmart();

    /**
     * 停止配网
     */
    void stopQCSmart();

    /**
     * 停止配网
     */
    void stopEspSmart();

    /**
     * 停止配网
     */
    void stopMTKSmart();

    /**
     * 停止配网
     */
    void stopRdaSmart();
    /**
     * 停止配网
     */
    void stopTiSmart();

    /**
     * 停止配网
     */
    void stopAirKissSmart();

    /**
     * 获取设备共享用户列表
     *
     * @param callback 回调 设备共享用户列表
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getDeviceShareInfo(String deviceId, ICallback<List<DeviceShareInfo>> callback);

    /**
     * 删除分享设备用户
     *
     * @param uid      分享用户ID
     * @param deviceId 设备ID
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable delShareDevice(int uid, String deviceId, ISDKCallback callback);

    /**
     * 获取最近共享用户列表
     *
     * @param callback 回调 最近共享用户列表
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getRecentShareList(ICallback<List<DeviceShareUserInfo>> callback);

    /**
     * 用户验证
     *
     * @param deviceId 设备ID
     * @param username 用户名
     * @param callback 回调 共享用户信息
     * @return Cancelable 可停止的异步任务
     */
    Cancelable verifyShareUser(String deviceId, String username, ICallback<VerifyShareInfo> callback);

    /**
     * 邮箱用户验证
     *
     * @param deviceId 设备ID
     * @param email    邮箱账号
     * @param callback 回调 共享用户信息
     * @return Cancelable 可停止的异步任务
     */
    Cancelable verifyShareUserEmail(String deviceId, String email, ICallback<VerifyShareInfo> callback);

    /**
     * 用户分享
     *
     * @param deviceId        设备ID
     * @param userId          共享用户ID
     * @param callback        回调 分享ID,分享前需验证用户
     * @return Cancelable 可停止的异步任务
     */
    Cancelable addShare(String deviceId, String userId, ISDKCallback callback);

    /**
     * 邮箱用户分享
     *
     * @param deviceId        设备ID
     * @param email           邮箱
     * @param callback        回调 分享ID,分享前需验证用户
     * @return Cancelable 可停止的异步任务
     */
    Cancelable addShareByEmail(String deviceId, String email, ISDKCallback callback);

    /**
     * 接受分享
     *
     * @param shareId  分享ID
     * @param deviceId 设备ID
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable acceptShare(int shareId, String deviceId, ISDKCallback callback);

    /**
     * 取消分享
     *
     * @param shareId  分享ID
     * @param status   分享状态 参照{@link ShareStatusInfo}
     * @param deviceId 设备ID
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable cancelShare(int shareId, ShareStatusInfo status, String deviceId, ISDKCallback callback);

    /**
     * 获取消息中心列表
     *
     * @param callback 回调 消息列表
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getShareMsgList(ICallback<List<ShareMessage>> callback);

    /**
     * 删除消息
     *
     * @param mid      消息ID
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable delShareMsg(int mid, ISDKCallback callback);

    /**
     * 获取其他人共享给自己的设备列表
     *
     * @param callback 回调 用户列表
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getShareList(ICallback<List<ShareableDevice>> callback);

    /**
     * 删除消息组
     *
     * @param mid      消息ID列表
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable delShareMsg(List<Integer> mid, ISDKCallback callback);

    /**
     * 保存问题反馈
     *
     * @param typeId      问题类型
     * @param name      名称
     * @param connectType 联系方式类型
     * @param contact     联系方式
     * @param userCode    用户code
     * @param imgs        图片
     * @param callback    回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable saveFeedback(int typeId, String name, int connectType, String contact, String userCode, List<File> imgs, ISDKCallback callback);

    /**
     * 获取反馈列表
     *
     * @param page     页码
     * @param callback 回调 反馈列表
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getFeedbackList(int page, ICallback<List<Feedback>> callback);

    /**
     * 获取反馈类型列表
     *
     * @param callback 回调 类型列表
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getFeedbackType(ICallback<List<FeedbackType>> callback);

    /**
     * 获取通知列表（通知中心）
     *
     * @param callback 回调    列表
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getNoticeMessageList(ICallback<List<NoticeMessage>> callback);

    /**
     * 获取通知列表（通知中心）
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param callback  回调 列表
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getNoticeMessageList(TimeData startTime, TimeData endTime, ICallback<List<NoticeMessage>> callback);

    /**
     * 获取通知规则列表
     *
     * @param device   设备资源
     * @param offset   位移
     * @param limit    数量
     * @param callback 回调 列表
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getNoticeRuleList(CloudDevice device, int offset, int limit, ICallback<List<NoticeRule>> callback);

    /**
     * 设置通知规则
     *
     * @param device   设备资源
     * @param type     操作数
     * @param list     数据
     * @param callback 回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable setNoticeRule(CloudDevice device, int type, List<NoticeRule> list, ISDKCallback callback);

    /**
     * 删除通知规则
     *
     * @param pushRuleId 通知规则ID
     * @param callback   回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable delNoticeRule(int pushRuleId, ISDKCallback callback);

    /**
     * 删除通知规则
     *
     * @param pushRuleId 通知规则ID数组
     * @param callback   回调
     * @return Cancelable 可停止的异步任务
     */
    Cancelable delNoticeRule(List<Integer> pushRuleId, ISDKCallback callback);

    /**
     * 设备所有功能点的最近数据
     * @param device
     * @param callback
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getAllLatestData(CloudDevice device, ICallback<Map<String, String>> callback);

    /**
     * 获取设备状态在选定日期每1小时的统计
     * @param device
     * @param codes 需要统计的功能点代码
     * @param date  选定日期
     * @param callback
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getCombinedDeviceData(CloudDevice device, List<String> codes, int date, ICallback<List<CombinedDeviceData>> callback);

    /***
     * 获取设备状态在选定日期范围内每天的统计
     * @param device
     * @param codes 支持多个需要统计的code
     * @param startYear
     * @param startMonth
     * @param startDay
     * @param endYear
     * @param endMonth
     * @param endDay
     * @param callback
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getDeviceDataByDate(CloudDevice device, List<String> codes, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay, ICallback<Map<String, List<TimeAndValue>>> callback);

    /**
     * 搜索设备
     * @param productIdList 产品ID列表
     * @param timeout 超时时间
     * @param callback 设备发现监听
     */
    void startSearchDevice(List<Integer> productIdList, int timeout, DeviceFoundListener callback);

    /**
     * 停止搜索设备
     */
    void stopSearchDevice();
    /**
     * 在设备的索引为0处添加一个被动安防公钥
     *
     * @param tuyaSmart
     * @return
     */
    @Deprecated
    Cancelable addSubDeviceKey(List<SubDeviceKey> tuyaSmart, ISDKCallback callback);
    /**
     * 删除索引处的公钥
     *
     * @param keyId
     * @return
     */
    @Deprecated
    Cancelable delSubDevicekey(int keyId, ISDKCallback callback);
    /**
     * 获取设备公钥列表
     *
     * @param deviceId 设备ID
     * @return 公钥列表
     */
    @Deprecated
    Cancelable getSubDeviceKeyList(String deviceId, ICallback<List<SubDeviceKey>> callback);
    /**
     * 获取被动安防设备可用的索引
     *
     * @return
     */
    @Deprecated
    Cancelable getSubValideKeyList(int deviceType, CloudDevice device, ICallback<java.util.List<Integer>> callback);
    /**
     * 设置子设备名称
     *
     * @param deviceId
     * @param name
     * @return
     */
    @Deprecated
    Cancelable setSubDeviceName(String deviceId, String name, ISDKCallback callback);
    /**
     * 删除设备
     *
     * @param subDeviceId 设备
     * @return Cancelable 可停止的异步任务
     */
    @Deprecated
    Cancelable delSubDevice(CloudDevice subDeviceId, ISDKCallback callback);

    /**
     * 添加子设备
     * @param device 设备资源
     * @param deviceId 设备ID
     * @param name 设备名称
     * @param pk 产品ID
     * @param mac 设备物理地址
     * @param callback 回调
     **/
    @Deprecated
    Cancelable addSubDevice(CloudDevice device, String deviceId, String name, String pk, String mac, ICallback<String> callback);

    /**
     * 查询子设备
     * @param deviceId
     * @return
     */
    @Deprecated
    Cancelable querySubdevice(String groupId, String deviceId, ICallback<CloudDevice> callback);

    /**
     * 查询共享设备是否支持服务器推送
     * @param category
     * @param callback
     */
    @Deprecated
    Cancelable getNotifyAudioDevice(String category,String deviceId,ICallback<Object> callback);

    /**
     * 获取设备运营列表
     * @param device 获得运营列表的设备
     * @param startTime 开始时间（不包含）
     * @param limit 查询的数据条数
     * @param callback
     * @return
     */
    Cancelable getDeviceOperatorList(CloudDevice device, String startTime, int limit, ICallback<java.util.List<OperatorData>> callback);
    /**
     * 获取用户运营列表
     * @param device 获得运营列表的用户
     * @param startTime 开始时间（不包含）
     * @param limit 查询的数据条数
     * @param callback
     * @return
     */
    Cancelable getUserOperatorList(CloudDevice device, String startTime, int limit, ICallback<java.util.List<OperatorData>> callback);

    /**
     * 获取设备状态在选定月份范围内每天的统计
     * @param device
     * @param codes 支持多个需要统计的code
     * @param startYear
     * @param startMonth
     * @param endYear
     * @param endMonth
     * @param callback
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getDeviceDataByMonth(CloudDevice device, List<String> codes, int startYear, int startMonth, int endYear, int endMonth, ICallback<Map<String, List<TimeAndValue>>> callback);

    /**
     * Batch lookup. One call takes a list of BindDeviceReqInfo and delivers a list of
     * DeviceBindInfo, so several devices can be checked without one request each. The result comes
     * through ICallback, and the call returns a Cancelable like the other network methods.
     */
    Cancelable getDeviceBindInfoByMac(List<BindDeviceReqInfo> bindDeviceReqInfoList, ICallback<List<DeviceBindInfo>> callback);

    /**
     * 获取位置经纬度 地址，和天气情况
     * @param device 设备
     * @param cb
     * @return
     */
    Cancelable getDeviceWeatherAndLocation(CloudDevice device, ICallback<CloudLocationAndWeather> cb);
}
