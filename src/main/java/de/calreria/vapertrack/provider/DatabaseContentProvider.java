/*
 * Exposes four SQLite tables (flavor, recipe_ingredient, recipe, expense) through the authority
 * "de.calreria.vapertrack.provider". Each table has a collection uri and an item uri ending in a
 * numeric id. The UriMatcher maps both kinds to codes, and buildQueryParams turns a code into
 * table name, FROM clause, default sort and an id-qualified selection for insert, update, delete
 * and query. Writes notify observers of the uri unless QUERY_NOTIFY is present and not "true", and
 * queries register their uri for change notification. The database comes from the shared
 * DatabaseHelper instance fetched in onCreate.
 */
package de.calreria.vapertrack.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import de.calreria.vapertrack.provider.expense.ExpenseColumns;
import de.calreria.vapertrack.provider.flavor.FlavorColumns;
import de.calreria.vapertrack.provider.recipe.RecipeColumns;
import de.calreria.vapertrack.provider.recipeingredient.RecipeIngredientColumns;

import java.util.ArrayList;
import java.util.HashSet;

public class DatabaseContentProvider extends ContentProvider {

	private static final String TAG = DatabaseContentProvider.class.getSimpleName();

	/**
	 * Set in onCreate; every operation opens the database through it.
	 */
	protected DatabaseHelper dbHelper;

	@Override
	public boolean onCreate() {
		dbHelper = DatabaseHelper.getInstance(getContext());
		return true;
	}

	private static final String FLAVOR = "flavor";

	private static final int URI_TYPE_FLAVOR = 0;

	private static final int URI_TYPE_FLAVOR_ID = 1;

	private static final String RECIPE_INGREDIENT = "recipe_ingredient";

	private static final int URI_TYPE_RECIPE_INGREDIENT = 2;

	private static final int URI_TYPE_RECIPE_INGREDIENT_ID = 3;

	private static final String RECIPE = "recipe";

	private static final int URI_TYPE_RECIPE = 4;

	private static final int URI_TYPE_RECIPE_ID = 5;

	private static final String EXPENSE = "expense";

	private static final int URI_TYPE_EXPENSE = 6;

	private static final int URI_TYPE_EXPENSE_ID = 7;

