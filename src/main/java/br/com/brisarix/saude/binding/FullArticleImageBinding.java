/*
 * Loads an article's detail image into an ImageView through ImageLoader. setArticle, or a
 * whole-object change notification from the observed article, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets 0x2. executeBindings handles either bit by following article → images
 * → detail with null checks and passing the result to ImageLoader.loadArticleImage.
 */
package br.com.brisarix.saude.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.image.ImageLoader;

public class FullArticleImageBinding extends FullArticleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout root;
    @NonNull
    private final android.widget.ImageView imageView;
    // dirty bits: 0x1 article, 0x2 everything
    private long mDirtyFlags = -1L;
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the article. Other ids return false without changing anything.
        if (1 == variableId) {
            setArticle((br.com.brisarix.library.model.FullArticle) variable);
        } else {
            variableSet = false;
        }return variableSet;
    }

    /**
     * Used for inflating view
     * @param bindingComponent The binding component to use.
     * @param root The root view for this binding must not be null.
     */
    public FullArticleImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views: the RelativeLayout root at index 0 and the ImageView at
        // index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private FullArticleImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 provides the single observation slot used by setArticle.
        super(bindingComponent, root, 1
            );
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }
    public void setArticle(@Nullable final br.com.brisarix.library.model.FullArticle Article) {
        // Registers the new article in slot 0, so its whole-object change notifications come back
        // through onFieldChange.
        updateRegistration(0, Article);
        this.article = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Take and clear the pending bits atomically, so anything set during this pass schedules a
        // new one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.brisarix.library.model.FullArticle article = this.article;
        br.com.brisarix.library.model.ArticleImage imagesDetailImages = null;
        br.com.brisarix.library.model.ArticleImages articleImages = null;
        // Any null link in the chain yields a null detail image. For example, an article whose
        // getImages() returns null still reaches loadArticleImage, with null as the image.
        if ((dirtyFlags & 0x3L) != 0) {
            // read article.getImages()
            articleImages = (article != null) ? article.getImages() : null;
            // read articleImages.getDetail()
            imagesDetailImages = (articleImages != null) ? articleImages.getDetail() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageLoader.loadArticleImage(this.imageView, imagesDetailImages);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeArticle((br.com.brisarix.library.model.FullArticle) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, a whole-object change, marks the article dirty. Notifications for single
     * properties return false and cause no rebind.
     */
    private boolean onChangeArticle(br.com.brisarix.library.model.FullArticle article, int fieldId) {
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
}
