/*
 * Keeps the notice view showing the default notice plus the current address. scheduleUpdates
 * starts a Timer that runs PollNoticeTask after 2000 ms and then every 3000 ms. Each run calls
 * fetchNotice, which posts ResetNoticeRunnable or AppendNoticeRunnable to the fragment's handler.
 * Polling stops once an address is found or stopUpdates is called.
 */
package com.lenovo.ekuaibang.activity.home;

import android.text.TextUtils;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.location2.RegionSelection;

import java.util.Timer;
import java.util.TimerTask;

final class NoticeTextTask extends TimerTask {
    TextView noticeView;
    Timer timer;
    final ServiceFragment activity;
    final String defaultNotice;
    
    NoticeTextTask(ServiceFragment serviceFragment) {
        this.activity = serviceFragment;
        defaultNotice = serviceFragment.context.getResources().getString(R.string.notice_default);
        timer = null;
    }

    /**
     * Runs on the timer thread, so the view is changed only through the handler; returns true only
     * when an address was found.
     */
    final boolean fetchNotice() {
        boolean flag = false;
        String s = RegionSelection.getInstance().getAddress(false);
        if (TextUtils.isEmpty(s)) {
            activity.handler.post(new ResetNoticeRunnable(this));
        } else {
            activity.handler.post(new AppendNoticeRunnable(this, s));
            flag = true;
        }
        return flag;
    }

    /**
     * Must run before scheduleUpdates, which reads noticeView's text.
     */
    public final void bindNoticeView() {
        noticeView = (TextView)activity.rootView.findViewById(R.id.notice_text);
    }

    public final void scheduleUpdates() {
        if (TextUtils.isEmpty(noticeView.getText()) || noticeView.getText().equals(defaultNotice)) {
            timer = new Timer();
            timer.schedule(new PollNoticeTask(this), 2000, 3000);
        }
    }

    public final void stopUpdates() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final void run() {
        if (fetchNotice()) {
            timer.cancel();
            timer = null;
        }
    }
}
