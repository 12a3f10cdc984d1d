package com.quariza.frostrune;

import java.util.Map;

/**
 * The proxy's outgoing request: {@code statusMessage} is the URL, {@code mode} the method (0 GET, 4 HEAD),
 * {@code rangeStart}/{@code rangeEnd} the connect/read timeouts (-1 when unset), {@code headers} the request headers.
 */
public final class HttpResponse2 {
    public String statusMessage;
    public int mode;
    public long rangeStart = -1L;
    public long rangeEnd = -1L;
    public Map<String, String> headers;
    public String http_line;
}
