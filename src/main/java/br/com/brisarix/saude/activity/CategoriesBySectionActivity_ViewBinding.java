/*
 * Assigns the toolbar, the toolbar title, the header text, the header image and the categories
 * RecyclerView from the layout to the matching fields of a CategoriesBySectionActivity; no click
 * handlers are wired. unbind nulls those fields and throws IllegalStateException if it is called a
 * second time.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CategoriesBySectionActivity_ViewBinding implements Unbinder {
	private CategoriesBySectionActivity target;

	public CategoriesBySectionActivity_ViewBinding(CategoriesBySectionActivity target, View source) {
		this.target = target;

		// Each lookup throws if its id is missing or the view is of another type.
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mTextToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'mTextToolbarTitle'", TextView.class);
		target.mTextHeader = Utils.findRequiredViewAsType(source, R.id.text_header, "field 'mTextHeader'", TextView.class);
		target.mImageHeader = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'mImageHeader'", ImageView.class);
		target.mRecyclerCategories = Utils.findRequiredViewAsType(source, R.id.recycler_categories, "field 'mRecyclerCategories'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		CategoriesBySectionActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.mTextToolbarTitle = null;
		target.mTextHeader = null;
		target.mImageHeader = null;
		target.mRecyclerCategories = null;
	}
}
