/* Stand-in for the StartApp ad SDK (an ad service, not rebuilt here): no ad is ever available. */
package com.startapp.sdk.adsbase;

public class Ad {
}
