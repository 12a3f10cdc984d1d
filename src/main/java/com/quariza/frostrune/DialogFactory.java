package com.quariza.frostrune;

import android.app.Dialog;
import android.content.Context;

public interface DialogFactory {
    Dialog createDialog(DialogParams params);

    void showToast(Context context, String message);
}
