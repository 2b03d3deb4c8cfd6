/* Stand-in for the TorneRel core SDK (the host that loads this adapter); not the real SDK. */
package com.tornerel.ads.core.api;

import com.tornerel.ads.core.api.model.Network;

import java.util.EnumSet;
import java.util.Set;

/**
 * The app-wide settings; debug mode and GDPR consent are off until the app sets them.
 */
public class TorneRelAds {

    private static final TorneRelAds DEFAULT = new TorneRelAds();
    private final Set<Network> debugNetworks = EnumSet.noneOf(Network.class);
    private boolean gdprConsent;

    public static TorneRelAds getDefault() {
        return DEFAULT;
    }

    public synchronized boolean isNetworkDebugMode(Network network) {
        return debugNetworks.contains(network);
    }

    public synchronized void setNetworkDebugMode(Network network, boolean debugMode) {
        if (debugMode) {
            debugNetworks.add(network);
        } else {
            debugNetworks.remove(network);
        }
    }

    public synchronized boolean isGdprConsent() {
        return gdprConsent;
    }

    public synchronized void setGdprConsent(boolean gdprConsent) {
        this.gdprConsent = gdprConsent;
    }
}
