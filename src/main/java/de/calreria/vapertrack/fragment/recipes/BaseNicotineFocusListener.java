/*
 * When the base nicotine field loses focus, its text is written to the edited recipe's row through
 * saveRecipeValues. Meanwhile BaseNicotineWatcher keeps the calculator current on every keystroke.
 */
package de.calreria.vapertrack.fragment.recipes;

import android.view.View;

import de.calreria.vapertrack.provider.recipe.RecipeContentValues;

class BaseNicotineFocusListener implements View.OnFocusChangeListener {
	final EditRecipeFragment fragment;

	BaseNicotineFocusListener(EditRecipeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View view, boolean focus) {
		if (!focus) {
			String value = this.fragment.baseNicotineEditText.getText().toString();

			RecipeContentValues values = new RecipeContentValues();
			values.setBaseNicotine(value);

			EditRecipeFragment.saveRecipeValues(this.fragment, values);

		}
	}
}
