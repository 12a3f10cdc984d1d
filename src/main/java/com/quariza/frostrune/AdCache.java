package com.quariza.frostrune;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdCache implements AdRequestHandler {
    private static final AdCache INSTANCE = new AdCache();
    public final List<DownloadEventCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Map<String, PlaybackController> controllers = Collections.synchronizedMap(new HashMap<>()); // an ad without a download URL is keyed by null

    public static AdCache getInstance() {
        return INSTANCE;
    }

    private PlaybackController controller(DownloadTaskInfo2 info) {
        PlaybackController controller = controllers.get(info.getUrlString());
        if (controller == null) {
            controller = new DownloadController2();
            controllers.put(info.getUrlString(), controller);
        }
        return controller.setInfo2(info);
    }

    @Override
    public void enqueue(int type, TaskListener taskListener, DownloadTaskInfo2 downloadTaskInfo) {
        controller(downloadTaskInfo).setListener(type, taskListener);
    }

    @Override
    public void start(DownloadTaskInfo2 downloadTaskInfo) {
        controller(downloadTaskInfo).start();
    }

    @Override
    public void pause(String placement) {
        PlaybackController controller = controllers.get(placement);
        if (controller != null) {
            controller.pause();
        }
    }

    @Override
    public void setPriority(String placement, int priority) {
        PlaybackController controller = controllers.get(placement);
        if (controller != null) {
            controller.seek(priority);
        }
    }

    @Override
    public void update(String placement, DownloadTaskInfo downloadTaskInfo, ViewMetrics viewMetrics) {
        PlaybackController controller = controllers.get(placement);
        if (controller != null) {
            controller.setInfo(downloadTaskInfo).setMetrics(viewMetrics);
        }
    }

    @Override
    public void cancel(String placement) {
        PlaybackController controller = controllers.get(placement);
        if (controller != null) {
            controller.release();
        }
    }

    @Override
    public void remove(String placement) {
        PlaybackController controller = controllers.remove(placement);
        if (controller != null) {
            controller.release();
        }
    }
}
