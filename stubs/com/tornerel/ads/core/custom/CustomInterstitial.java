/* Stand-in for the TorneRel core SDK (the host that loads this adapter); not the real SDK. */
package com.tornerel.ads.core.custom;

import android.content.Context;

import com.tornerel.ads.core.api.listener.AdListener;
import com.tornerel.ads.core.api.model.ILineItem;

public abstract class CustomInterstitial extends CustomAd<AdListener> {

    public CustomInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }
}
