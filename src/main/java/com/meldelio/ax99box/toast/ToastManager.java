/*
 * Shows text toasts centred on screen for JavaScript, reusing one Toast object across calls.
 * getConstants exports SHORT and LONG so JavaScript can pass Android's duration values to show,
 * which does its work on the UI thread.
 */
package com.meldelio.ax99box.toast;

import android.view.Gravity;
import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.common.MapBuilder;

import java.util.Map;

import javax.annotation.Nullable;

public class ToastManager extends ReactContextBaseJavaModule{
    private static final String DURATION_SHORT_KEY = "SHORT";
    private static final String DURATION_LONG_KEY = "LONG";
    private Toast toast = null;

    public ToastManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ToastManager";
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // JavaScript reads these as ToastManager.SHORT and ToastManager.LONG; the values are
        // Android's own Toast.LENGTH_SHORT and Toast.LENGTH_LONG.
        Map<String, Object> constants = MapBuilder.newHashMap();
        constants.put(DURATION_SHORT_KEY, Toast.LENGTH_SHORT);
        constants.put(DURATION_LONG_KEY, Toast.LENGTH_LONG);
        return constants;
    }

    @ReactMethod
    public void show(final String message, final int duration) {
        // Creating and showing the toast happen on the UI thread, and the toast field is only
        // touched there.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first call creates and centres the toast; later calls just replace its
                // text, so the duration passed on those calls is not applied.
                if(toast == null){
                    toast = Toast.makeText(getReactApplicationContext(), message, duration);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }else{
                    toast.setText(message);
                }

                toast.show();
            }
        });

    }

}
