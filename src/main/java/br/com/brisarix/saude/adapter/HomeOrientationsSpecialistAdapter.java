/*
 * Lists specialists as rows, each with a remote image and a title. Taps go to a
 * SpecialistClickListener together with the row's image view. onBindViewHolder loads the image
 * with Picasso. When loading ends, whether it succeeded or failed, it hides the progress bar and
 * shows the image and the title. The image view also gets the specialist's name as its transition
 * name, which lets the receiver use it as a shared element.
 */
package br.com.brisarix.saude.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import br.com.brisarix.saude.model.Specialist;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeOrientationsSpecialistAdapter extends RecyclerView.Adapter<HomeOrientationsSpecialistAdapter.ViewHolder> {

    private List<Specialist> specialists;
    private Context context;
    private SpecialistClickListener listener;

    public HomeOrientationsSpecialistAdapter(Context context,
                                             List<Specialist> specialists,
                                             SpecialistClickListener listener) {
        this.context = context;
        this.specialists = specialists;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Specialist specialist = specialists.get(position);
        // noFade shows the image without Picasso's fade-in. The two callbacks do the same work, so
        // a failed load still reveals the title and the image view instead of leaving the spinner
        // visible.
        Picasso.with(context).load(specialist.getImageUrl()).noFade().into(holder.imageSpecialist, new Callback() {
            @Override
            public void onError() {
                holder.progressBar.setVisibility(View.GONE);
                holder.textSpecialistTheme.setVisibility(View.VISIBLE);
                holder.imageSpecialist.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess() {
                holder.progressBar.setVisibility(View.GONE);
                holder.textSpecialistTheme.setVisibility(View.VISIBLE);
                holder.imageSpecialist.setVisibility(View.VISIBLE);
            }
        });
        // Set right away, but the text stays hidden until a callback makes it visible.
        holder.textSpecialistTheme.setText(specialist.getTitle());
        // Set on every bind, so a recycled holder's image takes the name of the specialist it now
        // shows.
        ViewCompat.setTransitionName(holder.imageSpecialist, specialist.getName());
        holder.layoutItemContent.setOnClickListener(view -> {
            // Hands over the holder's own image view, which carries the transition name set above.
            listener.onSpecialistSelected(specialist, holder.imageSpecialist);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_orientations_specialist, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return specialists.size();
    }

    /**
     * Public because onBindViewHolder reads its fields directly; ButterKnife.bind fills them in
     * the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item_content)
        LinearLayout layoutItemContent;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.image_specialist)
        ImageView imageSpecialist;
        @BindView(R.id.text_specialist_theme)
        TextView textSpecialistTheme;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SpecialistClickListener {
        /**
         * Receives the tapped specialist and its image view.
         */
        void onSpecialistSelected(Specialist Specialist, View view);
    }

}
