package com.lenovo.ekuaibang.location2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

final class CityListLoader
  implements Runnable
{
  boolean running;
  Context context;
  private Handler handler;
  final RegionSelection owner;

  CityListLoader(RegionSelection owner)
  {
    this.owner = owner;
  }

  /**
   * running stays true until CityListFetcher finishes, whatever the outcome. The first run makes
   * the handler on a thread of its own, so the fetch's network call stays off the UI thread.
   */
  public final void run()
  {
    this.running = true;
    if (this.handler == null)
    {
      HandlerThread handlerThread = new HandlerThread("city_list");
      handlerThread.start();
      this.handler = new Handler(handlerThread.getLooper());
    }
    this.handler.post(new CityListFetcher(this));
  }
}
