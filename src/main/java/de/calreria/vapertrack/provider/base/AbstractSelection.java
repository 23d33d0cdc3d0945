/*
 * Builds a WHERE clause with positional arguments for a content provider and runs delete with
 * them. Subclasses supply the table URI and add conditions through appendCondition. Each call
 * appends text to whereClause and adds its values to selectionArgs in the same order, so the ?
 * placeholders line up with the arguments. No separator is put between conditions; callers add any
 * AND to the public whereClause themselves.
 */
package de.calreria.vapertrack.provider.base;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class AbstractSelection<T extends AbstractSelection<?>> {

    public StringBuilder whereClause = new StringBuilder();
    private List<String> selectionArgs = new ArrayList<>(5);

    /**
     * Example: "id" with {1, 2, 3} appends "id IN (?,?,?)" and args "1","2","3"; {5} gives "id=?"
     * with "5"; null or {null} gives "id IS NULL" with no args. An empty array reaches values[0]
     * and throws ArrayIndexOutOfBoundsException.
     */
    public final void appendCondition(String columnName, Object[] values) {
        whereClause.append(columnName);
        if (values == null)
            whereClause.append(" IS NULL");
        else if (values.length > 1) {
            whereClause.append(" IN (");
            for (int i = 0; i < values.length; i++) {
                whereClause.append("?");
                if (i < values.length - 1)
                    whereClause.append(",");

                selectionArgs.add(toSqlArg(values[i]));
            }
            whereClause.append(")");
        } else if (values[0] == null)
            whereClause.append(" IS NULL");
        else {
            whereClause.append("=?");
            selectionArgs.add(toSqlArg(values[0]));
        }
    }

    /**
     * Converts a value to its stored text: a Date to epoch millis, a Boolean to "1" or "0", an
     * enum to its ordinal, and anything else through String.valueOf.
     */
    private static String toSqlArg(Object value) {
        return value instanceof Date ? String.valueOf(((Date) value).getTime()) :
                value instanceof Boolean ? ((Boolean) value) ? "1" : "0" :
                        value instanceof Enum ? String.valueOf(((Enum) value).ordinal()) :
                                String.valueOf(value);
    }

    /**
     * Boxes each long into a Long so that byId's varargs can pass through appendCondition.
     */
    public static Object[] toObjectArray(long... values) {
        Object[] result = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }

    public abstract Uri getContentUri();

    /**
     * Returns null rather than an empty array when no arguments were added, as with a clause that
     * only uses IS NULL.
     */
    public final String[] getSelectionArgs() {
        int size = selectionArgs.size();
        return size == 0 ? null : selectionArgs.toArray(new String[size]);
    }

    public final int delete(ContentResolver contentResolver) {
        return contentResolver.delete(getContentUri(), whereClause.toString(), getSelectionArgs());
    }
}
