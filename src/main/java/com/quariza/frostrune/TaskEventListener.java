/*
 * Callback that receives an integer event code with a NetworkQuality and answers with an int.
 */
package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.network.NetworkQuality;

public abstract interface TaskEventListener
{
  public abstract int onEvent(int paramInt, NetworkQuality paramData);
}
