/*
 * Creates and opens the SQLite file "vapertrack.db" at schema version 3 through one shared helper
 * instance. onCreate runs four CREATE TABLE IF NOT EXISTS statements. onOpen enables foreign-key
 * enforcement on writable connections, so recipe_ingredient rows are deleted with their recipe.
 * onUpgrade hands migration to DatabaseHelperCallbacks, whose static hooks also bracket creation
 * and opening. Platforms below Honeycomb get the constructor without an error handler.
 */
package de.calreria.vapertrack.provider;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import de.calreria.vapertrack.provider.expense.ExpenseColumns;
import de.calreria.vapertrack.provider.flavor.FlavorColumns;
import de.calreria.vapertrack.provider.recipe.RecipeColumns;
import de.calreria.vapertrack.provider.recipeingredient.RecipeIngredientColumns;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String TAG = DatabaseHelper.class.getSimpleName();

	private final Context context;
	private final DatabaseHelperCallbacks callbacks;

	// @formatter:off
	private static final String CREATE_FLAVOR_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ "flavor ( "
			+ FlavorColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "name TEXT, "
			+ "manufacturer TEXT, "
			+ "notes TEXT, "
			+ "description TEXT, "
			+ "rating INTEGER DEFAULT '3' "
			+ " );";
	
	// @formatter:off
	private static final String CREATE_RECIPE_INGREDIENT_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ "recipe_ingredient ( "
			+ RecipeIngredientColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "recipe_id INTEGER NOT NULL, "
			+ "ingredient_name TEXT, "
			+ "vendor TEXT, "
			+ "pg_percent TEXT DEFAULT '100', "
			+ "vg_percent TEXT DEFAULT '0', "
			+ "target_percent TEXT DEFAULT '0', "
			+ "nicotine_mg TEXT DEFAULT '0' "
			+ ", CONSTRAINT fk_recipe_id FOREIGN KEY (recipe_id) REFERENCES "
			+ "recipe (_id) ON DELETE CASCADE"
			+ " );";

	
	// @formatter:off
	private static final String CREATE_RECIPE_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ "recipe ( "
			+ RecipeColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "recipe_name TEXT, "
			+ "rating INTEGER DEFAULT '3', "
			+ "drops_per_ml TEXT DEFAULT '20', "
			+ "base_pg TEXT DEFAULT '50', "
			+ "base_vg TEXT DEFAULT '40', "
			+ "base_nicotine TEXT DEFAULT '54', "
			+ "base_water TEXT DEFAULT '10', "
			+ "target_pg TEXT DEFAULT '50', "
			+ "target_vg TEXT DEFAULT '40', "
			+ "target_nicotine_mg TEXT DEFAULT '18', "
			+ "quantity TEXT DEFAULT '20', "
			+ "notes TEXT, "
			+ "target_water TEXT DEFAULT '10' "
			+ " );";
	
	// @formatter:off
	private static final String CREATE_EXPENSE_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ "expense ( "
			+ ExpenseColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "purchase_timestamp INTEGER, "
			+ "title TEXT, "
			+ "description TEXT, "
			+ "price REAL, "
			+ "break_even_expense INTEGER DEFAULT '0' "
			+ " );";
	
	// @formatter:on

	private static DatabaseHelper instance;

	/**
	 * Creates the helper lazily on first call and returns that same object afterwards. It holds
	 * the application context, so any Activity passed in isn't retained.
	 */
	public static DatabaseHelper getInstance(Context context) {
		// this is a singleton, so just return the instance if we have one
		if (instance == null) {
			// always use the application context when instantiating the singleton
			final Context appContext = context.getApplicationContext();
			// The constructor taking a DatabaseErrorHandler exists only from API 11, so older
			// devices use the plain one.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				instance = new DatabaseHelper(appContext, "vapertrack.db");
			} else {
				instance = new DatabaseHelper(appContext, "vapertrack.db", new DefaultDatabaseErrorHandler());
			}
		}
		return instance;
	}

	private DatabaseHelper(Context context, String name) {
		// Version 3 means a file still at version 1 or 2 triggers onUpgrade with that old version
		// when the database is first opened.
		super(context, name, null, 3);
		this.context = context;
		this.callbacks = new DatabaseHelperCallbacks();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private DatabaseHelper(Context context, String name, DatabaseErrorHandler errorHandler) {
		super(context, name, null, 3, errorHandler);
		this.context = context;
		this.callbacks = new DatabaseHelperCallbacks();
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		DatabaseHelperCallbacks.onBeforeCreate();
		// SQLite accepts the recipe_ingredient reference to recipe before recipe exists, because
		// foreign keys are checked only when rows change.
		db.execSQL(CREATE_FLAVOR_TABLE);
		db.execSQL(CREATE_RECIPE_INGREDIENT_TABLE);
		db.execSQL(CREATE_RECIPE_TABLE);
		db.execSQL(CREATE_EXPENSE_TABLE);
		DatabaseHelperCallbacks.onAfterCreate();
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);

		// SQLite keeps foreign keys off by default and per connection, so each writable open must
		// switch them on for the cascade to work.
		if (!db.isReadOnly()) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				db.execSQL("PRAGMA foreign_keys=ON;");
			} else {
				db.setForeignKeyConstraintsEnabled(true);
			}
		}

		DatabaseHelperCallbacks.onOpen();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Migration depends only on oldVersion; the callback's steps fall through up to the
		// current schema.
		DatabaseHelperCallbacks.onUpgrade(db, oldVersion);
	}

}
