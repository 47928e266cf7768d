/*
 * Loads a home screen of specialists, themes and articles through the EventBus and shows them in
 * three RecyclerViews. onStart registers on the bus and, unless content is already shown, posts a
 * new HomeOrientationsRequest and shows the loading view, while onStop unregisters. Both onEvent
 * handlers act only on events whose request is the same object as orientationsRequest, so replies
 * to older requests are dropped. When the fragment is built with a specialist id, a successful
 * load also opens SpecialistCategoriesActivity for that specialist, adding the category id when
 * one was given. A first-time showcase runs once the view exists.
 */
package br.com.brisarix.saude.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import br.com.brisarix.library.model.Theme;
import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.activity.GlossaryActivity;
import br.com.brisarix.saude.activity.OrientationsListActivity;
import br.com.brisarix.saude.activity.SpecialistCategoriesActivity;
import br.com.brisarix.saude.adapter.HomeOrientationsArticlesAdapter;
import br.com.brisarix.saude.adapter.HomeOrientationsSpecialistAdapter;
import br.com.brisarix.saude.adapter.HomeOrientationsThemeAdapter;
import br.com.brisarix.saude.helpers.ShowcaseHelper;
import br.com.brisarix.saude.model.OrientationArticle;
import br.com.brisarix.saude.model.Specialist;
import br.com.brisarix.saude.remote.HomeOrientationsController;
import br.com.brisarix.saude.search.SearchUpdateListener;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.getkeepsafe.taptargetview.TapTargetView;
import de.greenrobot.event.EventBus;

import java.util.List;

public class HomeOrientationsFragment extends ViewVisibilityFragment {

    /**
     * Argument keys written by the factory methods and read back in onCreateView; both sides use
     * these same fields, so the ids round-trip through the Bundle.
     */
    public static String specialistIdExtra = "EXTRA_SPECIALIST_ID";
    public static String categoryIdExtra = "EXTRA_SPECIALIST_CATEGORY_ID";
    @BindView(R.id.loading_view)
    LoadingView mLoadingView;
    @BindView(R.id.layout_main_content)
    LinearLayout mLayoutMainContent;
    @BindView(R.id.recycler_specialists)
    RecyclerView mRecyclerSpecialists;
    @BindView(R.id.recycler_articles)
    RecyclerView mRecyclerArticles;
    @BindView(R.id.recycler_themes)
    RecyclerView mRecyclerThemes;

    /**
     * This is the request this fragment sent. Events carrying any other request are ignored. A
     * non-null value with the content shown means a load already succeeded, so onStart does not
     * send another.
     */
    private HomeOrientationsController.HomeOrientationsRequest orientationsRequest;
    /**
     * Read from the arguments in onCreateView; it stays 0 when absent or when newInstance was
     * used, and only values above 0 turn on the specialist and category handling.
     */
    private int specialistId;
    private int categoryId;
    /**
     * Set by selectSpecialist from the loaded list and sent as the EXTRA_SPECIALIST extra by
     * openSpecialistCategories.
     */
    private Specialist selectedSpecialist;
    /**
     * Supplied by the host through setDrawerController and called from the showcase listeners
     * while the drawer showcase flag is still unset.
     */
    private SearchUpdateListener drawerController;

    public static HomeOrientationsFragment newInstance() {
        return new HomeOrientationsFragment();
    }

