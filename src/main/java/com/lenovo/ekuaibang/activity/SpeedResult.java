package com.lenovo.ekuaibang.activity;

/**
 * Average download speed of one test, in KB/s.
 */
final class SpeedResult {
    final SpeedTestThread speedTest;
    float speed;

    public SpeedResult(SpeedTestThread speedTest, float speed) {
        this.speedTest = speedTest;
        this.speed = speed;
    }
}
