/*
 * Custom card view that inflates its own layout and shows a discount card's number and expiry date
 * in two text views, filled by the two setters.
 */
package br.com.brisarix.saude.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DiscountCardView extends LinearLayout {

    @BindView(R.id.text_card_number)
    TextView textCardNumber;
    @BindView(R.id.text_expiration_date)
    TextView textExpirationDate;

    public DiscountCardView(Context context) {
        super(context);
        initView(context, null);
    }

    public DiscountCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DiscountCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflates into this view before ButterKnife.bind so the bound views exist; every
        // constructor calls this, so the setters work after any of them.
        inflate(context, R.layout.view_discount_card, this);
        ButterKnife.bind(this);
    }

    public void setTextCardNumber(String text) {
        textCardNumber.setText(text);
    }

    public void setTextExpirationDate(String text) {
        textExpirationDate.setText(text);
    }
}
