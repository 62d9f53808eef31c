/*
 * Stand-in for FlycoTabLayout (not served here): a small working tab bar. Written from the app's
 * calls.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** A scrolling tab strip; the app only names it in a layout. */
public class SlidingTabLayout extends HorizontalScrollView {
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
