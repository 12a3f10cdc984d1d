package com.quariza.frostrune;

public interface ViewMetrics {

    int getWidth();

    int getHeight();

    boolean isAttached();

    boolean isFullscreen();
}
