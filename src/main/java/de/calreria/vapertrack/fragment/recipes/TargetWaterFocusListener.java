/*
 * Persists the target water text to the edited recipe's row through saveRecipeValues when the
 * field loses focus. The calculator copy is maintained by TargetWaterWatcher on every edit.
 */
package de.calreria.vapertrack.fragment.recipes;

import android.view.View;

import de.calreria.vapertrack.provider.recipe.RecipeContentValues;

class TargetWaterFocusListener implements View.OnFocusChangeListener {
	final EditRecipeFragment fragment;

	TargetWaterFocusListener(EditRecipeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View view, boolean focus) {
		if (!focus) {
			String value = this.fragment.targetWaterEditText.getText().toString();

			RecipeContentValues values = new RecipeContentValues();
			values.setTargetWater(value);

			EditRecipeFragment.saveRecipeValues(this.fragment, values);

		}
	}
}
