/*
 * Lets the user set the average daily count. The only state is the text of dayView, seeded from
 * SharedPrefsWrapper.getPerDay. Clicking the layout opens a NumberInputDialog seeded by parsing
 * that text, and its listener writes the chosen number back as text. a() parses the text once more
 * and stores it under "per_day".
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
 * A wizard step that simply asks the user for the average daily consumption.
 */
public class PerDayStep extends WizardStep
{
	TextView dayView;

	/**
	 * @see org.codepond.wizardroid.WizardStep#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.onboard_per_day_step, container, false);
		this.dayView = (TextView)view.findViewById(R.id.perDay);

		SharedPrefsWrapper wrapper = new SharedPrefsWrapper(this.getActivity());
		this.dayView.setText(String.valueOf(wrapper.getPerDay()));

		((LinearLayout)view.findViewById(R.id.clickableLayout)).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				NumberInputDialog dialog = new NumberInputDialog();
				Bundle args = new Bundle();
				// Integer.valueOf needs the text to stay a whole number, which holds because every
				// write uses String.valueOf of an int.
				args.putInt("value", Integer.valueOf(PerDayStep.this.dayView.getText().toString()));
				dialog.setArguments(args);
				dialog.setListener(new NumberInputListener()
				{

					@Override
					public final void onNumberInput(Number n)
					{
						// intValue drops any fraction, so an input of 2.7 is shown and later saved
						// as 2.
						PerDayStep.this.dayView.setText(String.valueOf(n.intValue()));
					}
				});
				dialog.show(PerDayStep.this.getFragmentManager(), "price_input");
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
		// Skips the write while detached, because getActivity would then be null.
		if (this.isAdded())
		{
			int perDay = Integer.valueOf(this.dayView.getText().toString()).intValue();
			Editor.obtain(this.getActivity()).putInt("per_day", perDay).commit();
		}
	}

}
