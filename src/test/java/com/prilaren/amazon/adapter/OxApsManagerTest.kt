/*
 * Drives OxApsManager against the stub APS SDK and records what each load passes to an
 * ApsAdCallback. The tests pin the bid size for each ad kind and screen, the gates for empty ids,
 * and what init and debug set in AdRegistration.
 */
package com.prilaren.amazon.adapter

import android.app.Activity
import android.os.Looper
import android.util.Log
import com.adsdk.android.ads.util.ApsAdCallback
import com.amazon.device.ads.*
import com.amazon.device.ads.DTBAdSize.DTBInterstitialAdSize
import com.amazon.device.ads.DTBAdSize.DTBVideo
import org.junit.Assert.*
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

// APS state outlives each test, so they run in name order: first never started, then started.
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class OxApsManagerTest {
    /**
     * JUnit makes a new instance per test, so the activity and answers start fresh while APS's
     * static state carries over.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val answers = mutableListOf<Any?>()
    /**
     * Success adds each bid size and failure adds the error itself, so a null error also counts as
     * one answer.
     */
    private val callback = object : ApsAdCallback {
        override fun onSuccess(response: DTBAdResponse) {
            answers.addAll(response.sizes)
        }

        override fun onFailure(adError: AdError?) {
            answers.add(adError)
        }
    }

    private fun gates(id: String) = listOf(
        OxApsManager.shouldLoadApsBanner(id), OxApsManager.shouldLoadApsMrec(id),
        OxApsManager.shouldLoadApsInterstitial(id), OxApsManager.shouldLoadApsRewarded(id))

    /**
     * Stub answers are posted to the main looper, so it is drained first; single() then fails on
     * zero or several answers.
     */
    private fun answer(): Any? {
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
        return answers.single().also { answers.clear() }
    }

    /**
     * Exact classes are compared, so a DTBVideo never passes for a plain DTBAdSize.
     */
    private fun assertBid(width: Int, height: Int, type: Class<*> = DTBAdSize::class.java) {
        val size = answer() as DTBAdSize
        assertEquals(listOf(type, width, height, "slot"), listOf(size.javaClass, size.width, size.height, size.slotUUID))
    }

    @Test
    fun a_emptyAppIdLeavesApsOffAndLoadsFailWithNull() {
        OxApsManager.initApsSdk(activity, "")
        assertEquals(listOf(false, false, false, false), gates("slot"))
        // A null error is expected here, where the stub request itself would report that APS is
        // not started.
        OxApsManager.loadApsBannerAd(activity, callback, "slot")
        assertNull(answer())
        // The stub marks APS started on any getInstance call once the looper runs, so false means
        // init never called it.
        assertFalse(AdRegistration.isInitialized())
    }

    @Test
    fun b_initRegistersApsAndABannerWaitsForIt() {
        OxApsManager.initApsSdk(activity, "app")
        assertEquals("app", AdRegistration.getAppId())
        assertArrayEquals(arrayOf("1.0", "2.0", "3.0"), AdRegistration.getMRAIDSupportedVersions())
        assertEquals(MRAIDPolicy.CUSTOM, AdRegistration.getMRAIDPolicy())
        assertEquals(listOf(true, true, true, true), gates("slot"))
        assertEquals(listOf(false, false, false, false), gates(""))
        // The stub posts APS's start before this bid's answer and the looper keeps that order, so
        // the bid sees APS started.
        OxApsManager.loadApsBannerAd(activity, callback, "slot")
        assertBid(320, 50)
    }

    @Test
    fun c_mrecBidIs300x250() {
        OxApsManager.loadApsMrecAd(activity, callback, "slot")
        assertBid(300, 250)
    }

    @Test
    fun d_interstitialStyleChoosesStaticOrVideoAndOtherwiseOnlyWarns() {
        OxApsManager.loadApsInterstitialAd(activity, callback, "slot", 1)
        assertBid(0, 0, DTBInterstitialAdSize::class.java)
        OxApsManager.loadApsInterstitialAd(activity, callback, "slot", 2)
        assertBid(320, 480, DTBVideo::class.java)
        OxApsManager.loadApsInterstitialAd(activity, callback, "slot", 3)
        // Style 3 gives no callback, so answers is checked directly, since answer() fails on an
        // empty list.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
        assertEquals(listOf<Any?>(), answers)
        val log = ShadowLog.getLogsForTag("PrilaRenLog").single()
        assertEquals(listOf(Log.WARN, "Aps interstitial type not found"), listOf(log.type, log.msg))
    }

    @Test
    fun e_rewardedBidIs320x480Video() {
        OxApsManager.loadApsRewardAd(activity, callback, "slot")
        assertBid(320, 480, DTBVideo::class.java)
    }

    @Test
    fun f_blankSlotFailsWithApsError() {
        // APS is started from test b on, so the empty slot reaches the stub request, which rejects
        // it.
        OxApsManager.loadApsBannerAd(activity, callback, "")
        assertEquals("No slot id", (answer() as AdError).message)
    }

    /**
     * The 1280dp-wide screen moves the banner bid from 320x50 to 728x90.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    fun g_bannerOnTabletIs728x90() {
        OxApsManager.loadApsBannerAd(activity, callback, "slot")
        assertBid(728, 90)
    }

    @Test
    fun h_debugSwitchesLoggingAndTestModeTogether() {
        OxApsManager.enableApsDebug(true)
        assertEquals(listOf(true, true), listOf(AdRegistration.isLoggingEnabled(), AdRegistration.isTestMode()))
        OxApsManager.enableApsDebug(false)
        assertEquals(listOf(false, false), listOf(AdRegistration.isLoggingEnabled(), AdRegistration.isTestMode()))
    }
}
