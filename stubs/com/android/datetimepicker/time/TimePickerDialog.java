// Stand-in for the datetimepicker library's time picker, which no registry serves: it hands on to
// the framework's TimePickerDialog, with only the members this app calls.
package com.android.datetimepicker.time;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

public class TimePickerDialog extends DialogFragment implements android.app.TimePickerDialog.OnTimeSetListener {

    public interface OnTimeSetListener {
        void a(int hourOfDay, int minute);
    }

    private OnTimeSetListener listener;
    private int hour, minute;

    public static TimePickerDialog a(OnTimeSetListener listener, int hourOfDay, int minute) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.listener = listener;
        dialog.hour = hourOfDay;
        dialog.minute = minute;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new android.app.TimePickerDialog(getActivity(), this, hour, minute, DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        listener.a(hourOfDay, minute);
    }
}
