package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.info.ChunkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpFetcher implements DownloadConnector {
	@Override 
	public final StreamProvider connect(String str, List<ChunkInfo> list) {
		try {
			OkHttpClient client = DownloadCenter.getHttpClient();
			if (client == null) {
				throw new IOException(StringDecoder.decode("", ""));
			}
			Request.Builder builder = new Request.Builder().url(str);
			if (list != null && list.size() > 0) {
				for (ChunkInfo httpHeader : list) {
					builder.addHeader(httpHeader.name, DownloadUtils2.escapeControlChars(httpHeader.value));
				}
			}
			final Call newCall = client.newCall(builder.build());
			final Response response = newCall.execute();
			if (response == null) {
				throw new IOException(StringDecoder.decode("", ""));
			}
			ResponseBody body = response.body();
			if (body != null) {
				InputStream stream = body.byteStream();
				String header = response.header(StringDecoder.decode("", ""));
				final InputStream byteStream = (header != null && StringDecoder.decode("", "").equalsIgnoreCase(header) && !(stream instanceof GZIPInputStream)) ? new GZIPInputStream(stream) : stream;
				final ResponseBody responseBody = body;
				return new StreamProvider() {
					@Override
					public final InputStream getStream() {
						return byteStream;
					}

					@Override
					public final String getHeader(String str) {
						return response.header(str);
					}

					@Override
					public final int getStatusCode() {
						return response.code();
					}

					@Override
					public final void cancel() {
						Call call = newCall;
						if (call == null || call.isCanceled()) {
							return;
						}
						newCall.cancel();
					}

					@Override
					public final void close() {
						try {
							if (responseBody != null) {
								responseBody.close();
							}
							if (newCall != null && !newCall.isCanceled()) {
								newCall.cancel();
							}
						} catch (Throwable unused) {
						}
					}
				};
			}
			return null;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
