/*
 * Holds one measured interval of a speed test, the bytes read and the milliseconds taken, and
 * turns it into kilobytes per second.
 */
package com.lenovo.ekuaibang.activity;

final class SpeedSample {
    long bytes;
    long elapsedTime;
    final SpeedTestThread speedTest;

    public SpeedSample(SpeedTestThread speedTest, long elapsed, long bytes) {
        this.speedTest = speedTest;
        this.elapsedTime = elapsed;
        this.bytes = bytes;
    }

    public final float getSpeed() {
        long tempElapsed = this.elapsedTime;
        // Example: 51200 bytes over 100 ms give 50 KB / 0.1 s = 500 KB/s. A zero time counts as 1
        // ms, which avoids dividing by zero.
        if (tempElapsed == 0L) {
            tempElapsed = 1L;
        }
        float elapsedSec = tempElapsed / 1000F;
        float bytesPerSec = bytes;
        float kbPerSec = (bytesPerSec / 1024F) / elapsedSec;

        return kbPerSec;
    }
}
