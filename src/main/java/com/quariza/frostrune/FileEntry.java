package com.quariza.frostrune;

public final class FileEntry {
    public String version;
    public String md5;
    public String etag;
    public String name;
    public String type;
    public String path;
}
