package com.quariza.frostrune;

public interface InfoSource {
    String getDescription();

    String getLabel();

    int getPriority();
}
