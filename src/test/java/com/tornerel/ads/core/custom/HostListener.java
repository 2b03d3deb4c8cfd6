/*
 * Records each host callback as a string, in order, and prints it, for either ad format. Because
 * it is a list, a test can compare it directly with an expected Arrays.asList.
 */
package com.tornerel.ads.core.custom;

import com.tornerel.ads.core.api.ad.RewardedVideoAd;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.RewardedVideoAdListener;

import java.util.ArrayList;

/**
 * The host's listener for either format: prints what the host hears and keeps it in order.
 */
class HostListener extends ArrayList<String> implements RewardedVideoAdListener {

    /**
     * Each callback goes through add, so printing and recording always happen together.
     */
    @Override
    public boolean add(String event) {
        System.out.println("  host hears: " + event);
        return super.add(event);
    }

    @Override
    public void onAdLoaded() {
        add("loaded");
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        add("failed to load: " + error);
    }

    @Override
    public void onAdShown() {
        add("shown");
    }

    @Override
    public void onAdClicked() {
        add("clicked");
    }

    @Override
    public void onAdClosed() {
        add("closed");
    }

    @Override
    public void onVideoStarted() {
        add("video started");
    }

    @Override
    public void onVideoCompleted() {
        add("video completed");
    }

    @Override
    public void onRewarded(RewardedVideoAd.RewardItem rewardItem) {
        // A reward labelled coins with amount 10 gives "rewarded: coins x10".
        add("rewarded: " + rewardItem.getLabel() + " x" + rewardItem.getAmount());
    }
}
