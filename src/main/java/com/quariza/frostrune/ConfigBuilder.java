package com.quariza.frostrune;

/** AppInitializer's request builder. */
public final class ConfigBuilder implements RequestBuilder {
}
