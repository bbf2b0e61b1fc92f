// Stand-in for Umeng push's TagManager: keeps the device's tags as the push service would.
package com.umeng.message.tag;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.umeng.message.common.inter.ITagManager;

import java.util.HashSet;
import java.util.Set;

public class TagManager {
    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    private final SharedPreferences mStore;

    public TagManager(SharedPreferences store) {
        mStore = store;
    }

    public void addTags(TCallBack callBack, String... tags) {
        change(callBack, true, tags);
    }

    public void deleteTags(TCallBack callBack, String... tags) {
        change(callBack, false, tags);
    }

    /**
     * Umeng's TagManager sends tags to its servers and answers later; this stub only edits a local
     * set and calls back before returning.
     */
    private void change(TCallBack callBack, boolean add, String... tags) {
        Set<String> kept = new HashSet<>(mStore.getStringSet("tags", new HashSet<String>()));
        for (String tag : tags) {
            if (TextUtils.isEmpty(tag)) {
                callBack.onMessage(false, new ITagManager.Result("tag is empty"));
                return;
            }
            if (add) kept.add(tag); else kept.remove(tag);
        }
        mStore.edit().putStringSet("tags", kept).apply();
        callBack.onMessage(true, new ITagManager.Result("ok"));
    }
}
