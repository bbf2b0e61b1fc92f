// Stand-in for Answers' CustomEvent: an event named by the app.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent {
    public final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return "custom " + eventName + " " + customAttributes;
    }
}
