/*
 * Shows one glossary entry in three tabs (what it is, symptoms, how to treat), loaded through the
 * event bus. onCreate reads the id from the intent, builds the tabs, and posts a GlossaryRequest
 * when the id is not negative. The matching GlossaryLoaded answer stores the entry and fills the
 * first tab. Selecting a tab writes only that tab's text into the binding, and does nothing until
 * the entry has arrived. A matching error shows a message and closes the screen.
 */
package br.com.brisarix.saude.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.saude.binding.GlossaryDetailBinding;
import br.com.brisarix.saude.model.Glossary;
import br.com.brisarix.saude.remote.GlossaryService;
import br.com.brisarix.saude.view.SelectedStateAwareTextView;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import app.content.UserEventHandler;

public class GlossaryDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private GlossaryDetailBinding binding;

    private Glossary glossary;

    /**
     * Kept so that answers can be matched by identity to this screen's own request.
     */
    private GlossaryService.GlossaryRequest detailRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_glossary_detail);
        // -1 marks a missing id. No request is posted for it, so the tabs stay empty. Any id from
        // 0 up is requested.
        long glossaryId = getIntent().getLongExtra("glossaryId", -1L);

        setEventBusEnabled(true);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setEventBusOptions(true, true);

        // Each addTab selects its tab, so after three calls the last one is selected, and the
        // selection moves back to the first below. All of this happens before the tab listener is
        // set, so none of it touches the binding.
        addTab("O QUE É");
        addTab("SINTOMAS");
        addTab("COMO TRATAR");

        binding.tabs.getTabAt(0).select();

        // Scrolling is switched off on each tab change and back on at the scroll view's next
        // layout, once the new tab's content has been laid out.
        View.OnLayoutChangeListener listener = (v, l, t, r, b, oldL, oldT, oldR, oldB) -> binding.scroll.setScrollingEnabled(true);

        binding.scroll.addOnLayoutChangeListener(listener);

        binding.tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.scroll.setScrollingEnabled(false);
                binding.setTabPosition(tab.getPosition());

                // nothing to show until the detail has been loaded
                if (glossary == null) {
                    return;
                }

                // Position 2, and any higher position, shows the tips text.
                switch (tab.getPosition()) {
                    case 0:
                        binding.setWhatItIs(glossary.getWhatItIs());
                        break;
                    case 1:
                        binding.setSymptoms(glossary.getSymptoms());
                        break;
                    default:
                        binding.setTips(glossary.getTips());
                        break;
                }
            }


            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        if (glossaryId >= 0) {
            detailRequest = new GlossaryService.GlossaryRequest(glossaryId);
            EventBus.getDefault().post(detailRequest);
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(GlossaryService.GlossaryLoaded event) {
        if (detailRequest == event.request) {
            binding.setTabPosition(0);
            glossary = event.glossary;
            binding.setGlossary(glossary);
            binding.setWhatItIs(glossary.getWhatItIs());
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(GlossaryService.GlossaryError event) {
        // Only an error for this screen's own request shows the message and closes the activity.
        if (detailRequest == event.request) {
            Snackbar.make(binding.getRoot(), "Erro ao carregar detalhe", Snackbar.LENGTH_LONG).show();
            finish();
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(UserEventHandler.UserSessionEvent event) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds a tab with a custom view whose text1 switches between the bold and the regular font as
     * its selected state changes, then selects that tab.
     */
    private void addTab(String title) {
        TabLayout.Tab tab = binding.tabs.newTab();
        tab.setText(title);
        binding.tabs.addTab(tab);
        // Set after addTab. The custom layout must hold a SelectedStateAwareTextView with id text1
        // for the listener below to be attached.
        tab.setCustomView(R.layout.custom_tab_detail);

        SelectedStateAwareTextView text = tab.getCustomView().findViewById(android.R.id.text1);
        text.setOnSelectedChangeListener((view, selected) -> {
            String font = selected ? getString(R.string.defaultBoldFont) : getString(R.string.defaultFont);
            CalligraphyUtils.applyFontToTextView(view.getContext(), view, font);
        });

        tab.select();
    }
}
