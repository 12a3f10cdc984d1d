package com.quariza.frostrune;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteIntService extends IInterface {
    int calculate(long in) throws RemoteException;

    abstract class Stub extends Binder implements RemoteIntService {

        static final class Proxy implements RemoteIntService {
            private IBinder remote;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }


            @Override
            public final int calculate(long inPut) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // 写入token
                    parcel.writeInterfaceToken(StringDecoder2.decode("", ""));
                    // 写入入参
                    parcel.writeLong(inPut);
                    // 通信
                    remote.transact(1, parcel, reply, 0);
                    // 读取异常信息
                    reply.readException();
                    // 读取出参
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, StringDecoder2.decode("", ""));
        }

        /**
         * 将IBinder转换为接口对象
         * */
        public static RemoteIntService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface app = binder.queryLocalInterface(StringDecoder2.decode("", ""));
            // 同一进程内直接返回本地对象
            if (app != null && app instanceof RemoteIntService) {
                return (RemoteIntService) app;
            }
            // 否则创建代理
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * transaction task processor, transaction body
         * @param code 消息码，与客户端transact对应
         * @param data 请求参数
         * @param reply 返回参数
         * @param flags 事务标志
         * @return true表示已处理该事务
         * */
        @Override
        public boolean onTransact(int code, Parcel data,  Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(StringDecoder2.decode("", ""));
                    return true;
                }
                case 1: {
                    // 验证token
                    data.enforceInterface(StringDecoder2.decode("", ""));

                    // 读取客户端寄来的入参
                    long input = data.readLong();

                    // 运行自己的本地方法
                    int result = calculate(input);

                    // 写入出参并返回
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
