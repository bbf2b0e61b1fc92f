/*
 * Forwards user identity and analytics events from JavaScript to Crashlytics and Answers, through
 * a React Native module registered as FabricManager. logUser tags later crash reports with the
 * caller's name, id and mobile number. logContentView and logCustom each build an Answers event
 * from a ReadableMap and log it at once, taking extra attributes from an "others" array of {key,
 * value} maps.
 */
package com.meldelio.ax99box.fabric;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public class FabricManager extends ReactContextBaseJavaModule {

    public FabricManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "FabricManager";
    }

    @ReactMethod
    public void logUser(ReadableMap data) {
        // The three values are read as strings and passed on unchanged; the mobile number goes
        // into a custom key named userMobile rather than a built-in user field.
        String userName = data.getString("userName");
        String userId = data.getString("userId");
        String mobile = data.getString("mobile");

        Crashlytics.setUserName(userName);
        Crashlytics.setUserIdentifier(userId);
        Crashlytics.setString("userMobile", mobile);
    }

    @ReactMethod
    public void logContentView(ReadableMap data) {
        String type = data.getString("type");
        String name = data.getString("name");
        String id = data.getString("id");

        ContentViewEvent event = new ContentViewEvent();
        event.putContentId(id);
        event.putContentName(name);
        event.putContentType(type);

        // The others array is optional here, and any entry lacking key or value is skipped, so
        // [{key:'a',value:'1'},{key:'b'}] adds only a=1.
        if (data.hasKey("others")){
            ReadableArray others = data.getArray("others");
            for(int i=0;i<others.size();i++){
                ReadableMap map = others.getMap(i);

                if(map.hasKey("key") && map.hasKey("value")){
                    event.putCustomAttribute(map.getString("key"), map.getString("value"));
                }
            }
        }

        Answers.getInstance().logContentView(event);
    }

    @ReactMethod
    public void logCustom(ReadableMap data) {
        String name = data.getString("name");
        CustomEvent event = new CustomEvent(name);

        // Unlike logContentView, this reads others without a hasKey check, so callers pass the
        // array on every call, even when it is empty.
        ReadableArray others = data.getArray("others");
        for(int i=0;i<others.size();i++){
            ReadableMap map=others.getMap(i);
            Log.d("otehrs:",map.toString());

            if(map.hasKey("key") && map.hasKey("value")){
                event.putCustomAttribute(map.getString("key"),map.getString("value"));
            }
        }

        Answers.getInstance().logCustom(event);
    }
}
