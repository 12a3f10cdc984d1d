package com.quariza.frostrune;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    interface ResumeListener {
        void onResume();
    }

    private final Context context;
    private final ResumeListener listener;
    private final List<String> created = new ArrayList<>();
    volatile long createdStamp;
    volatile long resumedStamp;

    ActivityTracker(Context context, ResumeListener listener) {
        this.context = context;
        this.listener = listener;
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    synchronized JSONArray getCreatedActivities() {
        return new JSONArray(created);
    }

    JSONArray getRunningTaskInfo() {
        JSONArray tasks = new JSONArray();
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningTaskInfo info : am.getRunningTasks(5)) {
                if (info.topActivity != null) {
                    tasks.put(info.topActivity.getClassName());
                }
            }
        } catch (Throwable ignored) {
        }
        return tasks;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createdStamp = System.currentTimeMillis();
        created.add(activity.getClass().getName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedStamp = System.currentTimeMillis();
        if (listener != null) {
            listener.onResume();
        }
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        created.remove(activity.getClass().getName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
