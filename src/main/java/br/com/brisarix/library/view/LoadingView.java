/*
 * Loading indicator that inflates a layout holding a progress bar and switches only its own
 * visibility. show sets it VISIBLE and hide sets it GONE.
 */
package br.com.brisarix.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.binding.ResourceIds;
import app.binding.LayoutIds;

public class LoadingView extends FrameLayout {


    public LoadingView(Context context) {
        super(context);
        initView(context,null);
    }

    /**
     * All three constructors route here; attrs is passed but not read.
     */
    private void initView(Context context, AttributeSet attrs) {
        View.inflate(context, LayoutIds.component_loading, this);
        ProgressBar progressBar = (ProgressBar) findViewById(ResourceIds.progress_bar);
        RelativeLayout progressBarLayout = (RelativeLayout) findViewById(ResourceIds.progress_bar_layout);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    /**
     * GONE rather than INVISIBLE takes the view out of layout, so the views around it reclaim its
     * space.
     */
    public void hide() {
        setVisibility(View.GONE);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);

    }
}
