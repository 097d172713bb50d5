/*
 * Sets up remote config once per process at startup. onCreate stores the FirebaseRemoteConfig
 * instance in a static field and applies settings whose developer mode follows the build's DEBUG
 * flag.
 */
package com.raltevo.voicetranslator.englishtohinditranslator;

import android.app.Application;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class MyApplication extends Application {
    public static FirebaseRemoteConfig mFirebaseRemoteConfig;
    public static boolean fireBaseComplete = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity starts, so other code can read this static
        // field once the app is up.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled (BuildConfig.DEBUG)
                .build();
        mFirebaseRemoteConfig.setConfigSettings (configSettings);
    }
}
