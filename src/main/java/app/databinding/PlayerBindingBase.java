/*
 * Abstract holder for the player layout's views and the three values its binding reads; the
 * subclass implements the setters and reads the fields during its rebind.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer.AspectRatioFrameLayout;

import java.util.Map;

public abstract class PlayerBindingBase extends ViewDataBinding  {

    public final AspectRatioFrameLayout videoFrame;
    public final LinearLayout controlsLayout;
    public final ImageView thumbnail;

    /**
     * Protected so the subclass's executeBindings can read the last values set.
     */
    protected Map<String, String> imageUrls;
    protected boolean videoReady;
    protected boolean loading;



    /**
     * Of the six views passed in, only the frame, controls layout and thumbnail are kept as public
     * fields.
     */
    protected PlayerBindingBase(Object bindingComponent, View root, int localFieldCount, AspectRatioFrameLayout videoFrame, LinearLayout controlsLayout, ImageView playIcon, ImageView thumbnail, View shutter, SurfaceView surface) {
        super(bindingComponent, root, localFieldCount);
        this.videoFrame = videoFrame;
        this.controlsLayout = controlsLayout;
        this.thumbnail = thumbnail;
    }

    public abstract void setLoading(boolean loading);

    public abstract void setVideoReady(boolean videoReady);

    public abstract void setImages(Map<String, String> imageUrls);
}
