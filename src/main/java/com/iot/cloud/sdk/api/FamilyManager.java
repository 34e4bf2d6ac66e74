package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.Family;
import com.iot.cloud.sdk.bean.FamilyShareInfo;
import com.iot.cloud.sdk.bean.Room;
import com.iot.cloud.sdk.bean.SceneCondToRule;
import com.iot.cloud.sdk.bean.SceneRecord;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.common.RuleFrequencyFlag;

import java.io.File;
import java.util.List;

/**
 * Family-level operations: families, rooms, family sharing and scene rules. Every method takes a
 * callback and returns a Cancelable. Families are addressed by int homeId. setRoomToFamily also
 * takes the device id as an int, while DeviceManager addresses devices by String deviceId.
 */
public interface FamilyManager {

    /**
     * 获家庭和房间信息
     *
     * @return Cancelable 可停止的异步任务
     */
    @SuppressWarnings("JavadocReference")
    Cancelable getFamilyList(ICallback<List<Family>> callback);

    /**
     * 添加家庭
     *
     * @param name
     * @return Cancelable 可停止的异步任务
     */
    Cancelable addFamily(String name, ICallback<Family> callback);

    /**
     * Overload of addFamily that also sends a local icon File. Like the name-only form, it
     * delivers the created Family through ICallback.
     */
    Cancelable addFamily(String name, File iconFile, ICallback<Family> callback);

    /**
     * 编辑家庭
     *
     * @param name   家庭新名
     * @param homeId 家庭id
     * @return Cancelable 可停止的异步任务
     */
    Cancelable modifyFamily(int homeId, String name, ISDKCallback callback);

    /**
     * Overload of modifyFamily that also sends a new icon File. Unlike addFamily, it uses
     * ISDKCallback, which carries no Family back.
     */
    Cancelable modifyFamily(int homeId, String name, File iconFile, ISDKCallback callback);

    /**
     * 删除家庭
     *
     * @param homeId 家庭id
     * @return Cancelable 可停止的异步任务
     */
    Cancelable delFamily(int homeId, ISDKCallback callback);

    /**
     * 获取家庭共享用户列表
     *
     * @param homeId
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getFamilyShareInfo(int homeId, ICallback<List<FamilyShareInfo>> callback);

    /**
     * 删除分享家庭用户
     *
     * @param shareId
     * @param homeId
     * @return Cancelable 可停止的异步任务
     */
    Cancelable delShareFamily(int shareId, int homeId, ISDKCallback callback);

    /**
     * 获取房间列表
     *
     * @param homeId 家庭id
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getRoomListByFamily(int homeId, ICallback<List<Room>> callback);
    /**
     * 设置设备房间
     * @param roomId
     * @param deviceId
     * @param callback
     * @return Cancelable 可停止的异步任务
     */
    Cancelable setRoomToFamily(int roomId, int deviceId, ISDKCallback callback);

    /**
     * 用户分享
     *
     * @param userAccountOrPhoneNumber
     * @param homeid
     * @param callback
     * @return Cancelable 可停止的异步任务
     */
    Cancelable addShare(String userAccountOrPhoneNumber, int homeid, ICallback<Integer> callback);


    /**
     * 邮箱用户分享
     *
     * @param email
     * @param homeId
     * @param callback
     * @return Cancelable 可停止的异步任务
     */
    Cancelable addShareByEmail(String email, int homeId, ICallback<Integer> callback);

    /**
     * 接受分享
     *
     * @param mid
     * @param callback
     * @return Cancelable 可停止的异步任务
     */
    Cancelable acceptShare(int mid, ISDKCallback callback);

    /**
     * 取消分享
     *
     * @param uid
     * @param type
     * @param homeid
     * @param callback
     * @return Cancelable 可停止的异步任务
     */
    Cancelable cancelShare(int uid, ShareStatusInfo type, int homeid, ISDKCallback callback);

    /**
     * 获取指定家庭的情景列表
     *
     * @param homeId
     * @param callback
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getFamilySceneRuleList(int homeId, ICallback<List<SceneRule>> callback);

    /**
     * 创建情景
     *
     * @param sceneRule
     * @param frequencyFlag
     * @param homeId
     * @param callback
     * @return Cancelable 可停止的异步任务
     */
    Cancelable createFamilySceneRule(SceneRule sceneRule, RuleFrequencyFlag frequencyFlag, int homeId, ICallback<SceneRule> callback);

    /**
     * 获取情景执行记录
     *
     * @param homeId
     * @param page        从1开始
     * @param callback  回调 记录列表
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getFamilySceneRecordList(int homeId, int page, ICallback<List<SceneRecord>> callback);

    /**
     * 获取作为某个联动规则的条件状态部分和可以执行的操作
     * @param sceneRule
     * @param callback
     * @return Cancelable 可停止的异步任务
     */
    Cancelable getFamilySceneStatusActionList(SceneRule sceneRule, ICallback<List<SceneCondToRule>> callback);
}
