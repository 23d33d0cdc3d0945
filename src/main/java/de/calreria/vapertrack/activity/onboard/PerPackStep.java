/*
 * Lets the user set how much one pack contains, working the same way as the daily step. The text
 * of packView is the only store of the value: it is seeded from SharedPrefsWrapper.getPerPack,
 * parsed to seed a NumberInputDialog, and overwritten by the dialog's listener. a() parses that
 * text and saves it under "per_pack" while the fragment is attached.
 */
package de.calreria.vapertrack.activity.onboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vapertrack.app.R;

import de.calreria.vapertrack.dialog.NumberInputDialog;
import de.calreria.vapertrack.listener.NumberInputListener;
import de.calreria.vapertrack.preferences.SharedPrefsWrapper;
import de.calreria.vapertrack.preferences.SharedPrefsWrapper.Editor;

import org.codepond.wizardroid.WizardStep;

/**
 * Similar to {@link PerDayStep}, a step that allows the user to set the content of one pack.
 */
public class PerPackStep extends WizardStep
{
	TextView packView;

	/**
	 * @see org.codepond.wizardroid.WizardStep#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.onboard_per_pack_step, container, false);
		this.packView = (TextView)view.findViewById(R.id.perPack);

		SharedPrefsWrapper wrapper = new SharedPrefsWrapper(this.getActivity());
		this.packView.setText(String.valueOf(wrapper.getPerPack()));

		((LinearLayout)view.findViewById(R.id.clickableLayout)).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				NumberInputDialog dialog = new NumberInputDialog();
				Bundle args = new Bundle();
				// The parse relies on packView only ever holding the decimal form of an int.
				args.putInt("value", Integer.valueOf(PerPackStep.this.packView.getText().toString()));
				dialog.setArguments(args);
				dialog.setListener(new NumberInputListener()
				{

					@Override
					public final void onNumberInput(Number n)
					{
						// The Number is cut to an int, so 19.9 becomes 19.
						PerPackStep.this.packView.setText(String.valueOf(n.intValue()));
					}
				});
				dialog.show(PerPackStep.this.getFragmentManager(), "price_input");
			}
		});

		return view;
	}

	/**
	 * @see org.codepond.wizardroid.WizardStep#a()
	 */
	@Override
	public final void a()
	{
		if (this.isAdded())
		{
			// The value is read from the view rather than from a field, so whatever the view last
			// shows is what gets stored.
			int perPack = Integer.valueOf(this.packView.getText().toString()).intValue();
			Editor.obtain(this.getActivity()).putInt("per_pack", perPack).commit();
		}
	}

}
