/* Stand-in for the SpinKit library (not served): a plain progress spinner. */
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/** A plain drawable: one solid dot. */
public class Sprite extends ShapeDrawable {
    public Sprite() {
        super(new OvalShape());
        getPaint().setColor(Color.parseColor("#2E7D32"));
        setIntrinsicWidth(48);
        setIntrinsicHeight(48);
    }
}
