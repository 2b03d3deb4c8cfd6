/*
 * Static glue between the TorneRel mediation adapters and the AppLovin MAX SDK. init starts SDK
 * initialization at most once per process, and registerInitListener lets each adapter defer its
 * load until the SDK reports it is ready. The shared state for this is sdkInitialized, initStarted
 * and initListeners, guarded by the class lock. The other methods translate between the two SDKs:
 * they read the ad unit id, push consent and mute settings, check the manifest key, map MAX error
 * codes and network names to TorneRel types, and record which network filled an ad.
 */
package com.tornerel.ads.mediation.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.model.SecondaryLineItem;
import com.tornerel.ads.core.api.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppLovinMaxHelper {

    /**
     * Set by the SDK completion callback; once true, newly registered listeners run at once
     * instead of being queued.
     */
    private static boolean sdkInitialized;
    /**
     * Keeps initializeSdk to a single call even when several adapters are constructed; only init
     * writes it and it is never cleared, so later init calls only log.
     */
    private static boolean initStarted;
    /**
     * Created lazily on the first queued listener and emptied after the listeners are notified.
     */
    private static List<SdkInitializationListener> initListeners;

    public static String getSdkVersion() {
        return AppLovinSdk.VERSION;
    }

    public static synchronized void init(Activity activity) {
        LogUtil.d("AppLovinMaxHelper", "AppLovin Max SDK Version: " + getSdkVersion()
                + ", Mediation SDK Version: " + getMediationVersion()
                + ", TorneRel Version Must >= 2.1.7");
        if (!initStarted) {
            // Provider and verbose logging are set before initializeSdk is called, so they are in
            // place when initialization begins.
            AppLovinSdk.getInstance(activity).setMediationProvider("max");
            AppLovinSdk.getInstance(activity).getSettings().setVerboseLogging(isDebugMode());
            AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                    LogUtil.d("AppLovinMaxHelper", "onSdkInitialized");
                    // The flag is set before notifying, so a listener registered from here on is
                    // called directly rather than queued after the queue was drained.
                    sdkInitialized = true;
                    notifyInitListeners();
                }
            });
            initStarted = true;
        }
    }

    public static void setMuted(String tag, Context context, boolean muted) {
        LogUtil.d(tag, "AdConfig muted: " + muted);
        AppLovinSdk.getInstance(context.getApplicationContext()).getSettings().setMuted(muted);
    }

    /**
     * Verbose SDK logging follows TorneRel's per-network debug switch for APPLOVIN_MAX.
     */
    private static boolean isDebugMode() {
        boolean networkDebugMode = TorneRelAds.getDefault().isNetworkDebugMode(Network.APPLOVIN_MAX);
        LogUtil.d("AppLovinMaxHelper", "isDebugMode: " + networkDebugMode);
        return networkDebugMode;
    }

    /**
     * Runs the listener now if the SDK is already initialized, otherwise queues it. Null is
     * ignored, and an instance already queued (by equals) is not added twice. The callback runs
     * while the class lock is held.
     */
    public static synchronized void registerInitListener(SdkInitializationListener listener) {
        if (listener == null) return;
        if (sdkInitialized) {
            listener.onSdkInitialized();
        } else {
            if (initListeners == null) {
                initListeners = new ArrayList<>();
            }
            if (!initListeners.contains(listener))
                initListeners.add(listener);
        }
    }

    /**
     * Fires each queued non-null listener once, then clears the queue so a later notify cannot
     * call any of them again.
     */
    private static synchronized void notifyInitListeners() {
        if (initListeners == null || initListeners.isEmpty()) return;
        for (SdkInitializationListener listener : initListeners) {
            if (listener != null) {
                listener.onSdkInitialized();
            }
        }
        initListeners.clear();
    }

    public interface SdkInitializationListener {
        void onSdkInitialized();
    }

    /**
     * Returns null when the extras have no adunit_id entry; the map itself must not be null.
     */
    public static String getAdUnitId(Map<String, String> serverExtras) {
        String adUnitId = serverExtras.get("adunit_id");
        LogUtil.d("AppLovinMaxHelper", "adunit_id: " + adUnitId);
        return adUnitId;
    }

    public static void setGdprConsent(Context context) {
        AppLovinPrivacySettings.setHasUserConsent(TorneRelAds.getDefault().isGdprConsent(), context);
    }

    /**
     * True only for a non-empty applovin.sdk.key string in the application's manifest meta-data.
     * Any lookup failure, including an Error, is printed and treated as a missing key.
     */
    public static boolean hasAppLovinKeyMetaData(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                return !TextUtils.isEmpty(applicationInfo.metaData.getString("applovin.sdk.key"));
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return false;
    }

    public static AdError getAppLovinKeyNotSetError() {
        return AdError.INVALID_REQUEST().appendError("meta-data [applovin.sdk.key] Not Set In AndroidManifest.xml");
    }

    /**
     * Maps a MAX error code to a TorneRel category and appends the raw code. For example, -102 and
     * -500 both become TIMEOUT, while an unlisted code such as -1 falls through to INTERNAL_ERROR.
     */
    public static AdError getAdError(int errorCode) {
        AdError error;
        switch (errorCode) {
            case 204:
            case -300:
                error = AdError.NO_FILL();
                break;
            case -102:
            case -500:
                error = AdError.TIMEOUT();
                break;
            case -103:
                error = AdError.NETWORK_ERROR();
                break;
            case -7:
            case -8:
            case -22:
                error = AdError.INVALID_REQUEST();
                break;
            default:
                error = AdError.INTERNAL_ERROR();
                break;
        }
        return error.appendError(errorCode);
    }

    public static void logMaxAd(String tag, String message, MaxAd ad) {
        LogUtil.d(tag, message + ", Format: " + ad.getFormat().getLabel()
                + ", NetworkName: " + ad.getNetworkName()
                + ", AdUnitId: " + ad.getAdUnitId()
                + ", Class: " + ad.getClass().getName());
    }

    /**
     * Builds a line item naming the network that actually filled the ad. The id is read by
     * reflection: the no-argument method f declared on the ad object's superclass is invoked and
     * its result is cast to String. If the method is absent or the call or cast fails, the failure
     * is logged and an empty id is used, so a loaded ad is still reported.
     */
    public static SecondaryLineItem generateSecondaryLineItem(String tag, MaxAd ad) {
        String adUnitId;
        try {
            adUnitId = (String) ad.getClass().getSuperclass().getDeclaredMethod("f").invoke(ad);
        } catch (Exception | Error e) {
            e.printStackTrace();
            LogUtil.e(tag, "Get third_party_ad_placement_id failed");
            adUnitId = "";
        }
        SecondaryLineItem secondaryLineItem = SecondaryLineItem.newBuilder()
                .setNetwork(AppLovinMaxHelper.fromNetworkName(ad.getNetworkName()))
                .setAdUnitId(adUnitId)
                .build();
        LogUtil.d(tag, "generateSecondaryLineItem: " + secondaryLineItem);
        return secondaryLineItem;
    }

    /**
     * Exact, case-sensitive match on the network name MAX reports. Any other name gives UNKNOWN,
     * and a null name throws NullPointerException from the string switch.
     */
    public static Network fromNetworkName(String networkName) {
        switch (networkName) {
            case "AdColony":
                return Network.ADCOLONY;
            case "AppLovin":
                return Network.APPLOVIN;
            case "AdMob":
                return Network.ADMOB;
            case "Google Ad Manager":
                return Network.DFP;
            case "Mintegral":
                return Network.MINTEGRAL;
            case "Chartboost":
                return Network.CHARTBOOST;
            case "Facebook":
                return Network.FACEBOOK;
            case "Fyber":
                return Network.FYBER;
            case "InMobi":
                return Network.INMOBI;
            case "IronSource":
                return Network.IRON_SOURCE;
            case "Maio":
                return Network.MAIO;
            case "MoPub":
                return Network.MOPUB;
            case "Nend":
                return Network.NEND;
            case "Pangle":
                return Network.PANGLE;
            case "TapJoy":
                return Network.TAPJOY;
            case "Unity":
                return Network.UNITY;
            case "Vungle":
                return Network.VUNGLE;
            default:
                return Network.UNKNOWN;
        }
    }

    /**
     * Version of this adapter, reported apart from the AppLovin SDK version that getSdkVersion
     * returns.
     */
    public static String getMediationVersion() {
        return "9.14.1.2";
    }
}
