/*
 * Defines a Binder interface of eleven void download-task commands, each taking a DownloadInfo2,
 * with three also taking a DownloadException. On the calling side, Stub.asInterface returns either
 * the in-process implementation or a Proxy2, which flattens each call into a Parcel and sends it
 * under a numeric transaction code. On the receiving side, Stub.onTransact reads that code and
 * checks the interface token. It then rebuilds the arguments in the order they were written and
 * calls the matching abstract method on the implementing subclass. Proxy2 and onTransact must
 * agree on every code and on the argument order, since nothing in the Parcel names the method.
 */
package com.quariza.frostrune;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

public interface DownloadTaskService extends IInterface {

    /**
     * Travels as transaction code 1; a null info is allowed and arrives at the receiver as null.
     */
    void startTask(DownloadInfo2 downloadInfo2) throws RemoteException;

    /**
     * Travels as code 6; either argument may be null, and each is sent with its own presence
     * marker.
     */
    void startTaskWithConfig(DownloadInfo2 downloadInfo2, DownloadException downloadException) throws RemoteException;

    /**
     * Travels as code 2.
     */
    void pauseTask(DownloadInfo2 downloadInfo2) throws RemoteException;

    /**
     * Travels as code 10.
     */
    void pauseTaskWithConfig(DownloadInfo2 downloadInfo2, DownloadException downloadException) throws RemoteException;

    /**
     * Travels as code 3.
     */
    void cancelTask(DownloadInfo2 downloadInfo2) throws RemoteException;

    /**
     * Travels as code 11.
     */
    void cancelTaskWithConfig(DownloadInfo2 downloadInfo2, DownloadException downloadException) throws RemoteException;

    /**
     * Travels as code 4.
     */
    void resumeTask(DownloadInfo2 downloadInfo2) throws RemoteException;

    /**
     * Travels as code 5.
     */
    void restartTask(DownloadInfo2 downloadInfo2) throws RemoteException;

    /**
     * Travels as code 7.
     */
    void deleteTask(DownloadInfo2 downloadInfo2) throws RemoteException;

    /**
     * Travels as code 8.
     */
    void retryTask(DownloadInfo2 downloadInfo2) throws RemoteException;

    /**
     * Travels as code 9.
     */
    void stopTask(DownloadInfo2 downloadInfo2) throws RemoteException;

