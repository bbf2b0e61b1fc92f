/*
 * Runs one session under Robolectric and prints results instead of asserting them. Host.start
 * takes the activity through startup, so the splash dialog and the React context exist. The test
 * then calls module methods directly, as JS would. Host.Result records what a promise settles
 * with. idle drains the main looper so that posted UI work has run before it is read. Last, a push
 * message goes through the agent's handler with the activity as the top task, and each call
 * captured in sentToJs is printed.
 */
package com.meldelio.ax99box;

import static com.meldelio.ax99box.Host.*;

import android.widget.Toast;

import com.facebook.react.bridge.ReactContext;
import com.meldelio.ax99box.splash.SplashManager;
import com.meldelio.ax99box.toast.ToastManager;
import com.meldelio.ax99box.umeng.UmengManager;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/**
 * Starts the app as Android would, then makes the calls that the JS side makes, printing what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
    @Test
    public void run() {
        MainActivity activity = start();
        ReactContext js = js();
        // The splash was shown during onCreate, so the latest dialog is the splash.
        System.out.println("splash showing: " + ShadowDialog.getLatestDialog().isShowing());

        js.getNativeModule(SplashManager.class).hide();
        System.out.println("splash showing after hide: " + ShadowDialog.getLatestDialog().isShowing());

        js.getNativeModule(ToastManager.class).show("欢迎", Toast.LENGTH_SHORT);
        // Drains posted main-looper work so that the toast exists before ShadowToast is read.
        idle();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        UmengManager push = js.getNativeModule(UmengManager.class);
        Result tag = new Result();
        // The promise outcomes are read off the Result fields below and printed rather than
        // checked.
        push.addTag("vip", tag);
        Result token = new Result();
        push.getDeviceToken(token);
        System.out.println("addTag: " + tag.resolved + ", getDeviceToken: " + token.resolved);

        UMessage msg = new UMessage();
        msg.title = "新活动";
        msg.text = "点击查看";
        // The extra's page entry reaches JS flattened into the same map as the title and text.
        msg.extra = Collections.singletonMap("page", "Activity");
        // Makes Utils.IsForeground true, so the message takes the path that sends it to JS.
        // Without this it would be posted as a notification, and the loop below would print
        // nothing.
        bringToFront(activity);
        PushAgent.getInstance(activity).getMessageHandler().handleMessage(activity, msg);
        // Each entry is the argument array of one call on a JS module proxy: the event name first,
        // then its map.
        for (Object[] sent : js.sentToJs) {
            System.out.println("sent to JS: " + Arrays.toString(sent));
        }
    }
}
