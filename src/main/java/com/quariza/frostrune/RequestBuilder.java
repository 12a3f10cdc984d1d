package com.quariza.frostrune;

/** The request builder AppInitializer holds. */
public interface RequestBuilder {
}
