/*
 * Shows and hides one modal progress dialog for JavaScript, keeping the dialog now on screen in a
 * single field. showLoading replaces any dialog already shown and arms a 30 second timer. Either
 * hideLoading or that timer dismisses the dialog and clears the field, and all dialog changes run
 * on the current activity's UI thread.
 */
package com.meldelio.ax99box.loading;

import android.app.ProgressDialog;
import android.os.Handler;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class LoadingManager extends ReactContextBaseJavaModule {
    /**
     * The dialog currently shown, or null; it is read and written inside UI-thread runnables.
     */
    private ProgressDialog dialog = null;

    public LoadingManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "LoadingManager";
    }

    @ReactMethod
    public void showLoading(final String txt) {

        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismissing the previous dialog first keeps only one on screen when showLoading
                // is called twice without hideLoading.
                if(dialog != null){
                    dialog.dismiss();
                }
                dialog = ProgressDialog.show(getCurrentActivity(), "请稍等", txt);
                // Capturing this dialog lets the timer tell whether it is still current; if a
                // later showLoading replaced it, dialog no longer equals shown and the timer
                // leaves the newer dialog alone.
                final ProgressDialog shown = dialog;
                // Closes this dialog after 30 000 ms (30 s) even if JS never calls hideLoading.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if(dialog == shown){
                            hideLoading();
                        }
                    }
                }, 30 * 1000);
            }
        });



    }

    @ReactMethod
    public void hideLoading() {

        // This first check skips posting when nothing is shown; the check repeats on the UI thread
        // because the field may change before the runnable runs.
        if(dialog != null && dialog.isShowing()){
            getCurrentActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    //关闭ProgressDialog
                    if(dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                        // Clearing the field makes the next showLoading skip its dismiss and makes
                        // a pending timer for this dialog do nothing.
                        dialog = null;
                    }

                }
            });
        }
    }
}
