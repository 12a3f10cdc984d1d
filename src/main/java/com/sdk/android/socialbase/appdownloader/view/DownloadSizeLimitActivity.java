/*
 * Shows one confirmation dialog at a time for download tasks named by incoming intents. It queues
 * each intent and moves to the next once the user makes a choice. onResume moves the current
 * intent into pendingIntents and calls showNextDialog, which looks up the task, records its id and
 * resume flag in fields, and builds the dialog. onClick acts on that recorded task and calls
 * resetState, which clears those fields and loops back to showNextDialog. The activity finishes
 * when the queue is empty or a dialog is cancelled.
 */
package com.sdk.android.socialbase.appdownloader.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.Formatter;

import com.quariza.frostrune.AlertDialogBuilder;
import com.quariza.frostrune.Cancellable;
import com.quariza.frostrune.DialogBuilder;
import com.quariza.frostrune.DownloadFacade;
import com.quariza.frostrune.DownloadManagerHelper;
import com.quariza.frostrune.ResourceLookup;
import com.quariza.frostrune.ServiceFactory;
import com.quariza.frostrune.StringDecoder;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.util.LinkedList;
import java.util.Queue;

public class DownloadSizeLimitActivity extends Activity implements DialogInterface.OnClickListener {
    /**
     * Non-null while a dialog is pending; showNextDialog returns early while it is set, so only
     * one dialog is handled at a time.
     */
    private Cancellable dialog;

    /**
     * Copied from the task's supportResume flag; it picks which branch sets the dialog text and
     * which button onClick acts on.
     */
    private boolean mobileDataAllowed;
    private int taskId;
    /**
     * Intents still waiting for a dialog, in arrival order.
     */
    private Queue<Intent> pendingIntents = new LinkedList<>();
    private Intent intent;

    private void showNextDialog() {
        if (dialog != null) {
            return;
        }
        if (pendingIntents.isEmpty()) {
            finish();
            return;
        }
        intent = pendingIntents.poll();
        // A missing extra yields 0, which is passed to getTask like any other id.
        int downloadId = intent.getIntExtra(StringDecoder.decode("", ""), 0);

        DownloadFacade.initialize(getApplicationContext());
        DownloadInfo2 info = DownloadFacade.getTask(downloadId);
        // An unknown task is skipped: resetState clears the fields and recurses into
        // showNextDialog for the next queued intent, finishing once none remain.
        if (info == null) {
            resetState();
            return;
        }
        taskId = info.getId();
        mobileDataAllowed = info.supportResume;

        // totalBytes is rendered as a human-readable size string, used as the first format
        // argument of the message.
        String totalSize = Formatter.formatFileSize(this, info.totalBytes);
        String appName = getString(ResourceLookup.getStringId(this, StringDecoder.decode("", "")));

        ServiceFactory serviceFactory = DownloadManagerHelper.getInstance().serviceFactory;
        {
            // A builder from the shared helper's serviceFactory takes precedence;
            // AlertDialogBuilder is the fallback when there is no factory or it returns null.
            DialogBuilder builder = serviceFactory != null ? serviceFactory.create(this) : null;
            if (builder == null) {
                builder = new AlertDialogBuilder(this);
            }

            if (builder != null) {
                // Each branch sets a title, a message and both buttons, with both buttons routed
                // to this activity's onClick; the message format gets the size first and the app
                // name second.
                if (mobileDataAllowed) {
                    builder.setTitle(ResourceLookup.getStringId(this, StringDecoder.decode("", "")))
                            .setMessage(getString(ResourceLookup.getStringId(this, StringDecoder.decode("", "")), totalSize, appName))
                            .setPositiveButton(ResourceLookup.getStringId(this, StringDecoder.decode("", "")), this)
                            .setNegativeButton(ResourceLookup.getStringId(this, StringDecoder.decode("", "")), this);
                } else {
                    builder.setTitle(ResourceLookup.getStringId(this, StringDecoder.decode("", "")))
                            .setMessage(getString(ResourceLookup.getStringId(this, StringDecoder.decode("", "")), totalSize, appName))
                            .setPositiveButton(ResourceLookup.getStringId(this, StringDecoder.decode("", "")), this)
                            .setNegativeButton(ResourceLookup.getStringId(this, StringDecoder.decode("", "")), this);
                }

                // Cancelling ends the activity directly, without resetState, so intents still in
                // pendingIntents are not shown.
                dialog = builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                }).create();
            }
        }
    }

    private void resetState() {
        dialog = null;
        mobileDataAllowed = false;
        taskId = 0;
        showNextDialog();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With the resume flag set, the negative button pauses the task; a taskId of 0 means no
        // task was recorded, so the pause is skipped.
        if (mobileDataAllowed && which == DialogInterface.BUTTON_NEGATIVE) {
            if (taskId != 0) {
                DownloadFacade.initialize(getApplicationContext());
                DownloadFacade.pauseTask(taskId);
            }
        } else if (!mobileDataAllowed && which == DialogInterface.BUTTON_POSITIVE) {
            DownloadFacade.initialize(getApplicationContext());
            DownloadFacade.clearTaskFiles(taskId);
        }
        // Whatever the choice, resetState drops the finished dialog and moves on to the next
        // queued intent.
        resetState();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets the following onResume pick it up and queue it.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null) {
            pendingIntents.add(intent);
            // Clearing the intent keeps a later onResume from queuing the same intent a second
            // time.
            setIntent(null);
            showNextDialog();
        }
        if (dialog != null && !dialog.isCancelled()) {
            dialog.cancel();
        }
    }
}
