// Stand-in for ExoPlayer's LoopingMediaSource.
package com.google.android.exoplayer2.source;

public final class LoopingMediaSource implements MediaSource {
    /**
     * Ignores childSource; ExoPlayer's version loops it.
     */
    public LoopingMediaSource(MediaSource childSource) {
    }
}