    /**
     * Stores both ids; a successful load then opens the categories screen for that specialist,
     * with the category id added as EXTRA_CATEGORY_ID when it is above 0.
     */
    public static HomeOrientationsFragment newInstanceWithCategory(int specialistId, int specialistCategoryId) {
        HomeOrientationsFragment fragment = new HomeOrientationsFragment();

        Bundle args = new Bundle();
        args.putInt(specialistIdExtra, specialistId);
        args.putInt(categoryIdExtra, specialistCategoryId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Stores only the specialist id, so categoryId stays 0 and no EXTRA_CATEGORY_ID is sent.
     */
    public static HomeOrientationsFragment newInstanceForSpecialist(int specialistId) {
        HomeOrientationsFragment fragment = new HomeOrientationsFragment();

        Bundle args = new Bundle();
        args.putInt(specialistIdExtra, specialistId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * When the flag read for the orientations key is false, it points the showcase at the
     * menu_orientaton view of the host activity and saves that flag straight after the call, so
     * later views skip it even if this showcase is never finished.
     */
    private void showFirstTimeShowcase() {
        if (!ShowcaseHelper.readFlag(getActivity(), "SHOW_CASE_ORIENTATIONS_FIRST_TIME_KEY")) {
            ShowcaseHelper.showShowcase(getActivity(),
                    getActivity().findViewById(R.id.menu_orientaton),
                    getString(R.string.showcase_menu_orientations_title),
                    getString(R.string.showcase_menu_orientations_description),
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_orientation_showcase, null),
                    new TapTargetView.Listener() {
                        // Tapping outside or cancelling dismisses the showcase without animation
                        // and, if the drawer flag is not yet saved, calls drawerController.
                        @Override
                        public void onOuterCircleClick(TapTargetView showcase) {
                            super.onOuterCircleClick(showcase);
                            showcase.dismiss(false);
                            if (!ShowcaseHelper.readFlag(getActivity(), "SHOW_CASE_DRAWER_FIRST_TIME_KEY")) {
                                drawerController.onSearchUpdated();
                            }
                        }

                        @Override
                        public void onTargetCancel(TapTargetView showcase) {
                            super.onTargetCancel(showcase);
                            showcase.dismiss(false);
                            if (!ShowcaseHelper.readFlag(getActivity(), "SHOW_CASE_DRAWER_FIRST_TIME_KEY")) {
                                drawerController.onSearchUpdated();
                            }
                        }

                        // Unlike the two callbacks above, this one does not call dismiss(false)
                        // itself and relies on the super call.
                        @Override
                        public void onTargetClick(TapTargetView showcase) {
                            super.onTargetClick(showcase);
                            if (!ShowcaseHelper.readFlag(getActivity(), "SHOW_CASE_DRAWER_FIRST_TIME_KEY")) {
                                drawerController.onSearchUpdated();
                            }
                        }
                    });

            ShowcaseHelper.saveFlag(getActivity(), "SHOW_CASE_ORIENTATIONS_FIRST_TIME_KEY");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister(this) in onStop; keep the two calls symmetric across the
        // lifecycle.
        EventBus.getDefault().register(this);
        // Later starts send a new request only while the content is still hidden; otherwise they
        // reuse orientationsRequest and keep the content already shown.
        if (orientationsRequest == null || mLayoutMainContent.getVisibility() != View.VISIBLE) {
            // Replacing orientationsRequest means a reply to the previous request no longer
            // matches in onEvent and is dropped.
            orientationsRequest = new HomeOrientationsController.HomeOrientationsRequest();
            EventBus.getDefault().post(orientationsRequest);
            mLayoutMainContent.setVisibility(View.GONE);
            mLoadingView.show();
        }
    }

    @Override
    public void onStop() {
        // While unregistered, this fragment gets no events; if the reply is missed, the content
        // stays hidden and the next onStart sends a new request.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound here, before onStart, which relies on mLayoutMainContent and
        // mLoadingView being set.
        View view = inflater.inflate(R.layout.fragment_home_orientations, container, false);
        ButterKnife.bind(this, view);

        // Without arguments both ids keep their field value, 0 on a new instance, which turns off
        // the automatic opening of the categories screen.
        if (getArguments() != null) {
            specialistId = getArguments().getInt(specialistIdExtra, 0);
            categoryId = getArguments().getInt(categoryIdExtra, 0);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists; the showcase targets a view of the host activity, not of this
        // fragment.
        showFirstTimeShowcase();
    }

    public void setDrawerController(SearchUpdateListener drawerController) {
        this.drawerController = drawerController;
    }

    @SuppressWarnings("unused")
    public void onEvent(HomeOrientationsController.HomeOrientationsSucceeded event) {
        // Identity check, not equals: only the exact request object sent in onStart is accepted.
        if (event.request == orientationsRequest) {
            // With a specialist id, the categories screen is opened before the lists are filled;
            // for example, specialistId 7 picks the specialist whose getId() is 7 and starts
            // SpecialistCategoriesActivity with it.
            if (specialistId > 0) {
                selectSpecialist(event.orientations.getSpecialists());
            }

            showSpecialists(event.orientations.getSpecialists());
            showThemes(event.orientations.getThemes());
            showArticles(event.orientations.getArticles());
            // Content becomes visible last, and that visibility is what onStart checks to skip
            // reloading on later starts.
            mLoadingView.hide();
            mLayoutMainContent.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(HomeOrientationsController.HomeOrientationsFailed event) {
        // The loading view stays visible and the content stays hidden, so a later onStart sends a
        // new request.
        if (event.request == orientationsRequest) {
            Toast.makeText(getContext(), getString(R.string.generic_error_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Horizontal list; each item click goes to openSpecialistDetails with the tapped specialist
     * and its view, which supplies the transition name.
     */
    private void showSpecialists(List<Specialist> specialists) {
        HomeOrientationsSpecialistAdapter adapter = new HomeOrientationsSpecialistAdapter(getActivity(), specialists,
                (specialist, view) -> openSpecialistDetails(specialist, view));

        mRecyclerSpecialists.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerSpecialists.setHasFixedSize(true);
        mRecyclerSpecialists.setAdapter(adapter);
        mRecyclerSpecialists.setNestedScrollingEnabled(false);
    }

    /**
     * On API 21 and above, the clicked view's transition name drives a scene transition and is
     * also passed as EXTRA_TRANSITION_NAME; older versions start the activity with only
     * EXTRA_SPECIALIST.
     */
    private void openSpecialistDetails(Specialist specialist, View v) {
        Intent intent = new Intent(getActivity(), SpecialistCategoriesActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), v, ViewCompat.getTransitionName(v));
            intent.putExtra("EXTRA_SPECIALIST", specialist);
            intent.putExtra("EXTRA_TRANSITION_NAME", ViewCompat.getTransitionName(v));
            getActivity().startActivity(intent, options.toBundle());
        } else {
            intent.putExtra("EXTRA_SPECIALIST", specialist);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Uses the specialist chosen by selectSpecialist; the category extra is added only for ids
     * above 0, so the 0 from a missing argument is never sent.
     */
    private void openSpecialistCategories() {
        Intent intent = new Intent(getActivity(), SpecialistCategoriesActivity.class);
        intent.putExtra("EXTRA_SPECIALIST", selectedSpecialist);
        if (categoryId > 0) {
            intent.putExtra("EXTRA_CATEGORY_ID", categoryId);
        }
        getActivity().startActivity(intent);
    }

    /**
     * Linear search that stops at the first specialist whose id equals specialistId, then opens
     * the categories screen.
     */
    private void selectSpecialist(List<Specialist> specialists) {
        for (Specialist s : specialists) {
            if (specialistId == s.getId()) {
                this.selectedSpecialist = s;
                break;
            }
        }
        openSpecialistCategories();
    }

    /**
     * Themes and articles get adapters without click callbacks here; themes scroll horizontally
     * and articles vertically.
     */
    private void showThemes(List<Theme> themes) {
        HomeOrientationsThemeAdapter adapter = new HomeOrientationsThemeAdapter(getActivity(), themes);

        mRecyclerThemes.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerThemes.setHasFixedSize(true);
        mRecyclerThemes.setAdapter(adapter);
        mRecyclerThemes.setNestedScrollingEnabled(false);
    }

    private void showArticles(List<OrientationArticle> articles) {
        HomeOrientationsArticlesAdapter adapter = new HomeOrientationsArticlesAdapter(getActivity(), articles);

        mRecyclerArticles.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerArticles.setHasFixedSize(true);
        mRecyclerArticles.setAdapter(adapter);
        mRecyclerArticles.setNestedScrollingEnabled(false);
    }

    /**
     * Both click handlers are wired by HomeOrientationsFragment_ViewBinding through debounced
     * listeners, and each starts its activity with no extras.
     */
    @OnClick(R.id.text_see_all_tips)
    public void textSeeAllTipsClick() {
        Intent intent = new Intent(getActivity(), OrientationsListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_home_orientations_glossary)
    public void homeOrientationsGlossaryClick() {
        Intent intent = new Intent(getActivity(), GlossaryActivity.class);
        startActivity(intent);
    }

}
