package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.h.h;

public abstract interface TaskEventListener
{
  public abstract int onEvent(int paramInt, h paramData);
}
