/*
 * Formats the averaged speed of a finished test as text, stores it in result.label and shows it in
 * the status view. It needs a non-null result, which run checks before posting it.
 */
package com.lenovo.ekuaibang.activity;

final class SpeedTextUpdater implements Runnable {
    final SpeedTestThread speedTest;

    SpeedTextUpdater(SpeedTestThread speedTest) {
        this.speedTest = speedTest;
    }

    @Override
    public final void run() {
        final float speed = this.speedTest.result.speed;
        String formatted;

        // A speed of zero or less gives a null label.
        if (speed <= 0.0F) {
            formatted = null;
        } else {
            final String KB = "K/S";
            final String MB = "M/S";

            // Below 1024 KB/s the value is cut to whole kilobytes, so 512.7 gives "512K/S". Above
            // that, megabytes keep at most one decimal: 1536 gives "1.5M/S", 1600 gives 1.5625,
            // rounded to "1.6M/S", and 2048 gives "2M/S".
            if (speed < 1024.0F) {
                formatted = (new StringBuilder())
                        .append((int) speed)
                        .append(KB)
                        .toString();
            } else {
                float mbValue = speed / 1024.0F;

                if (mbValue == (float) ((int) mbValue)) {
                    formatted = String.valueOf((int) mbValue);
                } else {
                    formatted = String.valueOf(Math.round(mbValue * 10F) / 10F);
                }

                formatted = (new StringBuilder())
                        .append(formatted)
                        .append(MB)
                        .toString();
            }
        }

        this.speedTest.result.label = formatted;
        this.speedTest.netTestActivity.statusView.setText(formatted);
        this.speedTest.netTestActivity.statusView.postInvalidate();
    }
}
