// Stand-in for ExoPlayer's HlsMediaSource: loads nothing.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource implements MediaSource {
    /**
     * Ignores every argument; ExoPlayer's version loads the playlist at manifestUri.
     */
    public HlsMediaSource(Uri manifestUri, DataSource.Factory dataSourceFactory, int minLoadableRetryCount,
                          Handler eventHandler, Object eventListener) {
    }
}
