// Stand-in for ExoPlayer's Util: the user agent from the app's name.
package com.google.android.exoplayer2.util;

import android.content.Context;

public final class Util {
    public static String getUserAgent(Context context, String applicationName) {
        // ExoPlayer's version also names the app and library versions.
        return applicationName + " (Android " + android.os.Build.VERSION.RELEASE + ")";
    }
}
