package de.calreria.vapertrack.util;

import android.content.Context;
import android.database.Cursor;

import de.calreria.vapertrack.preferences.SharedPrefsWrapper;
import de.calreria.vapertrack.provider.expense.ExpenseColumns;

/**
 * The figures the statistics and achievements screens show, computed from the stored settings and
 * expenses at the moment of construction.
 */
public class Statistics {

    private final SharedPrefsWrapper prefs;
    /**
     * now is fixed at construction, so every figure of one instance refers to the same moment.
     */
    private final long now = System.currentTimeMillis();
    private double expenses = 0.0;
    private double breakEvenExpenses = 0.0;

    public Statistics(Context context) {
        prefs = new SharedPrefsWrapper(context);
        Cursor cursor = context.getContentResolver().query(ExpenseColumns.CONTENT_URI,
                new String[]{ExpenseColumns.PRICE, ExpenseColumns.BREAK_EVEN_EXPENSE}, null, null, null);
        while (cursor.moveToNext()) {
            expenses += cursor.getDouble(0);
            // Any non-zero flag counts the price toward breakEvenExpenses. Every price counts
            // toward expenses.
            if (cursor.getInt(1) != 0) {
                breakEvenExpenses += cursor.getDouble(0);
            }
        }
        cursor.close();
    }

    /** Days since the quit date, with the fraction of the current day. */
    public final double getSmokeFreeDays() {
        return (now - prefs.getQuitDate().getTime()) / 86400000.0;
    }

    public final double getCigarettesNotSmoked() {
        return getSmokeFreeDays() * prefs.getPerDay();
    }

    public final double getMoneyNotSpent() {
        // Example: 10 days at 20 per day is 200 cigarettes. At 5.0 per pack of 20, that is 200 *
        // 5.0 / 20 = 50.0.
        return getCigarettesNotSmoked() * prefs.getCostPerPack() / prefs.getPerPack();
    }

    /** The sum of all expense prices. */
    public final double getExpenses() {
        return expenses;
    }

    public final double getMoneySaved() {
        return getMoneyNotSpent() - expenses;
    }

    /** Whether the money not spent has paid back the expenses marked break-even. */
    public final boolean isBrokeEven() {
        return getMoneyNotSpent() >= breakEvenExpenses;
    }
}
