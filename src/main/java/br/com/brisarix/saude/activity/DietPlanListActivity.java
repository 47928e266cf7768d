package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.User;
import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.adapter.TabPagerAdapter;
import br.com.brisarix.saude.remote.DietService;
import br.com.brisarix.saude.fragment.DietListFragment;
import br.com.brisarix.saude.model.DietGender;
import br.com.brisarix.saude.model.DietPlanResponse;
import br.com.brisarix.saude.widget.CustomViewPager;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

/**
 * Recebe como parametro o usuario logado para requisitar os planos de dieta
 * Armazena o planRequest para verificar qual é a requisição pendente de tratamento
 */

public class DietPlanListActivity extends BaseActivity {
    @BindView(R.id.text_toolbar_title)
    TextView mTextToolbarTitle;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.diet_plan_list_tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.diet_plan_list_view_pager)
    CustomViewPager mViewPager;

    @BindView(R.id.diet_plan_list_loading_view)
    LoadingView mLoadingView;

    @BindView(R.id.diet_plan_list_content_layout)
    LinearLayout mContentLayout;

    /**
     * The request last sent. Events carrying any other request object are ignored, and while this
     * is set onStart does not send a new one.
     */
    private DietService.PlanRequest planRequest;

    private boolean planLoaded;

    private User user;
    private int initialTab;
    /**
     * Carrega a view principal
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_plan_list);
        ButterKnife.bind(this);

        setEventBusEnabled(true);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mTextToolbarTitle.setText(getString(R.string.diet_plan_toolbar_title));

        // Without extras, initialTab stays 0 and user stays null. user must be set by the time
        // onStart sends the request, because its id is read there.
        if (getIntent().getExtras() != null) {
            // A negative value selects the last tab; see selectTab.
            initialTab = getIntent().getExtras().getInt("EXTRA_TAB_SECTION", 0);
            user = getIntent().getExtras().getParcelable("EXTRA_USER");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A start sends a request until the plans have loaded, so coming back from another screen
        // keeps the loaded plans. Later reloads come from onActivityResult.
        if (planRequest == null) {
            requestDietPlan();
        }
    }

    @Override
    public void onStop() {
        if (!planLoaded) {
            planRequest = null;
        }
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Mostra o carregamento e posta na bus uma requisição de planos de dieta com o id do usuario.
     */
    private void requestDietPlan() {
        planLoaded = false;
        mLoadingView.show();

        // A new object each time, so events for an earlier request no longer match by reference.
        planRequest = new DietService.PlanRequest(user.getId().intValue());
        EventBus.getDefault().post(planRequest);
    }

    /**
     * Ao retornar da escolha de dieta com o resultado esperado, guarda a tab selecionada, esconde o contentLayout
     * e dispara o requestDietPlan novamente.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code paired with this result code triggers a reload. Any other result
        // leaves the screen as it is.
        if (requestCode == 10 && resultCode == 11) {
            // Saved so the rebuilt pager reopens on the tab the user was viewing.
            initialTab = mTabLayout.getSelectedTabPosition();
            mContentLayout.setVisibility(View.GONE);
            requestDietPlan();
        }
    }
    /**
     * Escuta por um evento de SUCESSO publicado na Bus e, caso a requisição do evento seja a mesma guardada
     * em "planRequest", mostra a tela com os planos de dieta.
     */
    public void onEvent(DietService.PlanLoaded event) {
        // Reference comparison, not equals: only the exact object stored in planRequest counts.
        if (event.request == planRequest) {
            showDietPlans(event.planResponse);
        }
    }

    /**
     * Escuta por um evento de ERRO publicado na Bus e, caso a requisição do evento seja a guardada em
     * "planRequest", exibe um toast para alertar o usuario sobre o erro no carregamento de dieta.
     */
    public void onEvent(DietService.PlanError event) {
        if (event.request == planRequest) {
            mLoadingView.hide();
            Toast.makeText(this, getText(R.string.generic_error_message), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Monta o viewPager com uma tab por gênero de dieta, passando a dieta do usuario aos fragments quando
     * ela existir, seleciona a tab inicial e mostra o contentLayout.
     */
    private void showDietPlans(DietPlanResponse planResponse) {
        // Titles and fragments share the index of the gender list, so tab i shows gender i.
        String[] listTitles = new String[planResponse.getDietGenderList().size()];
        Fragment[] listFragments = new Fragment[planResponse.getDietGenderList().size()];

        for (int i = 0; i < planResponse.getDietGenderList().size(); i++) {
            listTitles[i] = planResponse.getDietGenderList().get(i).getTitle();

                // myDiet is the same for every tab. When present, each fragment receives it;
                // otherwise the plain factory is used.
                if (planResponse.getMyDiet() != null){
                    listFragments[i] = DietListFragment.newInstanceWithDiet(planResponse.getDietGenderList().get(i).getId(),
                            planResponse.getDietSimpleList(), planResponse.getMyDiet(), user);
                } else {
                    listFragments[i] = DietListFragment.newInstance(planResponse.getDietGenderList().get(i).getId(),
                            planResponse.getDietSimpleList(), user);
                }
        }

        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), listTitles, listFragments));
        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.setCurrentItem(initialTab);
        selectTab(initialTab);

        // The content appears only after the tabs are set up and selected, so the pager is never
        // shown half built.
        mLoadingView.hide();
        mContentLayout.setVisibility(View.VISIBLE);
        planLoaded = true;
    }

    /**
     * Seleciona a tab da posição informada; se a posição for negativa, seleciona a última tab.
     * Posições além do total de tabs são ignoradas.
     */
    private void selectTab(int position) {
        // Example with 3 tabs: position 1 selects the second tab, -1 selects the third, and 5
        // selects nothing. With no tabs, getTabAt(-1) returns null and nothing is selected.
        if (position < 0) {
            TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getTabCount() - 1);
            if (tab != null) {
                tab.select();
            }
        } else if (mTabLayout.getTabCount() > position) {
            TabLayout.Tab tab = mTabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }
    }

    /**
     * Botão voltar do toolbar
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
