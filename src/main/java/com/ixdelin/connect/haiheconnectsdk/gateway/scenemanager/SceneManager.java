/*
 * Keeps the gateway's scene list in memory and passes gateway scene results on to any number of
 * registered listeners. Each public operation first checks the connection state. When connected,
 * it calls the gateway manager at once. Otherwise it stores the request's arguments and an
 * AfterConnectTodoScene marker, and starts a connection unless one is already under way;
 * connectCallback then replays that one request on success. The inner callback, registered with
 * the gateway manager in the constructor, updates sceneList before notifying listeners. It drops
 * every result other than onSceneInit until the first onSceneInit has set the list.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.scenemanager;

import android.content.Context;
import android.util.Log;

import com.ixdelin.connect.haiheconnectsdk.gateway.GatewayManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.IGatewayManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.connectmanager.ConnectManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.connectmanager.IConnectManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.Scene;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.Device;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 场景管理者，提供添加、删除、修改、执行和查询场景功能。
 */
public class SceneManager implements ISceneManager {
    private static final String TAG = "SceneManager";

    /**
     * Declared volatile so that the double-checked lock in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile SceneManager instance;

    private IGatewayManager gatewayManager;
    private IConnectManager connectManager;

    /**
     * Receives results from the gateway manager and is the only code here that changes sceneList,
     * so the cached list matches the gateway before any listener sees a result.
     */
    private SceneCallback callback = new SceneCallback() {
        @Override
        public void onSceneInit(ArrayList<Scene> scenes) {
            // The received list is kept by reference, so later add, update and delete results edit
            // this same list, and getScenes returns it.
            sceneList = scenes;
            // Iterating over a copy lets a listener add or remove callbacks during dispatch
            // without a ConcurrentModificationException on callbacks.
            for (SceneCallback listener : new ArrayList<>(callbacks)) {
                listener.onSceneInit(scenes);
            }
        }

        @Override
        public void onSceneExecute(boolean isSuccess, int sceneId) {
            // Until the first onSceneInit, sceneList is null and the result is dropped without
            // reaching any listener; the same guard appears in the add, update and delete
            // handlers.
            if (sceneList == null) {
                return;
            }

            for (SceneCallback listener : new ArrayList<>(callbacks)) {
                listener.onSceneExecute(isSuccess, sceneId);
            }
        }

        @Override
        public void onSceneAdd(boolean isSuccess, Scene scene) {
            if (sceneList == null) {
                return;
            }

            // A failed add is still passed to listeners but leaves the list unchanged.
            if (isSuccess) {
                sceneList.add(scene);
            }

            for (SceneCallback listener : new ArrayList<>(callbacks)) {
                listener.onSceneAdd(isSuccess, scene);
            }
        }

        @Override
        public void onSceneUpdate(boolean isSuccess, Scene scene, int sceneUpdateId) {
            if (sceneList == null) {
                return;
            }
            if (isSuccess) {
                int sceneSize = sceneList.size();
                // Looks up the scene's position by sceneId, and a match replaces the incoming
                // sceneUpdateId. Example: with ids [3, 7, 9] and an updated scene with id 9, i =
                // 2, so element 2 is replaced and listeners receive 2.
                for (int i = 0; i < sceneSize; i++) {
                    if (Objects.equals(scene.sceneId, sceneList.get(i).sceneId)) {
                        sceneUpdateId = i;
                        break;
                    }
                }

                // With no match and an incoming -1, the list is left as it is and listeners
                // receive -1.
                if (-1 != sceneUpdateId) {
                    sceneList.set(sceneUpdateId, scene);
                }
            }

            for (SceneCallback listener : new ArrayList<>(callbacks)) {
                listener.onSceneUpdate(isSuccess, scene, sceneUpdateId);
            }
        }

        @Override
        public void onSceneDelete(boolean isSuccess, int sceneId, int sceneDeleteId) {
            if (sceneList == null) {
                return;
            }
            if (isSuccess) {
                int sceneSize = sceneList.size();
                // Example: with ids [3, 7, 9], deleting 7 finds i = 1, and remove(int) drops by
                // position, so 9 moves to index 1 and listeners receive 1.
                for (int i = 0; i < sceneSize; i++) {
                    if (sceneId == sceneList.get(i).sceneId) {
                        sceneDeleteId = i;
                        break;
                    }
                }

                // With no match and an incoming -1, nothing is removed and listeners receive -1.
                if (-1 != sceneDeleteId) {
                    sceneList.remove(sceneDeleteId);
                }
            }

            for (SceneCallback listener : new ArrayList<>(callbacks)) {
                listener.onSceneDelete(isSuccess, sceneId, sceneDeleteId);
            }
        }
    };

