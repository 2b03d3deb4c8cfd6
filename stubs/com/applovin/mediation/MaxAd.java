/* Stand-in for the AppLovin MAX SDK 9.14.1 (an ad service): no network, no real ads. */
package com.applovin.mediation;

public interface MaxAd {

    MaxAdFormat getFormat();

    String getNetworkName();

    String getAdUnitId();
}
