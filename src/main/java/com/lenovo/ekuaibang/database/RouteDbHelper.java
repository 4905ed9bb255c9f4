/*
 * Creates the two-table schema, getway_list for gateways and netconnected for hosts, at schema
 * version 1, in a database whose name the caller passes.
 */
package com.lenovo.ekuaibang.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class RouteDbHelper extends SQLiteOpenHelper
{
  public RouteDbHelper(Context context, String name)
  {
    super(context, name, null, 1);
  }

  public final void onCreate(SQLiteDatabase db)
  {
    db.execSQL("  CREATE TABLE \"getway_list\" ( \"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \"SSID\" TEXT, \"mac\" TEXT, \"ipaddress\" TEXT , \"create\" LONG, \"lastconnection\" LONG, \"netspeed\" LONG )");
    db.execSQL(" CREATE TABLE \"netconnected\" ( \"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \"getway\" TEXT, \"name\" TEXT, \"niciname\"  TEXT , \"mac\" TEXT, \"ipaddress\" TEXT, \"devices_type\"  INT, \"nic_vendor\" TEXT, \"os\" TEXT ,  \"createdate\" LONG, \"lastconnected\" LONG )");
  }

  /**
   * Left empty, so raising the version number would keep the existing tables exactly as they are.
   */
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
  }
}
