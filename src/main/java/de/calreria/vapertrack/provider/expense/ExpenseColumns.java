/*
 * Names the expense table's content URI and its column keys. DEFAULT_PROJECTION lists all six
 * columns in a fixed order.
 */
package de.calreria.vapertrack.provider.expense;

import android.net.Uri;
import android.provider.BaseColumns;

public class ExpenseColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://de.calreria.vapertrack.provider/expense");

    public static final String ID = new String("_id");

    /**
     * Prefixed with the table name so that the byId condition refers to this table's _id.
     */
    public static final String QUALIFIED_ID = "expense." + ID;

    public static final String PURCHASE_TIMESTAMP = "purchase_timestamp";

    public static final String TITLE = "title";

    public static final String DESCRIPTION = "description";

    public static final String PRICE = "price";

    public static final String BREAK_EVEN_EXPENSE = "break_even_expense";

    public static final String[] DEFAULT_PROJECTION = new String[] {
        ID,
        PURCHASE_TIMESTAMP,
        TITLE,
        DESCRIPTION,
        PRICE,
        BREAK_EVEN_EXPENSE
    };
}
