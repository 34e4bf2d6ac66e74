/*
 * Defines a binder interface through which a client hands the service a MessageCenter callback,
 * and later withdraws it. Stub is the receiving side: onTransact checks the interface token, turns
 * the incoming binder back into a MessageCenter and passes it to the subclass's registerCallback
 * or unregisterCallback. Proxy is the calling side: it writes the token and the callback's binder
 * into a parcel and sends it under the matching transaction code. asInterface chooses between the
 * local Stub and a new Proxy.
 */
package com.obrolix.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IService extends IInterface {
    void registerCallback(MessageCenter callback) throws RemoteException;
    void unregisterCallback(MessageCenter callback) throws RemoteException;

    abstract class Stub extends Binder implements IService {
        private static final String DESCRIPTOR = "com.obrolix.aidl.IService";
        /**
         * Both sides must agree on these codes: register is FIRST_CALL_TRANSACTION and unregister
         * is the next one, so reordering them changes the protocol.
         */
        static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            // Attaching the descriptor lets queryLocalInterface on this binder return the Stub
            // itself, so in-process callers skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static IService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // For a binder in this process the attached Stub comes back here; for a remote binder
            // this is null and the binder gets wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IService))) {
                return ((IService) iin);
            }
            return new IService.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with this interface's name.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerCallback:
                    // enforceInterface throws a SecurityException when the caller's token is not
                    // DESCRIPTOR, so a parcel meant for another interface is rejected before
                    // anything is read.
                    data.enforceInterface(DESCRIPTOR);
                    MessageCenter messageCenter = MessageCenter.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(messageCenter);
                    // Marks success, so the Proxy's readException returns normally; if
                    // registerCallback throws, this line is skipped.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterCallback:
                    data.enforceInterface(DESCRIPTOR);
                    MessageCenter messageCenter1 = MessageCenter.Stub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(messageCenter1);
                    reply.writeNoException();
                    return true;
            }
            // Codes not handled here go to Binder.onTransact, which handles the framework's own
            // codes and returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IService {
            /**
             * Every call goes through this remote binder, and asBinder returns it so the proxy can
             * itself be passed across binder.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void registerCallback(MessageCenter callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder rather than failing on this side.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // Flags 0 makes the call synchronous: it blocks until the service has replied.
                    mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    // Rethrows any exception the service wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels come from a shared pool and are recycled in finally, so they go
                    // back even when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCallback(MessageCenter callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
