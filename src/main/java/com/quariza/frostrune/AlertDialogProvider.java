package com.quariza.frostrune;

import android.content.Context;

/** The download dialogs' factory AppInitializer hands to DownloadManagerHelper. */
public final class AlertDialogProvider implements ServiceFactory {
    @Override
    public DialogBuilder create(Context context) {
        return new AlertDialogBuilder(context);
    }
}
