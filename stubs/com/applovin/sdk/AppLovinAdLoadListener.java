/* Stand-in for the AppLovin SDK (an ad service, not rebuilt here): every ad load fails. */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
