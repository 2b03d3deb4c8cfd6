/* Stand-in for the TorneRel core SDK (the host that loads this adapter); not the real SDK. */
package com.tornerel.ads.core.api.model;

public enum Network {
    ADCOLONY, APPLOVIN, APPLOVIN_MAX, ADMOB, DFP, MINTEGRAL, CHARTBOOST, FACEBOOK, FYBER, INMOBI,
    IRON_SOURCE, MAIO, MOPUB, NEND, PANGLE, TAPJOY, UNITY, VUNGLE, UNKNOWN
}
