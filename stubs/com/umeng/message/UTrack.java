// Stand-in for Umeng push's UTrack: records which messages were clicked or dismissed.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    private static final UTrack sInstance = new UTrack();
    public final List<UMessage> clicked = new ArrayList<>();
    public final List<UMessage> dismissed = new ArrayList<>();

    public static UTrack getInstance(Context context) {
        return sInstance;
    }

    /**
     * Umeng reports clicks to its servers; this stub only appends to an in-memory list.
     */
    public void trackMsgClick(UMessage msg) {
        clicked.add(msg);
    }

    public void trackMsgDismissed(UMessage msg) {
        dismissed.add(msg);
    }
}
