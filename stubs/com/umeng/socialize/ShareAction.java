// Stand-in for Umeng share's ShareAction: sends a link to the platform's app.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Umeng calls onResult once the platform app confirms the share; this stub calls it as soon as
     * the intent starts, and never calls onCancel.
     */
    public void share() {
        mListener.onStart(mPlatform);
        if (!UMShareAPI.get(mActivity).isInstall(mActivity, mPlatform)) {
            mListener.onError(mPlatform, new Throwable(mPlatform + " app is not installed"));
            return;
        }
        mActivity.startActivity(new Intent(Intent.ACTION_SEND).setPackage(mPlatform.packageName).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, mWeb.title)
                .putExtra(Intent.EXTRA_TEXT, mWeb.description + " " + mWeb.url)
                .putExtra(Intent.EXTRA_STREAM, mWeb.thumb.uri));
        mListener.onResult(mPlatform);
    }
}
