package com.quariza.frostrune;

public final class CacheSizes {
	public static long MIN_CACHE_SIZE = 5242880;
	public static long MAX_CACHE_SIZE = 31457280;
	public static long DEFAULT_CACHE_SIZE = 10485760;
}