	/**
	 * Codes come in pairs: even for a whole table, the next odd one for a single row, where '#'
	 * matches only digits.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		uriMatcher.addURI("de.calreria.vapertrack.provider", "flavor", URI_TYPE_FLAVOR);
		uriMatcher.addURI("de.calreria.vapertrack.provider", "flavor/#", URI_TYPE_FLAVOR_ID);
		uriMatcher.addURI("de.calreria.vapertrack.provider", "recipe_ingredient", URI_TYPE_RECIPE_INGREDIENT);
		uriMatcher.addURI("de.calreria.vapertrack.provider", "recipe_ingredient/#", URI_TYPE_RECIPE_INGREDIENT_ID);
		uriMatcher.addURI("de.calreria.vapertrack.provider", "recipe", URI_TYPE_RECIPE);
		uriMatcher.addURI("de.calreria.vapertrack.provider", "recipe/#", URI_TYPE_RECIPE_ID);
		uriMatcher.addURI("de.calreria.vapertrack.provider", "expense", URI_TYPE_EXPENSE);
		uriMatcher.addURI("de.calreria.vapertrack.provider", "expense/#", URI_TYPE_EXPENSE_ID);
	}

	@Override
	public String getType(Uri uri) {
		String type = null;
		// A uri the matcher doesn't know falls through the switch, and null is returned.
		switch (uriMatcher.match(uri)) {
			case URI_TYPE_FLAVOR:
				type = "vnd.android.cursor.dir/flavor";
				break;
			case URI_TYPE_FLAVOR_ID:
				type = "vnd.android.cursor.item/flavor";
				break;
			case URI_TYPE_RECIPE_INGREDIENT:
				type = "vnd.android.cursor.dir/recipe_ingredient";
				break;
			case URI_TYPE_RECIPE_INGREDIENT_ID:
				type = "vnd.android.cursor.item/recipe_ingredient";
				break;
			case URI_TYPE_RECIPE:
				type = "vnd.android.cursor.dir/recipe";
				break;
			case URI_TYPE_RECIPE_ID:
				type = "vnd.android.cursor.item/recipe";
				break;
			case URI_TYPE_EXPENSE:
				type = "vnd.android.cursor.dir/expense";
				break;
			case URI_TYPE_EXPENSE_ID:
				type = "vnd.android.cursor.item/expense";
				break;
		}

		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		final SQLiteDatabase db = dbHelper.getWritableDatabase();

		// The table comes from the uri matcher, so a uri it does not know is rejected.
		final String table = buildQueryParams(uri, null, null).table;

		// insertOrThrow raises an SQLException when the row can't be stored, e.g. a
		// recipe_ingredient without the NOT NULL recipe_id.
		long _id = db.insertOrThrow(table, null, values);
		if (_id != -1) {
			Uri returnUri = null;
			if (_id != -1) {
				String notify;
				// Notification is skipped only when QUERY_NOTIFY is present and not exactly
				// "true", e.g. QUERY_NOTIFY=false.
				if (((notify = uri.getQueryParameter("QUERY_NOTIFY")) == null) || "true".equals(notify)) {
					getContext().getContentResolver().notifyChange(uri, null);
				}
				// Appends the new row id to the request uri, e.g. .../expense with id 7 gives
				// .../expense/7.
				returnUri = uri.buildUpon().appendEncodedPath(String.valueOf(_id)).build();
			}
			return returnUri;
		} else {
			return null;
		}
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		// The table name is the last path segment itself, so a collection uri such as .../recipe
		// inserts into "recipe".
		final String table = uri.getLastPathSegment();

		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		int rowsInserted = 0;
		// db.insert returns -1 for a failed row; that row is not counted and doesn't stop the
		// remaining inserts.
		db.beginTransaction();
		try {
			for (ContentValues v : values) {
				long _id = db.insert(table, null, v);
				// If another thread is waiting, this commits the rows so far and starts a new
				// transaction, so a large batch isn't one atomic unit.
				db.yieldIfContendedSafely();
				if (_id != -1) {
					rowsInserted++;
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		// Observers are notified once for the whole batch, and not at all when no row went in.
		if (rowsInserted != 0) {
			String notify;
			if (((notify = uri.getQueryParameter("QUERY_NOTIFY")) == null) || "true".equals(notify)) {
				getContext().getContentResolver().notifyChange(uri, null);
			}
		}
		return rowsInserted;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// For an item uri the selection becomes "<table>._id=<id> and (<selection>)", so only that
		// row can match; selectionArgs pass through unchanged.
		final QueryParams queryParams = buildQueryParams(uri, selection, null);

		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		int retVal = db.update(queryParams.table, values, queryParams.selection, selectionArgs);
		if (retVal != 0) {
			String notify;
			if (((notify = uri.getQueryParameter("QUERY_NOTIFY")) == null) || "true".equals(notify)) {
				getContext().getContentResolver().notifyChange(uri, null);
			}
		}
		return retVal;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		final QueryParams queryParams = buildQueryParams(uri, selection, null);

		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Deleting a recipe also removes its recipe_ingredient rows by ON DELETE CASCADE, since
		// DatabaseHelper enables foreign keys on open; only this uri is notified.
		int retVal = db.delete(queryParams.table, queryParams.selection, selectionArgs);
		if (retVal != 0) {
			String notify;
			if (((notify = uri.getQueryParameter("QUERY_NOTIFY")) == null) || "true".equals(notify)) {
				getContext().getContentResolver().notifyChange(uri, null);
			}
		}
		return retVal;

	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The QUERY_GROUP_BY parameter becomes the GROUP BY clause verbatim; when it is absent,
		// null means no grouping.
		String groupBy = uri.getQueryParameter("QUERY_GROUP_BY");

		final QueryParams queryParams = buildQueryParams(uri, selection, projection);

		final String table = queryParams.table;
		// A bare "_id" is qualified with the main table, since after the recipe join both tables
		// have an _id column. The caller's projection array is changed in place.
		if (projection != null) {
			for (int i = 0; i < projection.length; i++) {
				final String proj = projection[i];
				if (proj.equals("_id")) {
					projection[i] = table + "._id AS _id";
				}
			}
		}

		// Reads from fromTable, which may include the join, and sorts by the qualified id when the
		// caller gives no order.
		Cursor c = dbHelper.getReadableDatabase().query(queryParams.fromTable, projection, queryParams.selection, selectionArgs, groupBy, null,
				sortOrder == null ? queryParams.sortOrder : sortOrder);
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
		// The uris are collected into a set first, so each changed uri is notified once, after the
		// batch succeeds.
		final HashSet<Uri> changedUris = new HashSet<Uri>(operations.size());
		for (final ContentProviderOperation operation : operations) {
			changedUris.add(operation.getUri());
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			final ContentProviderResult[] results = new ContentProviderResult[operations.size()];
			int i = 0;
			for (final ContentProviderOperation operation : operations) {
				// Passing the results so far lets an operation back-reference ids produced earlier
				// in the same batch.
				results[i] = operation.apply(this, results, i);
				if (operation.isYieldAllowed()) {
					db.yieldIfContendedSafely();
				}
				i++;
			}
			// If any operation throws, this line is never reached, so endTransaction rolls back
			// the uncommitted work and no notifications are sent.
			db.setTransactionSuccessful();
			for (final Uri uri : changedUris) {
				getContext().getContentResolver().notifyChange(uri, null);
			}
			return results;
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * table names the target for writes and for qualifying _id; fromTable may add a join and is
	 * used only by query.
	 */
	private static class QueryParams {
		public String table;
		public String fromTable;
		public String selection;
		public String sortOrder;
	}

