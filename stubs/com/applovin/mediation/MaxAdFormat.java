/* Stand-in for the AppLovin MAX SDK 9.14.1 (an ad service): no network, no real ads. */
package com.applovin.mediation;

public class MaxAdFormat {

    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER");
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED");
    private final String label;

    private MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
