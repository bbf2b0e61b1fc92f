// Stand-in for React Native's ReactInstanceManager: builds the context and its modules when an activity first resumes.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.List;

public class ReactInstanceManager {
    private final Application mApplication;
    private final List<ReactPackage> mPackages;
    private ReactApplicationContext mCurrentReactContext;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        mApplication = application;
        mPackages = packages;
    }

    /**
     * Builds the context and all its modules synchronously on the first resume. The real manager
     * creates its context in the background after createReactContextInBackground, not in
     * onHostResume, so here getCurrentReactContext is set as soon as any activity resumes.
     */
    public void onHostResume(Activity activity) {
        if (mCurrentReactContext == null) {
            mCurrentReactContext = new ReactApplicationContext(mApplication);
            for (ReactPackage reactPackage : mPackages) {
                mCurrentReactContext.addNativeModules(reactPackage.createNativeModules(mCurrentReactContext));
            }
        }
        mCurrentReactContext.setCurrentActivity(activity);
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }
}
