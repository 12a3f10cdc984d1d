package com.quariza.frostrune;

import android.app.Dialog;
import android.content.Context;

final class AdDialog extends Dialog {
    AdDialog(Context context, int theme) {
        super(context, theme);
    }
}
