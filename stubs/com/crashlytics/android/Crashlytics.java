// Stand-in for Crashlytics: keeps the user fields that crash reports would carry, and logs each.
package com.crashlytics.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Crashlytics {
    public static String userName;
    public static String userIdentifier;
    public static final Map<String, String> strings = new HashMap<>();

    public static void setUserName(String name) {
        userName = name;
        Log.i("Crashlytics", "user name " + name);
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
        Log.i("Crashlytics", "user id " + identifier);
    }

    public static void setString(String key, String value) {
        strings.put(key, value);
        Log.i("Crashlytics", key + " " + value);
    }
}
