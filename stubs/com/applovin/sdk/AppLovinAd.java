/* Stand-in for the AppLovin SDK (an ad service, not rebuilt here): every ad load fails. */
package com.applovin.sdk;

public interface AppLovinAd {
}
