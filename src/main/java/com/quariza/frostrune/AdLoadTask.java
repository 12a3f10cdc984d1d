package com.quariza.frostrune;

import android.app.Activity;
import android.widget.Toast;

import com.gs_byte.mod.BtAdResult;

final class AdLoadTask implements AdResultListener {
    final SdkManager       manager;
    final Activity         activity;
    final AdResultListener listener;

    AdLoadTask(SdkManager sdkManager, Activity activity, AdResultListener adResultListener) {
        this.manager = sdkManager;
        this.activity = activity;
        this.listener = adResultListener;
    }

    @Override
    public final void onResult(BtAdResult btAdResult) {
        if (BtAdResult.FAILED == btAdResult || BtAdResult.ERROR == btAdResult) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(activity, StringDecoder.decode("", ""), 0).show();
                }
            });
        }
        if (this.listener != null) {
            this.listener.onResult(btAdResult);
        }
    }
}
