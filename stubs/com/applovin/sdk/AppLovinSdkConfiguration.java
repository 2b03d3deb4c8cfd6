/* Stand-in for the AppLovin MAX SDK 9.14.1 (an ad service): no network, no real ads. */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
