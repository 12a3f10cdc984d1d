package com.quariza.frostrune;

public interface ViewMetrics {

    int getWidth();

    int getHeight();

    boolean isAttached();

    boolean isFullscreen();

    int getType();

    boolean isReportEnabled();

    boolean isEnhanced();

    int getActionMode();
}
