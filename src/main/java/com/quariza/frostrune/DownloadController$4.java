package com.quariza.frostrune;

// 获取下载线程数

final class DownloadController$4 implements IndexResolver {
    final DownloadController controller;

    DownloadController$4(DownloadController controller) {
        this.controller = controller;
    }

    @Override
    public final int resolve(long taskId) {
        if (AppConfig.isPluginEnabled()
                && JsonUtils.isDeepLinkScheme(controller.taskInfo.getKey())) {
            return AppConfig.getThreadLimit((int) (taskId / 1048576L));
        } else {
            return 1;
        }
    }
}
