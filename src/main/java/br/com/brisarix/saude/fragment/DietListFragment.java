/*
 * Lists diet plans in a RecyclerView and routes a tapped plan by account type. A factory method
 * packs the diet list, gender id, user and, in the second variant, the user's current diet into
 * the arguments. onCreateView reads them back, and onViewCreated builds the adapter with this
 * fragment as its click listener. onDietSelected sends anonymous users to the premium screen and
 * the rest to the diet detail screen.
 */
package br.com.brisarix.saude.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.activity.DietBePremiumActivity;
import br.com.brisarix.saude.activity.DietDetailActivity;
import br.com.brisarix.saude.adapter.DietPlanListAdapter;
import br.com.brisarix.saude.model.DietDetail;
import br.com.brisarix.saude.model.DietSimple;
import br.com.brisarix.saude.model.MyDiet;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class DietListFragment extends Fragment implements DietPlanListAdapter.DietClickListener {
    private ArrayList<DietSimple> dietList;
    private Long genderId;
    private User user;
    private MyDiet myDiet;

    @BindView(R.id.diet_list_fragment_nested_scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.diet_list_fragment_recycler_view)
    RecyclerView mRecycler;

    /**
     * Leaves out EXTRA_MY_DIET, so setupRecycler later picks the adapter constructor without a
     * current diet.
     */
    public static DietListFragment newInstance(Long genderId, ArrayList<DietSimple> dietList, User user) {
        DietListFragment fragment = new DietListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("EXTRA_DIET_LIST", dietList);
        args.putLong("EXTRA_GENDER_ID", genderId);
        args.putParcelable("EXTRA_USER", user);
        fragment.setArguments(args);
        return fragment;
    }

    public static DietListFragment newInstanceWithDiet(Long genderId, ArrayList<DietSimple> dietList, MyDiet myDiet, User user) {
        DietListFragment fragment = new DietListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("EXTRA_DIET_LIST", dietList);
        args.putLong("EXTRA_GENDER_ID", genderId);
        args.putParcelable("EXTRA_USER", user);
        args.putParcelable("EXTRA_MY_DIET", myDiet);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diet_list, container, false);
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            dietList = new ArrayList<>();
            dietList = getArguments().getParcelableArrayList("EXTRA_DIET_LIST");
            genderId = getArguments().getLong("EXTRA_GENDER_ID");
            user = getArguments().getParcelable("EXTRA_USER");
            // The key is only present when newInstanceWithDiet built the fragment; otherwise
            // myDiet stays null.
            if (getArguments().getParcelable("EXTRA_MY_DIET") != null) {
                myDiet = getArguments().getParcelable("EXTRA_MY_DIET");
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
    }

    private void setupRecycler() {
        DietPlanListAdapter adapter;
        // A non-null myDiet selects the adapter constructor that also receives the user's current
        // diet.
        if (myDiet != null) {
            adapter = new DietPlanListAdapter(getActivity(), dietList, myDiet, genderId, this);
        } else {
            adapter = new DietPlanListAdapter(getActivity(), dietList, genderId, this);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        mRecycler.setHasFixedSize(false);
        mRecycler.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the surrounding NestedScrollView does the scrolling,
        // and setHasFixedSize(false) lets the list's height follow its content.
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setAdapter(adapter);
        // The scroll view is made visible here, after the adapter is attached.
        mNestedScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDietSelected(DietSimple dietSelected) {
        // Anonymous users get the premium screen, carrying a DietDetail with only id and gender
        // set. Its flags ask that screen to continue to the diet detail without assigning the diet
        // to the user.
        if (user.isAnonymous()) {
            DietDetail detail = new DietDetail();
            detail.setId(dietSelected.getId());
            detail.setGenderId(genderId);

            Intent dietBePremium = new Intent(getActivity(), DietBePremiumActivity.class);
            dietBePremium.putExtra("EXTRA_USER", user);
            dietBePremium.putExtra("EXTRA_FULL_SCREEN_PREMIUM_VERSION", true);
            dietBePremium.putExtra("EXTRA_SEND_USER_TO_DIET_DETAIL", true);
            dietBePremium.putExtra("EXTRA_DIET_DETAIL", detail);
            dietBePremium.putExtra("EXTRA_SET_NEW_DIET_TO_USER", false);
            startActivity(dietBePremium);
        } else {
            Intent i = new Intent(getActivity(), DietDetailActivity.class);
            i.putExtra("EXTRA_GENDER_ID", genderId);
            i.putExtra("EXTRA_DIET_ID", dietSelected.getId());
            i.putExtra("EXTRA_USER", user);
            // Started through the host activity with request code 10, so the result reaches the
            // activity's onActivityResult rather than this fragment's.
            getActivity().startActivityForResult(i, 10);
        }
    }
}
