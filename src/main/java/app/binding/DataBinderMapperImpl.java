/*
 * Turns layout ids and view tags into data binding objects for two layouts. getLayoutId looks a
 * tag up in LayoutTags. getDataBinder maps a layout id through layoutIdMap to a case number,
 * checks the root view's tag and builds a ToolbarWebViewBinding or a PlayerBinding. An
 * unregistered layout id gives null, but a registered id with a missing or wrong tag throws.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.PlayerBinding;
import app.databinding.ToolbarWebViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
     * the layout is not handled here.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(2);

    static {
        layoutIdMap.put(LayoutIds.activity_library_webview, 1);
        layoutIdMap.put(LayoutIds.component_video_player, 2);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // A layout id not put in the static block gets 0 from the lookup, skips this branch and
        // returns null.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // The tag must equal this exact string; any other non-null tag throws instead
                    // of falling through to null.
                    if ("layout/activity_library_webview_0".equals(tag)) {
                        return new ToolbarWebViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_library_webview is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/component_video_player_0".equals(tag)) {
                        // The single view is wrapped in a one-element array so PlayerBinding gets
                        // the same constructor call as in the array overload.
                        return new PlayerBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for component_video_player is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returning early keeps views[0] from being read on a null or empty array.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                // Only case 2 exists here, so the webview layout (case 1) passed as an array
                // returns null.
                case 2: {
                    if ("layout/component_video_player_0".equals(tag)) {
                        return new PlayerBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for component_video_player is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
        // The null check avoids a NullPointerException from unboxing a missing entry.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No table of variable names is kept; DataBindingUtil uses them only in messages.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class LayoutTags {
        /**
         * Holds the two tag strings getDataBinder compares, each mapped to the layout id it
         * registers, so a tag resolved here is accepted there. As a nested class it is initialized
         * only when getLayoutId first reads it.
         */
        static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);

        static {
            tagToLayoutId.put("layout/activity_library_webview_0", LayoutIds.activity_library_webview);
            tagToLayoutId.put("layout/component_video_player_0", LayoutIds.component_video_player);
        }
    }
}
