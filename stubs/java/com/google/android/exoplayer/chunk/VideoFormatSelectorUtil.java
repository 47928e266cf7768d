// Stand-in for the unserved library ExoPlayer r1 (com.google.android.exoplayer): only the members the app uses; no media is decoded.
package com.google.android.exoplayer.chunk;

import android.content.Context;

import com.google.android.exoplayer.MediaCodecUtil;

import java.util.List;

public final class VideoFormatSelectorUtil {

    private VideoFormatSelectorUtil() {
    }

    /**
     * Every variant can be "played" here, so all of them are selected.
     */
    public static int[] selectVideoFormatsForDefaultDisplay(Context context, List<?> formatWrappers,
            String[] allowedContainerMimeTypes, boolean filterHdFormats) throws MediaCodecUtil.DecoderQueryException {
        // The context, container types and HD filter are ignored here; the library uses them to
        // drop variants.
        int[] indices = new int[formatWrappers.size()];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = i;
        }
        return indices;
    }
}
