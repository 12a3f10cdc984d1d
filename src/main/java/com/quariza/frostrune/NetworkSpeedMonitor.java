package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.network.NetworkQuality;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class NetworkSpeedMonitor {
    // 速度低于 150
    private static final NetworkQuality STATE_POOR = NetworkQuality.POOR;
    // 速度 150 到 550
    private static final NetworkQuality STATE_MODERATE = NetworkQuality.MODERATE;
    // 速度 550 到 2000
    private static final NetworkQuality STATE_GOOD = NetworkQuality.GOOD;
    // 速度不低于 2000
    private static final NetworkQuality STATE_EXCELLENT = NetworkQuality.EXCELLENT;

    private final static String tag = "\u01f7";
    // 指数移动平均
    private final RetryBackoff estimator = new RetryBackoff();
    private int stableCount;
    private volatile boolean switching = false;
    private AtomicReference<NetworkQuality> pendingState;
    private final AtomicReference<NetworkQuality> currentState = new AtomicReference<>(NetworkSpeedMonitor.STATE_UNKNOWN);
    private final ArrayList<Object> listeners = new ArrayList<>();


    // 未知网络
    private static final NetworkQuality STATE_UNKNOWN = NetworkQuality.UNKNOWN;
    // 单例实例
    private static final class InstanceHolder {
        public static final NetworkSpeedMonitor INSTANCE = new NetworkSpeedMonitor();
    }
    private NetworkSpeedMonitor() {}
    // 获取单例实例的方法
    public static NetworkSpeedMonitor getInstance() {
        return NetworkSpeedMonitor.InstanceHolder.INSTANCE;
    }

    private boolean isOutOfRange() {
        if (estimator == null) {
            return false;
        }
        try {
            NetworkQuality cs = currentState.get();
            double lowerBound;
            double upperBound;

            switch (cs) {
                case POOR:
                    lowerBound = 0;
                    upperBound = 150;
                    break;
                case MODERATE:
                    lowerBound = 150;
                    upperBound = 550;
                    break;
                case GOOD:
                    lowerBound = 550;
                    upperBound = 2000;
                    break;
                case EXCELLENT:
                    lowerBound = 2000;
                    upperBound = Float.MAX_VALUE;
                    break;
                default:
                    return true;
            }

            double current = estimator.currentDelay;

            // 判断是不是超出了“允许范围”
            if (current > upperBound) {
                return current > upperBound * 1.25; // 超出上限 25%
            } else if (current < lowerBound) {
                return current < lowerBound * 0.8; // 低于下限 20%
            } else {
                // 落在允许范围内
                return false;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 记录网络速度
     */
    public final void record(long totalBytes, long costTimeMs) {
        synchronized (this) {
            try {
                // 基本数据过滤
                if (costTimeMs == 0) {
                    return;
                }

                double speed = (totalBytes * 1.0 / costTimeMs) * 8;
                if (speed < 3) {
                    return;
                }

                double newValue;
                // 指数滑动平均 (EMA)
                if (estimator.retryCount > estimator.maxDelay) {
                    // 正常EMA
                    newValue = Math.exp((1.0 - estimator.weight) * Math.log(estimator.currentDelay)
                            + estimator.weight * Math.log(speed)
                    );
                } else if (estimator.retryCount > 0) {
                    // 初始EMA动态调权
                    double dynamicWeight = (1.0 - estimator.weight) * estimator.retryCount / (estimator.retryCount + 1.0);
                    newValue = Math.exp(dynamicWeight * Math.log(estimator.currentDelay)
                            + (1.0 - dynamicWeight) * Math.log(speed)
                    );
                } else {
                    // 根本不进行平均，直接设置
                    newValue = speed;
                }
                estimator.currentDelay = newValue;
                estimator.retryCount++;

                // 计算当前速度状态
                NetworkQuality newState = classifyState();
                if (!switching) {
                    // 如果状态变化了，尝试启动稳态计数
                    if (currentState.get() != newState) {
                        switching = true;
                        // 下一步状态变迁为 newState
                        pendingState = new AtomicReference<>(newState);
                    }
                } else {
                    stableCount++;
                    if (newState != pendingState.get()) {
                        // 如果最新计算状态和准备转移的状态不相同，退出状态转移
                        switching = false;
                        stableCount = 1;
                    }
                    if (stableCount >= 5 && isOutOfRange()) {
                        switching = false;
                        stableCount = 1;
                        // 更新当前网速状态
                        currentState.set(pendingState.get());
                        try {
                            for (int i = 0, size = listeners.size(); i < size; i++) {
                                listeners.get(i);
                                currentState.get();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    // 分类当前网络状态
    public final synchronized NetworkQuality classifyState() {
        if (estimator == null) {
            return STATE_UNKNOWN;
        }
        try {
            double currentNetSpeed = estimator.currentDelay;
            if (currentNetSpeed < 0) {
                return STATE_UNKNOWN;
            } else if (currentNetSpeed < 150.0) {
                return STATE_POOR;
            } else if (currentNetSpeed < 550.0) {
                return STATE_MODERATE;
            } else if (currentNetSpeed < 2000.0) {
                return STATE_GOOD;
            } else {
                return STATE_EXCELLENT;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return STATE_UNKNOWN;
    }
}
