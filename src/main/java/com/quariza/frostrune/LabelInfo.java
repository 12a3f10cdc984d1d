package com.quariza.frostrune;

public final class LabelInfo {
    public String title;
    public String summary;
    public String subtitle;
}
