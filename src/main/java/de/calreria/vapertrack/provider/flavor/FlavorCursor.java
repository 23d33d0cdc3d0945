/*
 * Reads name, manufacturer and notes as Strings from a flavor result by column name, through
 * AbstractCursor's cached index lookup.
 */
package de.calreria.vapertrack.provider.flavor;

import android.database.Cursor;

import de.calreria.vapertrack.provider.base.AbstractCursor;

public class FlavorCursor extends AbstractCursor {
    public FlavorCursor(Cursor cursor) {
        super(cursor);
    }

    public final String getName() {
        Integer index = getCachedColumnIndex(FlavorColumns.NAME);
        // Unlike getNullableInt, there is no explicit isNull check here; the wrapped cursor's
        // getString result is returned as is.
        return getString(index);
    }

    public final String getManufacturer() {
        Integer index = getCachedColumnIndex(FlavorColumns.MANUFACTURER);
        return getString(index);
    }

    public final String getNotes() {
        Integer index = getCachedColumnIndex(FlavorColumns.NOTES);
        return getString(index);
    }

}
