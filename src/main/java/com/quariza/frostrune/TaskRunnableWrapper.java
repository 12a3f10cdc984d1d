/*
 * Adapts a TaskRunnable to Runnable, logging the shared TaskRunnable.activeCount as it rises
 * before the task and falls after it.
 */
package com.quariza.frostrune;

public final class TaskRunnableWrapper
  implements Runnable
{
  final TaskRunnable wrapped;
  
  public TaskRunnableWrapper(TaskRunnable paramTaskRunnable)
  {
    this.wrapped = paramTaskRunnable;
  }
  
  // Runs the wrapped task while logging the number of running tasks
  public final void run()
  {
    StringDecoder2.decode("", "");
    DebugLog.log(StringDecoder2.decode("", "") + TaskRunnable.activeCount.incrementAndGet());
    try
    {
      this.wrapped.run();
    }
    catch (Exception localException)
    {
      // A caught Exception is not rethrown; it only flushes the debug log, so control still
      // reaches the decrement below.
      StringDecoder2.decode("", "");
      StringDecoder2.decode("", "");
      DebugLog.flush();
    }
    StringDecoder2.decode("", "");
    DebugLog.log(StringDecoder2.decode("", "") + TaskRunnable.activeCount.decrementAndGet());
  }
}
