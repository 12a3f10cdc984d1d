package com.quariza.frostrune;

import org.json.JSONObject;

final class ObservableListener implements Observable.Listener {
    final VideoAdManager outer;
    final JSONObject adJson;

    ObservableListener(VideoAdManager outer, JSONObject adJson) {
        this.outer = outer;
        this.adJson = adJson;
    }
}
