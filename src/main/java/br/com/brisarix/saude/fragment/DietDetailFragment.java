/*
 * Shows one diet meal's options as HTML. newInstance packs a DietMeals parcelable into the
 * arguments, and onCreateView inflates the layout, binds the web view and reads the meal back.
 * onViewCreated then loads the cleaned options text into the view, so it depends on onCreateView
 * having set the diet field first.
 */
package br.com.brisarix.saude.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import br.com.brisarix.saude.model.DietMeals;
import br.com.brisarix.saude.widget.DietWrappableWebview;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DietDetailFragment extends Fragment {
    private DietMeals diet;

    @BindView(R.id.diet_fragment_content)
    DietWrappableWebview dietFragmentContent;

    public static DietDetailFragment newInstance(DietMeals dietMeal, String texto) {
        DietDetailFragment fragment = new DietDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_DIET_MEAL", dietMeal);
        args.putString("EXTRA_DIET_NAME", texto);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diet_detail, container, false);
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            diet = (DietMeals) getArguments().getParcelable("EXTRA_DIET_MEAL");
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The replaceAll chain treats getOptions as a JSON-style string array. It strips every '['
        // character, every '"]' pair, every '","' separator and then any leftover quotes, joining
        // the items with no separator: ["<p>a</p>","<p>b</p>"] becomes <p>a</p><p>b</p>.
        dietFragmentContent.loadHtml(getString(R.string.api_base_url), diet.getOptions()
                .replaceAll("\\[", "").replaceAll("\"]", "").replaceAll("\",\"", "").replaceAll("\"", ""), getString(R.string.article_html_template));
    }
}
