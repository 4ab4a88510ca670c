// Stand-in for ExoPlayer's SimpleExoPlayer (a video renderer, not rebuilt): keeps its source and play-when-ready; plays nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public class SimpleExoPlayer implements ExoPlayer {
    private MediaSource mediaSource;
    private boolean playWhenReady;

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void stop() {
        mediaSource = null;
    }

    public void release() {
        stop();
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    /**
     * Drops the listener, unlike ExoPlayer, which calls it back on player events.
     */
    public void addListener(EventListener listener) {
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setVideoDebugListener(VideoRendererEventListener listener) {
    }
}
