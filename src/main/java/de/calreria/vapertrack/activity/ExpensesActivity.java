/*
 * Shows stored expenses through a CursorLoader sorted by purchase time, newest first. Each
 * finished load hands the cursor and its column indexes to the adapter. A tap reopens a row in the
 * edit dialog, and a selection passes the row URI to confirmDelete. The edit dialog gathers the
 * title, description, price, date and break-even flag, then hands them to saveRow with the row id,
 * or with null for a new expense.
 */
package de.calreria.vapertrack.activity;

import android.content.ContentUris;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.datetimepicker.date.DatePickerDialog;
import com.vapertrack.app.R;

import de.calreria.vapertrack.adapter.ExpensesAdapter;
import de.calreria.vapertrack.dialog.PriceInputDialog;
import de.calreria.vapertrack.listener.NumberInputListener;
import de.calreria.vapertrack.listener.OnItemClickListener;
import de.calreria.vapertrack.preferences.SharedPrefsWrapper;
import de.calreria.vapertrack.provider.expense.ExpenseColumns;
import de.calreria.vapertrack.provider.expense.ExpenseContentValues;
import de.calreria.vapertrack.provider.expense.ExpenseCursor;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Locale;

/**
 * Lists the expenses, newest first, and adds, edits and deletes them.
 */
public class ExpensesActivity extends BaseActivity implements OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Created in onCreate before initLoader, because the loader callbacks and click handlers write
     * into it and read from it.
     */
    private ExpensesAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expenses);
        adapter = new ExpensesAdapter(this, this);
        setUpList(adapter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new expense starts empty, priced 0, dated now and not break-even; the null id
                // makes OK insert a row.
                showEditDialog(null, "", "", 0.0, Calendar.getInstance().getTimeInMillis(), false);
            }
        });
        // Started after the adapter exists, since onLoadFinished assigns its cursor and columns.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Descending purchase timestamp puts the newest expense at position 0.
        return new CursorLoader(this, ExpenseColumns.CONTENT_URI, ExpenseColumns.DEFAULT_PROJECTION, null, null,
                ExpenseColumns.PURCHASE_TIMESTAMP + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        adapter.cursor = data;
        // Indexes are looked up again on every load because each load brings a new cursor;
        // getColumnIndex returns -1 for a column absent from the projection.
        adapter.dateColumn = data.getColumnIndex(ExpenseColumns.PURCHASE_TIMESTAMP);
        adapter.whatColumn = data.getColumnIndex(ExpenseColumns.TITLE);
        adapter.costColumn = data.getColumnIndex(ExpenseColumns.PRICE);
        adapter.breakEvenColumn = data.getColumnIndex(ExpenseColumns.BREAK_EVEN_EXPENSE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The loader is about to close the old cursor, so the adapter drops it first and never
        // reads a closed cursor.
        adapter.cursor = null;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemClick(int position) {
        // getCursorAt gives the cursor for the tapped position, and ExpenseCursor reads that row's
        // typed values.
        ExpenseCursor cursor = new ExpenseCursor(adapter.getCursorAt(position));
        // Passing the row's id makes OK update this row rather than insert a new one.
        showEditDialog(cursor.getId(), cursor.getTitle(), cursor.getDescription(), cursor.getNullableDouble(ExpenseColumns.PRICE),
                cursor.getNullableDate(ExpenseColumns.PURCHASE_TIMESTAMP).getTime(),
                cursor.getNullableBoolean(ExpenseColumns.BREAK_EVEN_EXPENSE));
    }

    @Override
    public final void onItemSelected(int position) {
        // Builds the row URI from the item id; for example, id 7 gives CONTENT_URI with "/7"
        // appended.
        confirmDelete(ContentUris.withAppendedId(ExpenseColumns.CONTENT_URI, adapter.getItemId(position)));
    }

    /**
     * Shows the edit dialog filled with the values; OK inserts a new expense when id is null and
     * updates that row otherwise.
     */
    final void showEditDialog(final Long id, String title, String description, double price, long timestamp, boolean breakEven) {
        final View view = getLayoutInflater().inflate(R.layout.expense_edit, null, false);
        final EditText titleEditText = (EditText) view.findViewById(R.id.titleEditText);
        final EditText descriptionEditText = (EditText) view.findViewById(R.id.descriptionEditText);
        final TextView priceTextView = (TextView) view.findViewById(R.id.priceTextView);
        final TextView dateTextView = (TextView) view.findViewById(R.id.dateTextView);
        final CheckBox breakEvenCheckBox = (CheckBox) view.findViewById(R.id.breakEvenCheckBox);
        // A one-element array lets the anonymous listeners change the price while the variable
        // stays final. OK reads the price from here, not from the label.
        final double[] priceHolder = {price};
        // One mutable Calendar is shared by the date picker and the OK handler, so a picked date
        // reaches the saved row.
        final Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timestamp);
        final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
        // Uses the currency from settings, the same way as the statistics and achievement screens.
        currencyFormat.setCurrency(Currency.getInstance(new SharedPrefsWrapper(this).getCurrency()));
        final java.text.DateFormat dateFormat = android.text.format.DateFormat.getLongDateFormat(this);

        titleEditText.setText(title);
        descriptionEditText.setText(description);
        priceTextView.setText(currencyFormat.format(price));
        dateTextView.setText(dateFormat.format(date.getTime()));
        breakEvenCheckBox.setChecked(breakEven);

        // Opens the price dialog with the current value under "value". Its result overwrites the
        // holder and reformats the label, so repeated edits start from the last entered price.
        view.findViewById(R.id.priceLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PriceInputDialog dialog = new PriceInputDialog();
                Bundle args = new Bundle();
                args.putDouble("value", priceHolder[0]);
                dialog.setArguments(args);
                dialog.setListener(new NumberInputListener() {
                    @Override
                    public void onNumberInput(Number number) {
                        priceHolder[0] = number.doubleValue();
                        priceTextView.setText(currencyFormat.format(priceHolder[0]));
                    }
                });
                dialog.show(getSupportFragmentManager(), "price_input");
            }
        });
        view.findViewById(R.id.dateLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current date. Calendar.set(year, month, day) leaves the
                // time of day unchanged, so the saved timestamp keeps its hours and minutes, and
                // the month is zero-based, as Calendar expects.
                DatePickerDialog.a(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void a(int year, int monthOfYear, int dayOfMonth) {
                        date.set(year, monthOfYear, dayOfMonth);
                        dateTextView.setText(dateFormat.format(date.getTime()));
                    }
                }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
                        .show(getFragmentManager(), "date_dialog");
            }
        });

        new AlertDialog.Builder(this)
                .setView(view)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // All fields are read only when OK is pressed, so every change from the
                        // price and date sub-dialogs is included; Cancel discards them all.
                        ExpenseContentValues values = new ExpenseContentValues()
                                .setTitle(titleEditText.getText().toString())
                                .setDescription(descriptionEditText.getText().toString())
                                .setPrice(priceHolder[0])
                                .setPurchaseTimestamp(date.getTime())
                                .setBreakEvenExpense(breakEvenCheckBox.isChecked());
                        // values.values is the raw ContentValues built by the chained setters
                        // above.
                        saveRow(ExpenseColumns.CONTENT_URI, id, values.values);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
