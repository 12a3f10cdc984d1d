package com.quariza.frostrune;

public interface UriResolver {
}
