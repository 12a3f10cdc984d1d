package com.quariza.frostrune;

final class InstallReporter {
    private static final InstallReporter INSTANCE = new InstallReporter();

    static InstallReporter getInstance() {
        return INSTANCE;
    }

    void onDownloadFinished(int taskId, long adId, String logExtra, String packageName, String name, String tag, String savePath) {
        AdReportManager.getInstance().startTask(packageName, adId);
    }
}
