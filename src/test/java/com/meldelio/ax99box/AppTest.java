package com.meldelio.ax99box;

import static com.meldelio.ax99box.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.Gravity;
import android.widget.Toast;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.meldelio.ax99box.fabric.FabricManager;
import com.meldelio.ax99box.loading.LoadingManager;
import com.meldelio.ax99box.splash.SplashManager;
import com.meldelio.ax99box.toast.ToastManager;
import com.meldelio.ax99box.tools.EasyQueue;
import com.meldelio.ax99box.umeng.UmengManager;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startShowsSplashRegistersPushAndRegistersModules() {
        MainActivity activity = start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ReactContext js = js();
        for (Class<? extends NativeModule> module : Arrays.asList(ToastManager.class, LoadingManager.class,
                SplashManager.class, FabricManager.class, UmengManager.class)) {
            assertEquals(module.getSimpleName(), js.getNativeModule(module).getName());
        }
        Result token = new Result();
        js.getNativeModule(UmengManager.class).getDeviceToken(token);
        assertFalse(((String) token.resolved).isEmpty());
        assertEquals(token.resolved, PushAgent.getInstance(activity).getRegistrationId());
    }
}
