/*
 * Whenever the target VG field loses focus, its current text is written to the recipe row
 * identified by the fragment's recipeId, through the shared saveRecipeValues helper.
 */
package de.calreria.vapertrack.fragment.recipes;

import android.view.View;

import de.calreria.vapertrack.provider.recipe.RecipeContentValues;

class TargetVgFocusListener implements View.OnFocusChangeListener {
	final EditRecipeFragment fragment;

	TargetVgFocusListener(EditRecipeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View view, boolean focus) {
		if (!focus) {
			String value = this.fragment.targetVgEditText.getText().toString();

			RecipeContentValues values = new RecipeContentValues();
			values.setTargetVg(value);

			EditRecipeFragment.saveRecipeValues(this.fragment, values);

		}
	}
}
