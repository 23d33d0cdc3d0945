/*
 * Binds a selection to the expense URI. byId matches the table-qualified _id, using = for one id
 * or IN for several.
 */
package de.calreria.vapertrack.provider.expense;

import android.net.Uri;

import de.calreria.vapertrack.provider.base.AbstractSelection;

public class ExpenseSelection extends AbstractSelection<ExpenseSelection> {
    @Override
    public final Uri getContentUri() {
        return ExpenseColumns.CONTENT_URI;
    }

    public final ExpenseSelection byId(long... values) {
        appendCondition(ExpenseColumns.QUALIFIED_ID, toObjectArray(values));
        return this;
    }

}
