package de.calreria.vapertrack.fragment.recipes;

import android.text.Editable;
import android.text.TextWatcher;

class EditRecipeFragment$18 implements TextWatcher {
	final EditRecipeFragment fragment;

	EditRecipeFragment$18(EditRecipeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	/**
	 * An emptied field becomes "0" while updatingText is set, so the nested callback exits early.
	 * The text is then parsed into targetVg, and the result is recomputed unless the fragment is
	 * loading.
	 */
	@Override
	public void afterTextChanged(Editable editable) {
		if (this.fragment.updatingText) {
			return;
		}

		if (this.fragment.targetVgEditText.getText().toString().equals("")) {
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
