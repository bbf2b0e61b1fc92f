// Stand-in for Umeng push's PushAgent: keeps on the device what the push service would.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.umeng.message.tag.TagManager;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushAgent {
    private static PushAgent sInstance;
    private final Context mContext;
    private final SharedPreferences mStore;
    private final TagManager mTagManager;
    private UmengMessageHandler mMessageHandler;

    private PushAgent(Context context) {
        mContext = context;
        mStore = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        mTagManager = new TagManager(mStore);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new PushAgent(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Unlike Umeng's PushAgent, which gets the device token from its push servers and reports it
     * later, this stub makes a random UUID once, keeps it in shared preferences and calls
     * onSuccess before returning, never onFailure.
     */
    public void register(IUmengRegisterCallback callback) {
        if (getRegistrationId().isEmpty()) {
            mStore.edit().putString("registration_id", UUID.randomUUID().toString()).apply();
        }
        callback.onSuccess(getRegistrationId());
    }

    public String getRegistrationId() {
        return mStore.getString("registration_id", "");
    }

    public void setResourcePackageName(String packageName) {
        mStore.edit().putString("resource_package", packageName).apply();
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return mMessageHandler;
    }

    public TagManager getTagManager() {
        return mTagManager;
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        changeAlias(alias, aliasType, callBack, true, false);
    }

    public void setAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        changeAlias(alias, aliasType, callBack, true, true);
    }

    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        changeAlias(alias, aliasType, callBack, false, false);
    }

    /**
     * Umeng sends aliases to its servers and answers later; this stub only edits a local string
     * set and calls back before returning.
     */
    private void changeAlias(String alias, String aliasType, UTrack.ICallBack callBack, boolean add, boolean replace) {
        if (TextUtils.isEmpty(alias)) {
            callBack.onMessage(false, "alias is empty");
            return;
        }
        Set<String> kept = new HashSet<>(mStore.getStringSet("alias_" + aliasType, new HashSet<String>()));
        if (replace) kept.clear();
        if (add) kept.add(alias); else kept.remove(alias);
        mStore.edit().putStringSet("alias_" + aliasType, kept).apply();
        callBack.onMessage(true, "ok");
    }

    public void enable(IUmengCallback callback) {
        mStore.edit().putBoolean("enabled", true).apply();
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        mStore.edit().putBoolean("enabled", false).apply();
        callback.onSuccess();
    }

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        mStore.edit().putString("no_disturb", startHour + ":" + startMinute + "-" + endHour + ":" + endMinute).apply();
    }

    public void setMuteDurationSeconds(int seconds) {
        mStore.edit().putInt("mute_duration_seconds", seconds).apply();
    }

    public void setDisplayNotificationNumber(int number) {
        mStore.edit().putInt("display_notification_number", number).apply();
    }

    public void setNotificationPlaySound(int control) {
        mStore.edit().putInt("play_sound", control).apply();
    }

    public void setNotificationPlayLights(int control) {
        mStore.edit().putInt("play_lights", control).apply();
    }

    public void setNotificationPlayVibrate(int control) {
        mStore.edit().putInt("play_vibrate", control).apply();
    }
}
