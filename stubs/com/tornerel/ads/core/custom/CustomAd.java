/* Stand-in for the TorneRel core SDK (the host that loads this adapter); not the real SDK. */
package com.tornerel.ads.core.custom;

import android.app.Activity;
import android.content.Context;

import com.tornerel.ads.core.api.listener.AdListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.SecondaryLineItem;

/**
 * What an adapter of either format shares: the host sets the listener and scene id, calls the
 * protected methods and reads the secondary line item after a load.
 */
public abstract class CustomAd<L extends AdListener> {

    protected final String TAG = getClass().getSimpleName();
    private L adListener;
    private String sceneId;
    private SecondaryLineItem secondaryLineItem;

    public CustomAd(Context context, ILineItem lineItem) {
    }

    public abstract String getNetworkSdkVersion();

    public abstract String getMediationVersion();

    protected abstract void loadAd();

    protected abstract boolean isReady();

    protected abstract void show(Activity activity);

    protected abstract void destroy();

    public L getAdListener() {
        return adListener;
    }

    public void setAdListener(L adListener) {
        this.adListener = adListener;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public SecondaryLineItem getSecondaryLineItem() {
        return secondaryLineItem;
    }

    protected void setSecondaryLineItem(SecondaryLineItem secondaryLineItem) {
        this.secondaryLineItem = secondaryLineItem;
    }
}
