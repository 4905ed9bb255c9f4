/*
 * Sets the shared notice view to the default notice followed by one fetched address;
 * NoticeTextTask posts it through the fragment's handler.
 */
package com.lenovo.ekuaibang.activity.home;

final class AppendNoticeRunnable implements Runnable {
    private final String notice;
    final NoticeTextTask task;
    
    AppendNoticeRunnable(NoticeTextTask noticetexttask, String notice) {
        this.task = noticetexttask;
        this.notice = notice;
    }

    public final void run() {
        task.noticeView.setText(new StringBuilder(String.valueOf(task.defaultNotice)).append(notice).toString());
    }
}
