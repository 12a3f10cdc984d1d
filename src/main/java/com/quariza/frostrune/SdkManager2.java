package com.quariza.frostrune;

import android.content.Context;
import android.text.TextUtils;

import com.android.sdk.opensdk.config.CancelTask;
import com.android.sdk.opensdk.config.LinkConfig;
import com.android.sdk.opensdk.config.PreloadManager;
import com.android.sdk.opensdk.config.cache.CacheConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Sets up the disk cache and the local server and runs cache commands on a worker thread.
 */
public final class SdkManager2 {

    public static final boolean DEBUG            = DebugLog.isLogging();

    private CommandThread       worker;
    private HashMap<String, Boolean> enabledFlags       = new HashMap<String, Boolean>();

    private SdkManager2() {
        initialize();
    }

    private static final class InstanceHolder {
        private static final SdkManager2 INSTANCE = new SdkManager2();
    }

    public static SdkManager2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static String buildLink(CacheConfig request) {
        final boolean hasPath = !TextUtils.isEmpty(request.path);
        String name = hasPath ? request.path : request.name;
        String localName = request.name;

        String url = request.name;
        LocalSocketServer localSocketServer = LocalSocketServer.getInstance();

        // The decoded messages below are not used further
        if (TextUtils.isEmpty(name)) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            return url;
        }

