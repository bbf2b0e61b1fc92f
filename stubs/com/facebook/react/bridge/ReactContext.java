// Stand-in for React Native's ReactContext: keeps the current activity, the native modules and what is sent to JS.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class ReactContext extends ContextWrapper {
    public final List<Object[]> sentToJs = new ArrayList<>();
    private final List<NativeModule> mNativeModules = new ArrayList<>();
    private Activity mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void addNativeModules(List<NativeModule> modules) {
        mNativeModules.addAll(modules);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        for (NativeModule module : mNativeModules) {
            if (moduleInterface.isInstance(module)) {
                return moduleInterface.cast(module);
            }
        }
        return null;
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * Instead of calling into JS as the real module proxy does, each call's argument array is
     * appended to sentToJs, a list only this stub has. The method name is not kept.
     */
    public <T> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> sentToJs.add(args)));
    }
}
