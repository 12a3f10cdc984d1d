package com.quariza.frostrune;

/** Holds the HTTP stack the proxy's requests share. */
final class SharedInstance {
    static final class InstanceHolder {
        /** Makes sure a default HTTP stack is set, so that each request does not build its own. */
        static synchronized void init() {
            if (ImageLoader.getDefaultConfig() == null) {
                ImageLoader.setDefaultConfig(new DefaultImageConfig());
            }
        }
    }
}
