/*
 * Provides two shared thread pools with named threads: a fixed pool of five threads and an
 * unbounded cached pool. It also keeps a shared counter for subclasses. An instance runs its task
 * field when one is set, and run does nothing otherwise.
 */
package com.quariza.frostrune;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskRunnable
  implements Runnable
{
  /**
   * The cached pool grows without limit and reuses idle threads, while the fixed pool queues work
   * beyond five running tasks.
   */
  public static final ExecutorService CACHED_EXECUTOR;
  public static final ExecutorService FIXED_EXECUTOR = Executors.newFixedThreadPool(5, new NamedThreadFactory(StringDecoder2.decode("", "")));
  protected static final AtomicInteger activeCount = new AtomicInteger();
  private Runnable task;
  public final boolean enabled;
  
  static
  {
    CACHED_EXECUTOR = Executors.newCachedThreadPool(new NamedThreadFactory(StringDecoder2.decode("", "")));
  }
  
  public TaskRunnable()
  {
    this((byte)0);
  }
  
  /**
   * Both constructors end here, so enabled is always false.
   */
  private TaskRunnable(byte paramByte)
  {
    this.enabled = false;
  }
  
  public void run()
  {
    if (this.task != null) {
      this.task.run();
    }
  }
}
