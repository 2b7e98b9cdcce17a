/* Stand-in for the AppLovin SDK (an ad service, not rebuilt here): every ad load fails. */
package com.applovin.sdk;

public class AppLovinAdService {
    /** No fill: the listener hears of the failure at once. */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        listener.failedToReceiveAd(204);
    }
}
