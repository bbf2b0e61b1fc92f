package com.meldelio.ax99box;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.meldelio.ax99box.view.SplashScreen;

/**
 * The app's one activity; shows the splash while JS starts.
 */
public class MainActivity extends ReactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Shown before super.onCreate, so the splash is up before React starts its work.
        SplashScreen.show(this);
        super.onCreate(savedInstanceState);
    }
}
