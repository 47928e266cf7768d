/*
 * Data binding for the glossary detail screen. Each setter stores a value, marks a dirty bit and
 * requests a rebind. executeBindings later takes and clears those bits and pushes only the changed
 * values into its own views and into the three included section bindings. The dirty bits are
 * shared between setters, observer callbacks and executeBindings, always under synchronized(this).
 * The glossary itself is observed, so its change events mark it dirty without any setter call. The
 * included bindings run last, in the same pass.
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

/**
 * Binds a Glossary entry to a detail screen with three included sections. Only the section for the
 * current tab position is made visible.
 */
public class GlossaryDetailBindingImpl extends GlossaryDetailBinding {

    /**
     * Twelve binding slots in total: root, title, container, image and inner title at 0 to 4, the
     * includes at 5 to 7, and the id-only views at 8 to 11.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    @Nullable
    private static final SparseIntArray sViewIds;

    static {
        // The three section layouts are included inside the view at index 2 and land at binding
        // indexes 5, 6 and 7.
        sIncludes.setIncludes(2, new String[] {"content_az_detail_whatis", "content_az_detail_symptoms", "content_az_detail_tips"},
                        new int[] {5, 6, 7},
                        new int[] {br.com.brisarix.tim.saude.R.layout.content_az_detail_whatis, br.com.brisarix.tim.saude.R.layout.content_az_detail_symptoms,
                                br.com.brisarix.tim.saude.R.layout.content_az_detail_tips});
        // These views have ids but no expressions; they take indexes 8 to 11 and are only handed
        // to the base class.
        sViewIds = new SparseIntArray();
        sViewIds.put(br.com.brisarix.tim.saude.R.id.app_bar, 8);
        sViewIds.put(br.com.brisarix.tim.saude.R.id.toolbar, 9);
        sViewIds.put(br.com.brisarix.tim.saude.R.id.main_scroll, 10);
        sViewIds.put(br.com.brisarix.tim.saude.R.id.tab_sections, 11);
    }
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final LinearLayout mContainer;
    @NonNull
    private final ImageView mImage;
    @NonNull
    private final TextView mTitle;

    /**
     * Bits 0x1 to 0x8 are the four observed local fields and 0x10 to 0x80 the setters. 0x100 is a
     * full invalidation, and 0x200 to 0x4000 are set only inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root once and fills 12 slots using sIncludes and sViewIds. The private
     * constructor then casts each slot to its view or binding type.
     */
    public GlossaryDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewIds));
    }
    /**
     * The casts below must match the indexes set in the static block. For example, slot 6 is the
     * second include, content_az_detail_symptoms, and slot 10 is main_scroll.
     */
    private GlossaryDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields; slot numbers match the cases in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (br.com.brisarix.saude.view.LockableScrollView) bindings[10]
            , (br.com.brisarix.saude.binding.SymptomsBaseBinding) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (br.com.brisarix.saude.binding.TipsWebBinding) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (br.com.brisarix.saude.binding.WhatItIsWebBinding) bindings[5]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Each found view's tag is cleared once mapBindings has located it.
        this.mRootLayout.setTag(null);
        this.mContainer = (LinearLayout) bindings[2];
        this.mContainer.setTag(null);
        this.mImage = (ImageView) bindings[3];
        this.mImage.setTag(null);
        this.mTitle = (TextView) bindings[4];
        this.mTitle.setTag(null);
        // titleText is the base-class view at slot 1, and its tag is cleared the same way.
        this.titleText.setTag(null);
        setRootTag(root);
        // This sets the full-invalidation bit, so the first executeBindings writes every view and
        // every include input.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids match the numbers each setter passes to notifyPropertyChanged: 23 tips, 29
        // whatItIs, 8 glossary, 22 symptoms and 4 tabPosition. A value of the wrong type throws
        // ClassCastException at its cast.
        boolean variableSet = true;
        // Returns false for any variable id this layout does not declare.
        if (23 == variableId) {
            setTips((java.lang.String) variable);
        }
        else if (29 == variableId) {
            setWhatItIs((java.lang.String) variable);
        }
        else if (8 == variableId) {
            setGlossary((br.com.brisarix.saude.model.Glossary) variable);
        }
        else if (22 == variableId) {
            setSymptoms((java.lang.String) variable);
        }
        else if (4 == variableId) {
            // Unboxing means a null tab position throws a NullPointerException here.
            setTabPosition(((java.lang.Integer) variable).intValue());
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot an observed object was registered under. A true result makes the
        // base class schedule a rebind; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onSectionChanged((br.com.brisarix.saude.binding.SymptomsBaseBinding) object, fieldId);
            case 1 :
                return onHeaderChanged((br.com.brisarix.saude.binding.WhatItIsWebBinding) object, fieldId);
            case 2 :
                return onGlossaryChanged((br.com.brisarix.saude.model.Glossary) object, fieldId);
            case 3 :
                return onContentChanged((br.com.brisarix.saude.binding.TipsWebBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the slot dirty; changes reported under any other id are ignored.
     */
    private boolean onSectionChanged(br.com.brisarix.saude.binding.SymptomsBaseBinding Section, int fieldId) {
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
    /**
     * Same pattern as onSectionChanged, but for slot 1, and it sets bit 0x2.
     */
    private boolean onHeaderChanged(br.com.brisarix.saude.binding.WhatItIsWebBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 is the observed glossary. Bit 0x4 is also part of mask 0x104, which drives the title
     * and image block.
     */
    private boolean onGlossaryChanged(br.com.brisarix.saude.model.Glossary Glossary, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for slot 3, setting bit 0x8.
     */
    private boolean onContentChanged(br.com.brisarix.saude.binding.TipsWebBinding Content, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
        synchronized(this) {
            // 0x80 feeds the visibility block, whose mask 0x180 also covers a full invalidation.
            mDirtyFlags |= 0x80L;
        }
        // notifyPropertyChanged(4) tells this binding's property listeners about the change.
        // requestRebind then schedules executeBindings rather than running it now.
        notifyPropertyChanged(4);
        super.requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included section counts as pending for the whole screen.
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (tipsSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone suffices, because every block in executeBindings tests a mask that
                // includes it.
                mDirtyFlags = 0x100L;
        }
        // The included bindings are invalidated as well so they rebind along with this one.
        footer.invalidateAll();
        header.invalidateAll();
        tipsSection.invalidateAll();
        requestRebind();
    }

    @Override
    public void setTips(@Nullable java.lang.String tips) {
        // The value is kept in the whatItIs field and marked with 0x10. executeBindings passes
        // whatItIs to tipsSection.setTips under mask 0x110.
        this.whatItIs = tips;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setWhatItIs(@Nullable java.lang.String whatItIs) {
        // The value is kept in the symptoms field and marked with 0x20. executeBindings passes
        // symptoms to footer.setWhatItIs under mask 0x120.
        this.symptoms = whatItIs;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setGlossary(@Nullable br.com.brisarix.saude.model.Glossary glossary) {
        // Observes the glossary as local field 2, so its change events set 0x4 through
        // onGlossaryChanged.
        updateRegistration(2, glossary);
        // The updateRegistration call above also drops the observer on any previous glossary, so
        // only the current one can set 0x4.
        this.glossary = glossary;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setSymptoms(@Nullable java.lang.String symptoms) {
        // The value is kept in the tips field and marked with 0x40. executeBindings passes tips to
        // header.setSymptoms under mask 0x140.
        this.tips = symptoms;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step. A setter that runs during this pass
        // therefore sets fresh bits and triggers another pass, instead of its change being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every block in this pass works from the same
        // values even if a setter changes a field meanwhile.
        java.lang.String whatItIs = this.whatItIs;
        java.lang.String symptoms = this.symptoms;
        br.com.brisarix.saude.model.Glossary glossary = this.glossary;
        java.lang.String tips = this.tips;
        int tabPosition = this.tabPosition;
        // These defaults are only reached by a view when the block that would compute them was
        // skipped. The write blocks below test the same masks, so a default never overwrites a
        // view.
        boolean headerShow = false;
        boolean contentShow = false;
        java.lang.String glossaryTitle = null;
        boolean sectionShow = false;
        java.util.Map<java.lang.String, java.lang.String> glossaryImageBackground = null;

        // Title and image are read only when the glossary or a full invalidation is pending. Both
        // stay null for a null glossary.
        if (((dirtyFlags & 0x104L) != 0) && glossary != null) {

                // The image comes back as a String-to-String map, which ImageLoader.loadImage
                // receives unchanged.
                glossaryTitle = glossary.getTitle();
                glossaryImageBackground = glossary.getImage();
        }


        // only the section of the selected tab is visible
        if ((dirtyFlags & 0x180L) != 0) {

                    // At most one flag is true: position 0 shows whatIsSection, 1 shows header and
                    // 2 shows tipsSection. Any other value hides all three.
                    headerShow = (tabPosition) == (1);
                    // Example: tabPosition 2 gives headerShow false, contentShow true and
                    // sectionShow false.
                    contentShow = (tabPosition) == (2);
                    sectionShow = (tabPosition) == (0);
                if((dirtyFlags & 0x180L) != 0) {
                    if(headerShow) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x180L) != 0) {
                    if(contentShow) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x180L) != 0) {
                    if(sectionShow) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
        }

        // This runs on a glossary change or full invalidation even when glossary is null. A
        // cleared glossary therefore sets both titles to null and passes a null map to
        // ImageLoader.
        if ((dirtyFlags & 0x104L) != 0) {

            // The same title is written to both mTitle and titleText.
            ImageLoader.loadImage(this.mImage, glossaryImageBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitle, glossaryTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, glossaryTitle);
        }
        // Mask 0x140 means a setSymptoms call or a full invalidation.
        if ((dirtyFlags & 0x140L) != 0) {

            this.header.setSymptoms(tips);
        }
        if ((dirtyFlags & 0x180L) != 0) {

                // With tabPosition 2, header is set to GONE through setPosition, tipsSection
                // becomes VISIBLE and footer GONE. A position of 3 gives GONE to all three.
                this.header.setPosition(headerShow ? android.view.View.VISIBLE : android.view.View.GONE);
                this.tipsSection.setVisibility(contentShow ? android.view.View.VISIBLE : android.view.View.GONE);
                this.footer.setVisibility(sectionShow ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Mask 0x110 means a setTips call or a full invalidation.
        if ((dirtyFlags & 0x110L) != 0) {

            this.tipsSection.setTips(whatItIs);
        }
        // Mask 0x120 means a setWhatItIs call or a full invalidation.
        if ((dirtyFlags & 0x120L) != 0) {

            this.footer.setWhatItIs(symptoms);
        }
        // The included bindings run after their inputs are set above, so they show the new values
        // in this same pass.
        ViewDataBinding.executeBindingsOn(this.footer);
        ViewDataBinding.executeBindingsOn(this.header);
        ViewDataBinding.executeBindingsOn(this.tipsSection);
    }
}
