package com.quariza.frostrune;

import android.content.DialogInterface;

public interface DialogBuilder {
    DialogBuilder setTitle(int resId);

    DialogBuilder setMessage(String message);

    DialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener);

    DialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener);

    DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener);

    Cancellable create();
}
