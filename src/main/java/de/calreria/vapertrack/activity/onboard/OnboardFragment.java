package de.calreria.vapertrack.activity.onboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.vapertrack.app.R;

import de.calreria.vapertrack.activity.StatisticsActivity;
import de.calreria.vapertrack.preferences.SharedPrefsWrapper.Editor;

import org.codepond.wizardroid.Wizard;
import org.codepond.wizardroid.WizardFlow;
import org.codepond.wizardroid.WizardFragment;

/**
 * The wizard-like interface for onboarding within the {@link OnboardActivity}.
 */
public class OnboardFragment extends WizardFragment implements View.OnClickListener {

	private Button	nextButton;
	private Button	previousButton;

	/**
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.onboard_container, container, false);
		this.nextButton = (Button)view.findViewById(R.id.wizard_next_button);
		this.nextButton.setOnClickListener(this);
		this.previousButton = (Button)view.findViewById(R.id.wizard_previous_button);
		this.previousButton.setOnClickListener(this);

		return view;
	}

	/**
	 * @see org.codepond.wizardroid.WizardFragment#a()
	 */
	@Override
	public final WizardFlow a()
	{
		// The order of addStep calls is the page order of the wizard.
		WizardFlow.Builder builder = new WizardFlow.Builder();

		// if the device can access google play services, enable restoring from google drive
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getActivity()) == ConnectionResult.SUCCESS) builder.addStep(RestoreStep.class);

		builder
			.addStep(QuitStep.class)
			.addStep(PerDayStep.class)
			.addStep(PerPackStep.class)
			.addStep(PackCostStep.class);

		// Four steps are always added just above, so this check does not fire with the current
		// list.
		if (builder.a.size() <= 0) throw new RuntimeException("Cannot create WizardFlow. No step has been added! Call Builder#addStep(stepClass) to add steps to the wizard flow.");
		return new WizardFlow(builder.a, (byte) 0);
	}

	/**
	 * Manually handle the next/previous clicks and update the navigation buttons afterwards.
	 *
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v)
	{
		// Next and previous are handled here by hand, so the buttons are refreshed after either
		// branch.
		switch (v.getId())
		{
		case R.id.wizard_next_button:
			if (a.d()) if (a.b()) {
				a.a(a.a(), a.b.getCurrentItem());
				a.a.c();
			} else {
				a.d = a.b.getCurrentItem();
				a.c = a.a();
				a.a(a.b.getCurrentItem() + 1);
			}
			break;
		case R.id.wizard_previous_button:
			if (!a.c()) a.a(a.b.getCurrentItem() - 1);
			break;
		}
		// Runs on every click, including one that changed nothing, so the buttons always match the
		// current page.
		updateNavigationButtons();
	}

	/**
	 * @see android.support.v4.app.Fragment#onResume()
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		this.updateNavigationButtons();
	}

	/**
	 * Updates the navigation buttons after the parent {@link Wizard} callback.
	 *
	 * @see org.codepond.wizardroid.WizardFragment#b()
	 */
	@Override
	public final void b()
	{
		// The superclass runs first, then the buttons are refreshed for the new state.
		super.b();
		this.updateNavigationButtons();
	}

	/**
	 * Updates the navigation buttons, i.e. hides or shows the previous button and updates the text of
	 * the next button depending on the step.
	 */
	private void updateNavigationButtons()
	{
		if (a.c()) {
			this.previousButton.setEnabled(false);
			this.previousButton.setVisibility(View.GONE);
		} else {
			this.previousButton.setEnabled(true);
			this.previousButton.setVisibility(View.VISIBLE);
		}

		this.nextButton.setText(a.b() ? R.string.finish : R.string.next);
	}

	/**
	 * @see org.codepond.wizardroid.WizardFragment#c()
	 */
	@Override
	public final void c()
	{
		// The same settings_set flag that the restore path writes. Without it the wizard would
		// show again.
		Editor.obtain(this.getActivity()).putBoolean("settings_set", true).commit();
		this.startActivity(new Intent(this.getActivity(), StatisticsActivity.class));
		this.getActivity().finish();
	}

}
