package com.lenovo.ekuaibang.location2;

import android.content.Context;
import android.os.Handler;

final class CityListLoader
  implements Runnable
{
  boolean running;
  Context context;
  private Handler handler;
  final RegionSelection owner;

  CityListLoader(RegionSelection paramRegionSelection)
  {
    this.owner = paramRegionSelection;
  }

  /**
   * running stays true until CityListFetcher finishes, whatever the outcome. The handler must be
   * set before this runs.
   */
  public final void run()
  {
    this.running = true;
    this.handler.post(new CityListFetcher(this));
  }
}
