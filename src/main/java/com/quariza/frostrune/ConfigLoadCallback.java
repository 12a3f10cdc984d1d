package com.quariza.frostrune;

import android.text.TextUtils;

import java.io.File;

final class ConfigLoadCallback implements ConfigManager.ResultCallback {
    final AdManager adManager;
    final ConfigManager configManager;

    ConfigLoadCallback(AdManager adManager, ConfigManager configManager) {
        this.adManager = adManager;
        this.configManager = configManager;
    }

    @Override
    public void onFailure() {
        adManager.loadFromConfig(configManager);
    }

    @Override
    public void onSuccess(final DataBundle bundle) {

        if (bundle.ad == null || bundle.ad.task == null || bundle.ad.task.url == null) {
            adManager.loadFromConfig(configManager);

            return;
        }

        ConfigManager config = this.configManager;
        String path = null;
        AdData ad = bundle.ad;
        if (ad != null && ad.task != null && !TextUtils.isEmpty(ad.task.url)) {
            String url = ad.task.url;
            String packageName = ad.task.packageName;
            int type = AppHelper.getJsonType(ad.extraData);
            if (!TextUtils.isEmpty(url)) {
                String fileName = TextUtils.isEmpty(packageName) ? HashUtils.hash(url) : packageName;
                String key = ConfigManager.buildKey(String.valueOf(type), SettingCache.isEnabled());
                File file = FileUtils2.getCacheFile(config.context, key, fileName);
                if (file != null && file.exists() && file.isFile()) {
                    path = file.getAbsolutePath();
                }

            }
        }
        if (path == null) {

            adManager.loadFromConfig(configManager);

        } else {
            bundle.ad.autoPlay = true;
            final SplashAdView view = new SplashAdView(adManager.context, bundle.ad);
            view.voiceText = path;
            SdkContext.getDataStore().store(bundle.ad.adKey,bundle.ad.extraData,new DisplayCallback(this, bundle, view));
        }
    }
}
