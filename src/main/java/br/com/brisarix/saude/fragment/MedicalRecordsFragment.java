/*
 * Shows the user's personal info and medical records as icon tabs over a custom ViewPager. onStart
 * registers on the EventBus and posts a LoadRecordsRequest when none is pending. A success event
 * for that same request hides the loader and builds one PersonalInfoFragment page followed by one
 * HealthInfoFragment page per record. onStop unregisters, drops the request if no pages were built
 * so the next start reloads, and saves pending personal info changes. The starting tab comes from
 * the EXTRA_TAB_SECTION argument, and the page-change listener keeps it updated afterwards.
 */
package br.com.brisarix.saude.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import br.com.brisarix.library.model.User;
import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.adapter.TabPagerAdapter;
import br.com.brisarix.saude.helpers.ShowcaseHelper;
import br.com.brisarix.saude.model.MedicalRecord;
import br.com.brisarix.saude.remote.MedicalRecordController;
import br.com.brisarix.saude.search.SearchUpdateListener;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.saude.widget.CustomViewPager;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import app.content.UserEventHandler;

import com.getkeepsafe.taptargetview.TapTargetView;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MedicalRecordsFragment extends ViewVisibilityFragment {

    @BindView(R.id.loading_view)
    LoadingView mLoading;

    @BindView(R.id.tab_medical_records)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    CustomViewPager viewPager;

    /**
     * Read from UserStorage in onCreateView and handed to PersonalInfoFragment when the tabs are
     * built.
     */
    private User user;
    /**
     * Page index matching a TabSection id; set from the arguments and then updated by the
     * page-change listener.
     */
    private int selectedTab;

    private PersonalInfoFragment personalInfoFragment;

    private ArrayList<MedicalRecord> medicalRecords;
    private ArrayList<Fragment> fragments;
    /**
     * Compared by identity in the success handler, so only the reply to this exact request builds
     * tabs.
     */
    private MedicalRecordController.LoadRecordsRequest loadRequest;
    private TabPagerAdapter pagerAdapter;
    private SearchUpdateListener drawerController;

    /**
     * A negative position selects the last tab, and a position at or past the tab count is
     * ignored; for example, with 4 tabs, -1 selects tab 3 and 5 selects nothing.
     */
    private void selectTab(int position) {
        if (position < 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getTabCount() - 1);
            if (tab != null) {
                tab.select();
            }
        } else {
            if (tabLayout.getTabCount() > position) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }
        }
    }

    /**
     * Maps selectedTab onto a known section; any other value, such as 5 or -1, falls back to the
     * personal info tab at 0.
     */
    private void selectTabForSection() {
        if (selectedTab == TabSection.HEALTH_PROBLEMS.getId())
            selectTab(TabSection.HEALTH_PROBLEMS.getId());
        else if (selectedTab == TabSection.ALLERGIES.getId())
            selectTab(TabSection.ALLERGIES.getId());
        else if (selectedTab == TabSection.MEDICINES.getId())
            selectTab(TabSection.MEDICINES.getId());
        else selectTab(TabSection.PERSONAL_INFO.getId());
    }

    /**
     * Pages are personal info first, then the records in list order; the icon code below expects
     * tabs 1 to 3 to exist, so it needs at least three records.
     */
    private void setupTabs() {
        //Personal Info
        personalInfoFragment = PersonalInfoFragment.newInstance(user);
        fragments = new ArrayList<>();
        fragments.add(personalInfoFragment);

        //Health Info
        for (MedicalRecord record : medicalRecords) {
            fragments.add(HealthInfoFragment.newInstance(record));
        }

        // toArray fills the presized array, which TabPagerAdapter receives in place of the list.
        Fragment[] data = new Fragment[fragments.size()];
        data = fragments.toArray(data);

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), data);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPagingEnabled(false);
        // A limit of 4 on each side keeps every page alive when there are up to five pages, so
        // switching tabs does not recreate the record pages.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembers the page so selectTabForSection picks it if the tabs are built again.
                selectedTab = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        // Linking the TabLayout creates one tab per adapter page, so the tabs must exist before
        // the icons are set below.
        tabLayout.setupWithViewPager(viewPager);

        //set icons on tabs
        View vPersonalInfoTabIcon = getActivity().getLayoutInflater().inflate(R.layout.view_tab_icon, null);
        ((ImageView) vPersonalInfoTabIcon.findViewById(R.id.image_tab_icon)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_personal_info));
        // Each tab gets its own view_tab_icon custom view, and the section ids double as tab
        // indexes.
        tabLayout.getTabAt(TabSection.PERSONAL_INFO.getId()).setCustomView(vPersonalInfoTabIcon);

        View vHealthProblemsTabIcon = getActivity().getLayoutInflater().inflate(R.layout.view_tab_icon, null);
        ((ImageView) vHealthProblemsTabIcon.findViewById(R.id.image_tab_icon)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_health_problems));
        tabLayout.getTabAt(TabSection.HEALTH_PROBLEMS.getId()).setCustomView(vHealthProblemsTabIcon);

        View vAllergiesTabIcon = getActivity().getLayoutInflater().inflate(R.layout.view_tab_icon, null);
        ((ImageView) vAllergiesTabIcon.findViewById(R.id.image_tab_icon)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_alergies));
        tabLayout.getTabAt(TabSection.ALLERGIES.getId()).setCustomView(vAllergiesTabIcon);

        View vMedicinesTabIcon = getActivity().getLayoutInflater().inflate(R.layout.view_tab_icon, null);
        ((ImageView) vMedicinesTabIcon.findViewById(R.id.image_tab_icon)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_medicines));
        tabLayout.getTabAt(TabSection.MEDICINES.getId()).setCustomView(vMedicinesTabIcon);

        // Selects the tab named by selectedTab, which on the first build comes from the arguments.
        selectTabForSection();
    }

    /**
     * The flag is saved right after the showcase call, so later visits skip it. The callbacks need
     * drawerController to be set through setDrawerController.
     */
    private void showFirstTimeShowcase() {
        if (!ShowcaseHelper.readFlag(getActivity(), "SHOW_CASE_MY_HEALTH_FIRST_TIME_KEY")) {
            ShowcaseHelper.showShowcase(getActivity(),
                    getActivity().findViewById(R.id.menu_my_health),
                    getString(R.string.showcase_menu_my_health_title),
                    getString(R.string.showcase_menu_my_health_description),
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_medic_showcase, null),
                    new TapTargetView.Listener() {
                        // Outside tap and cancel dismiss without animation, while the target tap
                        // relies on its super call; all three call drawerController only while the
                        // drawer flag is unset.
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

                        @Override
                        public void onTargetClick(TapTargetView showcase) {
                            super.onTargetClick(showcase);
                            if (!ShowcaseHelper.readFlag(getActivity(), "SHOW_CASE_DRAWER_FIRST_TIME_KEY")) {
                                drawerController.onSearchUpdated();
                            }

                        }
                    });

            ShowcaseHelper.saveFlag(getActivity(), "SHOW_CASE_MY_HEALTH_FIRST_TIME_KEY");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister(this) in onStop; keep the two calls symmetric across the
        // lifecycle.
        EventBus.getDefault().register(this);
        // The first start of a new view loads, as does a start whose earlier load never finished.
        // Later starts keep the tabs already built.
        if (loadRequest == null) {
            loadRequest = new MedicalRecordController.LoadRecordsRequest();
            EventBus.getDefault().post(loadRequest);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Only setupTabs sets an adapter, so a missing adapter is the test for a load that never
        // produced pages.
        if (viewPager.getAdapter() == null) {
            loadRequest = null;
        }
        // Unsaved personal info edits are written when the screen stops, whichever tab is showing.
        if (personalInfoFragment != null && personalInfoFragment.hasChanges()) {
            personalInfoFragment.saveUser();
        }
        super.onStop();
    }

    @SuppressWarnings("unused")
    public void onEvent(MedicalRecordController.LoadRecordsSucceeded event) {
        // A reply to a request that onStop dropped no longer matches and is ignored.
        if (event.request == loadRequest) {
            mLoading.hide();
            // The records are copied into a new list before the tabs are built from it.
            medicalRecords = new ArrayList();
            medicalRecords.addAll(event.records);
            setupTabs();
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(MedicalRecordController.LoadRecordsFailed event) {
        // The loading view stays up, and since no adapter gets set, onStop clears loadRequest so
        // the next start retries.
        Toast.makeText(getActivity(), "Erro ao carregar as informações.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_medical_records, container, false);
        ButterKnife.bind(this, view);
        // A fresh view has no tabs yet, so loadRequest is cleared here, which makes the next
        // onStart post a load.
        loadRequest = null;

        user = new UserStorage(getContext()).getUser();

        // Without arguments, selectedTab keeps its current value, 0 on a new instance, which is
        // the personal info tab.
        if (getArguments() != null) {
            selectedTab = getArguments().getInt("EXTRA_TAB_SECTION", TabSection.PERSONAL_INFO.getId());
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showFirstTimeShowcase();
    }

    /**
     * Request code 3 posts a UserFetchRequest on the bus; code 234 with result 123 passes the
     * returned bloodType and bloodValue extras to the personal info page; any other code goes to
     * the default handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3) {
            EventBus.getDefault().post(new UserEventHandler.UserFetchRequest());
        } else if (requestCode == 234) {
            if (resultCode == 123) {
                personalInfoFragment.setBloodType(data.getStringExtra("bloodType"), data.getStringExtra("bloodValue"));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setDrawerController(SearchUpdateListener drawerController) {
        this.drawerController = drawerController;
    }

    /**
     * Ids are page and tab positions: 0 is the personal info page, and 1 to 3 are the first three
     * record pages.
     */
    public enum TabSection {
        PERSONAL_INFO(0),
        HEALTH_PROBLEMS(1),
        ALLERGIES(2),
        MEDICINES(3);
        private final int id;

        TabSection(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

    }
}
