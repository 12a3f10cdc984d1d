package com.quariza.frostrune;

import java.io.File;

public abstract class FileResolver {
    /** The file of {@code key}, registered with the cache (it may not exist yet). */
    public abstract File getFile(String key);

    /** The file of {@code key} if the cache knows it, else null. */
    public abstract File getDirectory(String key);

    /** Pins {@code key} while a task reads or writes it. */
    public abstract void onStart(String key);

    /** Unpins {@code key}. */
    public abstract void onFinish(String key);
}
