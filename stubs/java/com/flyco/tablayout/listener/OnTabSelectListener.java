/*
 * Stand-in for FlycoTabLayout (not served here): a small working tab bar. Written from the app's
 * calls.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
