package com.quariza.frostrune;

public final class ReportSender2 {
    private static volatile ReportSender2 instance;

    public static void ensureInstance() {
        getInstance();
    }

    public static ReportSender2 getInstance() {
        if (instance == null) {
            synchronized (ReportSender2.class) {
                if (instance == null) {
                    instance = new ReportSender2();
                }
            }
        }
        return instance;
    }

    public static boolean submit(BaseRequest request) {
        DownloadCallback3 logger = SdkContext.getLogger();
        if (logger == null || request == null) {
            return false;
        }
        logger.onData(request);
        return true;
    }

    public static void reportStart(BaseRequest request) {
        submit(request);
    }

    public static void reportEnd(BaseRequest request) {
        submit(request);
    }

    public static void reportCancel(BaseRequest request) {
        submit(request);
    }

    public static void reportRetry(BaseRequest request) {
        submit(request);
    }

    /** Hands the record to the stat logger like submit; false when it could not, and the caller queues it itself. */
    public static boolean shouldReport(BaseRequest request) {
        return submit(request);
    }

    public void reportVideoCreativeViews(BaseRequest request) {
        submit(request);
    }

    public void reportVideoClickViews(BaseRequest request) {
        submit(request);
    }
}
