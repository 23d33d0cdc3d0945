/*
 * Keeps the calculator's base water value equal to its field and triggers a recalculation after
 * every edit outside loading.
 */
package de.calreria.vapertrack.fragment.recipes;

import android.text.Editable;
import android.text.TextWatcher;

class BaseWaterWatcher implements TextWatcher {
	final EditRecipeFragment fragment;

	BaseWaterWatcher(EditRecipeFragment fragment) {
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

		// Clearing the field turns it into 0, so baseWater becomes 0.0. Recalculate then reports
		// the base sum error unless PG and VG add to 100.
		if (this.fragment.baseWaterEditText.getText().toString().equals("")) {
			this.fragment.updatingText = true;
			this.fragment.baseWaterEditText.setText("0");
			this.fragment.updatingText = false;
		}

		this.fragment.calculator.baseWater = Double.valueOf(this.fragment.baseWaterEditText.getText().toString());
		if (!this.fragment.loading) {
			this.fragment.recalculate();
		}
	}
}
