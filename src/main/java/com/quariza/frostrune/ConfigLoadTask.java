package com.quariza.frostrune;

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
