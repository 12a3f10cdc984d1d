package com.quariza.frostrune;

import android.content.Context;

public final class AlertDialogProvider implements ServiceFactory {
    @Override
    public DialogBuilder create(Context context) {
        return new AlertDialogBuilder(context);
    }
}
