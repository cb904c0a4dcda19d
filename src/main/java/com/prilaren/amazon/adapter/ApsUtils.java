package com.prilaren.amazon.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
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
                    // Without GET_META_DATA the returned info carries no meta-data bundle, so the
                    // fallback would always miss.
                    ApplicationInfo packageAppInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    metaData = packageAppInfo.metaData;
                    return metaData == null ? null : metaData.get(key);
                } catch (NameNotFoundException e) {
                    return null;
                }
            }
        }
    }
}
