// Stand-in for Answers' event base: keeps an event's custom attributes.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent {
    public final Map<String, String> customAttributes = new LinkedHashMap<>();

    public void putCustomAttribute(String key, String value) {
        customAttributes.put(key, value);
    }
}
