/*
 * Checks UmengManager against the push agent. Tag, alias, switch and notification settings are
 * read back from the umeng_push SharedPreferences after each call. Incoming messages go through
 * the agent's message handler, where bringToFront chooses between two paths. In front, the message
 * is sent to JS as EasyJSNotify. In the background, a notification is posted. UTrack's clicked and
 * dismissed lists show how each message was tracked. The last tests use Robolectric's package
 * manager to drive isInstall and share.
 */
package com.meldelio.ax99box;

import static com.meldelio.ax99box.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.*;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.meldelio.ax99box.umeng.UmengManager;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class UmengManagerTest {
    private MainActivity activity;
    private UmengManager push;
    private SharedPreferences store;
    private final List<Object> answers = new ArrayList<>();
    /**
     * Collects the first argument of each callback call, in call order, for the list assertions
     * below.
     */
    private final Callback callback = args -> answers.add(args[0]);

    @Before
    public void setUp() {
        activity = start();
        push = js().getNativeModule(UmengManager.class);
        store = activity.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    private static HashSet<String> set(String... values) {
        return new HashSet<>(Arrays.asList(values));
    }

    @Test
    public void tagsAndAliasesReachThePushService() {
        Result added = new Result();
        push.addTag("vip", added);
        assertEquals(true, added.resolved);
        // A tag is kept in the tags string set, and deleting it leaves an empty set rather than
        // removing the key.
        assertEquals(set("vip"), store.getStringSet("tags", null));
        push.deleteTag("vip", new Result());
        assertEquals(set(), store.getStringSet("tags", null));
        Result empty = new Result();
        push.addTag("", empty);
        // An empty tag is rejected with this message and is not stored.
        assertEquals("tag is empty", empty.rejected);

        push.addAlias("a", "qq", new Result());
        push.addAlias("b", "qq", new Result());
        // Aliases are grouped by type under the key alias_ plus the type. addAlias adds to the
        // group, while addExclusiveAlias replaces it: a and b, then c, leave only c.
        assertEquals(set("a", "b"), store.getStringSet("alias_qq", null));
        push.addExclusiveAlias("c", "qq", new Result());
        assertEquals(set("c"), store.getStringSet("alias_qq", null));
        Result deleted = new Result();
        push.deleteAlias("c", "qq", deleted);
        assertEquals(true, deleted.resolved);
        assertEquals(set(), store.getStringSet("alias_qq", null));
    }

    @Test
    public void switchesAndNotificationSettingsReachThePushAgent() {
        push.setDisabled(true, new Result());
        // setDisabled(true) stores enabled as false, so the flag is inverted on the way in.
        assertFalse(store.getBoolean("enabled", true));
        push.setDisabled(false, new Result());
        assertTrue(store.getBoolean("enabled", false));

        push.setNoDisturbMode(22, 0, 7, 30, new Result());
        push.setMuteDurationSeconds(60, new Result());
        push.setDisplayNotificationNumber(3, new Result());
        for (int type = 0; type < 3; type++) {
            Result played = new Result();
            push.setNotificationPlay(type, type + 1, played);
            assertEquals(true, played.resolved);
        }
        // The no-disturb window is stored as start hour:minute-end hour:minute without zero
        // padding, so 22, 0, 7, 30 gives 22:0-7:30.
        assertEquals("22:0-7:30", store.getString("no_disturb", null));
        assertEquals(60, store.getInt("mute_duration_seconds", 0));
        assertEquals(3, store.getInt("display_notification_number", 0));
        // Types 0, 1 and 2 select sound, lights and vibrate, and each stores the value it was
        // given, here 1, 2 and 3.
        assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(store.getInt("play_sound", 0),
                store.getInt("play_lights", 0), store.getInt("play_vibrate", 0)));

        Result unknown = new Result();
        push.setNotificationPlay(3, 1, unknown);
        // Any type outside 0 to 2 is rejected, and the promise is not also resolved.
        assertEquals("unknown type", unknown.rejected);
        assertNull(unknown.resolved);
    }

    /**
     * displayType selects a notification or a custom message, and clickOrDismiss is the flag that
     * decides its tracking. The looper is drained afterwards so that posted work has run before
     * the caller checks.
     */
    private UMessage deliver(String displayType, boolean clickOrDismiss) {
        UMessage msg = new UMessage();
        msg.display_type = displayType;
        msg.title = "新活动";
        msg.text = "点击查看";
        msg.custom = "活动";
        msg.clickOrDismiss = clickOrDismiss;
        msg.extra = Collections.singletonMap("page", "Activity");
        PushAgent.getInstance(activity).getMessageHandler().handleMessage(activity, msg);
        idle();
        return msg;
    }

    private List<Notification> posted() {
        // Every notification posted through NotificationManager, as recorded by Robolectric's
        // shadow.
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void notificationInFrontReachesJs() {
        bringToFront(activity);
        UMessage msg = deliver("notification", false);
        // In front, the message goes to JS as EasyJSNotify with a map of type PushMsg, the title
        // and text, and the extra entries flattened in.
        assertEquals(Arrays.asList("EasyJSNotify",
                map("type", "PushMsg", "title", "新活动", "text", "点击查看", "page", "Activity")),
                Arrays.asList(js().sentToJs.get(0)));
        assertTrue(UTrack.getInstance(activity).clicked.contains(msg));
        // The in-front path tracks the message as clicked and posts no notification.
        assertTrue(posted().isEmpty());
    }

    @Test
    public void notificationInBackgroundIsPostedFromMessageLayout() {
        // With no running task on top, IsForeground is false, so the background path is taken.
        UMessage msg = deliver("notification", false);
        assertTrue(js().sentToJs.isEmpty());
        assertFalse(UTrack.getInstance(activity).clicked.contains(msg));
        Notification notification = posted().get(0);
        // The notification's custom view is inflated so the title and text set into
        // notification_title and notification_desc can be read.
        View view = notification.contentView.apply(activity, null);
        assertEquals("新活动", ((TextView) view.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("点击查看", ((TextView) view.findViewById(R.id.notification_desc)).getText().toString());
    }

    @Test
    public void customMessagesReachJsAndAreTrackedByTheirFlag() {
        bringToFront(activity);
        UMessage clicked = deliver("custom", true);
        UMessage dismissed = deliver("custom", false);
        UMessage bare = new UMessage();
        bare.display_type = "custom";
        bare.custom = "活动";
        PushAgent.getInstance(activity).getMessageHandler().handleMessage(activity, bare);
        idle();
        // Three custom messages are delivered in front, but only the two with a title, text and
        // extra reach JS; bare lacks them.
        assertEquals(2, js().sentToJs.size());
        UTrack track = UTrack.getInstance(activity);
        assertTrue(track.clicked.contains(clicked) && !track.dismissed.contains(clicked));
        assertTrue(track.dismissed.contains(bare));
        // A set flag tracks the message as clicked, while a cleared one, or one never set as on
        // bare, tracks it as dismissed.
        assertTrue(track.dismissed.contains(dismissed) && !track.clicked.contains(dismissed));
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Adds a package to Robolectric's package manager so installation checks see it.
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void isInstallAsksThePackageManager() {
        push.isInstall("QQ", callback);
        install("com.tencent.mobileqq");
        push.isInstall("QQ", callback);
        push.isInstall("WECHAT", callback);
        push.isInstall("SINA", callback);
        // QQ answers false before the mobileqq package is installed and true after. With only that
        // package present, WECHAT also answers true and SINA stays false.
        assertEquals(Arrays.asList(false, true, true, false), answers);
    }

    @Test
    public void shareSendsTheLinkToAnInstalledAppOnly() {
        install("com.tencent.mobileqq");
        WritableMap data = map("url", "https://example.com/box", "title", "标题", "description", "描述", "platform", "SINA");
        push.share(data, callback);
        // SINA is not installed, so share reports an error naming the platform through the
        // callback and starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        data.putString("platform", "QZONE");
        push.share(data, callback);
        assertEquals(Arrays.asList("分享出错:SINA app is not installed", "分享成功"), answers);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        // QZONE is served by the installed mobileqq package. The intent targets that package, and
        // its text is the description, a space, then the url, without the title.
        assertEquals("描述 https://example.com/box", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