    /**
     * Replays the single pending request once the connection manager reports success, using the
     * arguments saved by the public method that queued it.
     */
    private IConnectManager.ConnectCallback connectCallback = new IConnectManager.ConnectCallback() {
        @Override
        public void onSuccess() {
            switch (afterConnectTodoScene) {
                case initScenes:
                    gatewayManager.getSceneList();
                    break;
                case addScene:
                    gatewayManager.sceneToAdd(sceneImagePosition, sceneName, deviceControlList);
                    break;
                case modifyScene:
                    gatewayManager.sceneToModify(scene);
                    break;
                case deleteScene:
                    gatewayManager.sceneToRemove(sceneId);
                    break;
                case executeScene:
                    gatewayManager.sceneToExecute(sceneId);
                    break;
                case nothing:
                default:
                    break;
            }
            // Clearing the marker after each success means a later reconnect does not repeat the
            // same request.
            afterConnectTodoScene = AfterConnectTodoScene.nothing;
        }

        @Override
        public void onFailure(String tip) {
            Log.i(TAG, "onFailure: " + tip);
            // The pending request is discarded, not retried, so the caller has to call the
            // operation again after a failed connect.
            afterConnectTodoScene = AfterConnectTodoScene.nothing;
        }

        @Override
        public void onLost(String tip) {
            Log.i(TAG, "onFailure: " + tip);
            afterConnectTodoScene = AfterConnectTodoScene.nothing;
        }
    };

    /**
     * These hold the arguments of the pending request. Only one request can wait at a time, so a
     * second call before the connection is up overwrites the marker and its values; executeScene
     * and deleteScene both write sceneId.
     */
    private int sceneId;
    private int sceneImagePosition;
    private String sceneName;
    private ArrayList<Device> deviceControlList;
    private Scene scene;

    private ArrayList<Scene> sceneList;
    /**
     * Listeners added by setSceneCallBack. add does not check for duplicates, and remove drops
     * only the first equal entry.
     */
    private ArrayList<SceneCallback> callbacks = new ArrayList<>();
    private AfterConnectTodoScene afterConnectTodoScene = AfterConnectTodoScene.nothing;

    /**
     * Registers this instance's scene callback with the gateway manager and its connect callback
     * with the connection manager, so results from both arrive here.
     */
    private SceneManager(Context ctx) {
        this.gatewayManager = GatewayManager.getInstance(ctx);
        gatewayManager.setSceneCallback(callback);
        connectManager = ConnectManager.getInstance(ctx);
        connectManager.setConnectCallback(connectCallback);
    }

    /**
     * 获取场景管理者单例。
     *
     * @param ctx 获取SceneManager的Context。
     * @return 场景管理者单例。
     */
    public static SceneManager getInstance(Context ctx) {
        // ctx is used only on the first call; later calls return the existing instance whatever
        // context they pass.
        if (null == instance) {
            synchronized (SceneManager.class) {
                if (null == instance) {
                    instance = new SceneManager(ctx);
                }
            }
        }

        return instance;
    }

    /**
     * 获取场景管理者已经加载的场景。
     * 场景管理者必须在加载了网关场景后才能正确返回。
     *
     * @return 场景集合。
     */
    @Override
    public ArrayList<Scene> getScenes() {
        // Returns the live cached list, which is null until the first onSceneInit; changes made
        // through the returned list change the manager's list.
        return sceneList;
    }

    /**
     * 加载网关场景。
     * 网关未连接时先连接网关，连接成功后再执行。
     */
    @Override
    public void initScenes() {
        // In the init, failed and lost states a new connection is started. In the connecting state
        // the request is only recorded, because the connection under way calls onSuccess. In the
        // connected state the request is sent at once.
        switch (connectManager.getConnectState()) {
            case init:
            case connectFail:
            case connectLost:
                afterConnectTodoScene = AfterConnectTodoScene.initScenes;
                connectManager.connectGateway("tcp://192.168.1.1:1883");
                break;
            case connecting:
                afterConnectTodoScene = AfterConnectTodoScene.initScenes;
                break;
            case connected:
                gatewayManager.getSceneList();
                break;
        }
    }

