package com.quariza.frostrune;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdServiceApi extends IInterface {
    void sendEvent(String id, String event, boolean success, int code, String message) throws RemoteException;

    void dispatch(String id, String event) throws RemoteException;

    void subscribe(String id, ISessionControl callback) throws RemoteException;

    void register(String id, LifecycleService callback) throws RemoteException;

    void dispatch(String id, int event) throws RemoteException;

    void register(AdInfoParcel callback) throws RemoteException;

    void dispatchEvent(String event, long id, long total, String msg, String detail) throws RemoteException;
}
