/* Stand-in for the AppLovin MAX SDK 9.14.1 (an ad service): no network, no real ads. */
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {

    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
