package com.quariza.frostrune;

public interface RequestBuilder {
}
