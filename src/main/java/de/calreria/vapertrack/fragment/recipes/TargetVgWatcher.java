/*
 * Feeds the target VG field into the calculator after each edit and recalculates, but only outside
 * onResume's loading phase.
 */
package de.calreria.vapertrack.fragment.recipes;

import android.text.Editable;
import android.text.TextWatcher;

class TargetVgWatcher implements TextWatcher {
	final EditRecipeFragment fragment;

	TargetVgWatcher(EditRecipeFragment fragment) {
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

		if (this.fragment.targetVgEditText.getText().toString().equals("")) {
			// The guard flag wraps the 0 rewrite, so the re-entrant call caused by setText returns
			// immediately. This call then reads the 0 and stores 0.0.
			this.fragment.updatingText = true;
			this.fragment.targetVgEditText.setText("0");
			this.fragment.updatingText = false;
		}
		this.fragment.calculator.targetVg = Double.valueOf(this.fragment.targetVgEditText.getText().toString());
		if (!this.fragment.loading) {
			this.fragment.recalculate();
		}
	}
}
