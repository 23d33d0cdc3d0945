package de.calreria.vapertrack.fragment.recipes;

import android.view.View;

import de.calreria.vapertrack.provider.recipe.RecipeContentValues;

class EditRecipeFragment$17 implements View.OnFocusChangeListener {
	final EditRecipeFragment fragment;

	EditRecipeFragment$17(EditRecipeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View view, boolean focus) {
		if (false == focus) {
			String value = this.fragment.targetVgEditText.getText().toString();

			RecipeContentValues values = new RecipeContentValues();
			values.setTargetVg(value);

			EditRecipeFragment.access$1100(this.fragment, values);

		}
	}
}
