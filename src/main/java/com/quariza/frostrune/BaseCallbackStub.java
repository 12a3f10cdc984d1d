package com.quariza.frostrune;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseCallbackStub extends Binder implements AdServiceApi {
    static final String DESCRIPTOR = AdServiceApi.class.getName();

    public BaseCallbackStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static AdServiceApi asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof AdServiceApi ? (AdServiceApi) local : new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public void sendEvent(String id, String event, boolean success, int code, String message) throws RemoteException {
    }

    public void dispatch(String id, String event) throws RemoteException {
    }

    public void subscribe(String id, ISessionControl callback) throws RemoteException {
    }

    public void register(String id, LifecycleService callback) throws RemoteException {
    }

    public void dispatch(String id, int event) throws RemoteException {
    }

    public void register(AdInfoParcel callback) throws RemoteException {
    }

    public void dispatchEvent(String event, long id, long total, String msg, String detail) throws RemoteException {
    }

    @Override
    protected boolean onTransact(int code, Parcel d, Parcel r, int flags) throws RemoteException {
        if (code < 1 || code > 7) {
            return super.onTransact(code, d, r, flags);
        }
        d.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 1: sendEvent(d.readString(), d.readString(), d.readInt() != 0, d.readInt(), d.readString()); break;
            case 2: dispatch(d.readString(), d.readString()); break;
            case 3: subscribe(d.readString(), ISessionControl.SessionControlStub.asInterface(d.readStrongBinder())); break;
            case 4: register(d.readString(), LifecycleService.LifecycleStub.asInterface(d.readStrongBinder())); break;
            case 5: dispatch(d.readString(), d.readInt()); break;
            case 6: register(AdInfoParcel.LogServiceStub.asInterface(d.readStrongBinder())); break;
            default: dispatchEvent(d.readString(), d.readLong(), d.readLong(), d.readString(), d.readString()); break;
        }
        r.writeNoException();
        return true;
    }

    static final class Proxy implements AdServiceApi {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        static Parcel data() {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            return data;
        }

        static void call(IBinder remote, int code, Parcel data) throws RemoteException {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        private static IBinder binderOf(IInterface callback) {
            return callback != null ? callback.asBinder() : null;
        }

        public void sendEvent(String id, String event, boolean success, int code, String message) throws RemoteException {
            Parcel d = data();
            d.writeString(id);
            d.writeString(event);
            d.writeInt(success ? 1 : 0);
            d.writeInt(code);
            d.writeString(message);
            call(remote, 1, d);
        }

        public void dispatch(String id, String event) throws RemoteException {
            Parcel d = data();
            d.writeString(id);
            d.writeString(event);
            call(remote, 2, d);
        }

        public void subscribe(String id, ISessionControl callback) throws RemoteException {
            Parcel d = data();
            d.writeString(id);
            d.writeStrongBinder(binderOf(callback));
            call(remote, 3, d);
        }

        public void register(String id, LifecycleService callback) throws RemoteException {
            Parcel d = data();
            d.writeString(id);
            d.writeStrongBinder(binderOf(callback));
            call(remote, 4, d);
        }

        public void dispatch(String id, int event) throws RemoteException {
            Parcel d = data();
            d.writeString(id);
            d.writeInt(event);
            call(remote, 5, d);
        }

        public void register(AdInfoParcel callback) throws RemoteException {
            Parcel d = data();
            d.writeStrongBinder(binderOf(callback));
            call(remote, 6, d);
        }

        public void dispatchEvent(String event, long id, long total, String msg, String detail) throws RemoteException {
            Parcel d = data();
            d.writeString(event);
            d.writeLong(id);
            d.writeLong(total);
            d.writeString(msg);
            d.writeString(detail);
            call(remote, 7, d);
        }
    }
}
