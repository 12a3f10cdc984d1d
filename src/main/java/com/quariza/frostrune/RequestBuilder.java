package com.quariza.frostrune;

/** The request builder AppInitializer holds (no member is called yet). */
public interface RequestBuilder {
}
