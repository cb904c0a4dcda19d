// Stand-in for the Amazon APS SDK's registration: keeps what it is given and starts asynchronously.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdRegistration {
    private static final AdRegistration INSTANCE = new AdRegistration();
    private static String appId;
    private static volatile boolean initialized;
    private static String[] mraidVersions;
    private static MRAIDPolicy mraidPolicy;
    private static boolean logging;
    private static boolean testing;

    public static AdRegistration getInstance(String appId, Context context) {
        AdRegistration.appId = appId;
        // This stub ignores the context; isInitialized stays false until the main looper runs this
        // posted task, and a later call posts it again.
        new Handler(Looper.getMainLooper()).post(() -> initialized = true);
        return INSTANCE;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
        mraidVersions = versions;
    }

    public static String[] getMRAIDSupportedVersions() {
        return mraidVersions;
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        mraidPolicy = policy;
    }

    public static MRAIDPolicy getMRAIDPolicy() {
        return mraidPolicy;
    }

    public static void enableLogging(boolean enable) {
        logging = enable;
    }

    public static boolean isLoggingEnabled() {
        return logging;
    }

    public static void enableTesting(boolean enable) {
        testing = enable;
    }

    public static boolean isTestMode() {
        return testing;
    }
}
