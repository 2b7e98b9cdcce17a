/* Stand-in for the StartApp ad SDK (an ad service, not rebuilt here): no ad is ever available. */
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.view.View;

/** An empty view where the banner would be. */
public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setBannerListener(BannerListener listener) {
    }
}
