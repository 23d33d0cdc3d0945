/*
 * Fluent setters that put expense fields into the inherited ContentValues under the column names.
 * Each one returns this, so calls can be chained.
 */
package de.calreria.vapertrack.provider.expense;

import de.calreria.vapertrack.provider.base.AbstractContentValues;

import java.util.Date;

public class ExpenseContentValues extends AbstractContentValues {

    public final ExpenseContentValues setPurchaseTimestamp(Date purchaseTimestamp) {
        // Stored as epoch milliseconds, the form AbstractCursor.getNullableDate turns back into a
        // Date; a null date stays null.
        values.put("purchase_timestamp", purchaseTimestamp == null ? null : purchaseTimestamp.getTime());
        return this;
    }

    public final ExpenseContentValues setTitle(String title) {
        values.put("title", title);
        return this;
    }

    public final ExpenseContentValues setDescription(String description) {
        values.put("description", description);
        return this;
    }

    public final ExpenseContentValues setPrice(Double price) {
        values.put("price", price);
        return this;
    }

    public final ExpenseContentValues setBreakEvenExpense(Boolean breakEvenExpense) {
        // A null Boolean stores NULL; getNullableBoolean later reads any non-zero stored value as
        // true.
        values.put("break_even_expense", breakEvenExpense);
        return this;
    }

}
