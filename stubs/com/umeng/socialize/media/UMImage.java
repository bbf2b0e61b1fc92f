// Stand-in for Umeng share's UMImage: an image resource attached to a share.
package com.umeng.socialize.media;

import android.content.Context;
import android.net.Uri;

public class UMImage {
    public final Uri uri;

    public UMImage(Context context, int resId) {
        uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
    }
}
