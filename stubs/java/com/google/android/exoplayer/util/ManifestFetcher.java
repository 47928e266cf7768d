// Stand-in for the unserved library ExoPlayer r1 (com.google.android.exoplayer): only the members the app uses; no media is decoded.
package com.google.android.exoplayer.util;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.upstream.UriDataSource;
import com.google.android.exoplayer.upstream.UriLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a manifest once, on a thread of its own, and hands the parsed result (or the error) to the
 * callback on the given looper.
 */
public class ManifestFetcher<T> {

    public interface ManifestCallback<T> {
        void onSingleManifest(T manifest);

        void onSingleManifestError(IOException e);
    }

    private final String manifestUri;
    private final UriDataSource uriDataSource;
    private final UriLoadable.Parser<T> parser;

    public ManifestFetcher(String manifestUri, UriDataSource uriDataSource, UriLoadable.Parser<T> parser) {
        this.manifestUri = manifestUri;
        this.uriDataSource = uriDataSource;
        this.parser = parser;
    }

    public void singleLoad(Looper callbackLooper, final ManifestCallback<T> callback) {
        final Handler handler = new Handler(callbackLooper);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final T manifest = load();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSingleManifest(manifest);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSingleManifestError(e);
                        }
                    });
                }
            }
        }, "ManifestFetcher").start();
    }

    /**
     * The data source is not used to read; only its user agent is taken, and the manifest is
     * fetched with HttpURLConnection, so only http(s) uris load. The library instead reads through
     * the given UriDataSource.
     */
    private T load() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(manifestUri).openConnection();
        if (uriDataSource instanceof DefaultUriDataSource) {
            connection.setRequestProperty("User-Agent", ((DefaultUriDataSource) uriDataSource).getUserAgent());
        }
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("Response code " + code + " for " + manifestUri);
            }
            InputStream in = connection.getInputStream();
            try {
                return parser.parse(connection.getURL().toString(), in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
