/*
 * Applies one speed sample to the test screen when its delayed post runs: the line panel gains a
 * point and the arc panel turns to the speed.
 */
package com.lenovo.ekuaibang.activity;

import com.lenovo.ekuaibang.R;

final class ProgressUpdateRunnable implements Runnable {
    private final SpeedSample sample;
    final SpeedTestThread speedTest;

    ProgressUpdateRunnable(SpeedTestThread speedTest, SpeedSample sample) {
        this.speedTest = speedTest;
        this.sample = sample;
    }

    @Override
    public final void run() {
        speedTest.netTestActivity.linePanel.addValue(this.sample.getSpeed());
        speedTest.netTestActivity.arcsPanel.rotateTo(this.sample.getSpeed());
        // The button becomes clickable again only after the test has stopped and this is the last
        // recorded sample.
        if (!this.speedTest.running && this.speedTest.samples.indexOf(this.sample) == this.speedTest.samples.size() - 1) {
            speedTest.netTestActivity.testButton.setClickable(true);
        }
        // The twelfth point matches the sample limit in SpeedTestThread and opens the result
        // fragment.
        if (speedTest.netTestActivity.linePanel.getPointCount() == 12) {
            speedTest.netTestActivity.testButton.setBackgroundResource(R.drawable.nettest_start_bg);
            speedTest.netTestActivity.showResultFragment();
        }
    }
}
