package de.calreria.vapertrack.provider.recipeingredient;

import android.database.Cursor;

import de.calreria.vapertrack.provider.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code recipe_ingredient} table.
 */
public class RecipeIngredientCursor extends AbstractCursor {
	/**
	 * Wraps a raw cursor and resolves columns by name through the cached index lookup of the base
	 * class.
	 */
	public RecipeIngredientCursor(Cursor cursor) {
		super(cursor);
	}

	/**
	 * Can be {@code null}.
	 */
	public final String getIngredientName() {
		// Each getter looks up the column index by name, so a projection without this column fails
		// here and not when the query runs.
		return getString(getCachedColumnIndex(RecipeIngredientColumns.INGREDIENT_NAME));
	}
	/**
	 * Can be {@code null}.
	 */
	public final String getVendor() {
		return getString(getCachedColumnIndex(RecipeIngredientColumns.VENDOR));
	}
	/**
	 * Can be {@code null}.
	 */
	public final String getPgPercent() {
		// The percent values come back as the stored strings, unparsed.
		return getString(getCachedColumnIndex(RecipeIngredientColumns.PG_PERCENT));
	}
	/**
	 * Can be {@code null}.
	 */
	public final String getVgPercent() {
		return getString(getCachedColumnIndex(RecipeIngredientColumns.VG_PERCENT));
	}
	/**
	 * Can be {@code null}.
	 */
	public final String getTargetPercent() {
		return getString(getCachedColumnIndex(RecipeIngredientColumns.TARGET_PERCENT));
	}
}
