package com.quariza.frostrune;

public interface ActionDispatcher {
    interface ActionCallback {
        void onSuccess();

        void onFailure();

        void onCancel();
    }
}
