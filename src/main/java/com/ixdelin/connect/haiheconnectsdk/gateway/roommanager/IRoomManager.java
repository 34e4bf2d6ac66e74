/*
 * Contract for managing rooms on the gateway. Callers register RoomCallback listeners, then ask
 * for a load, add, rename or delete. Results come back later through the listener methods, not as
 * return values.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.roommanager;

import com.ixdelin.connect.haiheconnectsdk.gateway.model.Room;

import java.util.ArrayList;

//房间管理的接口，用于管理网关中的房间
public interface IRoomManager {
    /**
     * 编辑房间时，确保连接时的逻辑
     */
    enum AfterConnectTodoRoom {
        /**
         * The request to replay once a connection succeeds. The value nothing means no request is
         * waiting.
         */
        nothing, initRooms, addRoom, modifyRoom, deleteRoom
    }

    /**
     * 接口-获取房间集合
     */
    ArrayList<Room> getRooms();

    /**
     * 初始化房间，数据来自于网关
     */
    void initRooms();

    /**
     * 设置房间编辑、返回的监听回调
     */
    void setRoomCallBack(RoomCallback callback);

    /**
     * Unregisters a listener added with setRoomCallBack, so it gets no further room results.
     */
    void removeRoomCallBack(RoomCallback callback);

    /**
     * 房间回调接口
     */
    interface RoomCallback {
        /**
         * 房间初始化、返回的监听回调
         */
        void onRoomInit(ArrayList<Room> rooms);

        /**
         * 房间添加、返回的监听回调
         */
        void onRoomAdd(boolean isSuccess, Room room);

        /**
         * 房间修改、返回的监听回调
         */
        void onRoomUpdate(boolean isSuccess, Room room, int positions);

        /**
         * 房间删除、返回的回调接口
         */
        void onRoomDelete(boolean isSuccess, int roomId, int newRoomId);

    }

    /**
     * 删除房间-必要参数-通用-此方法是附带连接网关的中心功能，即，连接好了就直接执行对应的操作
     */
    void deleteRoom(int roomId, int newRoomId);

    /**
     * 添加房间-必要参数-通用-此方法是附带连接网关的中心功能，即，连接好了就直接执行对应的操作
     */
    void addRoom(String roomName);

    /**
     * 修改房间-必要参数-通用-此方法是附带连接网关的中心功能，即，连接好了就直接执行对应的操作
     */
    void modifyRoom(int roomId, String roomName);

}
