package com.quariza.frostrune;

public interface StringPairMapper {
    int apply(String path1, String path2);
}
