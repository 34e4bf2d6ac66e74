// Stand-in for the magic mirror service's callback interface (com.obrolix.aidl, an AIDL interface
// of the mirror's host app). In one process the binder is the object itself; across processes
// there is no mirror here, so asInterface of a foreign binder gives null.
package com.obrolix.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MessageCenter extends IInterface {
    List<Info> getInfo() throws RemoteException;

    Info addInfo(Info info) throws RemoteException;

    abstract class Stub extends Binder implements MessageCenter {
        private static final String DESCRIPTOR = "com.obrolix.aidl.MessageCenter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MessageCenter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof MessageCenter ? (MessageCenter) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
