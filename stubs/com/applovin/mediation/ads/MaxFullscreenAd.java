/* Stand-in for the AppLovin MAX SDK 9.14.1 (an ad service): no network, no real ads. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * What the interstitial and rewarded ad share: the stand-in's ad server (what {@link #fill} sets)
 * and the screen, where the shown ad stays until {@link #click} and {@link #close} play the user.
 */
public abstract class MaxFullscreenAd {

    private static final Map<String, FilledAd> FILLS = new HashMap<>();
    private static MaxFullscreenAd onScreen;
    private static String shownPlacement;
    private final String adUnitId;
    private final Activity activity;
    private final MaxAdFormat format;
    private MaxAdListener listener;
    private FilledAd ad;

    MaxFullscreenAd(String adUnitId, Activity activity, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.format = format;
    }

    /**
     * Stand-in only: the ad server fills adUnitId from this network; the reward is for rewarded ads.
     */
    public static void fill(String adUnitId, String networkName, String placementId,
                            String rewardLabel, int rewardAmount) {
        FILLS.put(adUnitId, new FilledAd(null, adUnitId, networkName, placementId,
                new MaxReward(rewardLabel, rewardAmount)));
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        FilledAd fill = FILLS.get(adUnitId);
        if (fill == null) {
            listener.onAdLoadFailed(adUnitId, 204);
            return;
        }
        ad = new FilledAd(format, adUnitId, fill.networkName, fill.f(), fill.reward);
        listener.onAdLoaded(ad);
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        showAd(null);
    }

    /**
     * On a finishing Activity the display fails (code -1) and the ad is used up.
     */
    public void showAd(String placement) {
        if (activity.isFinishing()) {
            FilledAd failed = ad;
            ad = null;
            listener.onAdDisplayFailed(failed, -1);
            return;
        }
        onScreen = this;
        shownPlacement = placement;
        listener.onAdDisplayed(ad);
        if (listener instanceof MaxRewardedAdListener) {
            ((MaxRewardedAdListener) listener).onRewardedVideoStarted(ad);
        }
    }

    /**
     * Stand-in only: the placement of the last show, null when shown without one.
     */
    public static String getPlacement() {
        return shownPlacement;
    }

    /**
     * Stand-in only: the user clicks the ad on screen.
     */
    public static void click() {
        onScreen.listener.onAdClicked(onScreen.ad);
    }

    /**
     * Stand-in only: the user closes the ad on screen, after watching it to the end if rewarded.
     */
    public static void close() {
        MaxFullscreenAd shown = onScreen;
        FilledAd ad = shown.ad;
        onScreen = null;
        shown.ad = null;
        if (shown.listener instanceof MaxRewardedAdListener) {
            ((MaxRewardedAdListener) shown.listener).onRewardedVideoCompleted(ad);
            ((MaxRewardedAdListener) shown.listener).onUserRewarded(ad, ad.reward);
        }
        shown.listener.onAdHidden(ad);
    }

    public void destroy() {
        listener = null;
        ad = null;
    }

    /**
     * The mediated network's ad, whose f() gives that network's own placement id.
     */
    public abstract static class NetworkAd implements MaxAd {

        private final String placementId;

        NetworkAd(String placementId) {
            this.placementId = placementId;
        }

        public String f() {
            return placementId;
        }
    }

    static final class FilledAd extends NetworkAd {

        private final MaxAdFormat format;
        private final String adUnitId;
        private final String networkName;
        private final MaxReward reward;

        FilledAd(MaxAdFormat format, String adUnitId, String networkName, String placementId, MaxReward reward) {
            super(placementId);
            this.format = format;
            this.adUnitId = adUnitId;
            this.networkName = networkName;
            this.reward = reward;
        }

        @Override
        public MaxAdFormat getFormat() {
            return format;
        }

        @Override
        public String getNetworkName() {
            return networkName;
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }
    }
}
