package com.quariza.frostrune;

public final class PointInfo {
  public String label;
  public int count;
  public int width;
  public int height;
}
