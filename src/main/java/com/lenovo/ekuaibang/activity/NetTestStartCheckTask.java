/*
 * Starts a speed test for the activity's network type. Only when startTest returns 4096, its
 * started code 0x1000, does it disable the test button until the run enables it again.
 */
package com.lenovo.ekuaibang.activity;

final class NetTestStartCheckTask implements Runnable {
    final NetTestActivity netTestActivity;

    NetTestStartCheckTask(NetTestActivity activity) {
        netTestActivity = activity;
    }

    @Override
    public final void run() {
        if (netTestActivity.speedTester.startTest(netTestActivity.networkType) != 4096) {
            System.out.println("NetTest start failed !");
            return;
        }
        netTestActivity.testButton.setClickable(false);
        System.out.println("NetTest start success !");
    }
}
