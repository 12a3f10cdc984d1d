package com.quariza.frostrune;

import java.util.ArrayList;
import java.util.List;

public final class TaskInfo {
  public String id;
  public List<AdData> entries;
  public String url;
  public String path;
  public long timestamp;
  public int version;

  public TaskInfo() {
    entries = new ArrayList();
  }
}
