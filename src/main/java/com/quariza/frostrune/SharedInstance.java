package com.quariza.frostrune;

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
