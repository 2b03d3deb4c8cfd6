/* Stand-in for the TorneRel core SDK (the host that loads this adapter); not the real SDK. */
package com.tornerel.ads.core.api.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * An error of one kind, with the details the adapter appended.
 */
public class AdError {

    private final String kind;
    private final List<String> details = new ArrayList<>();

    private AdError(String kind) {
        this.kind = kind;
    }

    public static AdError NO_FILL() {
        return new AdError("NO_FILL");
    }

    public static AdError TIMEOUT() {
        return new AdError("TIMEOUT");
    }

    public static AdError NETWORK_ERROR() {
        return new AdError("NETWORK_ERROR");
    }

    public static AdError INVALID_REQUEST() {
        return new AdError("INVALID_REQUEST");
    }

    public static AdError INTERNAL_ERROR() {
        return new AdError("INTERNAL_ERROR");
    }

    public AdError appendError(String detail) {
        details.add(detail);
        return this;
    }

    public AdError appendError(int code) {
        return appendError(String.valueOf(code));
    }

    @Override
    public String toString() {
        return kind + " " + details;
    }
}
