package de.calreria.vapertrack.activity.onboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.vapertrack.app.R;

import de.greenrobot.event.EventBus;

import org.codepond.wizardroid.WizardStep;

/**
 * Step of the wizard that asks the user to restore a backup instead of filling in all the data manually.
 * This is only shown if Google Play services are available.
 */
public class RestoreStep extends WizardStep {

	/**
	 * @see org.codepond.wizardroid.WizardStep#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.onboard_restore_step, container, false);
		Button restoreButton = (Button)view.findViewById(R.id.restoreButton);

		restoreButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// Handled by OnboardActivity, which starts the Drive restore. It is received only
				// while that activity is resumed.
				EventBus.getDefault().post(new RestoreRequestEvent());
			}
		});

		return view;
	}

}
