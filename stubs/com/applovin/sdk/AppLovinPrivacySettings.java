/* Stand-in for the AppLovin SDK (an ad service, not rebuilt here): every ad load fails. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    /**
     * Stores nothing, unlike the real SDK.
     */
    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
    }
}
