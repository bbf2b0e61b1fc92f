/*
 * A single static dialog lets show, called from MainActivity.onCreate, and hide, called later with
 * any activity, act on the same object. Both methods hand their work to the activity's UI thread.
 * On that thread it runs at once; from another thread it is posted.
 */
package com.meldelio.ax99box.view;

import android.app.Activity;
import android.app.Dialog;

import com.meldelio.ax99box.R;

/**
 * Full-screen launch dialog shown over the activity as it starts, until JS hides it.
 */
public class SplashScreen {
    /**
     * Null before the first show and after each hide, which is what tells hide there is nothing to
     * close.
     */
    private static Dialog splashDialog=null;

    public static void show(final Activity activity){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                splashDialog=new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
                splashDialog.setContentView(R.layout.launch_screen);
                splashDialog.setCancelable(false);
                splashDialog.show();
            }
        });
    }

    public static void hide(Activity activity){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A hide before show has run, or a second hide, finds null or a closed dialog and
                // does nothing.
                if(splashDialog!=null && splashDialog.isShowing()){
                    splashDialog.dismiss();
                    splashDialog=null;
                }
            }
        });
    }
}
