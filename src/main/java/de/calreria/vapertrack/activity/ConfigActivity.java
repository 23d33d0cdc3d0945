/*
 * Settings screen that holds editable copies of the quit date, cigarette counts, pack price,
 * currency and language, and shows them as rows. onCreate loads the copies from
 * SharedPrefsWrapper, or from the saved state on recreation, and refreshItems rebuilds every row
 * from those fields. Clicking a row opens a picker or input dialog whose callback writes one field
 * and calls refreshItems again. A quit date is entered in two steps, date then time, which share
 * the calendar field. On back the values are committed, then the screen either opens
 * StatisticsActivity or returns a language_changed flag to the caller.
 */
package de.calreria.vapertrack.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.datetimepicker.time.TimePickerDialog;
import com.vapertrack.app.R;

import de.calreria.vapertrack.adapter.ConfigAdapter;
import de.calreria.vapertrack.decorator.DividerDecoration;
import de.calreria.vapertrack.dialog.NumberInputDialog;
import de.calreria.vapertrack.dialog.PriceInputDialog;
import de.calreria.vapertrack.listener.NumberInputListener;
import de.calreria.vapertrack.listener.OnItemClickListener;
import de.calreria.vapertrack.preferences.SharedPrefsWrapper;
import de.calreria.vapertrack.util.Utils;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ConfigActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, OnItemClickListener {

    /**
     * Taken from the saved state first, then from the launching intent's extras; when true,
     * leaving the screen opens StatisticsActivity instead of returning.
     */
    public static String relaunchKey = "relaunch_statistics";

    /**
     * Working copies of the settings; they are written to preferences only in onBackPressed, so
     * leaving by any other route discards edits. They are kept when the screen is recreated.
     */
    int cigarettesPerDay, cigarettesPerPack;
    double costPerPack;
    String currencyCode, language;
    boolean languageChanged;
    private Date quitDate;
    /**
     * Set when the quit-date row is clicked; both two-argument and three-argument a callbacks work
     * on it, so they depend on that click having come first.
     */
    private Calendar calendar;
    private boolean backupToDrive;
    private ProgressDialog progressDialog;

    /**
     * Loaded on the first currency-picker open and kept for the activity's lifetime.
     */
    Currency[] currencies = null;

    private SharedPreferences.OnSharedPreferenceChangeListener prefsListener;

    private boolean relaunchStatistics;

    private RecyclerView recyclerView;
    private ConfigAdapter adapter;
    private List<ConfigAdapter.Item> items;

    public ConfigActivity() {
        super();
        progressDialog = null;
        prefsListener = null;
        languageChanged = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over intent extras so a recreated screen keeps its flag; with neither,
        // the empty bundle gives false.
        Bundle extras = savedInstanceState;
        if (extras == null) { extras = getIntent().getExtras(); }
        if (extras == null) { extras = new Bundle(); }
        relaunchStatistics = extras.getBoolean(relaunchKey, false);

        setContentView(R.layout.activity_config);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        setupActionBar();

        adapter = new ConfigAdapter(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerDecoration(this));
        recyclerView.setAdapter(adapter);

        SharedPrefsWrapper prefs = new SharedPrefsWrapper(this);
        // Language is not in the saved state because a pick is committed to preferences at once,
        // so this read already returns it.
        language = prefs.getLanguage(this);
        quitDate = prefs.getQuitDate();
        cigarettesPerDay = prefs.getPerDay();
        cigarettesPerPack = prefs.getPerPack();
        costPerPack = prefs.getCostPerPack();
        currencyCode = prefs.getCurrency();
        backupToDrive = prefs.prefs.getBoolean("backup_to_drive", false);
        // A recreated screen keeps the edits that were not stored yet.
        if (savedInstanceState != null) {
            // These saved values override the ones just read from preferences.
            quitDate = new Date(savedInstanceState.getLong("quit_date"));
            cigarettesPerDay = savedInstanceState.getInt("per_day");
            cigarettesPerPack = savedInstanceState.getInt("per_pack");
            costPerPack = savedInstanceState.getDouble("cost_per_pack");
            currencyCode = savedInstanceState.getString("currency");
            languageChanged = savedInstanceState.getBoolean("language_changed");
        }

        refreshItems();
    }

    /**
     * Also run after a language pick so the title and subtitle strings are looked up again.
     */
    final void setupActionBar() {
        ActionBar ab = getDelegate().getSupportActionBar();
        if (ab != null) {
            ab.setTitle(Utils.getAppName(this));
            ab.setSubtitle(R.string.action_settings);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the relaunch flag and the unsaved edits across recreation; onCreate reads them back
        // from the saved state first.
        outState.putBoolean(relaunchKey, relaunchStatistics);
        // Stored as epoch milliseconds; onCreate rebuilds the Date from it.
        outState.putLong("quit_date", quitDate.getTime());
        outState.putInt("per_day", cigarettesPerDay);
        outState.putInt("per_pack", cigarettesPerPack);
        outState.putDouble("cost_per_pack", costPerPack);
        outState.putString("currency", currencyCode);
        outState.putBoolean("language_changed", languageChanged);
    }

    /**
     * Invoked when any of the menu items are clicked.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // The toolbar's up button goes through onBackPressed, so it saves the settings just like
        // the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * On API 19 and up the platform list is used directly; below that, currencies are gathered
     * from each available locale.
     */
    private static Currency[] loadCurrencies() {
        List<Currency> currencies = new ArrayList<Currency>();
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            HashMap<String, Object> currencyMap = new HashMap<String, Object>();
            Locale[] locales = Locale.getAvailableLocales();
            for (Locale locale : locales) {
                try {
                    // A locale can throw here or give a null currency, whose getCurrencyCode call
                    // then throws; the catch skips that locale either way.
                    Currency currency = Currency.getInstance(locale);
                    final String code = currency.getCurrencyCode();
                    // The map serves only as a set of codes seen, so each currency appears once
                    // however many locales use it.
                    if (!currencyMap.containsKey(code)) {
                        currencyMap.put(code, null);
                        currencies.add(currency);
                    }
                } catch (Exception e) {

                }
            }
        } else {
            Set<Currency> set = Currency.getAvailableCurrencies();
            // Order follows the set's iteration and is not sorted.
            for (Currency c : set) { // Set -> List
                currencies.add(c);
            }
        }

        return currencies.toArray(new Currency[currencies.size()]);
    }

    private void showCurrencyPicker() {
        if (currencies == null) {
            currencies = loadCurrencies();
        }
        String[] currenciesArr = new String[currencies.length];
        // Stays -1 when the current code is not in the list, so the dialog opens with nothing
        // checked.
        int selected = -1;
        for (int index = 0; index < currenciesArr.length; index++) {
            Currency c = currencies[index];
            if (c.getCurrencyCode().equals(currencyCode)) {
                selected = index;
            }
            // Labels read "symbol, display name" on API 19 and up, and show only the symbol before
            // that, matching the currency row in refreshItems.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                currenciesArr[index] = String.format("%s, %s", c.getSymbol(), c.getDisplayName());
            } else {
                currenciesArr[index] = c.getSymbol();
            }
        }

        // The choice list has no listener, so tapping only checks an item; OK reads the checked
        // position, and the range check skips -1.
        new AlertDialog.Builder(this)
            .setSingleChoiceItems(currenciesArr, selected, null)
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AlertDialog ad = (AlertDialog) dialog;
                    int checkedItem = ad.getListView().getCheckedItemPosition();
                    if (checkedItem >= 0 && checkedItem < currencies.length) {
                        Currency c = currencies[checkedItem];
                        currencyCode = c.getCurrencyCode();
                    }
                    refreshItems();
                }
            }).show();
    }


    @Override
    public final void onItemSelected(int position) {

    }

    @Override
    public final void onItemClick(int position) {
        // Keys are the ones refreshItems gives its rows; a key with no case is ignored.
        switch (adapter.getItem(position).key) {
            case 5: // Currency
                showCurrencyPicker();
                break;
            case 7: // Language
                showLanguagePicker();
                break;
            case 1: // Quit date
                // The picker opens at the current quit date; the later time step keeps that date's
                // time of day unless changed.
                calendar = Calendar.getInstance();
                calendar.setTime(quitDate);
                final Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.a(
                        this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dpd.a(now);
                dpd.show(getFragmentManager(), "quit_dialog");
                break;

            case 2: // Cigarettes per day
                // Each input callback writes only the working field and rebuilds the rows; nothing
                // is saved until back.
                showNumberInput(cigarettesPerDay, new NumberDialogCallback() {
                    @Override
                    public void onNumberSet(Number i) {
                        cigarettesPerDay = i.intValue();
                        refreshItems();
                    }
                });
                break;

            case 3: // Cigarettes per pack
                showNumberInput(cigarettesPerPack, new NumberDialogCallback() {
                    @Override
                    public void onNumberSet(Number i) {
                        cigarettesPerPack = i.intValue();
                        refreshItems();
                    }
                });
                break;

            case 4: // Cost per pack
                showPriceInput(costPerPack, new NumberDialogCallback() {
                    @Override
                    public void onNumberSet(Number i) {
                        costPerPack = i.doubleValue();
                        refreshItems();
                    }
                });
                break;
        }
    }

    private void showLanguagePicker() {
        int currentIndex = -1;
        // The display array is indexed by the same position as this values array, so both need the
        // same length and order.
        final String[] langValues = getResources().getStringArray(R.array.language_choice_values);
        for (int index = 0; index < langValues.length; index++) {
            String value = langValues[index];
            if (value.equals(language)) {
                currentIndex = index;
                break;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.settings_language);
        builder.setSingleChoiceItems(R.array.language_display_values, currentIndex, null);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AlertDialog ad = (AlertDialog) dialog;
                if (ad != null) {
                    int selected = ad.getListView().getCheckedItemPosition();
                    // Nothing checked gives -1, and re-picking the current language changes
                    // nothing.
                    if (selected >= 0 && !langValues[selected].equals(language)) {
                        language = langValues[selected];
                        // Unlike the other settings, language is committed at once;
                        // languageChanged makes the result carry the flag that BaseActivity uses
                        // to restart.
                        SharedPrefsWrapper.Editor.obtain(ConfigActivity.this).putString("language", language).commit();
                        Utils.applyLanguage(ConfigActivity.this);
                        languageChanged = true;
                        setupActionBar();
                        refreshItems();
                    }
                }
            }
        });
        builder.show();
    }

    private interface NumberDialogCallback {
        void onNumberSet(Number number);
    }

    /**
     * The current value travels to the dialog as an int under "value"; intValue drops any
     * fraction.
     */
    private void showNumberInput(Number number, final NumberDialogCallback callback) {
        NumberInputDialog dialog = new NumberInputDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("value", number.intValue());
        dialog.setArguments(bundle);
        dialog.setListener(new NumberInputListener() {

            @Override
            public void onNumberInput(Number value) {
                callback.onNumberSet(value);
            }
        });
        dialog.show(getSupportFragmentManager(), "price_input");
    }

    /**
     * Same as showNumberInput, but passes the value as a double so the price keeps its cents.
     */
    private void showPriceInput(Number number, final NumberDialogCallback callback) {
        PriceInputDialog dialog = new PriceInputDialog();
        Bundle bundle = new Bundle();
        bundle.putDouble("value", number.doubleValue());
        dialog.setArguments(bundle);
        dialog.setListener(new NumberInputListener() {

            @Override
            public void onNumberInput(Number value) {
                callback.onNumberSet(value);
            }
        });
        dialog.show(getSupportFragmentManager(), "price_input");
    }

    /**
     * Rebuilds all rows from the working fields and hands the new list to the adapter; called
     * after every edit.
     */
    final void refreshItems() {
        String date, time, costString;
        date = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(quitDate);
        time = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(quitDate);
        // currencyCode must be a valid ISO 4217 code, or getInstance throws.
        Currency currency = Currency.getInstance(currencyCode);
        String currencyName = "null";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            currencyName = String.format("%s, %s", currency.getSymbol(), currency.getDisplayName());
        } else {
            currencyName = currency.getSymbol();
        }
        // Uses the device locale's currency pattern but the chosen currency's symbol and fraction
        // digits.
        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.getDefault());
        nf.setCurrency(currency);
        costString = nf.format(costPerPack);

        // Capacity 6 matches the six rows added; keys are 1 to 5 and 7, which onItemClick switches
        // on.
        items = new ArrayList<ConfigAdapter.Item>(6);
        items.add(new ConfigAdapter.Item(
                1,
                getString(R.string.settings_when),
                String.format("%s %s", date, time)
        ));
        items.add(new ConfigAdapter.Item(
                2,
                getString(R.string.settings_cigs_per_day),
                Integer.toString(cigarettesPerDay)
        ));
        items.add(new ConfigAdapter.Item(
                3,
                getString(R.string.settings_cigs_per_pack),
                Integer.toString(cigarettesPerPack)
        ));
        items.add(new ConfigAdapter.Item(
                4,
                getString(R.string.settings_cost_per_pack),
                costString
        ));
        items.add(new ConfigAdapter.Item(
                5,
                getString(R.string.settings_currency),
                currencyName
        ));
        // Shows the default locale's language, not the stored code, with only the first letter
        // upper case, so "deutsch" becomes "Deutsch".
        String langText = Locale.getDefault().getDisplayLanguage();
        langText = langText.substring(0, 1).toUpperCase() + langText.substring(1).toLowerCase();
        items.add(new ConfigAdapter.Item(
                7,
                getString(R.string.settings_language),
                langText
        ));
        adapter.setItems(items);

    }

    @Override
    public final void a(int year, int month, int day) {
        calendar.set(year, month, day);
        // Open the time picker
        TimePickerDialog tpd = TimePickerDialog.a(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        tpd.show(getFragmentManager(), "timePicker");
    }

    @Override
    public final void a(int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        if (calendar.getTime().getTime() > System.currentTimeMillis()) {
            Toast.makeText(this, R.string.quit_date_in_future, Toast.LENGTH_SHORT).show();
        } else {
            quitDate = calendar.getTime();
            refreshItems();
        }
    }

    @Override
    public void onBackPressed() {
        if (prefsListener != null) {
            SharedPreferences prefs = SharedPrefsWrapper.getSharedPrefs(this);
            prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
        }
        // commit writes synchronously; the cost is stored as a string, so 6.5 becomes "6.5", and
        // settings_set records that settings have been saved.
        SharedPrefsWrapper.Editor.obtain(this)
                .putLong("quit_date", quitDate.getTime())
                .putInt("per_day", cigarettesPerDay)
                .putInt("per_pack", cigarettesPerPack)
                .putString("cost_per_pack", String.valueOf(costPerPack))
                .putString("currency", currencyCode)
                .putBoolean("settings_set", true)
                .commit();

        // This path finishes without setting a result, so a language change is not reported to any
        // caller.
        if (relaunchStatistics) {
            Intent i = new Intent(this, StatisticsActivity.class);
            startActivity(i);
            finish();
        } else {
            if (languageChanged) {
                // The flag is sent only when the language changed; otherwise the caller gets no
                // data and its onActivityResult does nothing.
                Intent data = new Intent();
                data.putExtra("language_changed", true);
                setResult(Activity.RESULT_OK, data);
            }
            super.onBackPressed();
        }
    }
}
