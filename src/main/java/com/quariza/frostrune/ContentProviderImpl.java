package com.quariza.frostrune;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 在provider中按Uri路径分发数据存储与控制请求。
 */
public final class ContentProviderImpl implements ContentProviderContract {
    private Context context;

    public static String getBaseUri() {
        return AppConstants.basePath + StringDecoder2.decode("", "") +
                StringDecoder2.decode("", "") + StringDecoder2.decode("", "");
    }

    public static ContentResolver getResolver() {
        try {
            if (SdkContext.getAppContext() != null) {
                return SdkContext.getAppContext().getContentResolver();
            }
        } catch (Throwable e) {
            //ignore
        }
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return null;
    }

    @Override
    public final String getAuthority() {
        return StringDecoder2.decode("", "");
    }

    @Override
    public final String getType(Uri uri) {
        // 路径至少需要三段，第三段为方法名
        String method = uri.getPath().split(StringDecoder2.decode("", ""))[2];
        if (StringDecoder2.decode("", "").equals(method)) {
            DebugLog.logInfo(StringDecoder2.decode("", ""));
            HandlerWorker<EventRecord> eventReporter = CacheHolder.getInstance();
            eventReporter.start();
        } else if (StringDecoder2.decode("", "").equals(method)) {
            String metrics = uri.getQueryParameter(StringDecoder2.decode("", ""));
            EventRecord eventData = EventRecord.parse(Base64Codec2.decode(metrics));
            if (eventData != null) {
                HandlerWorker<EventRecord> eventReporter = CacheHolder.getInstance();
                eventReporter.post(eventData);
            }
        } else if (StringDecoder2.decode("", "").equals(method)) {
            try {
                String dataType = uri.getQueryParameter(StringDecoder2.decode("", ""));
                boolean startWorking = Boolean.valueOf(uri.getQueryParameter(StringDecoder2.decode("", "")));
                String events = Base64Codec2.decode(uri.getQueryParameter(StringDecoder2.decode("", "")));
                String[] splits = events.split(StringDecoder2.decode("", ""));
                if (splits.length > 0) {
                    List<String> list = new ArrayList<String>();
                    for (String str : splits) {
                        String res = Base64Codec2.decode(str);
                        if (!TextUtils.isEmpty(res)) {
                            list.add(res);
                        }
                    }
                    LoadCallback cmd = ServiceHolder.getInstance();
                    cmd.onSuccess(dataType, list, startWorking);
                }
            } catch (Throwable t) {
                //加固异常处理，避免因组件间参数传递问题或序列化问题导致crash。
            }
        } else if (StringDecoder2.decode("", "").equals(method)) {
            String dataType = uri.getQueryParameter(StringDecoder2.decode("", ""));
            LoadCallback cmd = ServiceHolder.getInstance();
            cmd.onError(dataType);
            DebugLog.logInfo(StringDecoder2.decode("", "") + dataType);
        } else if (StringDecoder2.decode("", "").equals(method)) {
            EventReporter2 taskManager = TaskManagerHolder.getInstance();
            taskManager.onStart();
        } else if (StringDecoder2.decode("", "").equals(method)) {
            String json = uri.getQueryParameter(StringDecoder2.decode("", ""));
            String taskJson = Base64Codec2.decode(json);

            if (!TextUtils.isEmpty(taskJson)) {
                EventReporter2 taskManager = TaskManagerHolder.getInstance();
                taskManager.onData(new JsonPayload(taskJson));
            }
        }
        return null;
    }

    @Override
    public final void attach(Context context) {
        this.context = context;
    }

    static final class CacheHolder {
        private static volatile HandlerWorker<EventRecord> instance;

        static HandlerWorker<EventRecord> getInstance() {
            if (instance == null) {
                synchronized (SdkContext.class) {
                    if (instance == null) {
                        instance = new HandlerWorker<EventRecord>(
                                new SqlEventStore(SdkContext.getAppContext()),
                                SdkContext.getDataStore(), new BatchUploader.BatchConfig(),
                                new BatchUploader.ConnectionChecker() {
                                    @Override
                                    public final boolean isConnected() {
                                        return NetworkUtils2
                                                .isConnected(SdkContext.getAppContext());
                                    }
                                });
                    }
                }
            }
            return instance;
        }
    }

    static final class TaskManagerHolder {
        private static volatile EventReporter2 instance;

        public static EventReporter2 getInstance() {
            if (instance == null) {
                synchronized (EventReporter2.class) {
                    if (instance == null) {
                        instance = new EventReporter2();
                    }
                }
            }
            return instance;
        }
    }

    static final class ServiceHolder {
        private static volatile LoadCallback instance;

        public static LoadCallback getInstance() {
            if (instance == null) {
                synchronized (LoadCallback.class) {
                    if (instance == null) {
                        instance = new RequestDispatcher(SdkContext.getAppContext(),
                                new SqlRecordStore(SdkContext.getAppContext()));
                    }
                }
            }
            return instance;
        }
    }

    static final class JsonPayload implements JsonProvider2 {
        JSONObject json;

        JsonPayload(String jsonText) {
            try {
                json = new JSONObject(jsonText);

            } catch (Throwable e) {
                // 忽略异常
            }
        }

        @Override
        public final JSONObject toJson() {
            return json;
        }
    }
}
