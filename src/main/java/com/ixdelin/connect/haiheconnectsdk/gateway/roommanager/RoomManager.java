/*
 * Keeps a cached room list in step with the gateway and passes gateway results on to every
 * registered listener. When connected, room requests go straight to the gateway manager. Otherwise
 * the request and its arguments are parked in fields, a connection is started or awaited, and the
 * connect callback replays the request on success. Gateway replies arrive through the inner
 * callback, which updates the cache first and then notifies listeners. Only one request can be
 * parked at a time.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.roommanager;

import android.content.Context;
import android.util.Log;

import com.ixdelin.connect.haiheconnectsdk.gateway.GatewayManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.IGatewayManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.connectmanager.ConnectManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.connectmanager.IConnectManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.Room;

import java.util.ArrayList;
import java.util.Objects;

public class RoomManager implements IRoomManager{

    private final static String TAG = "RoomManager";

    /**
     * The one process-wide instance, created lazily by getInstance.
     */
    private static RoomManager instance;

    private IGatewayManager gatewayManager;
    private IConnectManager connectManager;

    private ArrayList<RoomCallback> callbacks;

    /**
     * The request to replay after the next successful connect. It is reset to nothing after every
     * connect outcome, so a parked request runs at most once.
     */
    private AfterConnectTodoRoom afterConnectTodoRoom;
    /**
     * Arguments saved for a parked delete or modify. Only the connect callback reads them, and
     * each newer request overwrites them.
     */
    private int roomId, newRoomId;
    private String roomName;

    /**
     * The cached rooms. The list stays null until the first room-list reply arrives, and while it
     * is null, add, update and delete replies are dropped without notifying any listener.
     */
    private ArrayList<Room> roomList;

    /**
     * Registered with the gateway manager in the constructor. Each reply updates the cache before
     * outside listeners see it, so a listener that calls getRooms already sees the change.
     */
    private RoomCallback callback =new RoomCallback() {

        @Override
        public void onRoomInit(ArrayList<Room> rooms) {
            // The reply list itself becomes the cache, not a copy of it.
            roomList = rooms;
            // Listeners are notified by index, in the order they were registered.
            int callbacksCount=callbacks.size();
            for (int i=0;i<callbacksCount;i++) {
               callbacks.get(i).onRoomInit(rooms);
            }
        }

        @Override
        public void onRoomAdd(boolean isSuccess, Room room) {
            if (roomList == null) {
                return;
            }
            if (isSuccess) {
                roomList.add(room);
            }

            int callbacksCount=callbacks.size();
            for (int i=0;i<callbacksCount;i++) {
                callbacks.get(i).onRoomAdd(isSuccess, room);
            }
        }

        @Override
        public void onRoomUpdate(boolean isSuccess, Room room, int positions) {
            if (roomList == null) {
                return;
            }
            if (isSuccess) {
                int count = roomList.size();
                for (int i = 0; i < count; i++) {
                    if (Objects.equals(roomList.get(i).roomId, room.roomId)) {
                        roomList.get(i).roomName = room.roomName;
                        // The reported position is replaced by the cache index of the matching
                        // room. For a cache of ids [3, 7] and an update to room 7, it becomes 1.
                        // If nothing matches or the update failed, the caller's value passes
                        // through unchanged.
                        positions = i;
                        break;
                    }
                }
            }

            int callbacksCount=callbacks.size();
            for (int i=0;i<callbacksCount;i++) {
                callbacks.get(i).onRoomUpdate(isSuccess, room, positions);
            }
        }

        @Override
        public void onRoomDelete(boolean isSuccess, int deleteRoomId, int newRoomId) {
            if (roomList == null) {
                return;
            }
            if (isSuccess) {
                // Index of the first room with the deleted id, or -1 if that room is not cached.
                // In that case nothing is removed, but listeners are still told.
                int position = -1;
                int count = roomList.size();
                for (int i = 0; i < count; i++) {
                    if (roomList.get(i).roomId == deleteRoomId) {
                        position = i;
                        break;
                    }
                }
                if (position != -1) {
                    roomList.remove(position);
                }
            }

            int callbacksCount=callbacks.size();
            for (int i=0;i<callbacksCount;i++) {
                callbacks.get(i).onRoomDelete(isSuccess, deleteRoomId, newRoomId);
            }
        }
    };

    //构造方法
    private RoomManager(Context context){
        // Uses the context from the first call. The inner callback is attached here so that
        // replies update the cache even before any listener registers.
        gatewayManager = GatewayManager.getInstance(context);
        gatewayManager.setRoomCallback(callback);

        callbacks =new ArrayList<>();

        afterConnectTodoRoom = AfterConnectTodoRoom.nothing;

        connectManager = ConnectManager.getInstance(context);
        // connectCallback is a field initializer, so it is already set when the constructor body
        // runs, even though it is declared further down.
        connectManager.setConnectCallback(connectCallback);
    }

    /**
     * 获取单例
     */
    public static RoomManager getInstance(Context context) {
        // Double-checked creation. The context matters only on the first call, and later calls
        // return the existing instance whatever context they pass.
        if (instance == null) {
            synchronized (RoomManager.class) {
                if (instance == null) {
                    instance = new RoomManager(context);
                }
            }
        }
        return instance;
    }

    private IConnectManager.ConnectCallback connectCallback =new IConnectManager.ConnectCallback() {

        @Override
        public void onSuccess() {
            // Replays the parked request with the arguments saved when it was parked.
            switch (afterConnectTodoRoom) {
                case nothing:
                    break;
                case initRooms:
                    gatewayManager.getRoomList();
                    break;
                case addRoom:
                    gatewayManager.roomToAdd(roomName);
                    break;
                case modifyRoom:
                    gatewayManager.roomToModify(roomId, roomName);
                    break;
                case deleteRoom:
                    gatewayManager.roomToRemove(roomId, newRoomId);
                    break;
            }
            // Cleared so that a later reconnect does not repeat the request.
            afterConnectTodoRoom = AfterConnectTodoRoom.nothing;
        }

        @Override
        public void onFailure(String tip) {
            Log.i(TAG, "onFailure: "+tip);
            // A failed connect drops the parked request, and no listener callback is made for it.
            afterConnectTodoRoom = AfterConnectTodoRoom.nothing;
        }

        @Override
        public void onLost(String tip) {
            Log.i(TAG, "onLost: "+tip);
            afterConnectTodoRoom = AfterConnectTodoRoom.nothing;
        }
    };

    @Override
    public ArrayList<Room> getRooms() {
        // Returns the live cache, which is null before the first room-list reply.
        return roomList;
    }

    @Override
    public void initRooms() {
        // If connected, the request is sent now. If idle, failed or lost, the request is parked
        // and a connection is started. If connecting, the request is only parked, because the
        // coming success replays it. States not listed do nothing.
        switch (connectManager.getConnectState()){
            case connected:
                gatewayManager.getRoomList();
                break;

            case init:
            case connectFail:
            case connectLost:
                afterConnectTodoRoom=AfterConnectTodoRoom.initRooms;
                connectManager.connectGateway("tcp://192.168.1.1:1883");
                break;

            case connecting:
                afterConnectTodoRoom=AfterConnectTodoRoom.initRooms;
                break;
        }
    }

    @Override
    public void setRoomCallBack(RoomCallback callback){
        // There is no duplicate check, so a callback added twice is notified twice for each reply.
        callbacks.add(callback);
    }

    @Override
    public void removeRoomCallBack(RoomCallback callback){
        callbacks.remove(callback);
    }

    @Override
    public void deleteRoom(int roomId, int newRoomId){
        // Uses the same dispatch as initRooms. Both ids are saved so that the replay can pass them
        // on.
        switch (connectManager.getConnectState()){
            case connected:
                gatewayManager.roomToRemove(roomId, newRoomId);
                break;
            case init:
            case connectFail:
            case connectLost:
                afterConnectTodoRoom=AfterConnectTodoRoom.deleteRoom;
                this.roomId=roomId;
                this.newRoomId=newRoomId;
                connectManager.connectGateway("tcp://192.168.1.1:1883");
                break;

            case connecting:
                afterConnectTodoRoom=AfterConnectTodoRoom.deleteRoom;
                this.roomId=roomId;
                this.newRoomId=newRoomId;
                break;
        }
    }

    @Override
    public void addRoom(String roomName){
        // Uses the same dispatch. The name is saved for the replay, replacing any parked delete or
        // modify.
        switch (connectManager.getConnectState()){
            case connected:
                gatewayManager.roomToAdd(roomName);
                break;
            case init:
            case connectFail:
            case connectLost:
                afterConnectTodoRoom=AfterConnectTodoRoom.addRoom;
                this.roomName=roomName;
                connectManager.connectGateway("tcp://192.168.1.1:1883");
                break;

            case connecting:
                afterConnectTodoRoom=AfterConnectTodoRoom.addRoom;
                this.roomName=roomName;
                break;
        }
    }

    @Override
    public void modifyRoom(int roomId, String roomName){
        // Uses the same dispatch. The id and name are saved for the replay, overwriting the
        // arguments of any parked request.
        switch (connectManager.getConnectState()){
            case connected:
                gatewayManager.roomToModify(roomId, roomName);
                break;
            case init:
            case connectFail:
            case connectLost:
                afterConnectTodoRoom=AfterConnectTodoRoom.modifyRoom;
                this.roomId=roomId;
                this.roomName=roomName;
                connectManager.connectGateway("tcp://192.168.1.1:1883");
                break;

            case connecting:
                afterConnectTodoRoom=AfterConnectTodoRoom.modifyRoom;
                this.roomId=roomId;
                this.roomName=roomName;
                break;
        }
    }
}
