/*
 * Mirrors the base VG field into the calculator after each change and recalculates, unless the
 * fragment is still loading its stored values.
 */
package de.calreria.vapertrack.fragment.recipes;

import android.text.Editable;
import android.text.TextWatcher;

class BaseVgWatcher implements TextWatcher {
	final EditRecipeFragment fragment;

	BaseVgWatcher(EditRecipeFragment fragment) {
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

		if (this.fragment.baseVgEditText.getText().toString().equals("")) {
			// The flag is set before the 0 is written, so the nested afterTextChanged call from
			// setText returns at once. The outer call then parses 0.
			this.fragment.updatingText = true;
			this.fragment.baseVgEditText.setText("0");
			this.fragment.updatingText = false;
		}
		this.fragment.calculator.baseVg = Double.valueOf(this.fragment.baseVgEditText.getText().toString());
		if (!this.fragment.loading) {
			this.fragment.recalculate();
		}
	}
}
