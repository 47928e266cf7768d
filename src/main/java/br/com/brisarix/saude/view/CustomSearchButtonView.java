/*
 * A search bar with a hint text and two icons, search and voice, each of which reports taps to a
 * SearchListener. The listener is set separately through setCustomSearchClickListener and may be
 * absent. While it is null, each click handler returns without doing anything.
 */
package br.com.brisarix.saude.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class CustomSearchButtonView extends LinearLayout {

    @BindView(R.id.text_hint)
    TextView textHint;

    private SearchListener listener;

    public CustomSearchButtonView(Context context) {
        super(context);
        initView(context);
    }

    public CustomSearchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors use this. The layout must be inflated before binding so that textHint and
     * both icons can be found.
     */
    private void initView(Context context) {
        inflate(context, R.layout.component_search_button, this);
        ButterKnife.bind(this);
    }

    public void setCustomSearchClickListener(SearchListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.img_search)
    public void onImgSearchClick() {
        // Taps before a listener is set are ignored rather than forwarded.
        if (listener == null)
            return;
        this.listener.onSearchClick();
    }

    @OnClick(R.id.img_voice)
    public void onImgVoiceClick() {
        if (listener == null)
            return;
        this.listener.onVoiceClick();
    }

    /**
     * Usable any time after construction, since textHint is bound in every constructor.
     */
    public void setTextHint(String textHint) {
        this.textHint.setText(textHint);
    }

    public interface SearchListener {
        void onSearchClick();

        void onVoiceClick();
    }

}
