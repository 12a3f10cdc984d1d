package com.quariza.frostrune;

import android.app.Dialog;
import android.content.Context;

/** The interstitial ad's dialog (SplashAdLoader.loadResult builds it with the ad's theme). */
final class AdDialog extends Dialog {
    AdDialog(Context context, int theme) {
        super(context, theme);
    }
}
