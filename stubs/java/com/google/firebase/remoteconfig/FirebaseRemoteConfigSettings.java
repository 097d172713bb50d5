// Stand-in for Firebase Remote Config's settings (not served here), see FirebaseRemoteConfig.
// Developer mode changes nothing, as the stand-in keeps no fetch cache to bypass.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public static class Builder {
        public Builder setDeveloperModeEnabled(boolean enabled) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
