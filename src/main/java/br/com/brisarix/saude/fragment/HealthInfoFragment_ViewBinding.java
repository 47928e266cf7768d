/*
 * Fills a HealthInfoFragment's view fields from its inflated layout and sends debounced taps on
 * the add-problem button to onAddClick. unbind then clears those fields and the listener, and it
 * may run only once for each construction.
 */
package br.com.brisarix.saude.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HealthInfoFragment_ViewBinding implements Unbinder {
	private HealthInfoFragment target;
	private View addButtonView;

	public HealthInfoFragment_ViewBinding(final HealthInfoFragment target, View source) {
		this.target = target;
		target.mRecycler = Utils.findRequiredViewAsType(source, R.id.health_problem_recycler, "field 'mRecycler'", RecyclerView.class);
		// The add button is looked up once and used for both the field and the click listener, so
		// it is kept in addButtonView for unbind.
		View view = Utils.findRequiredView(source, R.id.add_problem_button, "field 'mAddButton' and method 'onAddClick'");
		target.mAddButton = Utils.castView(view, R.id.add_problem_button, "field 'mAddButton'", Button.class);
		this.addButtonView = view;
		// Rapid repeated taps are filtered before onAddClick runs.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onAddClick();
			}
		});
		target.mMessage = Utils.findRequiredViewAsType(source, R.id.message_textview, "field 'mMessage'", TextView.class);
		target.mEdittext = Utils.findRequiredViewAsType(source, R.id.add_problem_edittext, "field 'mEdittext'", EditText.class);
		target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
		target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
	}

	@Override
	public void unbind() {
		HealthInfoFragment boundTarget = this.target;
		if (boundTarget != null) {
			// target is cleared first, so a second unbind falls to the exception branch.
			this.target = null;
			boundTarget.mRecycler = null;
			boundTarget.mAddButton = null;
			boundTarget.mMessage = null;
			boundTarget.mEdittext = null;
			boundTarget.textTitle = null;
			boundTarget.imageView = null;
			// Removing the listener drops the anonymous class's reference to the fragment.
			this.addButtonView.setOnClickListener(null);
			this.addButtonView = null;
		} else {
			throw new IllegalStateException("Bindings already cleared.");
		}
	}
}
