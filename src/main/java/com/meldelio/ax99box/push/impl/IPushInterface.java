/*
 * Declares the push operations exposed to JavaScript, together with notification play codes and
 * the push event name. Every operation reports its outcome through a React Native Promise.
 * UmengManager implements the interface on top of the Umeng PushAgent.
 */
package com.meldelio.ax99box.push.impl;

import com.facebook.react.bridge.Promise;

/**
 * Fields here are implicitly public static final constants, which lets UmengManager switch on the
 * three play codes; PushEvent is the type value UmengManager puts in push payloads sent to
 * JavaScript.
 */
public interface IPushInterface {
    //通知提醒Code
    //音频
    public static int NotifyPlaySound = 0;
    //闪烁提醒
    public static int NotifyPlayLight = 1;
    //振动提醒
    public static int NotifyPlayVibrate = 2;

    //推送消息事件
    public static String PushEvent = "PushMsg";

    //添加标签
    void addTag(String tag, Promise fn);

    //移除标签
    void deleteTag(String tag, Promise fn);

    //添加alias
    void addAlias(String alias, String aliasType, Promise fn);

    //设置独占alias
    void addExclusiveAlias(String alias, String  aliasType, Promise fn);

    //移除alias
    void deleteAlias(String alias, String  aliasType, Promise fn);

    //silent mode
    void setDisabled(Boolean disable, Promise fn);

    //getDeviceToken
    void getDeviceToken(Promise fn);


    //setNoDisturbMode
    void setNoDisturbMode(int start_hour, int start_minute, int end_hour, int end_minute, Promise fn);

    //setMuteDurationSeconds
    void setMuteDurationSeconds(int second, Promise fn);

    //setDisplayNotificationNumber
    void setDisplayNotificationNumber(int number, Promise fn);

    //set notify play
    void setNotificationPlay(int notifyType,int controlType, Promise fn);
}
