/*
 * Plain value holder filled by copying the four public fields of a Builder. Later changes to the
 * builder do not affect an entry already built from it.
 */
package com.quariza.frostrune;

public final class TimedEntry
{
  public long duration;
  public boolean enabled;
  public String label;
  public long timestamp;
  
  public TimedEntry(Builder paramBuilder)
  {
    this.timestamp = paramBuilder.timestamp;
    this.duration = paramBuilder.duration;
    this.label = paramBuilder.label;
    this.enabled = paramBuilder.enabled;
  }
  
  /**
   * The fields are set directly and passed to the TimedEntry constructor; unset ones keep their
   * defaults of 0, false and null.
   */
  public static final class Builder
  {
    public long duration;
    public boolean enabled;
    public String label;
    public long timestamp;
  }
}
