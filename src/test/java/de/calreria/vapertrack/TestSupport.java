package de.calreria.vapertrack;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import de.calreria.vapertrack.preferences.SharedPrefsWrapper;
import de.calreria.vapertrack.provider.DatabaseHelper;
import de.calreria.vapertrack.provider.expense.ExpenseColumns;
import de.greenrobot.event.EventBus;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the tests: clearing the static state that outlives a test, and driving dialogs.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Drops the database helper and the default event bus kept from an earlier test. */
    public static void reset() throws Exception {
        // Cleared so that the next test builds a fresh helper and event bus instead of reusing
        // those of an earlier test.
        setStatic(DatabaseHelper.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
    }

    /**
     * Reflection reaches private static fields. The field must exist under exactly this name, or
     * getDeclaredField throws NoSuchFieldException.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public static void storeSettings(double daysAgo) {
        // daysAgo may be fractional: 1.5 moves the quit date back 129600000 ms. With 20 per day,
        // 20 per pack and 5.0 per pack, each day is worth 5.0.
        SharedPrefsWrapper.Editor.obtain(RuntimeEnvironment.getApplication())
                .putLong("quit_date", System.currentTimeMillis() - (long) (daysAgo * 86400000L))
                .putInt("per_day", 20)
                .putInt("per_pack", 20)
                .putString("cost_per_pack", "5.0")
                .putString("currency", "USD")
                .putBoolean("settings_set", true)
                .commit();
    }

    public static void storeExpense(double price, boolean breakEven) {
        ContentValues values = new ContentValues();
        values.put(ExpenseColumns.TITLE, "Kit");
        values.put(ExpenseColumns.DESCRIPTION, "");
        values.put(ExpenseColumns.PRICE, price);
        values.put(ExpenseColumns.PURCHASE_TIMESTAMP, System.currentTimeMillis());
        // The flag is put as a boolean, and Statistics reads it back as an integer that is
        // non-zero when true.
        values.put(ExpenseColumns.BREAK_EVEN_EXPENSE, breakEven);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ExpenseColumns.CONTENT_URI, values);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Runs the main looper until the condition holds, as loaders deliver from a worker thread. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // This runs at most 100 rounds of 20 ms, about two seconds. It returns without failing if
        // the condition never holds, so the caller must assert.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /** The item view at the position of the activity's recyclerView, laid out. */
    public static View row(android.app.Activity activity, int position) {
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) activity.findViewById(com.vapertrack.app.R.id.recyclerView);
        // Measuring and laying out in a fixed 480 by 2000 box makes the list create its holders.
        // The position must fall within the rows that fit.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Presses the keypad keys of the latest dialog: digits, and '<' for delete. */
    public static void pressKeys(String keys) {
        Dialog dialog = latestDialog();
        for (char key : keys.toCharArray()) {
            for (View view : dialog.getWindow().getDecorView().getTouchables()) {
                Object tag = view.getTag();
                // Keys match by Integer tag: '0' to '9' map to 0 to 9 and '<' maps to -1. Every
                // touchable carrying the matching tag is clicked.
                if (tag instanceof Integer && (int) tag == (key == '<' ? -1 : key - '0')) {
                    view.performClick();
                }
            }
        }
    }

    /** Presses the positive button of the latest dialog. */
    public static void clickOk() {
        Dialog dialog = latestDialog();
        // Both the support and the platform AlertDialog are handled; any other dialog type fails
        // the cast.
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Lets the work posted by the click run before the test goes on.
        idle();
    }
}
