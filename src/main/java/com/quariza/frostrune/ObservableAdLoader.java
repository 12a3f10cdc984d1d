/*
 * An AdLoader that sets its inherited active flag as soon as the superclass constructor finishes.
 * setListener only stores an Observable.Listener in a field of its own, replacing any earlier one.
 */
package com.quariza.frostrune;

import android.content.Context;

public final class ObservableAdLoader
  extends AdLoader
  implements Observable
{
  private Observable.Listener listener2;
  
  public ObservableAdLoader(Context paramContext, AdData paramAdData, String paramString)
  {
    super(paramContext, paramAdData, paramString);
    this.active = true;
  }
  
  public final void setListener(Observable.Listener paramListener)
  {
    this.listener2 = paramListener;
  }
}
