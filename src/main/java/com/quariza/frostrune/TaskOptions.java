package com.quariza.frostrune;

public final class TaskOptions implements ViewMetrics {
    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public boolean isAttached() {
        return false;
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean isReportEnabled() {
        return false;
    }

    @Override
    public boolean isEnhanced() {
        return false;
    }

    @Override
    public int getActionMode() {
        return 0;
    }
}
