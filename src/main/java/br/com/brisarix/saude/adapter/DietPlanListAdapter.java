/*
 * Lists diet plans as rows, each with a remotely loaded image and a title. The row that matches
 * the user's current diet gets a label, and taps go to a DietClickListener. onBindViewHolder hands
 * the DietSimple at each position to ViewHolder.bind. bind reads the adapter's myDiet and genderId
 * to decide whether the label shows. The content layout is set visible and the spinner hidden when
 * Picasso reports that loading has finished, whether it succeeded or failed.
 */
package br.com.brisarix.saude.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.model.DietSimple;
import br.com.brisarix.saude.model.MyDiet;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DietPlanListAdapter extends RecyclerView.Adapter<DietPlanListAdapter.ViewHolder> {
    private final Context context;
    private List<DietSimple> diets;
    private DietClickListener listener;
    /**
     * May be null. The four-argument constructor never sets it, and then no row shows the label.
     */
    private MyDiet myDiet;
    /**
     * Compared with myDiet's gender id; the label needs them to be equal.
     */
    private Long genderId;

    public DietPlanListAdapter(Context context, List<DietSimple> diets, MyDiet myDiet, Long genderId, DietClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.diets = diets;
        this.myDiet = myDiet;
        this.genderId = genderId;
    }

    /**
     * For the case with no current diet: myDiet stays null, so every label stays invisible.
     */
    public DietPlanListAdapter(Context context, List<DietSimple> diets, Long genderId, DietClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.diets = diets;
        this.genderId = genderId;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(diets.get(position));
    }

    @Override
    public int getItemCount() {
        return diets.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diet_plan_list, parent, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_diet_plan_list_content_layout)
        RelativeLayout layoutItemContent;
        @BindView(R.id.item_diet_plan_list_progress_Bar)
        ProgressBar progressBar;
        @BindView(R.id.item_diet_plan_list_content_image_view)
        ImageView imageContent;
        @BindView(R.id.item_diet_plan_list_content_my_diet_text_view)
        TextView myDietLabel;
        @BindView(R.id.item_diet_plan_list_content_diet_name_text_View)
        TextView dietNameText;

        public void bind(DietSimple dietAux) {
            // Shown again on every bind because a recycled holder may still have it hidden from an
            // earlier load.
            progressBar.setVisibility(View.VISIBLE);
            // Both callbacks do the same thing, so a failed image still hides the spinner and
            // reveals the title and the tappable area.
            Picasso.with(context).load(dietAux.getDietImg()).noFade().into(imageContent, new Callback() {
                @Override
                public void onError() {
                    progressBar.setVisibility(View.GONE);
                    layoutItemContent.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess() {
                    progressBar.setVisibility(View.GONE);
                    layoutItemContent.setVisibility(View.VISIBLE);
                }
            });

            dietNameText.setText(dietAux.getTitle());
            // All three conditions must hold: there is a current diet, its gender id equals
            // genderId, and its diet id equals this row's id. For example, myDiet with gender 1
            // and diet 7, with genderId 1, marks only the row whose id is 7. equals compares
            // values, and getGenderId must not return null while myDiet is set.
            if ((myDiet != null) && (myDiet.getGenderId().equals(genderId)) && (myDiet.getDietId().equals(dietAux.getId()))) {
                myDietLabel.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so marked and unmarked rows
                // keep the same layout.
                myDietLabel.setVisibility(View.INVISIBLE);
            }
            // The lambda captures this bind's dietAux, and each bind replaces the listener, so a
            // recycled row reports the diet it currently shows.
            layoutItemContent.setOnClickListener(view -> listener.onDietSelected(dietAux));
        }

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the DietSimple of the tapped row.
     */
    public interface DietClickListener {
        void onDietSelected(DietSimple diet);
    }
}
