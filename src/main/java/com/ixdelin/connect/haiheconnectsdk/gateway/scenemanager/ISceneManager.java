package com.ixdelin.connect.haiheconnectsdk.gateway.scenemanager;

import com.ixdelin.connect.haiheconnectsdk.gateway.model.Scene;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.Device;

import java.util.ArrayList;

/**
 * 定义场景管理接口。
 */
public interface ISceneManager {
    /**
     * 连接网关成功后待执行的场景操作
     */
    enum AfterConnectTodoScene {
        /**
         * Each value names one operation a manager can hold while the gateway connects; nothing
         * means no operation is pending, and the manager returns to it after every connect
         * outcome.
         */
        nothing,
        initScenes,
        addScene,
        modifyScene,
        deleteScene,
        executeScene
    }
    /**
     * 场景回调
     */
    interface SceneCallback {
        /**
         * 加载网关场景回调。
         *
         * @param scenes 网关场景列表。
         */
        void onSceneInit(ArrayList<Scene> scenes);

        /**
         * 执行网关场景回调。
         *
         * @param isSuccess true表示执行成功，false表示执行失败。
         * @param sceneId   执行的场景对应的id。
         */
        void onSceneExecute(boolean isSuccess, int sceneId);

        /**
         * 添加网关场景回调。
         *
         * @param isSuccess true表示添加成功，false表示添加失败。
         * @param scene     添加的场景。
         */
        void onSceneAdd(boolean isSuccess, Scene scene);

        /**
         * 修改网关场景回调。
         *
         * @param isSuccess     true表示修改成功，false表示修改失败。
         * @param scene         修改的场景。
         * @param sceneUpdateId 修改的场景下标。
         */
        void onSceneUpdate(boolean isSuccess, Scene scene, int sceneUpdateId);

        /**
         * 删除网关场景回调。
         *
         * @param isSuccess     true表示删除成功，false表示删除失败。
         * @param sceneId       删除的场景对应的id。
         * @param sceneDeleteId 删除的场景下标。
         */
        void onSceneDelete(boolean isSuccess, int sceneId, int sceneDeleteId);


    }
    /**
     * 获取场景管理者已经加载的场景。
     * 场景管理者必须在加载了网关场景后才能正确返回。
     *
     * @return 场景集合。
     */
    ArrayList<Scene> getScenes();

    /**
     * 加载网关场景。
     */
    void initScenes();

    /**
     * 执行场景。
     *
     * @param sceneId 执行场景id。
     */
    void executeScene(int sceneId);

    /**
     * 设置场景管理回调。
     *
     * @param callback 场景管理回调。
     */
    void setSceneCallBack(SceneCallback callback);

    /**
     * 删除场景管理回调。
     *
     * @param callback 场景管理回调。
     */
    void removeSceneCallBack(SceneCallback callback);

    /**
     * 删除场景。
     *
     * @param sceneId 删除场景id。
     */
    void deleteScene(int sceneId);

    /**
     * 添加场景。
     *
     * @param sceneImagePosition 添加场景图标位置。
     * @param sceneName          添加场景名。
     * @param deviceControlList  添加场景所控制设备以及状态列表。
     */
    void addScene(int sceneImagePosition, String sceneName, ArrayList<Device> deviceControlList);

    /**
     * 修改场景。
     *
     * @param scene 修改场景。
     */
    void modifyScene(Scene scene);
}
