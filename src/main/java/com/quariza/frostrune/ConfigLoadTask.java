package com.quariza.frostrune;

/** Reads the splash cache's bundle for the callback waiting under KEY_SECONDARY (AdManager, image cached too). */
final class ConfigLoadTask implements Runnable {
    private final ConfigManager config;

    ConfigLoadTask(ConfigManager config) {
        this.config = config;
    }

    @Override
    public void run() {
        config.read(FileUtils2.getCacheFile(config.context, StringDecoder2.decode("", ""), StringDecoder2.decode("", "")),
                ConfigManager.KEY_SECONDARY);
    }
}
