/* Stand-in for the TorneRel core SDK (the host that loads this adapter); not the real SDK. */
package com.tornerel.ads.core.api.listener;

import com.tornerel.ads.core.api.ad.RewardedVideoAd;

public interface RewardedVideoAdListener extends AdListener {

    void onVideoStarted();

    void onVideoCompleted();

    void onRewarded(RewardedVideoAd.RewardItem rewardItem);
}
