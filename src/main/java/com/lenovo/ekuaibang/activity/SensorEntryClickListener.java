/*
 * Opens the sensor test screen from the main screen. initViews must run first: it finds the
 * sensor_test view and sets this as its click listener.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.ui.FocusView;

final class SensorEntryClickListener implements View.OnClickListener {
    private FocusView sensorButton;
    final MainActivity mainActivity;

    private SensorEntryClickListener(MainActivity activity) {
        mainActivity = activity;
    }

    SensorEntryClickListener(MainActivity activity, byte flags) {
        this(activity);
    }

    public final void initViews() {
        sensorButton = (FocusView) mainActivity.findViewById(R.id.sensor_test);
        sensorButton.setOnClickListener(this);
    }

    @Override 
    public final void onClick(View view) {
        // Only the sensor button starts the screen; other views passed here do nothing.
        if (view.equals(sensorButton)) {
            Intent intent = new Intent(mainActivity, SensorActivity.class);
            mainActivity.startActivity(intent);
        }
    }
}
