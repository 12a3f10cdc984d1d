package com.quariza.frostrune;

public final class ConfigBuilder implements RequestBuilder {
}
