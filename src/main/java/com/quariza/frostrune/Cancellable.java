/*
 * Contract for work that can be stopped: cancel requests it, and isCancelled reports whether that
 * has happened.
 */
package com.quariza.frostrune;

public abstract interface Cancellable
{
  public abstract void cancel();
  
  public abstract boolean isCancelled();
}
