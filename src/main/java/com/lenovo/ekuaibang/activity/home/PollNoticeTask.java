/*
 * Timer job that polls for an address. Once fetchNotice finds one, it cancels the shared timer and
 * clears its reference so polling stops.
 */
package com.lenovo.ekuaibang.activity.home;

import java.util.TimerTask;

final class PollNoticeTask extends TimerTask
{
    final NoticeTextTask task;
    
    PollNoticeTask(NoticeTextTask noticetexttask)
    {
        super();
        task = noticetexttask;
    }

    public final void run()
    {
        if (task.fetchNotice())
        {
            task.timer.cancel();
            task.timer = null;
        }
    }
}
