// Stand-in for React Native's ReactActivity: hands itself to the React host on resume.
package com.facebook.react;

import android.app.Activity;

/**
 * No root view or JS loads here, unlike React Native.
 */
public abstract class ReactActivity extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
        ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager().onHostResume(this);
    }
}
