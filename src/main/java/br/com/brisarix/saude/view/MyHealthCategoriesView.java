/*
 * Shows one health section as a titled, horizontally scrolling list of categories with a see-all
 * link. setSection fills in the title and builds an adapter over the section's categories. It also
 * routes both kinds of click back to a caller-supplied MyHealthCategoryListener.
 */
package br.com.brisarix.saude.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.adapter.MyHealthLessonsAdapter;
import br.com.brisarix.saude.model.MyHealthCategory;
import br.com.brisarix.saude.model.MyHealthSection;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.solovyev.android.views.llm.LinearLayoutManager;

public class MyHealthCategoriesView extends LinearLayout {

    @BindView(R.id.text_categories)
    TextView mTextCategories;

    @BindView(R.id.text_see_all_categories)
    TextView mTextSeeAllCategories;

    @BindView(R.id.recycler_my_health_categories)
    RecyclerView mRecycler;

    /**
     * Saved in initView and reused by setSection to build the adapter and the layout manager.
     */
    private Context context;

    public MyHealthCategoriesView(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_my_health_categories, this);
        ButterKnife.bind(this);
        this.context = context;
    }

    public void setSection(MyHealthSection section, MyHealthCategoryListener listener) {
        mTextCategories.setText(section.getTitle());
        // The bound reference listener::onCategoryClick throws NullPointerException at once when
        // listener is null, so a listener is required.
        MyHealthLessonsAdapter adapter = new MyHealthLessonsAdapter(context, section.getMyHealthCategoryList(), listener::onCategoryClick);
        mRecycler.setHasFixedSize(true);
        // HORIZONTAL is the constant inherited from LinearLayout; the manager comes from the
        // org.solovyev library rather than androidx.
        mRecycler.setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        mRecycler.setAdapter(adapter);
        mTextSeeAllCategories.setOnClickListener(view -> listener.onSeeAllClick(section));
    }

    /**
     * Callbacks for category taps, which also receive the tapped view, and for the see-all link,
     * which receives the whole section.
     */
    public interface MyHealthCategoryListener {
        void onCategoryClick(MyHealthCategory category, View view);

        void onSeeAllClick(MyHealthSection section);
    }

}
