/* Stand-in for the TorneRel core SDK (the host that loads this adapter); not the real SDK. */
package com.tornerel.ads.core.api.ad;

public class RewardedVideoAd {

    public static class RewardItem {

        private final String label;
        private final int amount;

        public RewardItem(String label, int amount) {
            this.label = label;
            this.amount = amount;
        }

        public String getLabel() {
            return label;
        }

        public int getAmount() {
            return amount;
        }
    }
}
