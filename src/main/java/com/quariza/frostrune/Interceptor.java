/*
 * Hook that turns an HttpResponse2 into a TrackSource and may fail with IOException.
 */
package com.quariza.frostrune;

import java.io.IOException;

public abstract interface Interceptor
{
  public abstract TrackSource intercept(HttpResponse2 paramHttpResponse2)
    throws IOException;
}
