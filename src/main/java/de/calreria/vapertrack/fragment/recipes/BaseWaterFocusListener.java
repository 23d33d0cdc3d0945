/*
 * Persists the base water text to the recipe row whenever its field loses focus, using the
 * fragment's shared update helper keyed by recipeId.
 */
package de.calreria.vapertrack.fragment.recipes;

import android.view.View;

import de.calreria.vapertrack.provider.recipe.RecipeContentValues;

class BaseWaterFocusListener implements View.OnFocusChangeListener {
	final EditRecipeFragment fragment;

	BaseWaterFocusListener(EditRecipeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View view, boolean focus) {
		if (!focus) {
			RecipeContentValues values = new RecipeContentValues();
			values.setBaseWater(this.fragment.baseWaterEditText.getText().toString());

			EditRecipeFragment.saveRecipeValues(this.fragment, values);

		}
	}
}
