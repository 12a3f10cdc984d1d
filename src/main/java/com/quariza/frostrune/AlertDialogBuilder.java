package com.quariza.frostrune;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class AlertDialogBuilder implements DialogBuilder {

    private AlertDialog.Builder builder;

    public AlertDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    @Override
    public final DialogBuilder setTitle(int resId) {
        if (builder != null) {
            builder.setTitle(resId);
        }
        return this;
    }

    @Override
    public final DialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        if (builder != null) {
            builder.setPositiveButton(resId, listener);
        }
        return this;
    }

    @Override
    public final DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        if (builder != null) {
            builder.setOnCancelListener(onCancelListener);
        }
        return this;
    }

    @Override
    public final DialogBuilder setMessage(String message) {
        if (builder != null) {
            builder.setMessage(message);
        }
        return this;
    }

    @Override
    public final DialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        if (builder != null) {
            builder.setNegativeButton(resId, listener);
        }
        return this;
    }

    @Override
    public final Cancellable create() {
        return new AlertDialogShower(builder);
    }

    static final class AlertDialogShower implements Cancellable {

        private AlertDialog dialog;

        public AlertDialogShower(AlertDialog.Builder builder) {
            if (builder != null) {
                dialog = builder.show();
            }
        }

        @Override
        public final void cancel() {
            if (dialog != null) {
                dialog.show();
            }
        }

        @Override
        public final boolean isCancelled() {
            return dialog != null && dialog.isShowing();
        }
    }
}
