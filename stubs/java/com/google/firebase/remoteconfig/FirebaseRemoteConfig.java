// Stand-in for Firebase Remote Config (not served here): a small working replacement. fetch()
// reads the values that the remote config server would hand out from a properties file
// (stubs/remote_config.properties, or the path in the system property "remoteconfig.file").
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    public static final String FILE_PROPERTY = "remoteconfig.file";
    private static FirebaseRemoteConfig instance;

    private Properties fetched;
    private Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Reads the settings file that stands in for the server. */
    public static Properties readValues() throws IOException {
        Properties values = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty(FILE_PROPERTY, "stubs/remote_config.properties"))) {
            values.load(in);
        }
        return values;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /** The cache is not kept: every fetch reads the file again. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        try {
            fetched = readValues();
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public String getString(String key) {
        return active.getProperty(key, "");
    }
}
