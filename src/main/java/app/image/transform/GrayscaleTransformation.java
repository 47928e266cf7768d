/*
 * A Picasso transformation that draws the source bitmap fully desaturated onto a new bitmap, then
 * darkens it with a half-transparent overlay.
 */
package app.image.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class GrayscaleTransformation implements Transformation {

    public GrayscaleTransformation(Picasso picasso) {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());

        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(f);

        Canvas c = new Canvas(result);
        c.drawBitmap(source, 0, 0, paint);

        // With the filter cleared the paint keeps its default black color, so alpha 127 lays black
        // at about half opacity over the image.
        paint.setColorFilter(null);
        paint.setAlpha(127);
        c.drawRect(0, 0, c.getWidth(), c.getHeight(), paint);

        // The source is recycled because a new bitmap is returned, as Picasso requires of a
        // transformation.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "grayscaleTransformation()";
    }
}
