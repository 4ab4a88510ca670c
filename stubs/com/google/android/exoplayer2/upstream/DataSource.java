// Stand-in for ExoPlayer's DataSource.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
