package com.quariza.frostrune;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISessionControl extends IInterface {
    void release() throws RemoteException;

    void onEvent(boolean result, int code, String message) throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void flush() throws RemoteException;

    void close() throws RemoteException;

    void clear() throws RemoteException;

    void refresh() throws RemoteException;

    abstract class SessionControlStub extends Binder implements ISessionControl {
        static final String DESCRIPTOR = ISessionControl.class.getName();

        public SessionControlStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISessionControl asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISessionControl ? (ISessionControl) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel d, Parcel r, int flags) throws RemoteException {
            if (code < 1 || code > 8) {
                return super.onTransact(code, d, r, flags);
            }
            d.enforceInterface(DESCRIPTOR);
            switch (code) {
                case 1: release(); break;
                case 2: onEvent(d.readInt() != 0, d.readInt(), d.readString()); break;
                case 3: pause(); break;
                case 4: resume(); break;
                case 5: flush(); break;
                case 6: close(); break;
                case 7: clear(); break;
                default: refresh(); break;
            }
            r.writeNoException();
            return true;
        }

        static final class Proxy implements ISessionControl {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel data() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private void call(int code) throws RemoteException {
                BaseCallbackStub.Proxy.call(remote, code, data());
            }

            public void release() throws RemoteException { call(1); }

            public void onEvent(boolean result, int code, String message) throws RemoteException {
                Parcel d = data();
                d.writeInt(result ? 1 : 0);
                d.writeInt(code);
                d.writeString(message);
                BaseCallbackStub.Proxy.call(remote, 2, d);
            }

            public void pause() throws RemoteException { call(3); }

            public void resume() throws RemoteException { call(4); }

            public void flush() throws RemoteException { call(5); }

            public void close() throws RemoteException { call(6); }

            public void clear() throws RemoteException { call(7); }

            public void refresh() throws RemoteException { call(8); }
        }
    }
}
