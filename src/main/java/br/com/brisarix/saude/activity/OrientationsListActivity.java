/*
 * Shows health orientations grouped by theme in swipeable tabs, with one NewsFragment page per
 * theme after a leading "all tips" page. onStart posts a themes request on the EventBus and shows
 * the loading view, but only while no themes are held. The matching success event stores the list,
 * and showContent builds the pager, picks the start tab and styles the tab titles. A failure event
 * hides the loader and shows a toast. tabIndex is shared between the page-change callbacks and
 * updateTabFonts, which highlights the tab at that index.
 */
package br.com.brisarix.saude.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.Theme;
import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.adapter.TabPagerAdapter;
import br.com.brisarix.saude.fragment.NewsFragment;
import br.com.brisarix.saude.widget.CustomViewPager;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.content.ThemeHandler;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

public class OrientationsListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.sliding_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.text_toolbar_title)
    TextView mTextToolbarTitle;
    @BindView(R.id.loading_view)
    LoadingView mLoadingView;

    /**
     * The request object posted in onStart; both event handlers compare against it by identity, so
     * responses to any other request are ignored.
     */
    private ThemeHandler.AllThemesRequest themesRequest;
    /**
     * Starts as the tab from the intent, then follows the current page as the user swipes.
     */
    private int tabIndex;
    private List<Theme> themes;
    /**
     * Theme id from the intent; when it is above 0, selectInitialTab uses it instead of tabIndex.
     */
    private long themeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_orientation_list);
        ButterKnife.bind(this);
        
        setEventBusEnabled(true);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mTextToolbarTitle.setText(getString(R.string.orientation_list_toolbar_title));

        // Both extras default to 0, which opens the first tab, "all tips".
        tabIndex = getIntent().getIntExtra("EXTRA_TAB_SECTION", 0);
        themeId = getIntent().getLongExtra("EXTRA_THEME_SECTION", 0);
    }

    private void setupViewPager() {

        // Swaps the loaded list for one headed by the "all tips" entry, so page i and
        // themes.get(i) stay aligned; loaded themes A, B give pages [all tips, A, B].
        themes = buildThemeList();
        String[] tabs = new String[themes.size()];
        Fragment[] pages = new Fragment[themes.size()];

        for (int i = 0; i < themes.size(); i++) {
            tabs[i] = themes.get(i).getTabName();
            // Each page gets its theme's id and tab name, so the "all tips" page receives id 0.
            pages[i] = NewsFragment.newInstance(themes.get(i).getId(), themes.get(i).getTabName());
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabs, pages);
        mViewPager.setAdapter(adapter);
        // Registering the activity lets onPageSelected and the other callbacks keep tabIndex and
        // the tab styling in step with swipes.
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.setCurrentItem(tabIndex);
    }

    // Prepends an "all tips" tab (id 0) to the loaded themes.
    private List<Theme> buildThemeList() {
        Theme allTips = new Theme();
        allTips.setId(0L);
        allTips.setName(getString(R.string.orientation_first_tab_all_tips));
        allTips.setTabName(getString(R.string.orientation_first_tab_all_tips));

        List<Theme> themeList = new ArrayList<>();
        themeList.add(allTips);
        // Reads the themes field, so this must run after onEvent has stored the server list and
        // before that field is replaced.
        themeList.addAll(themes);
        return themeList;
    }

    private void subscribe() {
        EventBus.getDefault().post(themesRequest);
    }

    private void showContent() {
        // The pager and its tabs must exist before a tab can be selected or restyled, so setup
        // comes first.
        setupViewPager();
        selectInitialTab();
        updateTabFonts();
        mTabLayout.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        mLoadingView.hide();
        selectInitialTab();
    }

    private void selectInitialTab() {
        // Example: theme ids [0, 7, 12] with themeId 12 give index 2, so the third page opens; an
        // id not in the list gives indexOf -1.
        if (themeId > 0) {

            List<Long> ids = new ArrayList<>();
            for (Theme t : themes) {
                ids.add(t.getId());
            }

            // ids holds boxed Longs, so themeId is autoboxed and compared with equals rather than
            // by reference.
            int tabIndexByTheme = ids.indexOf(themeId);
            mViewPager.setCurrentItem(tabIndexByTheme);
        } else {
            mViewPager.setCurrentItem(tabIndex);
        }
    }

    // Highlights the selected tab's title with color and bold font.
    private void updateTabFonts() {
        // Styling applies only when this resource flag is true; otherwise the TabLayout keeps its
        // default look.
        if (getResources().getBoolean(R.bool.customNavigationViewFont)) {
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                // Walks the TabLayout's internal view tree: child 0 holds one view per tab, and
                // child 1 of each tab view is taken as its title; a different internal layout
                // makes these casts throw ClassCastException.
                LinearLayout vg = (LinearLayout) mTabLayout.getChildAt(0);
                LinearLayout tabViewGroup = (LinearLayout) vg.getChildAt(i);
                mTabLayout.getTabAt(i);
                TextView tabTextView = (TextView) tabViewGroup.getChildAt(1);

                // Only the tab at tabIndex gets the selected color and bold font; every other tab
                // is reset to the unselected color and normal weight.
                if (i == tabIndex) {
                    tabTextView.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.tabSelectedColor, null));
                    applyTabFont(tabTextView, getString(R.string.defaultTabLayoutFont), Typeface.BOLD);
                } else {
                    tabTextView.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.tabNotSelectedColor, null));
                    applyTabFont(tabTextView, getString(R.string.defaultTabLayoutFont), Typeface.NORMAL);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Tracks the page while dragging; the fonts are refreshed only when scrolling settles or a
        // page is selected.
        tabIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Restyles once the pager comes to rest rather than on every scroll frame, because each
        // restyle reloads the font asset.
        if (state == CustomViewPager.SCROLL_STATE_IDLE) {
            updateTabFonts();
        }
    }

    @Override
    public void onPageSelected(int position) {
        tabIndex = position;
        updateTabFonts();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Themes stay in the field across stop and start, so coming back does not refetch; the
        // first start, or a start after a failure, posts a request.
        if (themes == null) {
            // A fresh request object per fetch means a late response to an earlier request fails
            // the identity checks below.
            themesRequest = new ThemeHandler.AllThemesRequest();
            subscribe();
            mLoadingView.show();
        }
    }

    @Override
    public void onStop() {
        // Stops EventBus delivery to the onEvent methods while the activity is stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow enabled in onCreate behaves like the Back button.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    public void onEvent(ThemeHandler.AllThemesSuccess event) {
        // Accepts only the response to this activity's latest request.
        if (event.request == themesRequest) {
            themes = new ArrayList<>();
            // The event's list becomes the themes field; buildThemeList then copies it behind the
            // "all tips" entry.
            themes = event.themes.getList();
            showContent();
        }
    }

    public void onEvent(ThemeHandler.AllThemesFailure event) {
        if (event.request == themesRequest) {
            mLoadingView.hide();
            // The tabs stay hidden and themes stays null, so the next onStart retries the request.
            Toast.makeText(this, "Ocorreu um erro na chamada", Toast.LENGTH_SHORT).show();
        }
    }

    private void applyTabFont(TextView tab, String fontName, int style) {
        // Loads the named font from the app assets and applies it with the requested style, bold
        // or normal.
        Typeface typeface = TypefaceUtils.load(getAssets(), fontName);
        tab.setTypeface(typeface, style);
    }
}
