/*
 * Copies the base nicotine field into the calculator after every edit and reruns the recipe
 * calculation. An emptied field is first rewritten to 0. The updatingText flag keeps that rewrite
 * from re-entering this watcher, and the loading flag skips recalculation while onResume fills all
 * fields.
 */
package de.calreria.vapertrack.fragment.recipes;

import android.text.Editable;
import android.text.TextWatcher;

class BaseNicotineWatcher implements TextWatcher {
	final EditRecipeFragment fragment;

	BaseNicotineWatcher(EditRecipeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence sequence, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (this.fragment.updatingText) {
			return;
		}

		if (this.fragment.baseNicotineEditText.getText().toString().equals("")) {
			this.fragment.updatingText = true;
			this.fragment.baseNicotineEditText.setText("0");
			this.fragment.updatingText = false;
		}

		this.fragment.calculator.baseNicotine = Double.valueOf(this.fragment.baseNicotineEditText.getText().toString());
		if (!this.fragment.loading) {
			this.fragment.recalculate();
		}
	}
}
