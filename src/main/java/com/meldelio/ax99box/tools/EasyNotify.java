/*
 * Sends events from native code to JavaScript through React Native's device event emitter.
 * notifyJs remembers the first non-null context it receives and falls back to it when a later call
 * passes null. getNotifyMap builds the payload map that callers then fill in, starting with a type
 * entry.
 */
package com.meldelio.ax99box.tools;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import javax.annotation.Nullable;

public class EasyNotify {

    public static String EventType="EasyJSNotify";

    private static ReactContext myContext=null;

    public static void notifyJs(ReactContext currentContext, @Nullable String eventName, @Nullable Object params){
        // The cache is set only once: a call with context A stores A, a later call with B uses B
        // but keeps A cached, and a call with null then uses A.
        if(currentContext==null&&myContext!=null){
            currentContext=myContext;
        }
        else if(currentContext!=null&&myContext==null){
            myContext=currentContext;
        }

        // With no context passed and none cached, the event is dropped after logging.
        if(currentContext==null){
            Log.e("Notify","Unknown context");
            return;
        }
        String eventTo=eventName;
        // A null event name sends on the default EasyJSNotify channel, which is how UmengManager
        // delivers push messages.
        if(eventTo==null){
            eventTo=EventType;
        }
        currentContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventTo, params);
        Log.e("Notify","js send succ");
    }

    public static WritableMap getNotifyMap(String controller){
        WritableMap params=Arguments.createMap();
        params.putString("type",controller);
        return params;
    }
}
