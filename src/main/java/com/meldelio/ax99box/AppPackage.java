/*
 * Builds one object of each of the five native modules, all holding the context the host passes
 * in, and returns them for the host to register.
 */
package com.meldelio.ax99box;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.meldelio.ax99box.fabric.FabricManager;
import com.meldelio.ax99box.loading.LoadingManager;
import com.meldelio.ax99box.splash.SplashManager;
import com.meldelio.ax99box.toast.ToastManager;
import com.meldelio.ax99box.umeng.UmengManager;

import java.util.Arrays;
import java.util.List;

/**
 * Hands the app's native modules to React Native.
 */
public class AppPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The list is fixed, and each class appears once, so a lookup by module class finds
        // exactly one object.
        return Arrays.<NativeModule>asList(
                new ToastManager(reactContext),
                new LoadingManager(reactContext),
                new SplashManager(reactContext),
                new FabricManager(reactContext),
                new UmengManager(reactContext));
    }
}
