/*
 * Checks that FabricManager copies fields from JS maps into Crashlytics user fields and Answers
 * events, reading the results straight from those classes' public fields. The Answers singleton's
 * event list is shared by every test and only grows, so each test reads the last event rather than
 * a fixed index. The others() list shows the rule for extra attributes: an entry becomes a custom
 * attribute only when it has both a key and a value.
 */
package com.meldelio.ax99box;

import static com.meldelio.ax99box.Host.*;
import static org.junit.Assert.*;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.*;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.meldelio.ax99box.fabric.FabricManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FabricManagerTest {
    private FabricManager fabric;
    /**
     * Shared across all tests in the JVM, which is why each assertion reads only the last entry.
     */
    private final List<AnswersEvent> events = Answers.getInstance().events;

    @Before
    public void setUp() {
        start();
        fabric = js().getNativeModule(FabricManager.class);
    }

    /**
     * One complete entry, one without a value and one without a key. Only the first survives,
     * giving the attributes {from=home}.
     */
    private static ReadableArray others() {
        ReadableArray others = new ReadableArray();
        others.add(map("key", "from", "value", "home"));
        others.add(map("key", "lacksValue"));
        others.add(map("value", "lacksKey"));
        return others;
    }

    @Test
    public void logUserSetsNameIdAndMobile() {
        // The keys userName, userId and mobile land in the user name, the user identifier and the
        // userMobile string.
        fabric.logUser(map("userName", "li", "userId", "42", "mobile", "13800000000"));
        assertEquals("li", Crashlytics.userName);
        assertEquals("42", Crashlytics.userIdentifier);
        assertEquals("13800000000", Crashlytics.strings.get("userMobile"));
    }

    @Test
    public void logContentViewWithAndWithoutOthers() {
        WritableMap data = map("type", "game", "name", "box", "id", "7");
        fabric.logContentView(data);
        ContentViewEvent plain = (ContentViewEvent) events.get(events.size() - 1);
        // The type, name and id keys become contentType, contentName and contentId, so this map
        // gives game/box/7.
        assertEquals("game/box/7", plain.contentType + "/" + plain.contentName + "/" + plain.contentId);
        // With no others key, no custom attributes are added.
        assertTrue(plain.customAttributes.isEmpty());

        // Reuses the same map with others added, so the second event differs from the first only
        // in its attributes.
        data.put("others", others());
        fabric.logContentView(data);
        assertEquals(Collections.singletonMap("from", "home"), events.get(events.size() - 1).customAttributes);
    }

    @Test
    public void logCustomKeepsItsAttributes() {
        WritableMap data = map("name", "open");
        data.put("others", others());
        fabric.logCustom(data);
        // The name key becomes the event name passed to CustomEvent's constructor.
        CustomEvent event = (CustomEvent) events.get(events.size() - 1);
        assertEquals("open", event.eventName);
        // logCustom filters others by the same rule as logContentView.
        assertEquals(Collections.singletonMap("from", "home"), event.customAttributes);
    }
}
