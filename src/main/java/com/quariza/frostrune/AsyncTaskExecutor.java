package com.quariza.frostrune;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

public final class AsyncTaskExecutor {
    static final LegacyExecutor executor =  Build.VERSION.SDK_INT >= 11  ?
                new HoneycombExecutor() : new LegacyExecutor();

    public static <T> void execute(AsyncTask<T, ?, ?> task, T... params) {
        executor.execute(task, params);
    }

    static class LegacyExecutor {
        private LegacyExecutor() {
        }

        public <T> void execute(AsyncTask<T, ?, ?> task, T... params) {
            try {
                task.execute(params);
            } catch (Throwable e) {
            }
        }
    }

    @TargetApi(11)
    static final class HoneycombExecutor extends LegacyExecutor {
        private HoneycombExecutor() {
        }

        @Override
        public final <T> void execute(AsyncTask<T, ?, ?> task, T... params) {
            try {
                task.executeOnExecutor(TaskRunnable.FIXED_EXECUTOR, params);
            } catch (Throwable th) {
            }
        }
    }
}
