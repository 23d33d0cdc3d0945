/*
 * Builds the column-to-value map for one recipe_ingredient row. Each setter writes one entry into
 * the inherited values map, under the column name from RecipeIngredientColumns, and returns the
 * same object so calls can chain before the map goes to an insert or update.
 */
package de.calreria.vapertrack.provider.recipeingredient;

import de.calreria.vapertrack.provider.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code recipe_ingredient} table.
 */
public class RecipeIngredientContentValues extends AbstractContentValues {
	public final RecipeIngredientContentValues setRecipeId(long value) {
		values.put(RecipeIngredientColumns.RECIPE_ID, value);
		return this;
	}

	public final RecipeIngredientContentValues setIngredientName(String value) {
		values.put(RecipeIngredientColumns.INGREDIENT_NAME, value);
		return this;
	}

	public final RecipeIngredientContentValues setVendor(String value) {
		values.put(RecipeIngredientColumns.VENDOR, value);
		return this;
	}

	/**
	 * The percentage is stored as text, which matches the String getter in the cursor wrapper. It
	 * is not parsed or range-checked here.
	 */
	public final RecipeIngredientContentValues setPgPercent(String value) {
		values.put(RecipeIngredientColumns.PG_PERCENT, value);
		return this;
	}

	public final RecipeIngredientContentValues setVgPercent(String value) {
		values.put(RecipeIngredientColumns.VG_PERCENT, value);
		return this;
	}

	public final RecipeIngredientContentValues setTargetPercent(String value) {
		values.put(RecipeIngredientColumns.TARGET_PERCENT, value);
		return this;
	}
}
