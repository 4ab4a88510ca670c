/*
 * Plays one live HLS camera stream full screen. onCreate reads the stream address from the
 * launching intent's "kamera" extra, builds an ExoPlayer with adaptive track selection and
 * attaches it to a PlayerView without controls. Playback starts on the plain HLS source. The
 * player listener's error callback restarts the player on a looping wrapper of the same source, so
 * a failed stream is retried rather than left stopped. The activity owns the player: it stops the
 * player on back press and releases it in onDestroy.
 */
package com.brivivo.naxikamere;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public class FullScreen extends AppCompatActivity implements VideoRendererEventListener {

    private static final String TAG = "MainActivity";
    String adresa;
    PlayerView simpleExoPlayerView;
    Uri videoUri;
    SimpleExoPlayer player;
    DataSource.Factory dataSourceFactory;
    Intent intent;
    MediaSource videoSource;
    /**
     * Wraps videoSource so that playback starts over when the stream ends; it is used only by the
     * restart after an error.
     */
    LoopingMediaSource loopingSource;
    Handler handler;
    Runnable runnable;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen);
        intent = getIntent();
        // The launching intent must carry the "kamera" extra. Without it adresa is null, and
        // Uri.parse fails before any player exists.
        adresa = intent.getStringExtra("kamera");
        videoUri = Uri.parse(adresa);

        //Bandwidth meter to measure and adapt the bandwidth
        final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
//Factory for video track selection
        AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        // The same bandwidth meter is also passed to the data source factory below, so measured
        // download speed feeds the adaptive choice of stream variant.
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(factory));
        simpleExoPlayerView= findViewById(R.id.player_view);
        Log.v(TAG,"height : "+simpleExoPlayerView.getResources().getConfiguration().screenHeightDp+" weight: "+simpleExoPlayerView.getResources().getConfiguration().screenWidthDp);

        // Hides the playback controls, so playback is driven only by the calls in this class.
        simpleExoPlayerView.setUseController(false);
        simpleExoPlayerView.requestFocus();
//Attach player to the view

        simpleExoPlayerView.setPlayer(player);
        // The user agent is built from the app context and the given label, and is sent with each
        // HTTP request for playlists and segments.
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "exoplayer2example"), bandwidthMeter);
        videoSource = new HlsMediaSource(videoUri,dataSourceFactory,1,null,null);
        loopingSource = new LoopingMediaSource(videoSource);

        // The first prepare uses the non-looping source; onPlayerError later swaps in the looping
        // wrapper.
        player.prepare(videoSource);



        player.addListener(new ExoPlayer.EventListener() {

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroup, TrackSelectionArray trackSelections) {
                Log.v(TAG, "Listener-onTracksChanged... ");
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.v(TAG, "Listener-onPlayerStateChanged..." + playbackState+"|||isDrawingCacheEnabled():"+simpleExoPlayerView.isDrawingCacheEnabled());
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.v(TAG, "Listener-onPlayerError...");
                // Stopping resets the failed player before it is prepared again. Preparing with
                // loopingSource reloads the stream from the start, and setPlayWhenReady(true)
                // resumes playback once it is buffered. Every later error takes the same path, so
                // retries go on for as long as the activity lives.
                player.stop();
                player.prepare(loopingSource);
                player.setPlayWhenReady(true);
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
        player.setPlayWhenReady(true); //run file/link when ready to play.
        player.setVideoDebugListener(this); //receives video renderer events
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity. Stopping here halts loading and playback at
        // once instead of waiting for onDestroy.
        player.stop();

    }

    @Override
    public void onPause(){
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's decoders and buffers; the player must not be used after this call.
        player.release();
    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {

    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onVideoInputFormatChanged(Format format) {

    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {

    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {

    }
}
