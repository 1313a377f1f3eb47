// Stand-in for Firebase Remote Config (not served here): FirebaseRemoteConfigValue, one config value.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    /** The active value as text; "" when the key has none. */
    String asString();
}
