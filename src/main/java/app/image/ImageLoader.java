/*
 * Static helpers that load images into views with Picasso and forward simple view calls. A map of
 * image urls is keyed by a screen-density suffix. The suffix matching this device is worked out
 * once, cached, and decides which url is loaded.
 */
package app.image;

import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.binding.DrawableIds;
import app.image.transform.GrayscaleTransformation;

import br.com.brisarix.library.model.ArticleImage;
import br.com.brisarix.library.view.WrappableWebView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.Map;

public class ImageLoader {

    private static final String[] densitySuffixes = { "@1x", "@2x", "@3x" };
    private static String cachedDensitySuffix;


    public static void loadImage(ImageView imageView, Map<String, String> imageUrls) {
        if (imageUrls != null) {
            loadImageWithGrayscale(imageView, imageUrls, false);
        }
    }

    public static void loadImageWithGrayscale(ImageView imageView, Map<String, String> imageUrls, boolean grayscale) {
        if (imageUrls == null) {
            return;
        }
        // A map without the device's suffix leaves the view untouched.
        String imageUrl = imageUrls.get(getDensitySuffix());
        if (imageUrl != null) {
            Picasso picasso = Picasso.with(imageView.getContext());
            RequestCreator creator;
            // Any url containing "http" is fetched as is; the transparent placeholder shows until
            // the image arrives.
            if (imageUrl.contains("http")) {
                creator = picasso.load(imageUrl)
                        .placeholder(DrawableIds.transparent_placeholder);
            } else {
                // Anything that is not a web address is a local file path.
                creator = picasso.load(Uri.fromFile(new File(imageUrl)))
                        .placeholder(DrawableIds.transparent_placeholder);
            }
            if (grayscale) {
                creator.transform(new GrayscaleTransformation(picasso));
            }
            creator.into(imageView);
        }
    }

    public static void loadArticleImage(ImageView imageView, ArticleImage articleImage) {
        // A null article is ignored, and loadImage ignores a null image map.
        if (articleImage != null) {
            loadImage(imageView, articleImage.getImage());
        }
    }

    public static void setViewSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    public static void loadWebData(WrappableWebView webView, String text, String mimeType, String encoding) {
        webView.loadData(text, mimeType, encoding);
    }


    public static String getDensitySuffix() {
        // Rounds the density and clamps it to 1..3 to index the suffixes: 0.75 gives 1 and "@1x",
        // 1.5 gives "@2x", and 2.625 and 4.0 both give "@3x". The result is computed once and kept
        // in a static field.
        if (cachedDensitySuffix == null) {
            int density = Math.round(Resources.getSystem().getDisplayMetrics().density);
            int densityIndex = Math.max(1, density);
            densityIndex = Math.min(densitySuffixes.length, densityIndex);
            cachedDensitySuffix = densitySuffixes[densityIndex - 1];
        }
        return cachedDensitySuffix;
    }
}
