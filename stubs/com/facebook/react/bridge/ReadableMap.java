// Stand-in for React Native's ReadableMap: a plain map from JS.
package com.facebook.react.bridge;

import java.util.HashMap;

public class ReadableMap extends HashMap<String, Object> {
    public boolean hasKey(String name) {
        return containsKey(name);
    }

    public String getString(String name) {
        return (String) get(name);
    }

    public ReadableArray getArray(String name) {
        return (ReadableArray) get(name);
    }
}
