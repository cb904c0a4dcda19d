package com.prilaren.amazon.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

public class ApsUtils {

    // Reads a meta-data value, falling back to the package manager's application info
    public static Object loadDefaultsFromMetadata(Context context, String key) {
        // A null context, absent key or unknown package all yield null.
        if (context == null) {
            return null;
        } else {
            ApplicationInfo appInfo = context.getApplicationInfo();
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                return metaData.get(key);
            } else {
                try {
                    // 128 is PackageManager.GET_META_DATA; without that flag the returned info
                    // carries no meta-data bundle, so the fallback would always miss.
                    ApplicationInfo packageAppInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
                    metaData = packageAppInfo.metaData;
                    return metaData == null ? null : metaData.get(key);
                } catch (NameNotFoundException e) {
                    return null;
                }
            }
        }
    }
}
