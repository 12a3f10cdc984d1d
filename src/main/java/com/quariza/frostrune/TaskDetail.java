package com.quariza.frostrune;

public final class TaskDetail {
  public long size;
  public int status;
  public int id;
  public String mimeType;
  public String md5;
  public double progress;
  public String url;
  public String name;
  public String packageName;
  public String path;
}
