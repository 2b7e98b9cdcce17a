/* Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): no placement is ever ready. */
package com.unity3d.services.banners;

public class UnityBanners {
    public static void destroy() {
    }
}
