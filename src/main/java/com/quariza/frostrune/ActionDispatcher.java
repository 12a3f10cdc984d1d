package com.quariza.frostrune;

/** Holder of the callback that MainThreadListener relays start/pause/resume to. */
public interface ActionDispatcher {
    interface ActionCallback {
        void onSuccess();

        void onFailure();

        void onCancel();
    }
}
