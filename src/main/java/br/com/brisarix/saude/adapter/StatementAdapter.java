/*
 * Renders statements in a RecyclerView without XML layouts. Each row is a vertical LinearLayout
 * built in code, and bind rebuilds its children from the statement every time it runs.
 * setStatements swaps in the whole list and calls notifyDataSetChanged, so every visible row is
 * rebound. The list starts empty, so nothing shows until it is set.
 */
package br.com.brisarix.saude.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.helpers.FormatUtils;
import br.com.brisarix.saude.model.Statement;
import br.com.brisarix.saude.model.StatementItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per statement: its date, then each purchase with its price, the price paid with the
 * card and the discount.
 */
public class StatementAdapter extends RecyclerView.Adapter<StatementAdapter.ViewHolder> {

    private final Context context;
    private List<Statement> statements = new ArrayList<>();

    public StatementAdapter(Context context) {
        this.context = context;
    }

    public void setStatements(List<Statement> statements) {
        // The list is kept by reference and must not be null, since getItemCount reads its size.
        this.statements = statements;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        // Converts 8 dp to pixels using the screen density. At density 2.0 this is 16 px of
        // padding on every side.
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        // RecyclerView.LayoutParams is used because the row is attached directly to the
        // RecyclerView. The row fills the width, and its height wraps the date and item lines.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(statements.get(position));
    }

    @Override
    public int getItemCount() {
        return statements.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout container;

        ViewHolder(LinearLayout itemView) {
            super(itemView);
            container = itemView;
        }

        void bind(Statement statement) {
            // Removes the lines of whatever statement this recycled row showed before, so children
            // do not pile up across binds.
            container.removeAllViews();
            TextView date = new TextView(context);
            date.setText(statement.getDate());
            date.setTypeface(null, Typeface.BOLD);
            container.addView(date);
            // A statement with a null item list shows only its date line.
            if (statement.getStatementItem() == null) {
                return;
            }
            for (StatementItem item : statement.getStatementItem()) {
                TextView line = new TextView(context);
                // Each item gives two lines: the name, then price, an arrow and the discounted
                // price. The discount percent is appended only when it is non-empty; with "10%"
                // the second line ends in two spaces and "10%". getDiscountPercent must not return
                // null, since isEmpty is called on it.
                line.setText(item.getName() + "\n"
                        + FormatUtils.formatCurrency(item.getPrice()) + " \u2192 "
                        + FormatUtils.formatCurrency(item.getPriceWithDiscount())
                        + (item.getDiscountPercent().isEmpty() ? "" : "  " + item.getDiscountPercent()));
                container.addView(line);
            }
        }
    }
}
