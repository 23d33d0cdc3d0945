/*
 * Reads title and description from an expense result by column name, going through
 * AbstractCursor's cached index lookup.
 */
package de.calreria.vapertrack.provider.expense;

import android.database.Cursor;

import de.calreria.vapertrack.provider.base.AbstractCursor;

public class ExpenseCursor extends AbstractCursor {
    public ExpenseCursor(Cursor cursor) {
        super(cursor);
    }

    public final String getTitle() {
        Integer index = getCachedColumnIndex(ExpenseColumns.TITLE);
        // Reads the current row, so the cursor must first be moved onto a row.
        return getString(index);
    }

    public final String getDescription() {
        Integer index = getCachedColumnIndex(ExpenseColumns.DESCRIPTION);
        return getString(index);
    }

}
