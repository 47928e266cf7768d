/*
 * Base class holding the GlossaryChapter for a chapter binding. Subclasses set the field and pass
 * the binding component, root and observed-field count to ViewDataBinding through this
 * constructor.
 */
package br.com.brisarix.saude.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.model.GlossaryChapter;

public abstract class GlossaryChapterBaseBinding extends ViewDataBinding {

    // fields

    protected GlossaryChapter glossaryChapter;

    // constructor

    protected GlossaryChapterBaseBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView azRecycler
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
