/*
 * Inserts a new ingredient row, tied to the recipe being edited, when the add button is clicked.
 * The row gets a numbered default name and a target percent of 4.
 */
package de.calreria.vapertrack.fragment.recipes;

import android.view.View;

import com.vapertrack.app.R;

import de.calreria.vapertrack.provider.recipeingredient.RecipeIngredientColumns;
import de.calreria.vapertrack.provider.recipeingredient.RecipeIngredientContentValues;

class AddIngredientClickListener implements View.OnClickListener {
	final EditRecipeFragment fragment;

	AddIngredientClickListener(EditRecipeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		RecipeIngredientContentValues values = new RecipeIngredientContentValues();
		// The suffix number comes from the ingredient rows currently shown. With three rows, the
		// new ingredient is named with suffix #4.
		values.setIngredientName(this.fragment.getString(R.string.new_ingredient) + " #" + (this.fragment.flavorsLayout.getChildCount() + 1));
		values.setRecipeId(this.fragment.recipeId);
		values.setTargetPercent("4");

		this.fragment.getActivity().getContentResolver().insert(RecipeIngredientColumns.CONTENT_URI, values.values);
	}
}
