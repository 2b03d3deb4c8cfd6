/*
 * Plays the host's part for both adapters from start to end and prints what the host hears, with
 * no assertions. It sets consent, debug mode and mute and fills two ad units. It then loads,
 * shows, clicks and closes an interstitial and a rewarded video, and loads a unit that nothing
 * fills. The helpers appWithKey, lineItem and idle are also used by the adapter tests. Only the
 * first load idles the main looper; once the SDK init answer has arrived, later loads report at
 * once.
 */
package com.tornerel.ads.core.custom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.applovin.mediation.ads.MaxFullscreenAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.mediation.helper.AppLovinMaxHelper;
import com.tornerel.ads.mediation.interstitial.AppLovinMaxInterstitial;
import com.tornerel.ads.mediation.rewardedvideo.AppLovinMaxRewardedVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The start: does the TorneRel host's part for both adapters, under Robolectric, and prints what
 * the host sees. Run with: mvn -q test -Dtest=AppLovinMaxExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppLovinMaxExample {

    /**
     * The app: an Activity, with the applovin.sdk.key meta-data that its manifest declares.
     */
    static Activity appWithKey(String sdkKey) {
        // setup() takes the Activity through its lifecycle, so it is not finishing and a show on
        // it is not failed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle metaData = new Bundle();
        metaData.putString("applovin.sdk.key", sdkKey);
        // Writes the meta-data into the package info that the PackageManager hands out, so reading
        // the application's meta-data finds applovin.sdk.key. A null key is stored as a null
        // value, which the load error test expects to fail the load.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        return activity;
    }

    static ILineItem lineItem(String adUnitId) {
        // The line item's server extras hold one entry, keyed adunit_id, naming the ad unit to
        // load.
        return () -> Collections.singletonMap("adunit_id", adUnitId);
    }

    /**
     * Lets the main looper run what is posted to it, such as the SDK's init answer.
     */
    static void idle() {
        // Runs the tasks already posted to the main looper, including the init answer that
        // AppLovinSdk.initializeSdk posts instead of calling back at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        Activity activity = appWithKey("example-sdk-key");
        // These are set before the first load, since the tests show consent and debug mode taking
        // effect on load.
        TorneRelAds.getDefault().setGdprConsent(true);
        TorneRelAds.getDefault().setNetworkDebugMode(Network.APPLOVIN_MAX, true);
        AppLovinMaxHelper.setMuted("Example", activity, true);
        MaxFullscreenAd.fill("inter-unit", "AdMob", "ca-app-pub-1234/5678", null, 0);
        MaxFullscreenAd.fill("rewarded-unit", "Unity", "rewardedVideo", "coins", 10);

        System.out.println("Interstitial, ad unit inter-unit:");
        CustomInterstitial interstitial = new AppLovinMaxInterstitial(activity, lineItem("inter-unit"));
        interstitial.setAdListener(new HostListener());
        interstitial.loadAd();
        idle();
        System.out.println("  secondary line item: " + interstitial.getSecondaryLineItem());
        System.out.println("  ready: " + interstitial.isReady());
        interstitial.setSceneId("level_complete");
        interstitial.show(activity);
        System.out.println("  shown at placement: " + MaxFullscreenAd.getPlacement());
        MaxFullscreenAd.click();
        MaxFullscreenAd.close();
        System.out.println("  ready after close: " + interstitial.isReady());
        interstitial.destroy();
        System.out.println("  network SDK version: " + interstitial.getNetworkSdkVersion()
                + ", mediation version: " + interstitial.getMediationVersion());
        AppLovinSdk sdk = AppLovinSdk.getInstance(activity);
        System.out.println("  verbose logging: " + sdk.getSettings().isVerboseLoggingEnabled()
                + ", muted: " + sdk.getSettings().isMuted()
                + ", user consent: " + AppLovinPrivacySettings.hasUserConsent(activity));

        System.out.println("Rewarded video, ad unit rewarded-unit:");
        CustomRewardedVideo rewardedVideo = new AppLovinMaxRewardedVideo(activity, lineItem("rewarded-unit"));
        rewardedVideo.setAdListener(new HostListener());
        // No idle here: init finished during the interstitial load, so this load reports before
        // the next line prints.
        rewardedVideo.loadAd();
        System.out.println("  secondary line item: " + rewardedVideo.getSecondaryLineItem());
        System.out.println("  ready: " + rewardedVideo.isReady());
        rewardedVideo.show(activity);
        System.out.println("  shown at placement: " + MaxFullscreenAd.getPlacement());
        MaxFullscreenAd.close();
        rewardedVideo.destroy();

        System.out.println("Interstitial, ad unit empty-unit that nothing fills:");
        CustomInterstitial unfilled = new AppLovinMaxInterstitial(activity, lineItem("empty-unit"));
        unfilled.setAdListener(new HostListener());
        // Nothing was filled for empty-unit, so the host hears NO_FILL [204] at once.
        unfilled.loadAd();
    }
}
