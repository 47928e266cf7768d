/*
 * Binds an image-url map, a video-ready flag and a loading flag to the visibility of the player's
 * views and to the thumbnail image. Each setter stores its value in the base class, sets one dirty
 * bit under the object lock and requests a rebind. executeBindings later takes and clears the bits
 * in one step and touches only the views whose inputs changed. The constructor maps the layout's
 * views, then calls invalidateAll so the first pass sets every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingIds;
import app.binding.ResourceIds;
import app.image.ImageLoader;

import br.com.brisarix.library.view.LoadingView;

import com.google.android.exoplayer.AspectRatioFrameLayout;

import java.util.Map;

public class PlayerBinding extends PlayerBindingBase  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps resource ids to slots 4 to 6 of the seven-slot bindings array built by mapBindings; the
     * private constructor reads the surface, shutter and play icon from those slots.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    // Bits: 0x1 imageUrls, 0x2 videoReady, 0x4 loading, 0x8 everything
    private long dirtyFlags = -1;
    /**
     * Kept here because the base class stores only the frame, controls layout and thumbnail.
     */
    private final LoadingView loadingView;


    static {
        VIEW_IDS.put(ResourceIds.surface, 4);
        VIEW_IDS.put(ResourceIds.shutter, 5);
        VIEW_IDS.put(ResourceIds.play_icon, 6);
    }

    public PlayerBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, INCLUDES, VIEW_IDS));
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id this binding does not know. videoReady and loading are unboxed,
        // so their values must be non-null Booleans.
        boolean variableSet = true;
        if (BindingIds.imageUrls == variableId) {
            setImages((Map<String, String>) variable);
        }
        else if (BindingIds.videoReady == variableId) {
            setVideoReady((Boolean) variable);
        }
        else if (BindingIds.loading == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoReady(boolean videoReady) {
        // Stores the value before marking bit 0x2 dirty, the same order the other two setters use;
        // executeBindings reads the field only after taking the bits.
        this.videoReady = videoReady;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.videoReady);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, since dirtyFlags starts at -1, and again after any setter
            // until executeBindings clears the bits.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of every mask in executeBindings() (0xe, 0xa, 0xc, 0x9), so a full rebind refreshes
            // every view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist (the constructor passes 0 as the local field count), so nothing
        // here triggers a rebind.
        boolean dataInvalidated = false;
        return dataInvalidated;
    }



    private PlayerBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order from mapBindings: 0 thumbnail, 1 video frame, 2 loading view, 3 controls
        // layout, 4 surface, 5 shutter, 6 play icon.
        super(bindingComponent, roots[0], 0, (AspectRatioFrameLayout) bindings[1], (LinearLayout) bindings[3], (ImageView) bindings[6], (ImageView) bindings[0], (View) bindings[5], (SurfaceView) bindings[4]
        );
        this.videoFrame.setTag(null);
        this.loadingView = (LoadingView) bindings[2];
        this.loadingView.setTag(null);
        this.controlsLayout.setTag(null);
        this.thumbnail.setTag(null);

        setRootTag(roots);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public void setImages(Map<String, String> imageUrls) {
        this.imageUrls = imageUrls;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.imageUrls);
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.loading);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the bits in one locked step, so a setter running during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Map<String, String> imageUrls = this.imageUrls;
        boolean videoReady = this.videoReady;
        int loadingViewVisibility = 0;
        int videoFrameVisibility = 0;
        boolean loading = this.loading;
        int controlsLayoutVisibility = 0;
        int thumbnailVisibility = 0;

        // Each mask pairs a value bit with 0x8: 0xe is videoReady, loading or all; 0xa videoReady
        // or all; 0xc loading or all; 0x9 imageUrls or all.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if(videoReady) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {
                if(videoReady) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }

            if ((dirtyFlags & 0xaL) != 0) {

                // Frame and thumbnail swap: videoReady true gives the frame VISIBLE and the
                // thumbnail GONE, false the reverse.
                videoFrameVisibility = ((videoReady) ? (View.VISIBLE) : (View.GONE));

                if ((dirtyFlags & 0xaL) != 0) {
                    if(videoReady) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }

                thumbnailVisibility = ((videoReady) ? (View.GONE) : (View.VISIBLE));

            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                if(loading) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }

            // Computed from the loading field before the local copy is forced true below, so the
            // loading view does not show just because the video is ready.
            loadingViewVisibility = ((loading) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x1000L) != 0) {

                if ((dirtyFlags & 0xcL) != 0) {
                    if(loading) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // The controls are hidden while the video is ready or loading.
                if(videoReady) {
                    // Only the local copy changes. Example: videoReady true with loading false
                    // gives GONE; both false give VISIBLE.
                    loading = true;
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(loading) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
            controlsLayoutVisibility = ((loading) ? (View.GONE) : (View.VISIBLE));

        }
        // Each view is written only under the same mask that computed its value, so the zero
        // defaults above are never applied on their own.
        if ((dirtyFlags & 0xaL) != 0) {

            this.videoFrame.setVisibility(videoFrameVisibility);
            this.thumbnail.setVisibility(thumbnailVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.loadingView.setVisibility(loadingViewVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

        this.controlsLayout.setVisibility(controlsLayoutVisibility);
        }
        // Reloads the thumbnail when the map changes or on a full rebind; ImageLoader does nothing
        // for a null map.
        if ((dirtyFlags & 0x9L) != 0) {

        ImageLoader.loadImage(this.thumbnail, imageUrls);
        }


    }
}
