// Stand-in for the unserved library ExoPlayer r1 (com.google.android.exoplayer): only the members the app uses; no media is decoded.
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.upstream.UriLoadable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an m3u8 text: with #EXT-X-STREAM-INF lines it is a master playlist (each such line is
 * followed by the uri of a variant), otherwise a media playlist (every non-tag line is a segment).
 */
public final class HlsPlaylistParser implements UriLoadable.Parser<HlsPlaylist> {

    @Override
    public HlsPlaylist parse(String connectionUrl, InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        String line = reader.readLine();
        if (line == null || !line.trim().startsWith("#EXTM3U")) {
            throw new IOException("Not an m3u8 playlist: " + connectionUrl);
        }
        List<Variant> variants = new ArrayList<>();
        List<String> segments = new ArrayList<>();
        String pendingStreamInfo = null;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            // Only BANDWIDTH is read from these lines here; the library also parses codecs,
            // resolution and tags such as EXTINF, which this loop skips.
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                pendingStreamInfo = line;
            } else if (!line.startsWith("#")) {
                if (pendingStreamInfo != null) {
                    variants.add(new Variant(line, new Format(Integer.toString(variants.size()),
                            "application/x-mpegURL", bandwidth(pendingStreamInfo))));
                    pendingStreamInfo = null;
                } else {
                    segments.add(line);
                }
            }
        }
        if (!variants.isEmpty()) {
            return new HlsMasterPlaylist(connectionUrl, variants);
        }
        return new HlsMediaPlaylist(connectionUrl, segments);
    }

    private static int bandwidth(String streamInfo) {
        int start = streamInfo.indexOf("BANDWIDTH=");
        // A missing BANDWIDTH, or one with no digits, gives 0 here, while the library's parser
        // rejects such a variant line with a parse error.
        if (start < 0) {
            return 0;
        }
        start += "BANDWIDTH=".length();
        int end = start;
        while (end < streamInfo.length() && Character.isDigit(streamInfo.charAt(end))) {
            end++;
        }
        return end > start ? Integer.parseInt(streamInfo.substring(start, end)) : 0;
    }
}
