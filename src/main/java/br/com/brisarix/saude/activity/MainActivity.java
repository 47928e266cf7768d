/*
 * Hosts the app's three main sections in one content frame, switched by a bottom navigation bar.
 * The bar's menu variant comes from the layout index IntroActivity saved. On creation, a
 * CustomDeeplink with a section selects its tab; otherwise the fragment for the saved index is
 * shown directly. The fragment builders read the deeplink when a tab listener fires, and the
 * deeplink is cleared after that first selection. The activity also stores users from session
 * events, shows a drawer showcase on search updates, and lets the pocket fragment handle Back.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;

import app.content.UserEventHandler;

import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.binding.NavigationDrawerBaseBinding;
import br.com.brisarix.saude.fragment.HealthPocketFragment;
import br.com.brisarix.saude.fragment.HomeOrientationsFragment;
import br.com.brisarix.saude.fragment.MyHealthFragment;
import br.com.brisarix.saude.helpers.FragmentNavigator;
import br.com.brisarix.saude.helpers.FreemiumNavigator;
import br.com.brisarix.saude.helpers.ShowcaseHelper;
import br.com.brisarix.saude.model.CustomDeeplink;
import br.com.brisarix.saude.search.SearchUpdateListener;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.getkeepsafe.taptargetview.TapTargetView;

public class MainActivity extends BaseCustomActivity implements SearchUpdateListener {

    @BindView(R.id.content)
    FrameLayout mContent;

    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;

    @BindView(R.id.title)
    TextView mToolbarTitle;

    private NavigationDrawerBaseBinding binding;
    private int bottomLayout;
    private CustomDeeplink deeplink;
    /**
     * Kept in a field, unlike the other fragments, because onBackPressed asks it whether its
     * coupon prompt is open.
     */
    HealthPocketFragment healthPocketFragment;

    /**
     * Returns the bottom layout index written by IntroActivity, or 0 when nothing was saved.
     */
    private int hideKeyboard() {
        SharedPreferences preferences = getSharedPreferences("SHAREDPREFERENCES_KEY",
                0);

        return preferences.getInt("USER_BOTTOM_LAYOUT_KEY", 0);
    }

    /**
     * Builds the health pocket fragment. A deeplink with both a section and content opens a
     * coupon: content "7" gives newInstanceForCoupon(7). Otherwise the plain instance is used.
     */
    private void cancelMedicineAlerts() {
        if (deeplink != null && deeplink.getSection() != null && deeplink.getContent() != null) {
            int content = Integer.valueOf(deeplink.getContent());
            healthPocketFragment = HealthPocketFragment.newInstanceForCoupon(content);
        } else
            healthPocketFragment = HealthPocketFragment.newInstance();

        healthPocketFragment.setDrawerController(this);
        FragmentNavigator.replaceFragment(getSupportFragmentManager(), R.id.content, healthPocketFragment);
    }

    private void showMyHealth() {
        MyHealthFragment fragment = MyHealthFragment.newInstance();
        fragment.setDrawerController(this);
        FragmentNavigator.replaceFragment(getSupportFragmentManager(), R.id.content, fragment);
    }

    private void showHomeOrientations() {
        HomeOrientationsFragment fragment;
        // These sections need numeric content, and the second also needs a numeric category. A
        // null or non-numeric value opens the plain fragment.
        if (deeplink != null && deeplink.getSection() != null) {
            // Example: section especialistas_lista_posts with content "12" and category "3" opens
            // newInstanceWithCategory(12, 3). Content "abc" throws NumberFormatException and falls
            // back to newInstance().
            try {
                switch (deeplink.getSection()) {
                    case "especialistas_categorias":
                        int specialist_id = Integer.valueOf(deeplink.getContent());
                        fragment = HomeOrientationsFragment.newInstanceForSpecialist(specialist_id);
                        break;
                    case "especialistas_lista_posts":
                        int post_id = Integer.valueOf(deeplink.getContent());
                        int category_position = Integer.valueOf(deeplink.getCategory());
                        fragment = HomeOrientationsFragment.newInstanceWithCategory(post_id,
                                category_position);
                        break;
                    default:
                        fragment = HomeOrientationsFragment.newInstance();
                        break;
                }
            } catch (NumberFormatException e) {
                fragment = HomeOrientationsFragment.newInstance();
            }
        } else {
            fragment = HomeOrientationsFragment.newInstance();
        }
        fragment.setDrawerController(this);
        FragmentNavigator.replaceFragment(getSupportFragmentManager(), R.id.content, fragment);
    }

    private void setupBottomNavigation() {
        // Clearing first stops a re-inflated menu from appending its items after the old ones.
        bottomNavigationView.getMenu().clear();

        // Indexes 1 and 2 choose alternative menus; 0 and any other value use the default menu.
        switch (bottomLayout) {
            case 1:
                bottomNavigationView.inflateMenu(R.menu.bottom_navigation_main_medical);
                break;
            case 2:
                bottomNavigationView.inflateMenu(R.menu.bottom_navigation_main_prevention);
                break;
            default:
                bottomNavigationView.inflateMenu(R.menu.bottom_navigation_main_default);
                break;
        }

        bottomNavigationView.setOnNavigationItemSelectedListener(
                item -> {
                    switch (item.getItemId()) {
                        case R.id.menu_my_health:
                            showMyHealth();
                            break;
                        case R.id.menu_orientaton:
                            showHomeOrientations();
                            break;
                        case R.id.menu_pocket_health:
                            cancelMedicineAlerts();
                            break;
                        default:
                            // Unhandled items return false, so the bar does not mark them
                            // selected.
                            return false;
                    }

                    // Runs only for the three handled items, after their fragment has been placed.
                    checkBottomMenuItem(item.getItemId());
                    return true;
                });
    }

    private void routeFromIntent(Intent intent) {
        // Index 1 opens My Health and 2 opens orientations, matching the menus chosen in
        // setupBottomNavigation; any other value opens the health pocket.
        switch (bottomLayout) {
            case 1:
                showMyHealth();
                break;
            case 2:
                showHomeOrientations();
                break;
            default:
                cancelMedicineAlerts();

        }
    }

    private void selectBottomItem(int menuItem) {
        // setSelectedItemId fires the listener set in setupBottomNavigation, so this places the
        // fragment as well as highlighting the tab.
        bottomNavigationView.setSelectedItemId(menuItem);
    }

    private void checkBottomMenuItem(int itemId) {
        Menu m = bottomNavigationView.getMenu();
        for (int i = 0, size = m.size(); i < size; i++) {
            MenuItem mi = m.getItem(i);
            // Only the chosen item stays checkable, so the bar can show just that one as checked.
            mi.setCheckable(mi.getItemId() == itemId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Data binding inflates the layout here; ButterKnife.bind below then finds views inside
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setEventBusOptions(true, true);

        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setupDrawerToggle();

        deeplink = getIntent().getParcelableExtra("EXTRA_SECTION");

        // Must be read before setupBottomNavigation, which picks the menu from this value.
        bottomLayout = hideKeyboard();

        setupBottomNavigation();
        // With a deeplink section, the tab is opened by selecting its menu item. Without one, the
        // saved layout picks the fragment directly.
        if (deeplink != null && deeplink.getSection() != null) {
            // closeDrawer switches on deeplink's section, which this condition has checked is
            // non-null.
            closeDrawer();
        } else
            routeFromIntent(getIntent());
        UserStorage storage = new UserStorage(getApplicationContext());
        User user = storage.getUser();

        // Without a stored user, the binding keeps its default until a UserSessionEvent supplies
        // one.
        if (user != null)
            binding.setUser(user);
    }

    public void onEvent(UserEventHandler.UserSessionEvent event) {
        User user = event.user;
        if (user != null) {
            // Each session event overwrites the stored user; executePendingBindings applies the
            // change now rather than on the next frame.
            new UserStorage(getApplicationContext()).saveUser(user);
            binding.setUser(user);
            binding.executePendingBindings();
        }
    }

    public void closeDrawer() {

        // Maps each known section name to a tab. An unknown name goes to the health pocket tab, as
        // the home and coupon names do.
        switch (deeplink.getSection()) {
            case "infos_pessoais":
            case "alergias":
            case "medicamentos":
            case "problemas_saude":
            case "minha_saude":
            case "escolha_treino":
            case "treino":
            case "alerta_medicamentos":
            case "plano_de_dietas":
            case "selecao_de_dietas":
            case "dieta":
                selectBottomItem(R.id.menu_my_health);
                break;
            case "home":
            case "cupons":
            case "como_usar":
            case "cartao_descontos":
            case "farmacias":
            case "comparador":
            case "premium_resumida":
            case "premium_completa":
                selectBottomItem(R.id.menu_pocket_health);
                break;
            case "saude_a_a_z":
            case "orientacoes_lista":
            case "orientacoes_detalhe":
            case "orientacoes":
            case "especialistas_detalhe_post":
            case "especialistas_categorias":
            case "especialistas_lista_posts":
                selectBottomItem(R.id.menu_orientaton);
                break;
            default:
                selectBottomItem(R.id.menu_pocket_health);
        }

        // Cleared after the selection, so later tab taps, which read deeplink again, build plain
        // fragments instead of reopening the linked content.
        deeplink = null;
    }

    @Override
    public void onSearchUpdated() {
        ShowcaseHelper.showDrawerShowcase(this, mToolbar, new TapTargetView.Listener() {
            @Override
            public void onTargetClick(TapTargetView materialShowcaseView) {
                super.onTargetClick(materialShowcaseView);
                materialShowcaseView.dismiss(false);
            }

            @Override
            public void onTargetCancel(TapTargetView materialShowcaseView) {
                super.onTargetCancel(materialShowcaseView);
                materialShowcaseView.dismiss(false);
            }

            @Override
            public void onOuterCircleClick(TapTargetView materialShowcaseView) {
                super.onOuterCircleClick(materialShowcaseView);
            }
        });
        // The flag is saved as soon as the showcase starts, before the user responds to it.
        ShowcaseHelper.saveFlag(this, "SHOW_CASE_DRAWER_FIRST_TIME_KEY");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 403 opens the freemium screen; any other pair gets only the
        // base handling above.
        if(requestCode == 1 && resultCode == 403){
            FreemiumNavigator.openFreemium(this);
        }
    }

    @Override
    public void onBackPressed() {
        // While the pocket fragment shows its coupon premium prompt, Back hides the prompt instead
        // of leaving; otherwise Back behaves normally.
        if(healthPocketFragment != null)
            if (healthPocketFragment.isCouponBePremiumShown())
                healthPocketFragment.hideCouponBePremium();
            else
                super.onBackPressed();
        else
            super.onBackPressed();
    }
}
