/*
 * Lets JavaScript hide the native splash screen: the module, registered as SplashManager, passes
 * the current activity to SplashScreen.hide when hide is called.
 */
package com.meldelio.ax99box.splash;

import com.meldelio.ax99box.view.SplashScreen;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class SplashManager extends ReactContextBaseJavaModule {

    public SplashManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SplashManager";
    }

    @ReactMethod
    public void hide(){
        SplashScreen.hide(getCurrentActivity());
    }
}
