/*
 * Shows theme names as rows and, on a tap, starts OrientationsListActivity for that theme. Each
 * bind sets the name and installs a click listener. That listener sends the theme's id as the
 * "EXTRA_THEME_SECTION" extra.
 */
package br.com.brisarix.saude.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.model.Theme;
import br.com.brisarix.saude.activity.OrientationsListActivity;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class HomeOrientationsThemeAdapter extends RecyclerView.Adapter<HomeOrientationsThemeAdapter.ViewHolder> {

    private Context context;
    private List<Theme> themes;

    public HomeOrientationsThemeAdapter(Context context, List<Theme> themes) {
        this.context = context;
        this.themes = themes;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The lambda below captures the theme from this bind, and each bind replaces the listener,
        // so a tap opens the theme the row currently shows.
        final Theme theme = themes.get(position);
        holder.textName.setText(theme.getName());
        holder.layoutItemContent.setOnClickListener(v -> {
            final Intent it = new Intent(context, OrientationsListActivity.class);
            // The extra's type follows getId's return type, and the receiving activity must read
            // it with the matching getter.
            it.putExtra("EXTRA_THEME_SECTION", theme.getId());
            // Starts from the Context given to the constructor.
            context.startActivity(it);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_orientations_themes, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item_content)
        LinearLayout layoutItemContent;
        @BindView(R.id.text_name)
        TextView textName;

        /**
         * ButterKnife.bind fills both fields before onBindViewHolder uses them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
