/*
 * Settings page that edits the quit date, cigarettes per day, cigarettes per pack, cost per pack
 * and currency. onCreateView loads these values from SharedPrefsWrapper into fields, and
 * rebuildItems turns them into five keyed rows for ConfigAdapter. A row click is dispatched on its
 * key to a date-then-time picker pair, one of the keypad dialogs, or a currency list. Each dialog
 * callback writes its field and calls rebuildItems, and onPause writes all fields back in one
 * edit. The calendar field carries the chosen date from the date callback into the time callback.
 */
package de.calreria.vapertrack.fragment.config;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Fragment implementation for the settings page.
 */
public class SettingsFragment
        extends Fragment
        implements DatePickerDialog.OnDateSetListener,
                   TimePickerDialog.OnTimeSetListener,
                   OnItemClickListener{
    /** Recyclerview to be used for displaying all the settings. */
    private RecyclerView recyclerView;
    /** Adapter used to connect the data to be displayed to the visuals. */
    private ConfigAdapter adapter;
    /** The quit date. */
    private Date quitDate;
    /** Number of cigarettes smoked per day. */
    int cigsPerDay;
    /** Number of cigarettes bought by a pack. */
    int cigsPerPack;
    /** Money spent for a pack of cigarettes. */
    double costPerPack;
    /** Currency to be used as displayed currency. */
    String currencyCode;
    /** List of all items shown inside the list. */
    private List<ConfigAdapter.Item> items;
    /** Temporary storage of the selected date while the time dialog is displayed. */
    private Calendar calendar;
    /** All available currencies to be used. */
    Currency[] currencies = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.config_settings_fragment, null, false);
        // The adapter must exist before rebuildItems runs at the end, since rebuildItems hands its
        // rows to it.
        adapter = new ConfigAdapter(this);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerDecoration(getActivity()));
        recyclerView.setAdapter(adapter);

        // Values are read once per view creation; after that, edits live only in the fields until
        // onPause.
        SharedPrefsWrapper wrapper = new SharedPrefsWrapper(getActivity());
        quitDate = wrapper.getQuitDate();
        cigsPerDay = wrapper.getPerDay();
        cigsPerPack = wrapper.getPerPack();
        costPerPack = wrapper.getCostPerPack();
        currencyCode = wrapper.getCurrency();

        rebuildItems();
        return v;
    }

    /**
     * Stores the edited settings whenever the page is left.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause and writes all five fields even when nothing changed. The quit date
        // goes out as epoch milliseconds, and the cost goes out as text, so 6.5 is stored as
        // "6.5".
        SharedPrefsWrapper.Editor.obtain(getActivity())
                .putLong("quit_date", quitDate.getTime())
                .putInt("per_day", cigsPerDay)
                .putInt("per_pack", cigsPerPack)
                .putString("cost_per_pack", String.valueOf(costPerPack))
                .putString("currency", currencyCode)
                .commit();
    }

    /**
     * Builds the currencies offered by the picker. On API 19 and later it copies
     * getAvailableCurrencies; on older versions it derives them from the available locales.
     */
    private static Currency[] loadCurrencies() {
        List<Currency> values = new ArrayList<Currency>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            for (Currency currency : Currency.getAvailableCurrencies()) {
                values.add(currency);
            }
        } else {
            // Currency#getAvailableCurrencies is only used from API 19 on, so
            // collect the currencies of all available locales instead.
            HashMap<String, Object> currencyMap =
                    new HashMap<String, Object>();
            for (Locale locale : Locale.getAvailableLocales()) {
                try {
                    Currency currency = Currency.getInstance(locale);
                    String currencyCode = currency.getCurrencyCode();
                    // The map serves only as a set of codes already seen, so each currency is
                    // added once, in the order of its first locale.
                    if (!currencyMap.containsKey(currencyCode)) {
                        currencyMap.put(currencyCode, null);
                        values.add(currency);
                    }
                } catch (Exception ex) {
                    // some locales may cause an exception
                }
            }
        }
        return values.toArray(new Currency[values.size()]);
    }

    private void showCurrencyPicker() {
        // Loaded lazily on first use and kept for the fragment's lifetime, so later pickers reuse
        // the same array and indices.
        if (currencies == null) {
            currencies = loadCurrencies();
        }
        int count = currencies.length;
        // Stays -1 when currencyCode is not in the list, so the dialog opens with no row checked.
        int defSelectionValue = -1;
        String[] entryText = new String[count];

        for (int i = 0; i < count; i++) {
            Currency currency = currencies[i];
            if (currency.getCurrencyCode().equals(currencyCode)) {
                defSelectionValue = i;
            }
            // Uses the same label rule as rebuildItems: symbol plus display name on API 19 and
            // later, symbol only before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                entryText[i] = String.format("%s, %s", currency.getSymbol(),
                        currency.getDisplayName());
            } else {
                entryText[i] = currency.getSymbol();
            }
        }

        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        // A tap only moves the check mark; the checked row is read when OK is pressed.
        b.setSingleChoiceItems(entryText, defSelectionValue, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        b.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AlertDialog alert = (AlertDialog) dialog;
                // getCheckedItemPosition gives -1 when nothing is checked, and the range test
                // rejects that, leaving currencyCode unchanged. The rows are rebuilt in either
                // case.
                int selected = alert.getListView().getCheckedItemPosition();
                if (selected >= 0 && selected < currencies.length) {
                    Currency currency = currencies[selected];
                    currencyCode = currency.getCurrencyCode();
                }
                rebuildItems();
            }
        });
        b.show();
    }

    @Override
    public final void onItemClick(int position) {
        ConfigAdapter.Item clicked = adapter.getItem(position);
        // Keys match those assigned in rebuildItems: 1 quit date, 2 per day, 3 per pack, 4 cost
        // and 5 currency. Any other key does nothing.
        switch (clicked.key) {
            case 1:
                // A fresh calendar seeded with the current quit date is kept in the field because
                // both picker callbacks below update it in turn.
                calendar = Calendar.getInstance();
                calendar.setTime(quitDate);
                // max holds the current moment.
                Calendar max = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.a(this,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dpd.a(max);
                dpd.show(getActivity().getFragmentManager(), "quit_dialog");
                break;
            case 2:
                // Each callback stores the dialog's result in its field and rebuilds the rows so
                // the new value is shown.
                showNumberInput(cigsPerDay, new NumberDialogCallback() {
                    @Override
                    public void onNumberSet(Number number) {
                        cigsPerDay = number.intValue();
                        rebuildItems();
                    }
                });
                break;
            case 3:
                showNumberInput(cigsPerPack, new NumberDialogCallback() {
                    @Override
                    public void onNumberSet(Number number) {
                        cigsPerPack = number.intValue();
                        rebuildItems();
                    }
                });
                break;
            case 4:
                showPriceInput(costPerPack, new NumberDialogCallback() {
                    @Override
                    public void onNumberSet(Number number) {
                        costPerPack = number.doubleValue();
                        rebuildItems();
                    }
                });
                break;
            case 5:
                showCurrencyPicker();
                break;
        }
    }

    @Override
    public final void onItemSelected(int position) {

    }

    /**
     * Arguments are set before show, so PriceInputDialog fills its digits before its views exist.
     * The listener only forwards the number to the callback.
     */
    private void showPriceInput(Number value, final NumberDialogCallback numberDialogCallback) {
        PriceInputDialog d = new PriceInputDialog();
        Bundle bundle = new Bundle();
        bundle.putDouble("value", value.doubleValue());
        d.setArguments(bundle);
        d.setListener(new NumberInputListener() {
            @Override
            public void onNumberInput(Number number) {
                numberDialogCallback.onNumberSet(number);
            }
        });
        d.show(getActivity().getSupportFragmentManager(), "price_input");
    }

    private void showNumberInput(Number value, final NumberDialogCallback numberDialogCallback) {
        NumberInputDialog d = new NumberInputDialog();
        Bundle bundle = new Bundle();
        // Stored as an int under "value", the key that NumberInputDialog.setArguments reads back.
        bundle.putInt("value", value.intValue());
        d.setArguments(bundle);
        d.setListener(new NumberInputListener() {
            @Override
            public void onNumberInput(Number number) {
                numberDialogCallback.onNumberSet(number);
            }
        });
        d.show(getActivity().getSupportFragmentManager(), "price_input");
    }

    /**
     * Lets each row supply its own handling for the number the keypad reports on OK.
     */
    interface NumberDialogCallback {
        void onNumberSet(Number number);
    }

    /**
     * Recreates all five rows from the current fields; it is called after every successful edit
     * and once after loading.
     */
    final void rebuildItems() {
        String date = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
                .format(quitDate);
        String time = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
                .format(quitDate);
        // Currency.getInstance throws for a string that is not a valid ISO 4217 code, so
        // currencyCode must hold one.
        Currency currency = Currency.getInstance(currencyCode);
        String currencyString = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                ? String.format("%s, %s", currency.getSymbol(), currency.getDisplayName())
                : currency.getSymbol();
        // Amounts follow the default locale's number conventions but use the selected currency.
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
        currencyFormat.setCurrency(currency);
        String costString = currencyFormat.format(costPerPack);
        items = new ArrayList<ConfigAdapter.Item>(5);
        // The date and time parts are joined with a space, both in the default locale's formats.
        items.add(new ConfigAdapter.Item(1, getString(R.string.settings_when),
                String.format("%s %s", date, time)));
        items.add(new ConfigAdapter.Item(2, getString(R.string.settings_cigs_per_day),
                String.valueOf(cigsPerDay)));
        items.add(new ConfigAdapter.Item(3, getString(R.string.settings_cigs_per_pack),
                String.valueOf(cigsPerPack)));
        items.add(new ConfigAdapter.Item(4, getString(R.string.settings_cost_per_pack),
                costString));
        items.add(new ConfigAdapter.Item(5, getString(R.string.settings_currency),
                currencyString));
        adapter.setItems(items);
    }

    /**
     * Called with the picked quit date; asks for the time of day next.
     */
    @Override
    public final void a(int year, int monthOfYear, int dayOfMonth) {
        // The month is zero-based, as in Calendar. Hour and minute still come from the old quit
        // date, so they prefill the time picker.
        calendar.set(year, monthOfYear, dayOfMonth);
        TimePickerDialog tpd = TimePickerDialog.a(this,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
        // quitDate is not changed yet; only the time callback commits the combined value.
        tpd.show(getActivity().getFragmentManager(), "timePicker");
    }

    /**
     * Called with the picked quit time; accepts the quit date unless it lies in the future.
     */
    @Override
    public final void a(int hourOfDay, int minute) {
        // Seconds and milliseconds keep the old quit date's values, since only hour and minute are
        // set.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // A future moment is rejected with a toast, and quitDate keeps its previous value. An
        // equal or earlier moment is stored and shown.
        if (calendar.getTime().getTime() > System.currentTimeMillis()) {
            Toast.makeText(getActivity(), R.string.quit_date_in_future, Toast.LENGTH_SHORT).show();
        } else {
            quitDate = calendar.getTime();
            rebuildItems();
        }
    }
}
