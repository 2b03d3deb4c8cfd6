/* Stand-in for the AppLovin MAX SDK 9.14.1 (an ad service): no network, no real ads. */
package com.applovin.mediation;

public interface MaxAdListener {

    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, int errorCode);

    void onAdDisplayed(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, int errorCode);

    void onAdClicked(MaxAd ad);

    void onAdHidden(MaxAd ad);
}
