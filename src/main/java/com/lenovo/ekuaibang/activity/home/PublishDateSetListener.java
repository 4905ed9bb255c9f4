/*
 * Stores the picked date in the fragment, with month zero-based as the picker gives it, then opens
 * the time picker. The shown text is redrawn only after a time is set.
 */
package com.lenovo.ekuaibang.activity.home;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class PublishDateSetListener implements DatePickerDialog.OnDateSetListener {
	final PayPublishFragment fragment;
	
	PublishDateSetListener(PayPublishFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		fragment.year = year;
		fragment.month = month;
		fragment.day = day;

		fragment.showTimePicker();

	}

}
