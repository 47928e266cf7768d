/*
 * Wires the discount card screen's views into DiscountCardActivity fields, routes four clicks to
 * its handler methods, and undoes all of this on unbind. The constructor looks up each id under
 * the given root view. A missing view, or one of the wrong type, makes Utils throw, and the
 * description string names the field or method involved. The four click views are held in this
 * object's own fields because the activity has none for them, and unbind needs them to detach the
 * listeners. unbind may run only once.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.view.DiscountCardView;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiscountCardActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private DiscountCardActivity target;

    /**
     * Views that only carry click listeners; kept so unbind can remove those listeners.
     */
    private View viewHowToUseCard;
    private View viewFullScreen;
    private View viewLocatePharmacy;
    private View viewCalendar;

    public DiscountCardActivity_ViewBinding(final DiscountCardActivity target, View source) {
        this.target = target;

        // Reused for each click target in turn; each view is saved to its own field before the
        // variable is reassigned.
        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTextToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'mTextToolbarTitle'", TextView.class);
        target.discountCardView = Utils.findRequiredViewAsType(source, R.id.discountCardView, "field 'discountCardView'", DiscountCardView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.layoutStatement = Utils.findRequiredViewAsType(source, R.id.layout_statement, "field 'layoutStatement'", LinearLayout.class);
        target.layoutDividerStatement = Utils.findRequiredViewAsType(source, R.id.layout_divider_statement, "field 'layoutDividerStatement'", LinearLayout.class);
        target.linearStatementContainer = Utils.findRequiredViewAsType(source, R.id.layout_statement_container, "field 'linearStatementContainer'", LinearLayout.class);
        target.textStatementMonth = Utils.findRequiredViewAsType(source, R.id.text_statement_month, "field 'textStatementMonth'", TextView.class);
        target.textStatementMonthEconomy = Utils.findRequiredViewAsType(source, R.id.text_statement_month_economy, "field 'textStatementMonthEconomy'", TextView.class);
        target.linearStatementEmptyContainer = Utils.findRequiredViewAsType(source, R.id.layout_empty_statement_container, "field 'linearStatementEmptyContainer'", LinearLayout.class);
        target.recyclerStatement = Utils.findRequiredViewAsType(source, R.id.recycler_statement, "field 'recyclerStatement'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.layout_how_to_use_card, "method 'onHowToUseCardClick'");
        viewHowToUseCard = view;
        // DebouncingOnClickListener drops clicks that arrive before its posted reset has run on
        // the main thread, so a burst of taps reaches onHowToUseCardClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHowToUseCardClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_full_screen, "method 'onFullScreenClick'");
        viewFullScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFullScreenClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_locate_pharmacy, "method 'onMapClick'");
        viewLocatePharmacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMapClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_calendar, "method 'onCalendarClick'");
        viewCalendar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCalendarClick();
            }
        });
    }

    @Override
    public void unbind() {
        DiscountCardActivity target = this.target;
        // The first unbind clears target below, so a second call finds null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields removes its references to views of the old layout.
        target.mToolbar = null;
        target.mTextToolbarTitle = null;
        target.discountCardView = null;
        target.loadingView = null;
        target.layoutStatement = null;
        target.layoutDividerStatement = null;
        target.linearStatementContainer = null;
        target.textStatementMonth = null;
        target.textStatementMonthEconomy = null;
        target.linearStatementEmptyContainer = null;
        target.recyclerStatement = null;

        // Removing each listener drops the anonymous class, which captures target and would
        // otherwise keep the activity reachable from the view.
        viewHowToUseCard.setOnClickListener(null);
        viewHowToUseCard = null;
        viewFullScreen.setOnClickListener(null);
        viewFullScreen = null;
        viewLocatePharmacy.setOnClickListener(null);
        viewLocatePharmacy = null;
        viewCalendar.setOnClickListener(null);
        viewCalendar = null;
    }
}
