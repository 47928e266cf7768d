/*
 * Binds a card layout made of a LinearLayout, an ImageView and a TextView to one SimpleArticle.
 * The article's title goes to the text view, and the card image from its image set goes to the
 * image loader. Setting the article, or a whole-object change reported by the watched article,
 * sets dirty bit 0x1, and invalidateAll sets bit 0x2. Both paths request a rebind. executeBindings
 * later takes and clears the flags under the object's lock and writes both views whenever either
 * bit is set.
 */
package br.com.brisarix.saude.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.image.ImageLoader;
import br.com.brisarix.library.model.ArticleImage;

public class ArticleCardBinding extends ArticleCardBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = null;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final ImageView mImage;
    @NonNull
    private final TextView mTitle;

    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists; the
     * constructor then narrows it to the full-rebind bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public ArticleCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three tagged views of the layout into an array with slots 0 to
        // 2, which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }
    private ArticleCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the article is watched in slot 0.
        super(bindingComponent, root, 1);
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clearing each view's tag removes the marker mapBindings used to find it.
        this.mRootLayout.setTag(null);
        this.mImage = (ImageView) bindings[1];
        this.mImage.setTag(null);
        this.mTitle = (TextView) bindings[2];
        this.mTitle.setTag(null);
        // Tags the root with this binding so it can be found from the view later; invalidateAll
        // then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (1 == variableId) {
            setArticle((br.com.brisarix.library.model.SimpleArticle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    public void setArticle(@Nullable br.com.brisarix.library.model.SimpleArticle article) {
        // Registers a listener on the new article in slot 0 in place of any earlier one, so its
        // later property changes arrive through onFieldChange.
        updateRegistration(0, article);
        this.article = article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onArticleChanged((br.com.brisarix.library.model.SimpleArticle) object, fieldId);
        }
        return false;
    }

    private boolean onArticleChanged(br.com.brisarix.library.model.SimpleArticle Article, int fieldId) {
        // Only field id 0, a change of the whole object, marks the article dirty; other property
        // ids return false and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change made while the views are
        // being written sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ArticleImage articleCardImage = null;
        br.com.brisarix.library.model.SimpleArticle article = this.article;
        java.lang.String articleTitle = null;
        br.com.brisarix.library.model.ArticleImages articleImages = null;

        // Example: after setArticle alone the flags are 0x1, and 0x1 & 0x3 is non-zero, so values
        // are read; a null article leaves title and image null, and both nulls are still written
        // to the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (article != null) {
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.images
                    articleImages = article.getImages();
                }


                // The card image is read only when the article has an image set; otherwise null
                // goes to the loader.
                if (articleImages != null) {
                    // read article.images.card
                    articleCardImage = articleImages.getCard();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageLoader.loadArticleImage(this.mImage, articleCardImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitle, articleTitle);
        }
    }
}
