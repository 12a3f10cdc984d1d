package com.quariza.frostrune;

import android.view.View;

public interface AdViewProvider {

    public interface ViewCallback {
        void onAttached();

        void onDetached();
    }

    View getView();

    void setListener(AdViewHost.Listener listener);

    void setViewCallback(ViewCallback viewCallback);
}
