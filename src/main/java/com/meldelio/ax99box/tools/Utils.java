package com.meldelio.ax99box.tools;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Small helpers about the app's state on the device.
 */
public class Utils {

    public static boolean IsForeground(Context context, String className){
        // The named activity is in front when it tops the running task.
        ActivityManager am=(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is needed, and newer Android may list only the caller's own tasks
        // here.
        List<ActivityManager.RunningTaskInfo> tasks=am.getRunningTasks(1);
        // An empty list counts as not in front.
        return !tasks.isEmpty() && className.equals(tasks.get(0).topActivity.getClassName());
    }
}
