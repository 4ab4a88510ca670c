// Stand-in for ExoPlayer's DefaultTrackSelector.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector {
    /**
     * Ignores the factory, unlike ExoPlayer's version.
     */
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
