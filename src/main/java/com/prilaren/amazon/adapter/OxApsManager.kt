/*
 * Wraps the Amazon APS SDK so that bids for banner, MREC, interstitial and rewarded slots can be
 * requested for the AppLovin MAX network. initApsSdk must run first with a non-empty app id,
 * because it sets the sAppIdSet flag that every shouldLoad check requires along with a non-empty
 * slot id. Each load call waits for SDK initialization through checkApsInit, builds a DTBAdRequest
 * with one size and passes the response or AdError to the ApsAdCallback. If initialization has not
 * finished, the callback gets onFailure(null) instead.
 */
package com.prilaren.amazon.adapter

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.adsdk.android.ads.util.ApsAdCallback
import com.amazon.device.ads.AdError
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdSize.DTBInterstitialAdSize
import com.amazon.device.ads.DTBAdSize.DTBVideo
import com.amazon.device.ads.MRAIDPolicy
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinSdkUtils

object OxApsManager {
    /**
     * Style codes accepted by loadApsInterstitialAd. Any other value logs a warning and ends the
     * request without calling the callback.
     */
    private const val APS_STATIC_INTERSTITIAL = 1
    private const val APS_VIDEO_INTERSTITIAL = 2

    /**
     * Set to true only when initApsSdk runs with a non-empty app id, and it is never reset to
     * false.
     */
    private var sAppIdSet: Boolean = false

    /**
     * Returns the metadata value for slotKey as a string, or null when ApsUtils finds nothing.
     */
    private fun getApsSlotId(context: Context, slotKey: String): String? {
      return ApsUtils.loadDefaultsFromMetadata(context, slotKey)?.toString()
    }

    /**
     * APS SDK 初始化是异步的，请求广告之前需要确保已经完成初始化
     */
    fun interface ApsInitCheckCallback {
        fun onResult(isInitialized: Boolean)
    }

    /**
     * Checks initialization at most twice: right away, then once more 100 ms later on the main
     * looper. A late result therefore arrives on the main thread, while an immediate result runs
     * on the caller's thread.
     */
    private fun checkApsInit(callback: ApsInitCheckCallback) {
        if (AdRegistration.isInitialized()) {
            callback.onResult(true)
        } else {
            // 尚未初始化完成时，100 毫秒后再检查一次
            Handler(Looper.getMainLooper()).postDelayed({
                callback.onResult(AdRegistration.isInitialized())
            }, 100)
        }
    }


    fun initApsSdk(activity: Activity, appId: String) {
        // Registration runs on the UI thread, so sAppIdSet may still be false for a short time
        // after this call returns.
        activity.runOnUiThread {
            if (TextUtils.isEmpty(appId)) {
                // With an empty app id the flag stays false, so every shouldLoad method keeps
                // returning false.
                return@runOnUiThread
            }
            sAppIdSet = true
            // 如果你需要确认初始化是否成功，可以使用 AdRegistration.isInitialized()
            AdRegistration.getInstance(appId, activity)
            AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
        }
    }

    fun shouldLoadApsBanner(id: String): Boolean {
        if (!sAppIdSet) return false
        return !TextUtils.isEmpty(id)
    }

    fun loadApsBannerAd(context: Context?, callback: ApsAdCallback?, id: String) {
        checkApsInit { success ->
            if (!success) {
                // The null error marks an SDK that was not ready, not a failed bid.
                callback?.onFailure(null)
                return@checkApsInit
            }
            val adFormat =
                if (AppLovinSdkUtils.isTablet(context)) MaxAdFormat.LEADER else MaxAdFormat.BANNER
            val adSize = adFormat.size
            // The slot id goes into the size object, so one request covers one slot.
            val dtbAdSize = DTBAdSize(adSize.width, adSize.height, id)
            val adLoader = DTBAdRequest(DTBAdNetworkInfo(DTBAdNetwork.MAX))
            adLoader.setSizes(dtbAdSize)
            adLoader.loadAd(object : DTBAdCallback {
                override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                    callback?.onSuccess(dtbAdResponse)
                }

                override fun onFailure(adError: AdError) {
                    callback?.onFailure(adError)
                }
            })
        }
    }

    fun shouldLoadApsMrec(id: String): Boolean {
        if (!sAppIdSet) return false
        return !TextUtils.isEmpty(id)
    }

    fun loadApsMrecAd(context: Context?, callback: ApsAdCallback?, id: String) {
        checkApsInit { success ->
            if (!success) {
                callback?.onFailure(null)
                return@checkApsInit
            }
            // MREC always uses the fixed MaxAdFormat.MREC dimensions, whatever the device.
            val adSize = MaxAdFormat.MREC.size
            val dtbAdSize = DTBAdSize(adSize.width, adSize.height, id)
            val adLoader = DTBAdRequest(DTBAdNetworkInfo(DTBAdNetwork.MAX))
            adLoader.setSizes(dtbAdSize)
            adLoader.loadAd(object : DTBAdCallback {
                override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                    callback?.onSuccess(dtbAdResponse)
                }

                override fun onFailure(adError: AdError) {
                    callback?.onFailure(adError)
                }
            })
        }
    }

    fun shouldLoadApsInterstitial(id: String): Boolean {
        if (!sAppIdSet) return false
        return !TextUtils.isEmpty(id)
    }

    fun loadApsInterstitialAd(context: Context, callback: ApsAdCallback?, id: String, style: Int) {
        checkApsInit { success ->
            if (!success) {
                callback?.onFailure(null)
                return@checkApsInit
            }
            // Style 1 requests a static interstitial and style 2 requests a 320 by 480 video.
            val interstitialSize = when (style) {
                APS_STATIC_INTERSTITIAL -> DTBInterstitialAdSize(id)
                APS_VIDEO_INTERSTITIAL -> DTBVideo(320, 480, id)
                else -> {
                    Log.w("PrilaRenLog", "Aps interstitial type not found")
                    // This exits with no onSuccess and no onFailure, so the caller gets no result
                    // at all.
                    return@checkApsInit
                }
            }
            val adLoader = DTBAdRequest(DTBAdNetworkInfo(DTBAdNetwork.MAX))
            adLoader.setSizes(interstitialSize)
            adLoader.loadAd(object : DTBAdCallback {
                override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                    callback?.onSuccess(dtbAdResponse)
                }

                override fun onFailure(adError: AdError) {
                    callback?.onFailure(adError)
                }
            })
        }
    }

    fun shouldLoadApsRewarded(id: String): Boolean {
        if (!sAppIdSet) return false
        return !TextUtils.isEmpty(id)
    }

    fun loadApsRewardAd(context: Context?, callback: ApsAdCallback?, id: String) {
        checkApsInit { success ->
            if (!success) {
                callback?.onFailure(null)
                return@checkApsInit
            }
            // Rewarded requests always ask for a 320 by 480 video, the same size as the video
            // interstitial.
            val videoSize = DTBVideo(320, 480, id)
            val adLoader = DTBAdRequest(DTBAdNetworkInfo(DTBAdNetwork.MAX))
            adLoader.setSizes(videoSize)
            adLoader.loadAd(object : DTBAdCallback {
                override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                    callback?.onSuccess(dtbAdResponse)
                }

                override fun onFailure(adError: AdError) {
                    callback?.onFailure(adError)
                }
            })
        }
    }

    fun enableApsDebug(enable: Boolean) {
        // One flag turns SDK logging and test mode on or off together.
        AdRegistration.enableLogging(enable)
        AdRegistration.enableTesting(enable)
    }
}
