/*
 * Copies every expense row to expenses.json and back. Export queries the expense table, turns each
 * row into an object inside a top-level "expenses" array, and saves the file through BaseHelper.
 * Import reads and parses that file, then clears the table and inserts one row per array element.
 * Both the missing-file check and the array check happen before the delete, so a bad file leaves
 * the table intact.
 */
package de.calreria.vapertrack.service.helper;

import android.content.ContentResolver;
import android.database.Cursor;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.calreria.vapertrack.provider.expense.ExpenseColumns;
import de.calreria.vapertrack.provider.expense.ExpenseContentValues;
import de.calreria.vapertrack.provider.expense.ExpenseCursor;
import de.calreria.vapertrack.provider.expense.ExpenseSelection;
import de.calreria.vapertrack.service.MissingFileException;

import java.util.Date;

/**
 * Helper for import/export of expenses.
 */
public class ExpenseSyncHelper extends BaseHelper implements IHelper {
	private final ContentResolver contentResolver;

	public ExpenseSyncHelper(GoogleApiClient client, ContentResolver contentResolver) {
		super(client);
		this.contentResolver = contentResolver;
	}

	public final void exportExpenses() {
		ExpenseSelection expenseSelection = new ExpenseSelection();

		// A fresh selection with no conditions supplies the where clause and args. The null
		// projection returns all columns.
		Cursor cursor = contentResolver.query(ExpenseColumns.CONTENT_URI, null,
				expenseSelection.whereClause.toString(),
				expenseSelection.getSelectionArgs(),
				null);

		ExpenseCursor expenseCursor = null;
		if (cursor != null) {
			expenseCursor = new ExpenseCursor(cursor);
		}

		JsonObject json = new JsonObject();
		JsonArray expensesArray = new JsonArray();

		while (expenseCursor.moveToNext()) {
			JsonObject obj = new JsonObject();

			// Gson omits properties whose value is null when writing, so null columns become
			// missing keys in the file. Import reads a missing key as null through isNull.
			obj.addProperty("title", expenseCursor.getTitle());
			// The id is written, but import does not read it, so restored rows get new ids.
			obj.addProperty(ExpenseColumns._ID, expenseCursor.getId());
			obj.addProperty("break_even_expense", expenseCursor.getNullableBoolean("break_even_expense"));
			obj.addProperty("description", expenseCursor.getDescription());
			Date purchase = expenseCursor.getNullableDate("purchase_timestamp");
			// The date is stored as milliseconds since the epoch; for example, one day after the
			// epoch becomes 86400000.
			obj.addProperty("purchase_timestamp", purchase == null ? null : purchase.getTime());
			obj.addProperty("price", expenseCursor.getNullableDouble("price"));
			expensesArray.add(obj);
		}

		json.add("expenses", expensesArray);

		expenseCursor.close();

		saveFile("expenses.json", new GsonBuilder().create().toJson(json));
	}

	public final void importExpenses() throws MissingFileException {
		String expenseDataJsonString = readFile("expenses.json");
		if (expenseDataJsonString == null) {
			throw new MissingFileException();
		}

		JsonObject object = parseObject(expenseDataJsonString);
		// A file without the array counts as missing, so nothing is deleted.
		if (!object.has("expenses")) {
			throw new MissingFileException();
		}

		// Deleting with no selection clears every expense row. If an element below is not an
		// object, getAsJsonObject throws and the rows inserted so far stay.
		contentResolver.delete(ExpenseColumns.CONTENT_URI, null, null);
		JsonArray expenses = object.get("expenses").getAsJsonArray();
		int expensesSize = expenses.size();
		for (int i = 0; i < expensesSize; ++i) {
			ExpenseContentValues expense = new ExpenseContentValues();
			JsonElement expenseElement = expenses.get(i);
			JsonObject obj = expenseElement.getAsJsonObject();
			// A missing or null field is stored as null.
			expense.setTitle(isNull(obj, "title") ? null : obj.get("title").getAsString());
			expense.setBreakEvenExpense(isNull(obj, "break_even_expense") ? null : obj.get("break_even_expense").getAsBoolean());
			expense.setDescription(isNull(obj, "description") ? null : obj.get("description").getAsString());
			// The timestamp is put straight into values as milliseconds under the raw column name,
			// not through a typed setter.
			Long value = isNull(obj, "purchase_timestamp") ? null : obj.get("purchase_timestamp").getAsLong();
			expense.values.put("purchase_timestamp", value);
			expense.setPrice(isNull(obj, "price") ? null : obj.get("price").getAsDouble());

			contentResolver.insert(ExpenseColumns.CONTENT_URI, expense.values);
		}
	}
}
