package com.lenovo.ekuaibang.activity;

/**
 * Average download speed of one test, in KB/s.
 */
final class SpeedResult {
    final SpeedTestThread speedTest;
    float speed;
    /** The speed as text ("512K/S", "1.5M/S"), set by SpeedTextUpdater. */
    String label;

    public SpeedResult(SpeedTestThread speedTest, float speed) {
        this.speedTest = speedTest;
        this.speed = speed;
    }
}
