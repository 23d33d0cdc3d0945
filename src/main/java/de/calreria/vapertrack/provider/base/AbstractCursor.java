/*
 * Wraps a Cursor so columns are read by name, caching each name's index after the first lookup so
 * later reads skip the search. The typed getters here check for SQL NULL first and return null,
 * instead of the primitive default the wrapped cursor would give.
 */
package de.calreria.vapertrack.provider.base;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.provider.BaseColumns;

import java.util.Date;
import java.util.HashMap;

public abstract class AbstractCursor extends CursorWrapper {

    /**
     * Lives as long as the wrapper, so an index found once is reused for every later row.
     */
    private HashMap<String, Integer> columnIndexCache = new HashMap<>();

    public AbstractCursor(Cursor cursor) {
        super(cursor);
    }

    public final Long getId() {
        Integer index = getCachedColumnIndex(BaseColumns._ID);
        return isNull(index) ? null : getLong(index);
    }

    /**
     * A column absent from the result makes getColumnIndexOrThrow throw IllegalArgumentException,
     * and nothing is cached for it.
     */
    public final int getCachedColumnIndex(String column) {
        Integer index = columnIndexCache.get(column);
        if (index == null) {
            index = getColumnIndexOrThrow(column);
            columnIndexCache.put(column, index);
        }

        return index;
    }

    public final Integer getNullableInt(String column) {
        Integer index = getCachedColumnIndex(column);
        return isNull(index) ? null : getInt(index);
    }

    public final Double getNullableDouble(String column) {
        Integer index = getCachedColumnIndex(column);
        return isNull(index) ? null : getDouble(index);
    }

    public final Boolean getNullableBoolean(String column) {
        Integer index = getCachedColumnIndex(column);
        // Booleans are held as integers: 0 reads false, and any other value, such as 2, reads
        // true.
        return isNull(index) ? null : getInt(index) != 0;
    }

    public final Date getNullableDate(String column) {
        Integer index = getCachedColumnIndex(column);
        // The column holds epoch milliseconds, the form ExpenseContentValues.setPurchaseTimestamp
        // writes.
        return isNull(index) ? null : new Date(getLong(index));
    }
}
