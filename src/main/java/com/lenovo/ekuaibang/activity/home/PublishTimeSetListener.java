/*
 * Stores the picked 24-hour time in the fragment and redraws the date-time text. This ends the
 * date-then-time chain that the date picker starts.
 */
package com.lenovo.ekuaibang.activity.home;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class PublishTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final PayPublishFragment fragment;

	PublishTimeSetListener(PayPublishFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay,int minute) {
		fragment.hour = hourOfDay;
		fragment.minute = minute;
		fragment.refreshDateTimeText();
	}

}
