package de.calreria.vapertrack.provider.recipeingredient;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Columns for the {@code recipe_ingredient} table.
 */
public class RecipeIngredientColumns implements BaseColumns {
	public static final String TABLE_NAME = "recipe_ingredient";
	/**
	 * Content URI for this table, built from the provider authority plus the table name;
	 * selections and the resolver address rows through it.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://de.calreria.vapertrack.provider/" + RecipeIngredientColumns.TABLE_NAME);

	public static final String RECIPE_ID = "recipe_id";
	public static final String INGREDIENT_NAME = "ingredient_name";
	public static final String VENDOR = "vendor";
	public static final String PG_PERCENT = "pg_percent";
	public static final String VG_PERCENT = "vg_percent";
	public static final String TARGET_PERCENT = "target_percent";
	public static final String NICOTINE_MG = "nicotine_mg";
	/**
	 * Same text as BaseColumns._ID, held under its own name so the projection and the qualified
	 * name can refer to it.
	 */
	public static final String ID = new String(_ID);
	/**
	 * Table-qualified id, e.g. "recipe_ingredient._id", for queries that join other tables that
	 * also have an _id column.
	 */
	public static final String QUALIFIED_ID = TABLE_NAME + '.' + ID;
	/**
	 * Default column order for queries; code that reads by position depends on this order.
	 */
	public static final String[] DEFAULT_PROJECTION = {
			ID,
			RECIPE_ID,
			INGREDIENT_NAME,
			VENDOR,
			PG_PERCENT,
			VG_PERCENT,
			TARGET_PERCENT,
			NICOTINE_MG
	};
}
