package com.quariza.frostrune;

import com.android.sdk.adnet.core.Request;

import java.io.IOException;

public final class HttpDownloader implements Interceptor 
{
    private ImageConfig config = ImageLoader.getDefaultConfig();

    public HttpDownloader() 
	{
        if (this.config == null) 
		{
            this.config = new DefaultImageConfig();
        }
    }

    @Override
    public final TrackSource intercept(HttpResponse2 response) throws IOException
	{
        Request request = new EmptyRequest(response.mode, response.statusMessage);
        if (response.rangeStart != -1L) 
		{
            RequestBuilder2 builder = new RequestBuilder2();
            builder.offset = (int) response.rangeStart;
            request.ވ = builder;
        }

        RawResponse rawResponse = this.config.execute(request, response.headers);
        return new ResponseAdapter(rawResponse, response);
    }
}