    /**
     * 执行场景。
     * 网关未连接时先连接网关，连接成功后再执行。
     *
     * @param sceneId 执行场景id。
     */
    @Override
    public void executeScene(int sceneId) {
        // Same state handling as initScenes; the id is saved so that connectCallback can replay
        // it.
        switch (connectManager.getConnectState()) {
            case init:
            case connectFail:
            case connectLost:
                afterConnectTodoScene = AfterConnectTodoScene.executeScene;
                this.sceneId = sceneId;
                connectManager.connectGateway("tcp://192.168.1.1:1883");
                break;
            case connecting:
                afterConnectTodoScene = AfterConnectTodoScene.executeScene;
                this.sceneId = sceneId;
                break;
            case connected:
                gatewayManager.sceneToExecute(sceneId);
                break;
        }
    }

    /**
     * 设置场景管理回调。
     *
     * @param callback 场景管理回调。
     */
    @Override
    public void setSceneCallBack(SceneCallback callback) {
        // No duplicate check, so registering the same listener twice makes it receive each result
        // twice.
        callbacks.add(callback);
    }

    /**
     * 删除场景管理回调。
     *
     * @param callback 场景管理回调。
     */
    @Override
    public void removeSceneCallBack(SceneCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * 删除场景。
     * 网关未连接时先连接网关，连接成功后再执行。
     *
     * @param sceneId 删除场景id。
     */
    @Override
    public void deleteScene(int sceneId) {
        // Same state handling as initScenes; the saved id shares its slot with executeScene, so
        // whichever call comes last decides the replayed id.
        switch (connectManager.getConnectState()) {
            case init:
            case connectFail:
            case connectLost:
                afterConnectTodoScene = AfterConnectTodoScene.deleteScene;
                this.sceneId = sceneId;
                connectManager.connectGateway("tcp://192.168.1.1:1883");
                break;
            case connecting:
                afterConnectTodoScene = AfterConnectTodoScene.deleteScene;
                this.sceneId = sceneId;
                break;
            case connected:
                gatewayManager.sceneToRemove(sceneId);
                break;
        }
    }

    /**
     * 添加场景。
     * 网关未连接时先连接网关，连接成功后再执行。
     *
     * @param sceneImagePosition 添加场景图标位置。
     * @param sceneName          添加场景名。
     * @param deviceControlList  添加场景所控制设备以及状态列表。
     */
    @Override
    public void addScene(int sceneImagePosition, String sceneName, ArrayList<Device> deviceControlList) {
        // All three arguments are saved for the replay; deviceControlList is kept by reference, so
        // later edits by the caller are what gets sent.
        switch (connectManager.getConnectState()) {
            case init:
            case connectFail:
            case connectLost:
                afterConnectTodoScene = AfterConnectTodoScene.addScene;
                this.sceneImagePosition = sceneImagePosition;
                this.sceneName = sceneName;
                this.deviceControlList = deviceControlList;
                connectManager.connectGateway("tcp://192.168.1.1:1883");
                break;
            case connecting:
                afterConnectTodoScene = AfterConnectTodoScene.addScene;
                this.sceneImagePosition = sceneImagePosition;
                this.sceneName = sceneName;
                this.deviceControlList = deviceControlList;
                break;
            case connected:
                gatewayManager.sceneToAdd(sceneImagePosition, sceneName, deviceControlList);
                break;
        }
    }

    /**
     * 修改场景。
     * 网关未连接时先连接网关，连接成功后再执行。
     *
     * @param scene 修改场景。
     */
    @Override
    public void modifyScene(Scene scene) {
        // The Scene reference is saved, so changes the caller makes to it before the connection
        // succeeds go into the replayed request.
        switch (connectManager.getConnectState()) {
            case init:
            case connectFail:
            case connectLost:
                afterConnectTodoScene = AfterConnectTodoScene.modifyScene;
                this.scene = scene;
                connectManager.connectGateway("tcp://192.168.1.1:1883");
                break;
            case connecting:
                afterConnectTodoScene = AfterConnectTodoScene.modifyScene;
                this.scene = scene;
                break;
            case connected:
                gatewayManager.sceneToModify(scene);
                break;
        }
    }
}
