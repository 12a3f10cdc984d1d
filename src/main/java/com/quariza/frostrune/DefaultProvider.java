package com.quariza.frostrune;

public interface DefaultProvider extends ServiceFactory {
    boolean isEnabled();
}
