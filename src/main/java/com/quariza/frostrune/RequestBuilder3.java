package com.quariza.frostrune;

import android.content.Context;

public interface RequestBuilder3 {
    RequestBuilder3 enableLogging();

    TaskListener2 build(Context context);

    RequestBuilder3 setRetryCount(int requestRetryTimes);

    RequestBuilder3 setStateCheck(StateCheck settings);

    RequestBuilder3 setAppId(String token);

    RequestBuilder3 setEnabled(boolean initialResumeState);

    RequestBuilder3 setPendingIds(int... hashIds);

    RequestBuilder3 setRetries(int level);

    RequestBuilder3 setUrl(String host);

    RequestBuilder3 setFollowRedirects(boolean useHttps);

    RequestBuilder3 setMaxSize(int sessionCount);

    RequestBuilder3 setUserAgent(String region);

    RequestBuilder3 setGzip(boolean gzip);

    RequestBuilder3 setHeader(String locale);

    RequestBuilder3 setVerbose(boolean verbose);
}
