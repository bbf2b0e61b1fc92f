// Stand-in for Umeng share's SHARE_MEDIA: the platforms shared to, each with the app that serves it.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq"), QZONE("com.tencent.mobileqq"), SINA("com.sina.weibo");

    public final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }
}
