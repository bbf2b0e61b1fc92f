/*
 * Checks the wiring under Robolectric. Starting MainActivity leaves the splash up, registers each
 * module under its simple class name, and yields a device token. The splash, toast and loading
 * modules are then driven through the same context that JS would use. Each test calls Host.start
 * first, because the React context and its modules exist only once the activity has resumed.
 * Dialogs and toasts are read from Robolectric shadows, and ShadowLooper time is advanced to reach
 * the loading dialog's timeout. The last test waits up to five seconds on a latch for EasyQueue to
 * run a task.
 */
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
        start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ReactContext js = js();
        for (Class<? extends NativeModule> module : Arrays.asList(ToastManager.class, LoadingManager.class,
                SplashManager.class, FabricManager.class, UmengManager.class)) {
            // Each module's getName must equal its simple class name, since that is the name JS
            // uses to reach it.
            assertEquals(module.getSimpleName(), js.getNativeModule(module).getName());
        }
        Result token = new Result();
        js.getNativeModule(UmengManager.class).getDeviceToken(token);
        // The token comes from push setup started in MainApplication.onCreate, and it must already
        // be non-empty right after start.
        assertFalse(((String) token.resolved).isEmpty());
    }

    @Test
    public void splashHides() {
        start();
        Dialog splash = ShadowDialog.getLatestDialog();
        js().getNativeModule(SplashManager.class).hide();
        assertFalse(splash.isShowing());
    }

    @Test
    public void toastIsCentredAndReused() {
        start();
        ToastManager toasts = js().getNativeModule(ToastManager.class);
        // The constants pass Android's own duration values to JS, so JS can hand them back to show
        // unchanged.
        assertEquals(Toast.LENGTH_SHORT, toasts.getConstants().get("SHORT"));
        assertEquals(Toast.LENGTH_LONG, toasts.getConstants().get("LONG"));
        toasts.show("first", Toast.LENGTH_LONG);
        idle();
        Toast toast = ShadowToast.getLatestToast();
        // The toast is shown centred rather than at the default position.
        assertEquals(Gravity.CENTER, toast.getGravity());
        toasts.show("second", Toast.LENGTH_SHORT);
        idle();
        // The second show reuses the first Toast object and only replaces its text. It keeps the
        // first duration, LONG, even though SHORT was passed.
        assertSame(toast, ShadowToast.getLatestToast());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }

    @Test
    public void loadingShowsThenClosesAfterThirtySecondsOrOnRequest() {
        start();
        LoadingManager loading = js().getNativeModule(LoadingManager.class);
        loading.showLoading("加载中");
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The title is fixed, and only the message comes from JS.
        assertEquals("请稍等", shadowOf(dialog).getTitle().toString());
        assertEquals("加载中", shadowOf(dialog).getMessage().toString());
        // Advancing the clock shows the dialog still up at 29 seconds and closed at 30.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());

        loading.showLoading("加载中");
        ProgressDialog first = (ProgressDialog) ShadowDialog.getLatestDialog();
        loading.showLoading("加载中");
        dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        loading.hideLoading();
        // After two shows, a single hideLoading must leave neither dialog showing.
        assertFalse(first.isShowing() || dialog.isShowing());
    }

    @Test
    public void queueRunsItsTask() throws InterruptedException {
        final CountDownLatch ran = new CountDownLatch(1);
        EasyQueue.Execute(new Runnable() {
            @Override
            public void run() {
                ran.countDown();
            }
        });
        // Passes if the task has run within five seconds, on whatever thread EasyQueue uses.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
