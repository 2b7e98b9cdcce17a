/* Stand-in for the audio visualizer library (not served): a plain view that draws nothing. */
package com.gauravk.audiovisualizer.visualizer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircleLineVisualizer extends View {
    public CircleLineVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioSessionId(int audioSessionId) {
    }

    public void release() {
    }
}
