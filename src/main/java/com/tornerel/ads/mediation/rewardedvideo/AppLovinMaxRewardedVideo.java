/*
 * Adapts a MAX rewarded ad to TorneRel's CustomRewardedVideo contract, following the same flow as
 * the interstitial adapter. The constructor starts shared SDK initialization for an Activity.
 * loadAd checks the manifest key and the Activity context, then waits on the helper's
 * initialization callback before requesting an ad. Load, display, click and close events are
 * forwarded to TorneRel, together with video start, video completion and the granted reward.
 * isReady, show and destroy act on the rewarded ad held from the latest load.
 */
package com.tornerel.ads.mediation.rewardedvideo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.tornerel.ads.core.api.ad.RewardedVideoAd;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.CustomRewardedVideo;
import com.tornerel.ads.mediation.helper.AppLovinMaxHelper;

public class AppLovinMaxRewardedVideo extends CustomRewardedVideo {

    private MaxRewardedAd rewardedAd;
    private Context context;
    private ILineItem lineItem;

    @Override
    public String getNetworkSdkVersion() {
        return AppLovinMaxHelper.getSdkVersion();
    }

    public AppLovinMaxRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);
        this.context = context;
        this.lineItem = lineItem;
        // Initialization starts only for an Activity; loadAd rejects any other context, so queued
        // loads always follow an init call.
        if (this.context instanceof Activity) {
            AppLovinMaxHelper.init((Activity) this.context);
        }
    }

    @Override
    protected void loadAd() {
        // The key check runs before the context check, so a missing key takes precedence when both
        // conditions fail.
        if (!AppLovinMaxHelper.hasAppLovinKeyMetaData(context)) {
            getAdListener().onAdFailedToLoad(AppLovinMaxHelper.getAppLovinKeyNotSetError());
            return;
        }
        if (!(context instanceof Activity)) {
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Context must be Activity"));
            return;
        }
        // A new listener per call means each load requested before initialization makes its own
        // request afterwards. Once the SDK is ready, loadMaxAd runs at once on the caller's
        // thread.
        AppLovinMaxHelper.registerInitListener(new AppLovinMaxHelper.SdkInitializationListener() {
            @Override
            public void onSdkInitialized() {
                LogUtil.d(TAG, "onSdkInitialized");
                loadMaxAd();
            }
        });
    }

    private void loadMaxAd() {
        // Consent is pushed on every load, so each request uses the current TorneRel setting.
        AppLovinMaxHelper.setGdprConsent(context);
        // The ad is obtained through MaxRewardedAd.getInstance for the ad unit from the server
        // extras. The listener is set again on every load, so callbacks go to this adapter.
        rewardedAd = MaxRewardedAd.getInstance(AppLovinMaxHelper.getAdUnitId(lineItem.getServerExtras()), (Activity) context);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                AppLovinMaxHelper.logMaxAd(TAG, "onAdLoaded", ad);
                // Set before onAdLoaded, so the filling network is known when listeners are told
                // the ad loaded.
                setSecondaryLineItem(AppLovinMaxHelper.generateSecondaryLineItem(TAG, ad));
                getAdListener().onAdLoaded();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {
                LogUtil.e(TAG, "onAdLoadFailed, errorCode: " + errorCode);
                getAdListener().onAdFailedToLoad(AppLovinMaxHelper.getAdError(errorCode));
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                AppLovinMaxHelper.logMaxAd(TAG, "onAdDisplayed", ad);
                getAdListener().onAdShown();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, int errorCode) {
                AppLovinMaxHelper.logMaxAd(TAG, "onAdDisplayFailed, errorCode: " + errorCode, ad);
                // Display failure is surfaced as a close, so TorneRel sees the session end without
                // a separate show error.
                getAdListener().onAdClosed();
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                AppLovinMaxHelper.logMaxAd(TAG, "onRewardedVideoStarted", ad);
                // Video start and completion are forwarded as separate events. The reward itself
                // arrives only through onUserRewarded.
                getAdListener().onVideoStarted();
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                AppLovinMaxHelper.logMaxAd(TAG, "onRewardedVideoCompleted", ad);
                getAdListener().onVideoCompleted();
            }

            @Override
            public void onUserRewarded(MaxAd ad, final MaxReward reward) {
                // The reward is logged via toString, so it must be non-null. Its label and amount
                // are then copied into TorneRel's RewardItem.
                AppLovinMaxHelper.logMaxAd(TAG, "onUserRewarded, reward: " + reward.toString(), ad);
                getAdListener().onRewarded(new RewardedVideoAd.RewardItem(reward.getLabel(), reward.getAmount()));
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                AppLovinMaxHelper.logMaxAd(TAG, "onAdClicked", ad);
                getAdListener().onAdClicked();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                AppLovinMaxHelper.logMaxAd(TAG, "onAdHidden", ad);
                getAdListener().onAdClosed();
            }
        });
        rewardedAd.loadAd();
    }

    @Override
    protected boolean isReady() {
        return rewardedAd != null && rewardedAd.isReady();
    }

    @Override
    protected void show(@Nullable Activity activity) {
        // Requires a load that reached the initialized SDK, since rewardedAd is only assigned
        // there. A non-empty scene id selects the showAd overload that takes a placement.
        String sceneId = getSceneId();
        LogUtil.d(TAG, "show sceneId: " + sceneId);
        if (!TextUtils.isEmpty(sceneId)) {
            rewardedAd.showAd(sceneId);
        } else {
            rewardedAd.showAd();
        }
    }

    @Override
    protected void destroy() {
        // Stays null if initialization never completed for any load of this instance.
        if (rewardedAd != null) {
            rewardedAd.destroy();
        }
    }

    @Override
    public String getMediationVersion() {
        return AppLovinMaxHelper.getMediationVersion();
    }
}