        if (localSocketServer.requestHandler == null) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            return url;
        }

        if (localSocketServer.connectionListener == null) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            return url;
        }

        // Get state
        final int state = localSocketServer.state.get();

        if (state != 1) {
            StringDecoder.decode("", "");
            new StringBuilder().append(StringDecoder.decode("", "")).append(state);
            return url;
        }

        List<String> localIpList = NetworkUtils.filterSupported(new String[]{ localName });
        if (localIpList == null) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            return url;
        }

        String tempUrl = LinkConfig.buildUrl(name, hasPath ? name : HashUtil.hash(name), localIpList);
        if (tempUrl == null) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            return url;
        }

        url = StringDecoder.decode("", "") + localSocketServer.endpoint
                + StringDecoder.decode("", "") + tempUrl;

        return url;
    }


    private boolean initialize() {
        if (worker != null) {
            return true;
        }

        FileLruCache cache = createDiskCache();
        if (cache == null)
            return false;

        SdkManager.enableSdk();
        SdkManager.enableLog();
        SdkManager.setLogLevel();

        LocalSocketServer localSocketServer = LocalSocketServer.getInstance();
        if (localSocketServer.started.compareAndSet(false, true)){
            new Thread(localSocketServer.acceptLoop).start();
        }
        try {
            worker = new CommandThread();
            worker.start();

            SdkManager.init(cache, SdkContext.getInstance());
            PreloadManager.getInstance();
        } catch (Exception error) {
            return false;
        }

        PreloadManager.getInstance().defaultSize = 10485759;

        if (SdkManager.debugEnabled) {
            StringDecoder.decode("", "");
            new StringBuilder().append(StringDecoder.decode("", "")).append(10485759);
        }

        return true;
    }

    final class CommandThread extends Thread {

        private final Queue<QueuedCommand>      freeCommands;
        private       Queue<QueuedCommand>      pendingCommands;
        private boolean running;
        private Queue<QueuedCommand> incomingCommands;

        public CommandThread() {
            freeCommands = new ArrayBlockingQueue<QueuedCommand>(10);
            pendingCommands = new LinkedBlockingQueue<QueuedCommand>();
            running = true;
            incomingCommands = new LinkedBlockingQueue<QueuedCommand>();
        }

        @Override
        public final void run() {
            while (running) {
                synchronized (this) {
                    if (!incomingCommands.isEmpty()) {
                        // process and move incomingCommands to pendingCommands
                        QueuedCommand command;
                        do {
                            command = incomingCommands.poll();
                            if (command == null) {
                                break;
                            }

                            String name = command.request.name;
                            command.name = command.request.name;
                            command.urls = new String[]{ name };
                            command.priority = command.request.maxSize;
                            command.tag = command.request.path;

                            if (!TextUtils.isEmpty(command.request.path)) {
                                command.name = command.request.path;
                            }
                            command.request = null;

                            if (command != null) {
                                pendingCommands.offer(command);
                                notify();
                            }

                        } while (true);
                    }
                    if (!pendingCommands.isEmpty()) {
                        QueuedCommand command;
	                    do {
		                    command = pendingCommands.poll();
		                    if (command == null) {
			                    break;
		                    }
		                    switch (command.command) {
			                    case 0: {
				                    if (command.urls != null && command.urls.length > 0) {
					                    ArrayList<String> lists = new ArrayList<String>();
					                    String[] urls = command.urls;
					                    for (String url : urls) {
						                    if (NetworkUtils.isSupported(url))
							                    lists.add(url);
					                    }
					                    final String[] validUrls = lists.toArray(new String[lists.size()]);
					                    boolean hasTag = !TextUtils.isEmpty(command.tag);
					                    PreloadManager.getInstance().preload(hasTag, command.priority, command.name, validUrls);
				                    }
				                    break;
			                    }
			                    case 1: {
				                    PreloadManager preloader = PreloadManager.getInstance();
				                    String name = command.name;
				                    if (!TextUtils.isEmpty(name)) {
					                    NetworkUtils.runInBackground(new CancelTask(preloader, name));
				                    }
				                    break;
			                    }

			                    case 2: {
				                    PreloadManager.getInstance().cancelAll();
				                    break;
			                    }

			                    case 3: {
				                    PreloadManager.getInstance().cancelAll();
				                    FileStorage sdkInfo = SdkManager.getSdkInfo();
				                    if (sdkInfo != null) {
					                    NetworkUtils.runInBackground(new FileStorage.ClearTask(sdkInfo));
				                    }
				                    FileLruCache config = SdkManager.getConfig();
				                    if (config != null) {
					                    PreloadManager.getInstance().cancelAll();
					                    Context context = SdkManager.getAppContext();
					                    if (context != null) {
						                    RecordCache.getInstance(context).reset(0);
					                    }
					                    config.mainHandler.removeCallbacks(config.trimTask);
					                    config.executor.execute(new TrimRunnable(config));
				                    }
				                    break;
			                    }

			                    case 4: {
				                    PreloadManager.getInstance().cancelAll();
				                    running = false;
				                    break;
			                    }
			                    default:
				                    break;
		                    }
		                    command.urls = null;
		                    command.name = null;
		                    command.command = -1;
		                    command.request = null;
		                    freeCommands.offer(command);
	                    } while (true);
                    }
                    try {
                        wait();
                    } catch (InterruptedException error) {
                        error.printStackTrace();
                    }
                }
            }
        }

        final class QueuedCommand {

            public CacheConfig request;
            public String[] urls;
            public int    command;
            public String name;
            public int    priority;
            public String tag;
        }
    }

    private static FileLruCache createDiskCache() {

        FileLruCache cache = null;

        if (StorageUtils.isExternalStorageMounted()) {
            File rootCacheDir = null;
            File tempDir = null;
            if (StorageUtils.isExternalStorageAvailable() && StorageUtils.isExternalStorageMounted()) {
                File cacheDir = StorageUtils.ensureDirectory(StorageUtils.getCacheDir(StorageUtils.context));

                tempDir = new File(cacheDir, StringDecoder.decode("", ""));
                StorageUtils.ensureDirectory(tempDir);

                StringDecoder.decode("", "");
                new StringBuilder().append(StringDecoder.decode("", ""))
                        .append(tempDir.getAbsolutePath());
            }
            rootCacheDir = tempDir;

            tempDir = null;
            String secondCacheDir = StringDecoder.decode("", "");
            if (StorageUtils.isExternalStorageAvailable() && StorageUtils.isExternalStorageMounted() && !TextUtils.isEmpty(secondCacheDir)) {
                File cacheDir = ((rootCacheDir == null) ? StorageUtils.ensureDirectory(StorageUtils.getCacheDir(StorageUtils.context)) : rootCacheDir);
                tempDir = new File(cacheDir, secondCacheDir);
                StorageUtils.ensureDirectory(tempDir);

                StringDecoder.decode("", "");
                new StringBuilder().append(StringDecoder.decode("", ""))
                        .append(tempDir.getAbsolutePath());
            }

            if (tempDir == null) {
                return cache;
            }
            String cacheDir = tempDir.getPath();

            // Ensure cache dir exists
            File path = new File(cacheDir);
            if (!path.exists()) {
                path.mkdirs();
            }

            try {
                cache = new FileLruCache(path);
                cache.maxSize = 104857600L;
            } catch (IOException error) {
                error.printStackTrace();
            }
        }
        return cache;
    }

}
