/*
 * Owns the single React host, built with this application and fed AppPackage as its only package.
 * An activity reaches the host through getReactNativeHost when it resumes. Push setup runs in
 * onCreate, before any activity starts.
 */
package com.meldelio.ax99box;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.meldelio.ax99box.umeng.UmengManager;
import com.umeng.message.PushAgent;

import java.util.Arrays;
import java.util.List;

/**
 * The application: lists the app's package for React Native and sets push up at start.
 */
public class MainApplication extends Application implements ReactApplication {

    /**
     * Built with the application rather than an activity, so the modules' context lives as long as
     * the process.
     */
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new AppPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process start, so the push agent is wired up before the activity or the
        // React context exists.
        UmengManager.InitPushAgent(PushAgent.getInstance(this), this);
    }
}
