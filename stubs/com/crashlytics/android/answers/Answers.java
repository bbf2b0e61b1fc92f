// Stand-in for Answers: keeps the logged events and logs each.
package com.crashlytics.android.answers;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Answers {
    private static final Answers sInstance = new Answers();
    /**
     * This public event list exists only in this stub; the real Answers sends logged events to its
     * service and exposes no such list.
     */
    public final List<AnswersEvent> events = new ArrayList<>();

    public static Answers getInstance() {
        return sInstance;
    }

    public void logContentView(ContentViewEvent event) {
        log(event);
    }

    public void logCustom(CustomEvent event) {
        log(event);
    }

    private void log(AnswersEvent event) {
        events.add(event);
        Log.i("Answers", event.toString());
    }
}
