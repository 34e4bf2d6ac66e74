/*
 * Client-side singleton that links an app to an external service over two bindings. init stores
 * the context and package name and binds both. The first connection yields a MessageCenter that
 * addMessage uses to send Info records out. The second yields an IService with which this object
 * registers its own MessageCenter stub, so the service can push Info back. Incoming messages whose
 * token matches GYWHAPI.ACCESTTOKEN are parsed from JSON and passed to the GYWHCallback. That
 * callback must be set before any connection event arrives, because every handler calls it without
 * a null check.
 */
package com.obrolix.uzmirror;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.google.gson.Gson;
import com.obrolix.aidl.IService;
import com.obrolix.aidl.Info;
import com.obrolix.aidl.MessageCenter;

import java.util.List;

public class GYWH {
    /**
     * Lazily created single instance shared by all callers.
     */
    private static GYWH gywh;
    private MessageCenter messageCenter = null;
    /**
     * Both connections set and clear this flag, so it holds whichever of their events came last.
     */
    private boolean mBound = false;
    private List<Info> mInfoList;
    private GYWHCallback gywhCallback;
    private Context context;
    private String pkgName;
    private String token;
    private IService mService;
    private Gson gson;

    private GYWH() {
    }

    public void init(Context context, String pkgName) {
        this.context = context;
        this.pkgName = pkgName;
        attemptToBindService();
        attemptByBindService();
        gson = new Gson();
    }

    /**
     * Double-checked creation: the outer check avoids locking once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static GYWH getInstance() {
        if (gywh == null) {
            synchronized (GYWH.class) {
                if (gywh == null) {
                    gywh = new GYWH();
                }
            }
        }
        return gywh;
    }

    public void setGywhCallback(GYWHCallback gywhCallback) {
        this.gywhCallback = gywhCallback;
    }

    /**
     * Binds the outgoing channel by action plus explicit package; BIND_AUTO_CREATE starts the
     * service if it is not running, and the result arrives in mServiceConnection.
     */
    public void attemptToBindService() {
        Intent i = new Intent();
        i.setAction("com.obrolix.aidl");
        i.setPackage("com.cn.wbyz.youzhimj");
        context.bindService(i, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /*连接服务*/
    public void attemptByBindService() {
        Intent intent = new Intent();
        intent.setPackage("com.cn.wbyz.youzhimj");
        intent.setAction("com.obrolix.aidl1");
        context.bindService(intent, ServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public boolean isconnect() {
        return mBound;
    }

    /**
     * When nothing is bound, the message is dropped and only the first binding is retried.
     * Entities are attached only for the two entity message kinds: "Centity" with a list sets
     * linkman entities, "SHentity" sets entity, and any other message ignores the list.
     */
    public void addMessage(String message, List entities) {
        if (!mBound) {
            attemptToBindService();
            return;
        }
        if (messageCenter == null) {
            return;
        }

        Info info = new Info();
        info.setPkg(pkgName);
        info.setMessage(message);
        if (entities != null) {
            if (message.equals(GYWHAPI.COMMUNICATEENTITY))
                info.setLinkManEntitie(entities);
            else if (message.equals(GYWHAPI.SMARTHOMEENTITY))
                info.setEntity(entities);
        }
        try {
            Info returnedInfo = messageCenter.addInfo(info);
            // A token request stores the returned token globally, and mCallback later accepts only
            // incoming Info that carries this same token.
            if (message.equals(GYWHAPI.TOKEN) && returnedInfo != null)
                GYWHAPI.setACCESTTOKEN(returnedInfo.getToken());
            if (returnedInfo != null) {
                gywhCallback.sendMessageCallback(returnedInfo);
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbinds both connections, then unregisters the callback from the service held in mService.
     */
    public void onDestroy() {
        context.unbindService(mServiceConnection);
        context.unbindService(ServiceConnection);
        try {
            if (mService != null) {
                mService.unregisterCallback(mCallback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    private ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 获取服务的操作对象
            Log.e("hell", "完成绑定aidlserver的AIDLService服务");
            // Until this runs, addMessage returns without sending because messageCenter is still
            // null.
            messageCenter = MessageCenter.Stub.asInterface(service);
            mBound = true;
            gywhCallback.SuccessfulConnectionService();
            if (messageCenter != null) {
                try {
                    messageCenter.getInfo();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        // Clearing mBound makes the next addMessage call rebind instead of sending.
        public void onServiceDisconnected(ComponentName name) {
            Log.e("hell", "无法绑定aidlserver的AIDLService服务");
            gywhCallback.FailedConnectionService();
            mBound = false;
        }
    };


    /**
     * Binder object that the service calls into. It acts only as a receive hook: getInfo returns
     * nothing and addInfo always returns null.
     */
    private MessageCenter.Stub mCallback = new MessageCenter.Stub() {

        @Override
        public List<Info> getInfo() throws RemoteException {
            return null;
        }

        @Override
        public Info addInfo(Info info) throws RemoteException {
            // Calls from another process arrive on a binder thread, so these callback methods run
            // off the main thread. Info with any other token is ignored. A message containing the
            // text _smartHome followed by a closing quote, such as a JSON value "light_smartHome",
            // is parsed as VoiceAnswerSmartHome; anything else is parsed as VoiceAnswer.
            if (info.getToken().equals(GYWHAPI.ACCESTTOKEN))
                if (info.getMessage() != null)
                    if (info.getMessage().contains("_smartHome\"")) {
                        VoiceAnswerSmartHome voiceAnswerSmartHome = gson.fromJson(info.getMessage(), VoiceAnswerSmartHome.class);
                        gywhCallback.receiverMessageSmarkHomeCallback(voiceAnswerSmartHome);
                    }
                    else {
                        VoiceAnswer voiceAnswer = gson.fromJson(info.getMessage(), VoiceAnswer.class);
                        gywhCallback.receiverMessageCallback(voiceAnswer);
                    }
            return null;
        }
    };


    private ServiceConnection ServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IService.Stub.asInterface(service);
            try {
                // Registration hands the service this side's stub, so it can call addInfo here.
                mService.registerCallback(mCallback);
            } catch (RemoteException e) {
                // A failed registration is only logged, and the connection is still reported as
                // successful below.
                Log.e(getClass().getSimpleName(), "", e);
            }
            gywhCallback.SuccessfulBeconnectedbyService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            gywhCallback.FailedBeconnectionbyService();
            mBound = false;
        }
    };

}
