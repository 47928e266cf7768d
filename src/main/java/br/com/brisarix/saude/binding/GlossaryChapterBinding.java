/*
 * Binds a GlossaryChapter to a row whose text view shows the chapter's letter. The row's
 * RecyclerView is found by its id and given to the base constructor, while binding itself sets
 * only the letter. setGlossaryChapter and invalidateAll set dirty bits and request a rebind.
 * executeBindings then copies and clears those bits under the lock, and updates the letter view
 * when bit 1 or bit 2 is set.
 */
package br.com.brisarix.saude.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.model.GlossaryChapter;
import br.com.brisarix.tim.saude.R;

public class GlossaryChapterBinding extends GlossaryChapterBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The RecyclerView carries no binding tag, so it is mapped by R.id.az_recycler into slot 2
        // of the 3-slot array that mapBindings returns.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.az_recycler, 2);
    }

    // views

    private final LinearLayout containerLayout;

    private final TextView letterView;

    /**
     * Bit 1 marks a new chapter and bit 2 a full invalidation; the starting value -1 forces the
     * first bind.
     */
    private long mDirtyFlags = -1L;

    public GlossaryChapterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 9 is the only one accepted; any other id returns false.
        if (9 == variableId) {
            setGlossaryChapter((GlossaryChapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone satisfies the mask-3 test in executeBindings, so the letter is
            // rewritten.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private GlossaryChapterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so a change made inside the chapter object does not trigger a rebind
        // on its own.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
        );
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.letterView = (TextView) bindings[1];
        this.letterView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setGlossaryChapter(GlossaryChapter glossaryChapter) {
        this.glossaryChapter = glossaryChapter;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and reset under the lock, so setter calls made during the pass
        // schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String glossaryChapterLetter = null;
        br.com.brisarix.saude.model.GlossaryChapter glossaryChapter = this.glossaryChapter;

        if ((dirtyFlags & 3L) != 0) {
                // With a null chapter the letter stays null, and setText then clears the view.
                if (glossaryChapter != null) {
                    // read glossaryChapter.letter
                    glossaryChapterLetter = glossaryChapter.getLetter();
                }
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.letterView, glossaryChapterLetter);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
