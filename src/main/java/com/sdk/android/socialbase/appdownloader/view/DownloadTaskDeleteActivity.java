/*
 * Asks the user to confirm restarting a single download task named by the intent, using an
 * invisible activity to host the dialog. onResume looks up the task and, when it has a URL or
 * backup URL, builds a dialog whose message includes that URL. Confirming notifies the helper's
 * config listener and the task's callback, then restarts the task; declining or cancelling only
 * finishes. When no dialog can be built because the task is unknown, its URL is empty, or an
 * exception occurs, the activity finishes at once.
 */
package com.sdk.android.socialbase.appdownloader.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.quariza.frostrune.AlertDialogBuilder;
import com.quariza.frostrune.Cancellable;
import com.quariza.frostrune.DialogBuilder;
import com.quariza.frostrune.DownloadCallback;
import com.quariza.frostrune.DownloadCenter;
import com.quariza.frostrune.DownloadEventListener2;
import com.quariza.frostrune.DownloadFacade;
import com.quariza.frostrune.DownloadManagerHelper;
import com.quariza.frostrune.ResourceLookup;
import com.quariza.frostrune.ServiceFactory;
import com.quariza.frostrune.StringDecoder;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

public class DownloadTaskDeleteActivity extends Activity {
    private Cancellable dialog;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Alpha 0 makes the activity's own window fully transparent, so only the dialog is
        // visible.
        wl.alpha = 0f;
        window.setAttributes(wl);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the new intent visible to getIntent in onResume, but it is only read
        // while no dialog has been built yet.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        intent = this.getIntent();

        // At most one dialog is built per instance; later resumes reuse the existing one instead
        // of reading the intent again.
        if (dialog == null && intent != null) {
            try {
                // A missing extra yields id 0, which is looked up like any other id.
                final int downloadId = intent.getIntExtra(StringDecoder.decode("", ""), 0);

                DownloadFacade.initialize(getApplicationContext());
                final DownloadInfo2 info = DownloadFacade.getTask(downloadId);
                if (info != null) {
                    String urlForBackup = info.getUrlOrBackup();
                    // An empty URL leaves dialog null because the decode results here are
                    // discarded, so the check after the try block finishes the activity.
                    if (TextUtils.isEmpty(urlForBackup)) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                    } else {
                        // The URL is inserted into a resource format string to form the dialog
                        // message.
                        urlForBackup = String.format(getString(ResourceLookup.getStringId(this, StringDecoder.decode("", ""))), urlForBackup);

                        ServiceFactory serviceFactory = DownloadManagerHelper.getInstance().serviceFactory;
                        DialogBuilder builder = null;
                        // The factory-supplied builder is preferred; AlertDialogBuilder covers
                        // both a missing factory and a factory that returns null.
                        if (serviceFactory != null) {
                            builder = serviceFactory.create(this);
                        }
                        if (builder == null) {
                            builder = new AlertDialogBuilder(this);
                        }

                        if (builder != null) {
                            builder
                                    .setTitle(ResourceLookup.getStringId(this, StringDecoder.decode("", "")))
                                    .setMessage(urlForBackup)
                                    .setPositiveButton(ResourceLookup.getStringId(this, StringDecoder.decode("", "")), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Steps run in this order: listener update, task
                                            // callback event, restart, then finish; each optional
                                            // listener is skipped when null.
                                            DownloadEventListener2 config = DownloadManagerHelper.getInstance().config;
                                            if (config != null) {
                                                config.onInfoUpdated(info);
                                            }

                                            DownloadFacade.initialize(DownloadCenter.getAppContext());
                                            // The callback is looked up by the same downloadId
                                            // that is restarted below.
                                            DownloadCallback taskInfo = DownloadFacade.getTaskInfo(downloadId);
                                            if (taskInfo != null) {
                                                taskInfo.onEvent(10, info, "", "");
                                            }

                                            // The restart needs the shared app context; without it
                                            // the task is left as it is, but the activity still
                                            // finishes.
                                            if (DownloadCenter.getAppContext() != null) {
                                                DownloadFacade.initialize(DownloadCenter.getAppContext());
                                                DownloadFacade.restartTask(downloadId);
                                            }

                                            finish();
                                        }
                                    })
                                    .setNegativeButton(ResourceLookup.getStringId(this, StringDecoder.decode("", "")), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    })
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            finish();
                                        }
                                    });

                            dialog = builder.create();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dialog != null && !dialog.isCancelled()) {
            dialog.cancel();
        } else if (dialog == null) {
            finish();
        }
    }
}
