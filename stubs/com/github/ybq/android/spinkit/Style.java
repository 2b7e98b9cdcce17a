/* Stand-in for the SpinKit library (not served): a plain progress spinner. */
package com.github.ybq.android.spinkit;

public enum Style { WAVE }
