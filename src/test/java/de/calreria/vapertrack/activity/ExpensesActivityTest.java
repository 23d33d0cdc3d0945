/*
 * Runs one expense through its life on the expenses screen. It is created from the floating
 * button's dialog with a keypad price and a picked date, edited from a row click, and deleted from
 * a row long click with confirmation. After each change the test waits for the list to reload. It
 * checks the stored row through the content provider as well as the row shown on screen.
 */
package de.calreria.vapertrack.activity;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.vapertrack.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.calreria.vapertrack.TestSupport;
import de.calreria.vapertrack.provider.expense.ExpenseColumns;

import static de.calreria.vapertrack.TestSupport.clickOk;
import static de.calreria.vapertrack.TestSupport.idle;
import static de.calreria.vapertrack.TestSupport.latestDialog;
import static de.calreria.vapertrack.TestSupport.pressKeys;
import static de.calreria.vapertrack.TestSupport.row;
import static de.calreria.vapertrack.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExpensesActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // USD settings make prices show with a dollar sign.
        TestSupport.storeSettings(1);
    }

    @Test
    public void addsEditsAndDeletesAnExpense() throws Exception {
        final ExpensesActivity activity = Robolectric.buildActivity(ExpensesActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);

        activity.findViewById(R.id.fab).performClick();
        AlertDialog edit = (AlertDialog) latestDialog();
        ((EditText) edit.findViewById(R.id.titleEditText)).setText("Starter kit");
        ((EditText) edit.findViewById(R.id.descriptionEditText)).setText("Tank and battery");
        ((CheckBox) edit.findViewById(R.id.breakEvenCheckBox)).setChecked(true);
        edit.findViewById(R.id.priceLayout).performClick();
        idle();
        // Digits go in as cents, so 3999 reads 39.99.
        pressKeys("3999");
        clickOk();
        assertEquals("$39.99", ((TextView) edit.findViewById(R.id.priceTextView)).getText().toString());
        edit.findViewById(R.id.dateLayout).performClick();
        idle();
        ((DatePickerDialog) latestDialog()).updateDate(2026, 0, 15);
        clickOk();
        // Saving goes through the edit dialog's own positive button, because the latest dialog by
        // now is the closed date picker.
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Starter kit", ((TextView) row(activity, 0).findViewById(R.id.whatTextView)).getText().toString());
        // A break-even expense is drawn in its own cost color.
        assertEquals(activity.getResources().getColor(R.color.expense_color_break_even),
                ((TextView) row(activity, 0).findViewById(R.id.costTextView)).getCurrentTextColor());

        Cursor cursor = activity.getContentResolver().query(ExpenseColumns.CONTENT_URI, null, null, null, null);
        cursor.moveToFirst();
        assertEquals(39.99, cursor.getDouble(cursor.getColumnIndex(ExpenseColumns.PRICE)), 0.001);
        assertEquals("Tank and battery", cursor.getString(cursor.getColumnIndex(ExpenseColumns.DESCRIPTION)));
        assertEquals(1, cursor.getInt(cursor.getColumnIndex(ExpenseColumns.BREAK_EVEN_EXPENSE)));
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.setTimeInMillis(cursor.getLong(cursor.getColumnIndex(ExpenseColumns.PURCHASE_TIMESTAMP)));
        assertEquals(15, date.get(java.util.Calendar.DAY_OF_MONTH));
        cursor.close();

        row(activity, 0).performClick();
        edit = (AlertDialog) latestDialog();
        assertEquals("Starter kit", ((EditText) edit.findViewById(R.id.titleEditText)).getText().toString());
        ((EditText) edit.findViewById(R.id.titleEditText)).setText("Coils");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // waitFor gives up quietly after about two seconds, so the assertion below is what fails
        // if the title never changes.
        waitFor(() -> "Coils".equals(((TextView) row(activity, 0).findViewById(R.id.whatTextView)).getText().toString()));
        assertEquals("Coils", ((TextView) row(activity, 0).findViewById(R.id.whatTextView)).getText().toString());

        // The long click asks for confirmation, and OK on that dialog deletes the entry.
        row(activity, 0).performLongClick();
        clickOk();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        cursor = activity.getContentResolver().query(ExpenseColumns.CONTENT_URI, null, null, null, null);
        assertEquals(0, cursor.getCount());
        cursor.close();
    }
}
