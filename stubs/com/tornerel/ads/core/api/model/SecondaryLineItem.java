/* Stand-in for the TorneRel core SDK (the host that loads this adapter); not the real SDK. */
package com.tornerel.ads.core.api.model;

/**
 * The network that filled a mediated load, and that network's own ad unit id.
 */
public class SecondaryLineItem {

    private Network network;
    private String adUnitId;

    public static Builder newBuilder() {
        return new Builder();
    }

    public Network getNetwork() {
        return network;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String toString() {
        return "SecondaryLineItem{network=" + network + ", adUnitId=" + adUnitId + "}";
    }

    public static class Builder {

        private final SecondaryLineItem item = new SecondaryLineItem();

        public Builder setNetwork(Network network) {
            item.network = network;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            item.adUnitId = adUnitId;
            return this;
        }

        public SecondaryLineItem build() {
            return item;
        }
    }
}
