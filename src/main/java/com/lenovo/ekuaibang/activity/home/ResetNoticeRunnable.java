/*
 * Resets the notice view to the default notice on the main thread when no address is known.
 */
package com.lenovo.ekuaibang.activity.home;

final class ResetNoticeRunnable implements Runnable {
    final NoticeTextTask task;
    
    ResetNoticeRunnable(NoticeTextTask noticetexttask) {
        task = noticetexttask;
    }

    public final void run() {
        task.noticeView.setText(task.defaultNotice);
    }
}
