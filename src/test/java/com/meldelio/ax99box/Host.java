/*
 * Static helpers shared by the tests. start takes MainActivity through create and resume, which
 * makes the instance manager build the context and its modules, and js fetches that context from
 * the application's host. idle drains the main looper. bringToFront makes the activity the top
 * running task. map builds JS-style maps from pairs, and Result records how a promise settled.
 */
package com.meldelio.ax99box;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import com.facebook.react.bridge.*;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Does the host's and the JS side's part for the example and the tests.
 */
public class Host {

    public static MainActivity start() {
        // setup runs create, start and resume. The splash is shown during create, and resume is
        // what builds the React context.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null until an activity has resumed, because the context is built only on the first
     * resume.
     */
    public static ReactContext js() {
        return ((MainApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
    }

    public static void bringToFront(Activity activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Only topActivity is set, which is the one field Utils.IsForeground reads.
        task.topActivity = activity.getComponentName();
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /**
     * Takes arguments as key, value pairs: map("a", "1", "b", "2") gives {a=1, b=2}. An odd count
     * throws when the last key has no value.
     */
    public static WritableMap map(String... keysAndValues) {
        WritableMap map = new WritableMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Both fields stay null until the matching call is made, and a later call overwrites an
     * earlier one.
     */
    public static class Result implements Promise {
        public Object resolved;
        public String rejected;

        @Override
        public void resolve(Object value) {
            resolved = value;
        }

        @Override
        public void reject(String message) {
            rejected = message;
        }
    }
}
