/*
 * Stand-in for material-dialogs 0.9.x (not served for AndroidX): a small working dialog on the
 * platform's AlertDialog. Written from the app's calls.
 */
package com.afollestad.materialdialogs;

/** The dialog button that was pressed. */
public enum DialogAction {POSITIVE, NEUTRAL, NEGATIVE}