	private static QueryParams buildQueryParams(Uri uri, String selection, String[] projection) {
		QueryParams res = new QueryParams();
		String id = null;
		int matchedId = uriMatcher.match(uri);
		switch (matchedId) {
			case URI_TYPE_FLAVOR:
			case URI_TYPE_FLAVOR_ID:
				res.table = FLAVOR;
				res.fromTable = FLAVOR;
				res.sortOrder = FlavorColumns.QUALIFIED_ID;
				break;

			case URI_TYPE_RECIPE_INGREDIENT:
			case URI_TYPE_RECIPE_INGREDIENT_ID:
				res.table = RECIPE_INGREDIENT;
				res.fromTable = RECIPE_INGREDIENT;
				// The join under alias recipe_ingredient__recipe is added only when
				// hasRecipeColumns accepts the projection.
				if (RecipeColumns.hasRecipeColumns(projection)) {
					res.fromTable += " LEFT OUTER JOIN recipe AS recipe_ingredient__recipe ON recipe_ingredient.recipe_id=recipe_ingredient__recipe." + RecipeColumns.ID;
				}
				res.sortOrder = RecipeIngredientColumns.QUALIFIED_ID;
				break;

			case URI_TYPE_RECIPE:
			case URI_TYPE_RECIPE_ID:
				res.table = RECIPE;
				res.fromTable = RECIPE;
				res.sortOrder = RecipeColumns.QUALIFIED_ID;
				break;

			case URI_TYPE_EXPENSE:
			case URI_TYPE_EXPENSE_ID:
				res.table = EXPENSE;
				res.fromTable = EXPENSE;
				res.sortOrder = ExpenseColumns.QUALIFIED_ID;
				break;

			default:
				throw new IllegalArgumentException("The uri '" + uri + "' is not supported by this ContentProvider");
		}

		switch (matchedId) {
			case URI_TYPE_FLAVOR_ID:
			case URI_TYPE_RECIPE_INGREDIENT_ID:
			case URI_TYPE_RECIPE_ID:
			case URI_TYPE_EXPENSE_ID:
				// The matcher's '#' ensures this segment is digits, and it is concatenated
				// directly into the selection.
				id = uri.getLastPathSegment();
		}

		// Example: .../flavor/5 with selection "rating>3" gives "flavor._id=5 and (rating>3)";
		// with no selection, just "flavor._id=5".
		if (id != null) {
			if (selection != null) {
				res.selection = res.table + "._id=" + id + " and (" + selection + ")";
			} else {
				res.selection = res.table + "._id=" + id;
			}
		} else {
			res.selection = selection;
		}

		return res;
	}
}
