package com.quariza.frostrune;

import android.app.Dialog;
import android.content.Context;

/** The host-replaceable dialog and toast factory of the downloader; AndroidDialogHandler is the default. */
public interface DialogFactory {
    Dialog createDialog(DialogParams params);

    void showToast(Context context, String message);
}
