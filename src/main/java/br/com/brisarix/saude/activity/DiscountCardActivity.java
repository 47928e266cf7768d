/*
 * Shows the user's discount card and a monthly statement of purchases made with it. onCreate reads
 * the stored user, fills in the card, sets the calendar to now and posts a statement request for
 * that month on the event bus. The reply reaches onEvent, which shows either the item list with
 * total savings or an empty state. The calendar is the shared selected month: the title, every
 * request and the picker read it, and picking a month updates it and requests again.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.User;
import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.adapter.StatementAdapter;
import br.com.brisarix.saude.remote.PharmacyService;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.saude.helpers.FormatUtils;
import br.com.brisarix.saude.helpers.ScreenTracker;
import br.com.brisarix.saude.model.Statement;
import br.com.brisarix.saude.model.StatementItem;
import br.com.brisarix.saude.view.DiscountCardView;
import br.com.brisarix.saude.widget.MonthYearPickerDialog;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DiscountCardActivity extends BaseActivity {

    @BindView(R.id.text_toolbar_title)
    TextView mTextToolbarTitle;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.discountCardView)
    DiscountCardView discountCardView;

    @BindView(R.id.layout_statement)
    LinearLayout layoutStatement;
    @BindView(R.id.layout_statement_container)
    LinearLayout linearStatementContainer;
    @BindView(R.id.layout_empty_statement_container)
    LinearLayout linearStatementEmptyContainer;
    @BindView(R.id.layout_divider_statement)
    LinearLayout layoutDividerStatement;
    @BindView(R.id.text_statement_month)
    TextView textStatementMonth;
    @BindView(R.id.text_statement_month_economy)
    TextView textStatementMonthEconomy;
    @BindView(R.id.recycler_statement)
    RecyclerView recyclerStatement;
    @BindView(R.id.loading_view)
    LoadingView loadingView;

    /**
     * Selected month for the statement: its year and month reach the title and the requests, and
     * its day is only handed to the picker.
     */
    private User user;
    private Calendar calendar;
    /**
     * Gives the full month name in Brazilian Portuguese, which updateMonthTitle capitalizes before
     * putting it into the header string.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", new Locale("pt", "BR"));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_card);
        ButterKnife.bind(this);

        setEventBusEnabled(true);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mTextToolbarTitle.setText(getString(R.string.statement_toolbar_title));

        user = new UserStorage(this).getUser();

        // The calendar must exist before updateMonthTitle and loadStatement run, since both read
        // it.
        calendar = Calendar.getInstance();

        showCardInfo();
        updateMonthTitle();

        loadStatement();
    }

    private void updateMonthTitle() {
        String monthName = monthFormat.format(new Date(calendar.getTimeInMillis()));
        textStatementMonth.setText(getString(R.string.statement_header_month, FormatUtils.capitalize(monthName)));
    }

    private void loadStatement() {
        loadingView.show();
        layoutStatement.setVisibility(View.GONE);
        // yyyyMM gives the four-digit year followed by the two-digit month, the period key the
        // request carries along with the card number and msisdn.
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyyMM", new Locale("pt", "BR"));
        EventBus.getDefault().post(new PharmacyService.StatementRequest(user.getDiscountCard(), user.getMsisdn(),
                formatDate.format(new Date(calendar.getTimeInMillis()))));
    }

    public void onEvent(PharmacyService.StatementLoaded event) {
        // Every StatementLoaded event is handled, whichever request it answers, and each reply
        // rebuilds the list with a new adapter.
        if (event.response.getStatements().size() > 0) {
            layoutStatement.setVisibility(View.VISIBLE);
            linearStatementEmptyContainer.setVisibility(View.GONE);
            linearStatementContainer.setVisibility(View.VISIBLE);
            // The two branches pass the divider the same margin values except the second: 80 with
            // statements, 0 for the empty state.
            ScreenTracker.setMargins(layoutDividerStatement , 60, 80, 0, 0);
            recyclerStatement.setLayoutManager(new LinearLayoutManager(this));
            recyclerStatement.setNestedScrollingEnabled(false);
            recyclerStatement.setHasFixedSize(true);
            StatementAdapter adapter = new StatementAdapter(this);
            adapter.setStatements(event.response.getStatements());
            recyclerStatement.setAdapter(adapter);
            showMonthlySavings(event.response.getStatements());
        } else {
            // INVISIBLE rather than GONE keeps the savings line's space; showMonthlySavings makes
            // it visible again when a later month has statements.
            textStatementMonthEconomy.setVisibility(View.INVISIBLE);
            layoutStatement.setVisibility(View.VISIBLE);
            linearStatementContainer.setVisibility(View.GONE);
            linearStatementEmptyContainer.setVisibility(View.VISIBLE);
            ScreenTracker.setMargins(layoutDividerStatement , 60, 0, 0, 0);
        }
        // The loading view is hidden on both branches, and this is the only place in the class
        // that hides it.
        loadingView.hide();
    }

    @OnClick(R.id.image_calendar)
    public void onCalendarClick() {
        // Calendar.MONTH is zero-based, so adding 1 hands the picker a month from 1 to 12; the day
        // of month and the year pass through unchanged.
        MonthYearPickerDialog monthYearPickerDialog = MonthYearPickerDialog.newInstance(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), calendar.get(Calendar.YEAR));
        monthYearPickerDialog.setOnDateSetListener((view, year, monthOfYear, dayOfMonth) -> {
        // The picker's values are written straight into the calendar, so the next title and
        // request use the chosen month.
        calendar.set(year, monthOfYear, dayOfMonth);
        updateMonthTitle();
        // Unlike loadStatement, this path posts the request without showing the loading view or
        // hiding the statement layout, so the previous month's list stays on screen until the
        // reply arrives.
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyyMM", new Locale("pt", "BR"));
        EventBus.getDefault().post(new PharmacyService.StatementRequest(user.getDiscountCard(), user.getMsisdn(),
                formatDate.format(new Date(calendar.getTimeInMillis()))));
        });
        monthYearPickerDialog.show(getSupportFragmentManager(), "MonthYearPickerDialog");
    }

    @OnClick(R.id.fab_full_screen)
    public void onFullScreenClick() {
        Intent fullScreen = new Intent(this, ZoomCardActivity.class);
        startActivity(fullScreen);
    }

    @OnClick(R.id.layout_locate_pharmacy)
    public void onMapClick() {
        Intent intent = new Intent(this, MapActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_how_to_use_card)
    public void onHowToUseCardClick() {
        startActivity(new Intent(this, DiscountCardHelpActivity.class));
    }

    /**
     * Botão voltar do toolbar
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    // Faz a soma de todas as economias do usuário
    private void showMonthlySavings(List<Statement> statements) {
        // Adds price minus discounted price for every item of every statement; an item priced
        // 10.00 sold for 7.50 and one priced 4.00 sold for 4.00 total 2.50.
        double subtotal = 0f;
        for (Statement statement : statements) {
            for (StatementItem item : statement.getStatementItem()) {
                subtotal = subtotal + (item.getPrice() - item.getPriceWithDiscount());
        }}
        // Made visible here because the empty branch of onEvent may have hidden it for an earlier
        // month.
        textStatementMonthEconomy.setVisibility(View.VISIBLE);
        String template = getString(R.string.statement_header_economy, FormatUtils.formatCurrency(subtotal));
        textStatementMonthEconomy.setText(template);
    }

    /**
     * Coloca número do cartão e data de expiração
     */
    private void showCardInfo() {
        // The card number goes through FormatUtils.formatPaddedCode before display, while the
        // expiry date is shown as stored on the user.
        discountCardView.setTextCardNumber(FormatUtils.formatPaddedCode(user.getDiscountCard()));
        discountCardView.setTextExpirationDate(user.getDiscountExpireDate());
    }
}
