/*
 * Stand-in for FlycoTabLayout (not served here): a small working tab bar. Written from the app's
 * calls.
 */
package com.flyco.tablayout.listener;

/** One tab: its title and its icons when selected and not. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
