/*
 * On losing focus, copies the target PG text into a fresh values object and updates the edited
 * recipe's row through saveRecipeValues. TargetPgWatcher keeps the calculator current separately.
 */
package de.calreria.vapertrack.fragment.recipes;

import android.view.View;

import de.calreria.vapertrack.provider.recipe.RecipeContentValues;

class TargetPgFocusListener implements View.OnFocusChangeListener {
	final EditRecipeFragment fragment;

	TargetPgFocusListener(EditRecipeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View view, boolean focus) {
		if (!focus) {
			String value = this.fragment.targetPgEditText.getText().toString();

			RecipeContentValues values = new RecipeContentValues();
			values.setTargetPg(value);

			EditRecipeFragment.saveRecipeValues(this.fragment, values);

		}
	}
}
