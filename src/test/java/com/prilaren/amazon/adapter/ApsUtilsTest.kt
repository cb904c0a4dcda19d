/*
 * Checks that ApsUtils.loadDefaultsFromMetadata reads a string from the context's application
 * metadata and, when that bundle is null, from the application info the package manager holds for
 * the context's package. A missing key, a null context or an unknown package gives null.
 */
package com.prilaren.amazon.adapter

import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApsUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun bundleOf(value: String) = Bundle().apply { putString("key", value) }

    @Test
    fun readsApplicationMetaDataAndNullForMissingKeyOrContext() {
        context.applicationInfo.metaData = bundleOf("app")
        assertEquals("app", ApsUtils.loadDefaultsFromMetadata(context, "key"))
        assertNull(ApsUtils.loadDefaultsFromMetadata(context, "other"))
        assertNull(ApsUtils.loadDefaultsFromMetadata(null, "key"))
    }

    @Test
    fun withoutMetaDataAsksPackageManagerAndNullForUnknownPackage() {
        // With the context's bundle cleared, only the package manager's installed copy can supply
        // "pm", so this assertion covers the fallback path.
        context.applicationInfo.metaData = null
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = context.packageName
            applicationInfo = ApplicationInfo().apply { packageName = context.packageName; metaData = bundleOf("pm") }
        })
        assertEquals("pm", ApsUtils.loadDefaultsFromMetadata(context, "key"))
        // Only the package name changes, so the package manager lookup misses and the result must
        // be null.
        val unknown = object : ContextWrapper(context) {
            override fun getPackageName() = "unknown.package"
        }
        assertNull(ApsUtils.loadDefaultsFromMetadata(unknown, "key"))
    }
}
