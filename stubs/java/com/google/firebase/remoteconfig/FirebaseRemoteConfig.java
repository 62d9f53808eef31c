/*
 * Stand-in for Firebase Analytics and Remote Config (not served here): a plain stand-in with the
 * members the app calls; nothing is sent.
 */
package com.google.firebase.remoteconfig;

/** The app only holds a reference of this type. */
public class FirebaseRemoteConfig {
}
