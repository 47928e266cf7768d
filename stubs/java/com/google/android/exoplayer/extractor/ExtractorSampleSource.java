// Stand-in for the unserved library ExoPlayer r1 (com.google.android.exoplayer): only the members the app uses; no media is decoded.
package com.google.android.exoplayer.extractor;

import android.net.Uri;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.upstream.Allocator;
import com.google.android.exoplayer.upstream.DataSource;

/**
 * Samples of a plain media file at a uri.
 */
public final class ExtractorSampleSource implements SampleSource {

    private final Uri uri;

    public ExtractorSampleSource(Uri uri, DataSource dataSource, Allocator allocator, int requestedBufferSize) {
        // The data source, allocator and buffer size are ignored, so nothing is read.
        this.uri = uri;
    }
}
