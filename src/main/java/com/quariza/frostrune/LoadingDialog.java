package com.quariza.frostrune;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public final class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int style) {
        super(context, style);
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }
}
