/*
 * Base binding for a header layout. Its constructor receives five views but keeps only the outer
 * RelativeLayout as a public field; the search frame, the two text views and the title layout are
 * accepted and dropped.
 */
package br.com.brisarix.saude.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderTitleBaseBinding extends ViewDataBinding  {

    @NonNull
    public final RelativeLayout headerLayout;

    protected HeaderTitleBaseBinding(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout headerLayout
        , FrameLayout headerSearch
        , TextView headerText
        , TextView headerTitle
        , LinearLayout headerTitleLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
    }

}
