/*
 * Base for scans over a range of host numbers, run on an AsyncTask worker thread. setScanRange
 * must be called before execute, because onPreExecute derives the host count from it. The
 * subclass's scanHosts does the work. Progress and completion go back on the UI thread to the
 * Activity, which is held only weakly, and host, progress and finish calls reach it only when it
 * is a NetScanActivity.
 */
package com.lenovo.ekuaibang.network;

import android.app.Activity;
import android.os.AsyncTask;

import com.lenovo.ekuaibang.activity.NetScanActivity;

import java.lang.ref.WeakReference;

/**
 * 主机扫描任务
 */
public abstract class NetScanTask extends AsyncTask {

    protected long hostBase;
    /**
     * Read for progress but never changed here, so subclasses must advance it as they scan.
     */
    protected int scannedCount = 0;
    protected long startHost = 0;
    protected long endHost = 0;
    protected long totalHosts = 0;

    // 获得新的activity的弱引用
    protected final WeakReference activityRef;

    public NetScanTask(Activity activity) {
        super();
        // 创建对象的弱引用
        activityRef = new WeakReference(activity);
    }

    protected abstract Void scanHosts();

    public final void setScanRange(long hostBase, long startHost, long endHost) {
        this.hostBase = hostBase;
        this.startHost = startHost;
        this.endHost = endHost;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Runs on the worker thread. Its result only marks completion; onPostExecute ignores the
        // value.
        return scanHosts();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(final Object result) {
        if (activityRef != null) {
            final Activity activity = (Activity) activityRef.get();
            if (activity != null) {
                if (activity instanceof NetScanActivity) {
                    ((NetScanActivity) activity).onScanFinished();
                }
            }
        }
    }

    @Override
    protected void onPreExecute() {
        // The range is inclusive, so start 1 and end 254 give 254 hosts.
        totalHosts = (int) (endHost - startHost + 1);
        if (activityRef != null) {
            final Activity activity = (Activity) activityRef.get();
            if (activity != null) {
                // Resets the window's progress before scanning starts.
                activity.setProgress(0);
            }
        }
    }

    @Override
    protected void onProgressUpdate(final Object... values) {
        // The cast works only when the values array itself is a HostBean[], so subclasses must
        // publish a HostBean array rather than loose objects.
        HostBean[] result = (HostBean[]) values;
        if (activityRef != null) {
            final Activity activity = (Activity) activityRef.get();
            if (activity != null && !isCancelled()) {
                if (result[0] != null) {
                    if (activity instanceof NetScanActivity) {
                        ((NetScanActivity) activity).addHost(result[0]);
                    }
                }
                // A zero total skips the percentage and so avoids dividing by zero.
                if (totalHosts > 0) {
                    if (activity instanceof NetScanActivity) {
                        // The percent is in hundredths of a percent: 127 of 254 scanned gives
                        // 5000.
                        int percent = (int) ((scannedCount * 10000) / totalHosts);
                        ((NetScanActivity) activity).updateProgress(percent);
                    }
                }
            }
        }
    }

}
