/* Stand-in for the TorneRel core SDK (the host that loads this adapter); not the real SDK. */
package com.tornerel.ads.core.api.model;

import java.util.Map;

public interface ILineItem {

    Map<String, String> getServerExtras();
}
