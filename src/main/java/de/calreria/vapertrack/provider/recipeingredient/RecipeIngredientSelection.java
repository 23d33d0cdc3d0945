package de.calreria.vapertrack.provider.recipeingredient;

import android.net.Uri;

import de.calreria.vapertrack.provider.base.AbstractSelection;

/**
 * Selection Builder wrapper for the {@code recipe_ingredient} table.
 */
public class RecipeIngredientSelection extends AbstractSelection<RecipeIngredientSelection> {
	/**
	 * Binds the generic selection builder to this table's URI, so built queries run against
	 * recipe_ingredient.
	 */
	@Override
	public final Uri getContentUri() {
		return RecipeIngredientColumns.CONTENT_URI;
	}
}
