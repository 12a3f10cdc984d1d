package com.quariza.frostrune;

import java.util.List;

public interface TaskListener2 {
    void loadData(AdInfo adInfo, DataListener dataListener);

    void loadItem(AdInfo adInfo, ItemListener itemListener);

    void loadResult(AdInfo adInfo, ResultListener resultListener);

    void loadBatch(AdInfo adInfo, BatchListener batchListener);

    void loadListing(AdInfo adInfo, ListingListener listingListener);

    void loadSplash(AdInfo adInfo, ErrorListener errorListener, int timeout);

    public interface ErrorListener extends StringCallback {
        @Override // com.quariza.frostrune.StringCallback
        void onError(String message);
    }

    public interface DataListener extends StringCallback {
        void onData(AdData adData);

        @Override // com.quariza.frostrune.StringCallback
        void onError(String message);
    }

    public interface ResultListener extends StringCallback {
        void onResult(ActivityListener activityListener);

        @Override // com.quariza.frostrune.StringCallback
        void onError(String message);
    }

    public interface ItemListener extends StringCallback {
        void onItem(ActivityObserver activityObserver);

        @Override // com.quariza.frostrune.StringCallback
        void onError(String message);
    }

    public interface BatchListener extends StringCallback {
        void onBatch(List<ExpressAd> list);

        @Override // com.quariza.frostrune.StringCallback
        void onError(String message);
    }

    public interface ListingListener extends StringCallback {
        void onSplashAd(SplashAdHost splashAdHost);

        @Override // com.quariza.frostrune.StringCallback
        void onError(String message);
    }
}
