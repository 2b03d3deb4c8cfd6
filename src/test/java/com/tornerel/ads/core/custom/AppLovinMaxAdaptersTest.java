/*
 * Drives the AppLovin MAX interstitial and rewarded video adapters through load, show, click,
 * close and failure under Robolectric. A HostListener records the callbacks in order, and each
 * test compares them with an expected list. Setup resets the helper's static init state and fills
 * the ad units "inter" and "rewarded", so each test's first load waits for the SDK init answer
 * that idle() delivers from the main looper. The settings the adapters read, such as GDPR consent,
 * debug mode and mute, live in singletons, so each test sets every value it checks.
 */
package com.tornerel.ads.core.custom;

import static com.tornerel.ads.core.custom.AppLovinMaxExample.appWithKey;
import static com.tornerel.ads.core.custom.AppLovinMaxExample.idle;
import static com.tornerel.ads.core.custom.AppLovinMaxExample.lineItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxFullscreenAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.mediation.helper.AppLovinMaxHelper;
import com.tornerel.ads.mediation.interstitial.AppLovinMaxInterstitial;
import com.tornerel.ads.mediation.rewardedvideo.AppLovinMaxRewardedVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BiFunction;

import we.studio.embed.R;

@RunWith(RobolectricTestRunner.class)
public class AppLovinMaxAdaptersTest {

    private Activity activity;
    private final HostListener events = new HostListener();

