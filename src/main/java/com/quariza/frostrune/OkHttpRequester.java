package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.info.ChunkInfo;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpRequester implements DownloadTaskFactory
{
    @Override
    public final StreamBase createStream(String url, List<ChunkInfo> headers) throws IOException
    {
        OkHttpClient client = DownloadCenter.getHttpClient();
        if (client == null)
        {
            throw new IOException(StringDecoder2.decode("", ""));
        }
        Request.Builder requestBuilder = new Request.Builder().url(url).head();
        if (headers != null && headers.size() > 0)
        {
            for (ChunkInfo header : headers)
            {
                requestBuilder.addHeader(header.name, DownloadUtils2.escapeControlChars(header.value));
            }
        }
        final Call call = client.newCall(requestBuilder.build());
        final Response response = call.execute();
        if (response == null)
        {
            throw new IOException(StringDecoder2.decode("", ""));
        }
        return new StreamBase()
        {
            @Override
            public final String getHeader(String name)
            {
                return response.header(name);
            }

            @Override
            public final int getStatusCode()
            {
                return response.code();
            }

            @Override
            public final void close()
            {
                if (call != null && !call.isCanceled())
                {
                    call.cancel();
                }
            }
        };
    }
}
