/*
 * Names the flavor table's content URI and its column keys. DEFAULT_PROJECTION lists all six
 * columns in a fixed order.
 */
package de.calreria.vapertrack.provider.flavor;

import android.net.Uri;
import android.provider.BaseColumns;

public class FlavorColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://de.calreria.vapertrack.provider/flavor");

    public static final String ID = new String("_id");

    /**
     * Prefixed with the table name so that FlavorSelection.byId refers to this table's _id.
     */
    public static final String QUALIFIED_ID = "flavor." + ID;

    public static final String NAME = "name";

    public static final String MANUFACTURER = "manufacturer";

    public static final String NOTES = "notes";

    public static final String RATING = "rating";

    public static final String DESCRIPTION = "description";

    public static final String[] DEFAULT_PROJECTION = new String[] {
        ID,
        NAME,
        MANUFACTURER,
        NOTES,
        RATING,
        DESCRIPTION
    };
}