    /**
     * The helper's state is static and outlives a test, so each test starts before the SDK init.
     */
    @Before
    public void setUp() throws Exception {
        // The names must match the helper's declared fields, or getDeclaredField throws. The
        // boolean flags go back to false and the other field to null, as before any init.
        for (String name : new String[]{"sdkInitialized", "initStarted", "initListeners"}) {
            Field field = AppLovinMaxHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, field.getType() == boolean.class ? false : null);
        }
        activity = appWithKey("test-key");
        // The interstitial fill has no reward (null label, amount 0). The rewarded fill pays coins
        // x10, which the rewarded test expects to reach the host.
        MaxFullscreenAd.fill("inter", "AdMob", "admob-placement", null, 0);
        MaxFullscreenAd.fill("rewarded", "Unity", "unity-placement", "coins", 10);
    }

    /**
     * Sets the listener before loading so no callback is lost, then idles the main looper so that
     * a load waiting for the SDK init answer completes before the caller checks events.
     */
    private <T extends CustomAd<? super HostListener>> T loaded(T ad) {
        ad.setAdListener(events);
        ad.loadAd();
        idle();
        return ad;
    }

    @Test
    public void interstitialLoadsAndShows() {
        TorneRelAds.getDefault().setNetworkDebugMode(Network.APPLOVIN_MAX, true);
        CustomInterstitial interstitial = loaded(new AppLovinMaxInterstitial(activity, lineItem("inter")));
        // The fill's network name AdMob is expected to map to Network.ADMOB, and the fill's own
        // placement id to become the secondary ad unit id.
        assertEquals(Network.ADMOB, interstitial.getSecondaryLineItem().getNetwork());
        assertEquals("admob-placement", interstitial.getSecondaryLineItem().getAdUnitId());
        assertTrue(AppLovinSdk.getInstance(activity).getSettings().isVerboseLoggingEnabled());
        assertTrue(interstitial.isReady());
        // The scene id is expected to reach the SDK as the placement of the show.
        interstitial.setSceneId("level_end");
        interstitial.show(activity);
        assertEquals("level_end", MaxFullscreenAd.getPlacement());
        MaxFullscreenAd.click();
        MaxFullscreenAd.close();
        // The order follows the SDK callbacks: display gives shown, click gives clicked and hide
        // gives closed.
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "closed"), events);
        assertFalse(interstitial.isReady());
        interstitial.destroy();
        events.clear();
        // The next ad is built on the finished Activity, so the SDK fails the display with code
        // -1, and the host then hears closed with no shown before it.
        activity.finish();
        CustomInterstitial failing = loaded(new AppLovinMaxInterstitial(activity, lineItem("inter")));
        failing.show(activity);
        assertEquals(Arrays.asList("loaded", "closed"), events);
    }

    @Test
    public void rewardedVideoLoadsAndShows() {
        CustomRewardedVideo rewardedVideo = loaded(new AppLovinMaxRewardedVideo(activity, lineItem("rewarded")));
        assertEquals(Network.UNITY, rewardedVideo.getSecondaryLineItem().getNetwork());
        assertTrue(rewardedVideo.isReady());
        rewardedVideo.show(activity);
        // Without a scene id, the show carries a null placement.
        assertEquals(null, MaxFullscreenAd.getPlacement());
        MaxFullscreenAd.close();
        // Video started comes from the show itself, while video completed and the reward come from
        // close, before the hide that gives closed.
        assertEquals(Arrays.asList("loaded", "shown", "video started", "video completed",
                "rewarded: coins x10", "closed"), events);
        assertFalse(rewardedVideo.isReady());
        rewardedVideo.destroy();
        events.clear();
        // A new ad unit id is needed because the SDK keeps one rewarded instance per id. Reusing
        // "rewarded" would return the instance built on the unfinished Activity, and the display
        // would not fail.
        MaxFullscreenAd.fill("rewarded-on-finished", "Unity", "unity-placement", "coins", 10);
        activity.finish();
        CustomRewardedVideo failing = loaded(new AppLovinMaxRewardedVideo(activity, lineItem("rewarded-on-finished")));
        failing.show(activity);
        assertEquals(Arrays.asList("loaded", "closed"), events);
    }

    @Test
    public void versions() {
        CustomAd<?> interstitial = new AppLovinMaxInterstitial(activity, lineItem("inter"));
        CustomAd<?> rewardedVideo = new AppLovinMaxRewardedVideo(activity, lineItem("rewarded"));
        for (CustomAd<?> ad : Arrays.asList(interstitial, rewardedVideo)) {
            // The first part is the SDK's VERSION; joining both versions with a space checks them
            // in one assert.
            assertEquals("9.14.1 9.14.1.2", ad.getNetworkSdkVersion() + " " + ad.getMediationVersion());
        }
    }

    /**
     * Each case is loaded and idled before the next, so the three failures arrive in call order:
     * an Application context rather than an Activity, an ad unit with no fill (code 204), and an
     * app whose sdk key meta-data is null.
     */
    private void assertLoadErrors(BiFunction<Context, ILineItem, CustomAd<? super HostListener>> adapter) {
        Activity withKey = appWithKey("test-key");
        loaded(adapter.apply(withKey.getApplication(), lineItem("inter")));
        loaded(adapter.apply(withKey, lineItem("unfilled")));
        loaded(adapter.apply(appWithKey(null), lineItem("inter")));
        assertEquals(Arrays.asList(
                "failed to load: INVALID_REQUEST [Context must be Activity]",
                "failed to load: NO_FILL [204]",
                "failed to load: INVALID_REQUEST [meta-data [applovin.sdk.key] Not Set In AndroidManifest.xml]"),
                events);
        events.clear();
    }

    @Test
    public void loadErrors() {
        // Each constructor reference fits the (Context, ILineItem) factory. The helper clears the
        // events, so the second format starts from an empty list.
        assertLoadErrors(AppLovinMaxInterstitial::new);
        assertLoadErrors(AppLovinMaxRewardedVideo::new);
    }

    @Test
    public void initQueueRunsWaitingLoadsOnce() {
        // Both loads come before the init answer, so neither may report yet. One idle delivers the
        // answer and each waiting load runs once, the second idle adds nothing, and a load after
        // init reports at once without idling.
        CustomInterstitial first = new AppLovinMaxInterstitial(activity, lineItem("inter"));
        CustomRewardedVideo second = new AppLovinMaxRewardedVideo(activity, lineItem("rewarded"));
        first.setAdListener(events);
        second.setAdListener(events);
        first.loadAd();
        second.loadAd();
        assertEquals(0, events.size());
        idle();
        assertEquals(Arrays.asList("loaded", "loaded"), events);
        idle();
        first.loadAd();
        assertEquals(Arrays.asList("loaded", "loaded", "loaded"), events);
    }

    @Test
    public void gdprConsentIsPushedOnEachLoad() {
        // The second load needs no idle because init is done, so consent false must be pushed on
        // that load itself and not only on the first.
        TorneRelAds.getDefault().setGdprConsent(true);
        CustomInterstitial interstitial = loaded(new AppLovinMaxInterstitial(activity, lineItem("inter")));
        assertTrue(AppLovinPrivacySettings.hasUserConsent(activity));
        TorneRelAds.getDefault().setGdprConsent(false);
        interstitial.loadAd();
        assertFalse(AppLovinPrivacySettings.hasUserConsent(activity));
    }

    @Test
    public void setMutedMutesAndUnmutes() {
        // The SDK instance is shared, so the test checks both directions rather than relying on
        // the default.
        AppLovinMaxHelper.setMuted("test", activity, true);
        assertTrue(AppLovinSdk.getInstance(activity).getSettings().isMuted());
        AppLovinMaxHelper.setMuted("test", activity, false);
        assertFalse(AppLovinSdk.getInstance(activity).getSettings().isMuted());
    }

    @Test
    public void adErrorMapping() {
        // Each code maps to an error kind and is appended as the detail in brackets, so 204 gives
        // NO_FILL [204] and -1 gives INTERNAL_ERROR [-1].
        assertEquals("NO_FILL [204]", AppLovinMaxHelper.getAdError(204).toString());
        assertEquals("TIMEOUT [-102]", AppLovinMaxHelper.getAdError(-102).toString());
        assertEquals("NETWORK_ERROR [-103]", AppLovinMaxHelper.getAdError(-103).toString());
        assertEquals("INVALID_REQUEST [-7]", AppLovinMaxHelper.getAdError(-7).toString());
        assertEquals("INTERNAL_ERROR [-1]", AppLovinMaxHelper.getAdError(-1).toString());
    }

    @Test
    public void networkNamesAndSecondaryLineItem() {
        // Mapping goes by the SDK's network name, so Google Ad Manager gives DFP and an
        // unrecognised name gives UNKNOWN.
        assertEquals(Network.DFP, AppLovinMaxHelper.fromNetworkName("Google Ad Manager"));
        assertEquals(Network.UNKNOWN, AppLovinMaxHelper.fromNetworkName("Other"));
        // This ad is not a MaxFullscreenAd.NetworkAd, so it has no f() placement id, and the
        // secondary ad unit id is expected to be empty rather than null.
        MaxAd adWithoutPlacement = new MaxAd() {
            public MaxAdFormat getFormat() {
                return MaxAdFormat.INTERSTITIAL;
            }

            public String getNetworkName() {
                return "Vungle";
            }

            public String getAdUnitId() {
                return "inter";
            }
        };
        assertEquals(Network.VUNGLE, AppLovinMaxHelper.generateSecondaryLineItem("test", adWithoutPlacement).getNetwork());
        assertEquals("", AppLovinMaxHelper.generateSecondaryLineItem("test", adWithoutPlacement).getAdUnitId());
    }

    @Test
    public void appNameResolvesThroughHandKeptR() {
        assertEquals("Embed", activity.getString(R.string.app_name));
    }
}