    /**
     * Base class a service extends to serve these commands: the subclass supplies the eleven task
     * methods and this class turns incoming transactions into calls to them.
     */
    public static abstract class Stub extends Binder implements DownloadTaskService {
        public Stub() {
            // Registers this object under the decoded descriptor, so that queryLocalInterface with
            // the same string returns it directly to callers in the same process instead of a
            // proxy.
            attachInterface(this, StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
        }

        /**
         * Turns a binder, such as one from a service connection, into a DownloadTaskService. A
         * null binder gives null. A binder whose local interface under the descriptor is already a
         * DownloadTaskService is returned as is, cast. Anything else is wrapped in a new Proxy2,
         * so its calls go through transact.
         */
        public static DownloadTaskService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
            if (queryLocalInterface == null || !(queryLocalInterface instanceof DownloadTaskService)) {
                return new Proxy2(iBinder);
            }
            return (DownloadTaskService) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // 1598968902 is IBinder.INTERFACE_TRANSACTION, the framework's descriptor query, which
            // is answered at the end by writing the descriptor; every other code goes through the
            // switch.
            if (i != 1598968902) {
                // Both locals stay null and are the value passed on when the sender wrote a 0
                // marker for an absent argument.
                DownloadException downloadException = null;
                DownloadInfo2 createFromParcel = null;
                switch (i) {
                    case 1:
                        // enforceInterface reads the token the proxy wrote first and throws
                        // SecurityException if it does not match this descriptor, so arguments are
                        // read only after a matching token.
                        parcel.enforceInterface(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                        // Each object argument is preceded by an int marker: nonzero means a
                        // DownloadInfo2 follows and is rebuilt through its CREATOR, zero means the
                        // method gets null. For example, proxy startTask(null) writes the token
                        // and then 0, and this line then calls startTask(null).
                        startTask(parcel.readInt() != 0 ? DownloadInfo2.CREATOR.createFromParcel(parcel) : createFromParcel);
                        break;
                    case 2:
                        parcel.enforceInterface(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                        pauseTask(parcel.readInt() != 0 ? DownloadInfo2.CREATOR.createFromParcel(parcel) : createFromParcel);
                        break;
                    case 3:
                        parcel.enforceInterface(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                        cancelTask(parcel.readInt() != 0 ? DownloadInfo2.CREATOR.createFromParcel(parcel) : createFromParcel);
                        break;
                    case 4:
                        parcel.enforceInterface(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                        resumeTask(parcel.readInt() != 0 ? DownloadInfo2.CREATOR.createFromParcel(parcel) : createFromParcel);
                        break;
                    case 5:
                        parcel.enforceInterface(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                        restartTask(parcel.readInt() != 0 ? DownloadInfo2.CREATOR.createFromParcel(parcel) : createFromParcel);
                        break;
                    case 6:
                        parcel.enforceInterface(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                        // Two-argument commands read the DownloadInfo2 marker and body first, then
                        // the DownloadException marker and body, mirroring the proxy's write
                        // order; reading them in any other order would misparse the parcel.
                        startTaskWithConfig(parcel.readInt() != 0 ? DownloadInfo2.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? DownloadException.CREATOR.createFromParcel(parcel) : downloadException);
                        break;
                    case 7:
                        parcel.enforceInterface(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                        deleteTask(parcel.readInt() != 0 ? DownloadInfo2.CREATOR.createFromParcel(parcel) : createFromParcel);
                        break;
                    case 8:
                        parcel.enforceInterface(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                        retryTask(parcel.readInt() != 0 ? DownloadInfo2.CREATOR.createFromParcel(parcel) : createFromParcel);
                        break;
                    case 9:
                        parcel.enforceInterface(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                        stopTask(parcel.readInt() != 0 ? DownloadInfo2.CREATOR.createFromParcel(parcel) : createFromParcel);
                        break;
                    case 10:
                        parcel.enforceInterface(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                        pauseTaskWithConfig(parcel.readInt() != 0 ? DownloadInfo2.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? DownloadException.CREATOR.createFromParcel(parcel) : downloadException);
                        break;
                    case 11:
                        parcel.enforceInterface(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                        cancelTaskWithConfig(parcel.readInt() != 0 ? DownloadInfo2.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? DownloadException.CREATOR.createFromParcel(parcel) : downloadException);
                        break;
                    // Codes outside 1 to 11 fall to Binder's default handling, which covers
                    // framework-defined codes and otherwise reports the call as not handled.
                    default:
                        return super.onTransact(i, parcel, parcel2, i2);
                }
                // Marks success so the caller's readException returns normally; nothing follows it
                // because every command is void.
                parcel2.writeNoException();
                return true;
            }
            // This reply is what getInterfaceDescriptor on the remote binder returns.
            parcel2.writeString(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
            return true;
        }

        /**
         * Client-side implementation used when the binder is not local: each method marshals its
         * arguments and blocks in transact until the remote Stub has run the command.
         */
        static final class Proxy2 implements DownloadTaskService {
            /**
             * Set once in the constructor and used for every transact call.
             */
            private IBinder remote;

            Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void startTask(DownloadInfo2 downloadInfo2) throws RemoteException {
                // obtain carries the request and obtain2 receives the reply; both come from the
                // Parcel pool and go back to it in the finally block, whether transact succeeds or
                // throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The token must be written first because onTransact calls enforceInterface
                    // before reading any argument.
                    obtain.writeInterfaceToken(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                    // The 1 or 0 marker tells onTransact whether to rebuild a DownloadInfo2 or
                    // pass null; with a 1, writeToParcel writes the fields right after the marker.
                    if (downloadInfo2 != null) {
                        obtain.writeInt(1);
                        downloadInfo2.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Code 1 selects startTask in onTransact; flags 0 make this a two-way call
                    // that waits for the reply parcel to be filled.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // Rethrows an exception the remote side recorded in the reply; after
                    // writeNoException it returns normally.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void startTaskWithConfig(DownloadInfo2 downloadInfo2, DownloadException downloadException) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                    if (downloadInfo2 != null) {
                        obtain.writeInt(1);
                        downloadInfo2.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (downloadException != null) {
                        obtain.writeInt(1);
                        downloadException.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Code 6 is startTaskWithConfig. The numbering does not follow declaration
                    // order, so each proxy code must be checked against the switch rather than
                    // inferred from its position.
                    this.remote.transact(6, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void pauseTask(DownloadInfo2 downloadInfo2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                    if (downloadInfo2 != null) {
                        obtain.writeInt(1);
                        downloadInfo2.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void pauseTaskWithConfig(DownloadInfo2 downloadInfo2, DownloadException downloadException) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                    if (downloadInfo2 != null) {
                        obtain.writeInt(1);
                        downloadInfo2.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (downloadException != null) {
                        obtain.writeInt(1);
                        downloadException.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.remote.transact(10, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void cancelTask(DownloadInfo2 downloadInfo2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                    if (downloadInfo2 != null) {
                        obtain.writeInt(1);
                        downloadInfo2.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void cancelTaskWithConfig(DownloadInfo2 downloadInfo2, DownloadException downloadException) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                    if (downloadInfo2 != null) {
                        obtain.writeInt(1);
                        downloadInfo2.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (downloadException != null) {
                        obtain.writeInt(1);
                        downloadException.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.remote.transact(11, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void resumeTask(DownloadInfo2 downloadInfo2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                    if (downloadInfo2 != null) {
                        obtain.writeInt(1);
                        downloadInfo2.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.remote.transact(4, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void restartTask(DownloadInfo2 downloadInfo2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                    if (downloadInfo2 != null) {
                        obtain.writeInt(1);
                        downloadInfo2.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.remote.transact(5, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void deleteTask(DownloadInfo2 downloadInfo2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                    if (downloadInfo2 != null) {
                        obtain.writeInt(1);
                        downloadInfo2.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.remote.transact(7, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void retryTask(DownloadInfo2 downloadInfo2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                    if (downloadInfo2 != null) {
                        obtain.writeInt(1);
                        downloadInfo2.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.remote.transact(8, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void stopTask(DownloadInfo2 downloadInfo2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode("BAdbGC0QHkVLVgMaWV86WgYESVEGBFRXLRFbD0VPCQRZVzoRB0VOXRcNWFJwPTEEXVYLB1dSHx0RB2ZRFBxTWDsG", "gh66^tuk*8"));
                    if (downloadInfo2 != null) {
                        obtain.writeInt(1);
                        downloadInfo2.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.remote.transact(9, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
