/*
 * Shows the user's medical records as tabbed pages: the personal info page comes first, followed
 * by one page per loaded record. onCreate binds the views, reads the user from storage and reads
 * the requested tab from the intent. onStart posts one load request on the event bus. The success
 * event that answers that request builds the fragments, the adapter and the tab icons, then
 * selects the requested tab. The selected tab follows paging, and leaving the screen saves any
 * pending personal info edits.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.User;
import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.adapter.TabPagerAdapter;
import br.com.brisarix.saude.remote.MedicalRecordController;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.saude.fragment.HealthInfoFragment;
import br.com.brisarix.saude.fragment.MedicalRecordsFragment;
import br.com.brisarix.saude.fragment.PersonalInfoFragment;
import br.com.brisarix.saude.model.MedicalRecord;
import br.com.brisarix.saude.widget.WrappingViewPager;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.content.UserEventHandler;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MedicalRecordsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.text_toolbar_title)
    TextView mTextToolbarTitle;
    @BindView(R.id.loading_view)
    LoadingView mLoading;

    @BindView(R.id.tab_medical_records)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    WrappingViewPager viewPager;

    private ArrayList<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;
    private ArrayList<MedicalRecord> medicalRecords;
    /**
     * Kept so success events can be matched by reference to this request. Being non-null also
     * stops onStart from posting a second request.
     */
    private MedicalRecordController.LoadRecordsRequest loadRequest;
    private User currentUser;
    /**
     * Stays null until the first successful load creates it in setupViews.
     */
    private PersonalInfoFragment personalInfoFragment;
    /**
     * Holds a tab section id taken from the intent. It is 0 when the intent has no extras, and
     * page changes overwrite it later.
     */
    private int selectedTab;

    @Override
    public void onBackPressed() {
        // Salva as informações do usuário caso exista alguma modificação
        if (personalInfoFragment != null && personalInfoFragment.hasChanges())
            personalInfoFragment.saveUser();

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_records);
        ButterKnife.bind(this);

        // Configurando o toolbar
        setEventBusEnabled(true);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTextToolbarTitle.setText(this.getString(R.string.title_medical));

        currentUser = new UserStorage(getApplicationContext()).getUser();

        // Retorna o ID da aba que foi solicitada
        if (getIntent().getExtras() != null) {
            // When extras exist but the key is missing, the personal info section id is used.
            selectedTab = getIntent().getExtras().getInt("EXTRA_TAB_SECTION", MedicalRecordsFragment.TabSection.PERSONAL_INFO.getId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 posts a user fetch request whatever the result code. Request code 234
        // hands blood type and value extras to the personal info page only when the result code is
        // 123. Code 234 with any other result is dropped rather than passed to super.
        if (requestCode == 3) {
            EventBus.getDefault().post(new UserEventHandler.UserFetchRequest());
        } else if (requestCode == 234) {
            if (resultCode == 123)
                personalInfoFragment.setBloodType(data.getStringExtra("bloodType"), data.getStringExtra("bloodValue"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onEvent(MedicalRecordController.LoadRecordsSucceeded evt) {
        // Comparing by reference ignores successes that answer other requests. Records are copied
        // into a fresh list before the pages are built.
        if (evt.request == loadRequest) {
            mLoading.hide();
            medicalRecords = new ArrayList<>();
            medicalRecords.addAll(evt.records);
            setupViews();
        }
    }

    public void onEvent(MedicalRecordController.LoadRecordsFailed evt) {
        // Shows the error for any failed load, whatever request it answers. The loading view is
        // not hidden on this path.
        Toast.makeText(this, "Erro ao carregar as informações.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Page order is fixed: personal info at index 0, then one HealthInfoFragment per record in
     * list order. For example, two records give three pages.
     */
    private void setupViews() {

        // Cria os fragments para exibição
        personalInfoFragment = PersonalInfoFragment.newInstance(currentUser);
        fragments = new ArrayList<>();
        fragments.add(personalInfoFragment);

        // Configura um fragment para cada registro de informação médica
        for (MedicalRecord record : medicalRecords) {
            fragments.add(HealthInfoFragment.newInstance(record));
        }

        // Configra a fila de fragmentos para navegação
        Fragment[] fragmentArray = new Fragment[fragments.size()];
        // Because the array is presized, toArray fills it and returns the same array.
        fragmentArray = fragments.toArray(fragmentArray);
        this.pagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager(), fragmentArray);
        viewPager.setAdapter(this.pagerAdapter);
        viewPager.setPagingEnabled(true);
        // ViewPager raises any limit below 1 to its default of 1, so neighbouring pages are still
        // kept alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int tab) {
                selectedTab = tab;
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Creates one tab per adapter page. The custom icon views below are then attached to the
        // tabs at the four section ids.
        tabLayout.setupWithViewPager(viewPager);

        View tab1 = getLayoutInflater().inflate(R.layout.view_tab_icon, null);
        ImageView imgTab1 = (ImageView) tab1.findViewById(R.id.image_tab_icon);
        imgTab1.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_personal_info));
        tabLayout.getTabAt(MedicalRecordsFragment.TabSection.PERSONAL_INFO.getId()).setCustomView(tab1);

        View tab2 = getLayoutInflater().inflate(R.layout.view_tab_icon, null);
        ImageView imgTab2 = (ImageView) tab2.findViewById(R.id.image_tab_icon);
        imgTab2.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_health_problems));
        tabLayout.getTabAt(MedicalRecordsFragment.TabSection.HEALTH_PROBLEMS.getId()).setCustomView(tab2);

        View tab3 = getLayoutInflater().inflate(R.layout.view_tab_icon, null);
        ImageView imgTab3 = (ImageView) tab3.findViewById(R.id.image_tab_icon);
        imgTab3.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_alergies));
        tabLayout.getTabAt(MedicalRecordsFragment.TabSection.ALLERGIES.getId()).setCustomView(tab3);

        View tab4 = getLayoutInflater().inflate(R.layout.view_tab_icon, null);
        ImageView imgTab4 = (ImageView) tab4.findViewById(R.id.image_tab_icon);
        imgTab4.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_medicines));
        tabLayout.getTabAt(MedicalRecordsFragment.TabSection.MEDICINES.getId()).setCustomView(tab4);

        // Seleciona a aba solicitada
        selectCurrentTab();
    }

    /**
     * Only the three known section ids are honoured. Any other value, including a page index past
     * the four sections, falls back to personal info.
     */
    private void selectCurrentTab() {
        if (selectedTab == MedicalRecordsFragment.TabSection.HEALTH_PROBLEMS.getId()) {
            selectTab(MedicalRecordsFragment.TabSection.HEALTH_PROBLEMS.getId());

        } else if (selectedTab == MedicalRecordsFragment.TabSection.ALLERGIES.getId()) {
            selectTab(MedicalRecordsFragment.TabSection.ALLERGIES.getId());

        } else if (selectedTab == MedicalRecordsFragment.TabSection.MEDICINES.getId()) {
            selectTab(MedicalRecordsFragment.TabSection.MEDICINES.getId());

        } else {
            selectTab(MedicalRecordsFragment.TabSection.PERSONAL_INFO.getId());
        }
    }

    private void selectTab(int tabId) {
        // A negative id selects the last tab, and an id within range selects that tab. An id at or
        // beyond the tab count changes nothing. With 3 tabs, -1 selects index 2 and 5 does
        // nothing.
        if (tabId < 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getTabCount() - 1);
            if (tab != null)
                tab.select();

        } else if (tabLayout.getTabCount() > tabId) {
            TabLayout.Tab tab = tabLayout.getTabAt(tabId);
            if (tab != null)
                tab.select();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                MedicalRecordsActivity.this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The null check keeps the load to one per activity instance, so coming back from the
        // background does not refetch.
        if (loadRequest == null) {
            loadRequest = new MedicalRecordController.LoadRecordsRequest();
            EventBus.getDefault().post(loadRequest);
        }
    }
}
