package de.calreria.vapertrack.activity.onboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.datetimepicker.time.TimePickerDialog;
import com.vapertrack.app.R;

import de.calreria.vapertrack.preferences.SharedPrefsWrapper;
import de.calreria.vapertrack.preferences.SharedPrefsWrapper.Editor;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.codepond.wizardroid.WizardStep;

/**
 * Step of the wizard that allows the user to set a date and a time that corresponds to
 * when the user has quit smoking.
 */
public class QuitStep extends WizardStep implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener
{
	Date		quitDate;
	private TextView	dateSummaryView;
	private TextView	timeSummaryView;
	Calendar	calendar;

	/**
	 * @see org.codepond.wizardroid.WizardStep#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.onboard_quit_step, container, false);

		this.dateSummaryView = (TextView)view.findViewById(R.id.dateSummary);
		this.timeSummaryView = (TextView)view.findViewById(R.id.timeSummary);

		this.quitDate = new SharedPrefsWrapper(this.getActivity()).getQuitDate();

		((LinearLayout)view.findViewById(R.id.timeLayout)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// show a datepicker first, the timepicker follows once a date has been set
				QuitStep.this.calendar = Calendar.getInstance();
				// The pickers start from the stored quit date, not from now.
				QuitStep.this.calendar.setTime(QuitStep.this.quitDate);
				Calendar max = Calendar.getInstance();

				DatePickerDialog dpd = DatePickerDialog.a(QuitStep.this, QuitStep.this.calendar.get(Calendar.YEAR),
						QuitStep.this.calendar.get(Calendar.MONTH), QuitStep.this.calendar.get(Calendar.DAY_OF_MONTH));
				// The maximum is the current moment, so days after today cannot be picked.
				dpd.a(max);

				dpd.show(QuitStep.this.getActivity().getFragmentManager(), "date_dialog");
			}

		});

		this.updateSummaries();

		return view;
	}

	/**
	 * Updates the two TextViews that hold the date and time summaries.
	 */
	private void updateSummaries()
	{
		// date and time have already been saved to quitDate, so now update the user interface
		String date = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(this.quitDate);
		String time = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(this.quitDate);
		this.dateSummaryView.setText(date);
		this.timeSummaryView.setText(time);
	}

	/**
	 * @see org.codepond.wizardroid.WizardStep#a()
	 */
	@Override
	public final void a()
	{
		// Saves the shared quitDate object, which the time callback changes in place.
		if (this.isAdded()) Editor.obtain(this.getActivity()).putLong("quit_date", this.quitDate.getTime()).commit();
	}

	/**
	 * By this time, the date has been picked, but we need a time as well, so show the timepickerdialog afterwards.
	 */
	@Override
	public final void a(int year, int monthOfYear, int dayOfMonth)
	{
		// Only year, month and day are replaced. The old hour and minute remain as the time
		// picker's start values.
		this.calendar.set(year, monthOfYear, dayOfMonth);
		TimePickerDialog tpd = TimePickerDialog.a(this, this.calendar.get(Calendar.HOUR_OF_DAY), this.calendar.get(Calendar.MINUTE));
		tpd.show(this.getActivity().getFragmentManager(), "timePicker");
	}

	/**
	 * Final callback : if the date and time are not set in the future, accept the new date,
	 * otherwise spawn a toast that informs the user about the impossibility to do that.
	 */
	@Override
	public final void a(int hourOfDay, int minute)
	{
		this.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		this.calendar.set(Calendar.MINUTE, minute);
		// The picked day may be today with a later time, so the full timestamp is compared. A
		// rejected value leaves quitDate untouched.
		if (this.calendar.getTime().getTime() > System.currentTimeMillis()) Toast.makeText(this.getActivity(), R.string.quit_date_in_future, Toast.LENGTH_SHORT).show();
		else {
			// quitDate is changed in place rather than replaced; a() persists this same object.
			this.quitDate.setTime(this.calendar.getTimeInMillis());
			this.updateSummaries();
		}
	}

}
