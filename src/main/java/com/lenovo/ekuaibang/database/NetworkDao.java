/*
 * Stores and reads two tables kept through RouteDbHelper: known gateways, and the hosts seen
 * behind each gateway. Rows come back as column-name maps via CursorUtils, and toHostBean turns
 * such a map into a HostBean. Each method opens the database from the helper, does one job and
 * closes it in finally; errors are printed and swallowed, so callers see an empty list, a null
 * map, or a write that did not happen. Writes and the single-host lookup lock on the instance.
 */
package com.lenovo.ekuaibang.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.lenovo.ekuaibang.network.HostBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

 public final class NetworkDao
 {
   private SQLiteOpenHelper dbHelper;

   public NetworkDao(Context paramContext)
   {
     this.dbHelper = new RouteDbHelper(paramContext, "ROUTE");
   }

   /**
    * Missing keys leave a field empty; the os column fills hostName and niciname fills nickname.
    */
   public static HostBean toHostBean(Map row)
   {
     String vendor = "";
     String deviceType = "";
     String ipAddress = "";
     String mac = "";
     String nickName = "";
     String name = "";
     if (row.containsKey("name"))
       name = (String)row.get("name");
     if (row.containsKey("niciname"))
       nickName = (String)row.get("niciname");
     if (row.containsKey("mac"))
       mac = (String)row.get("mac");
     if (row.containsKey("ipaddress"))
       ipAddress = (String)row.get("ipaddress");
     if (row.containsKey("devices_type"))
       deviceType = (String)row.get("devices_type");
     if (row.containsKey("nic_vendor"))
       vendor = (String)row.get("nic_vendor");

     String os = "";
     if (row.containsKey("os"))
       os = (String)row.get("os");

     HostBean host = new HostBean();
     // Only a one-character value is parsed, e.g. "3" gives 3; an empty or longer value such as
     // "12" gives 1, and a single non-digit character makes parseInt throw.
     if ((!TextUtils.isEmpty(deviceType)) && (deviceType.length() == 1))
       host.deviceType = Integer.parseInt(deviceType);
     else
       host.deviceType = 1;
     host.name = name;
     host.nickname = nickName;
     host.ip = ipAddress;
     host.vendor = vendor;
     host.mac = mac;
     host.hostName = os;
     return host;
   }

   /**
    * Returns every host row recorded for one gateway; on any error the list comes back empty.
    */
   public final List findHostsByGateway(String paramString)
   {
     Cursor localCursor = null;
     List localList = new ArrayList();
     SQLiteDatabase localSQLiteDatabase = null;
     try
     {
       localSQLiteDatabase = this.dbHelper.getReadableDatabase();
       localCursor = localSQLiteDatabase.rawQuery("SELECT * FROM " + " netconnected WHERE getway=?" + " ORDER BY ipaddress ASC ", new String[] { paramString });
       localList = CursorUtils.cursorToList(localCursor);
     }
     catch (Exception localException)
     {
       localException.printStackTrace();
     }
     finally
     {
       if ((localCursor != null) && (!localCursor.isClosed()))
         localCursor.close();
       if ((localSQLiteDatabase != null) && (localSQLiteDatabase.isOpen()))
         localSQLiteDatabase.close();
     }
     return localList;
   }

   /**
    * Returns the row for a gateway and MAC pair, or null when either argument is empty, nothing
    * matches or the query fails; with several matches only the first is returned.
    */
   public final Map findHost(String paramString1, String paramString2)
   {
     Map localMap = null;
     if ((!TextUtils.isEmpty(paramString1)) && (!TextUtils.isEmpty(paramString2)))
     {
       synchronized (this)
       {
         Cursor localCursor = null;
         SQLiteDatabase localSQLiteDatabase = null;
         try
         {
           localSQLiteDatabase = this.dbHelper.getReadableDatabase();
           localCursor = localSQLiteDatabase.rawQuery("SELECT * FROM " + " netconnected" + " WHERE getway=?" + " AND " + "mac" + "=?", new String[] { paramString1, paramString2 });
           if (localCursor.getCount() > 0)
           {
             localCursor.moveToFirst();
             localMap = CursorUtils.cursorToMap(localCursor);
           }
         }
         catch (Exception localException)
         {
           localException.printStackTrace();
         }
         finally
         {
           if ((localCursor != null) && (!localCursor.isClosed()))
             localCursor.close();
           if ((localSQLiteDatabase != null) && (localSQLiteDatabase.isOpen()))
             localSQLiteDatabase.close();
         }
       }
     }
     return localMap;
   }

   /**
    * Updates a gateway row when the values carry a key, else inserts one; the key is the mac
    * value, replaced by _id when both are present.
    */
   public final void saveGateway(ContentValues paramContentValues)
   {
     SQLiteDatabase localSQLiteDatabase = null;
     synchronized (this)
     {
       String str = "";
       if (paramContentValues.containsKey("mac"))
         str = paramContentValues.getAsString("mac");
       if (paramContentValues.containsKey("_id"))
         str = paramContentValues.getAsString("_id");
       try
       {
         localSQLiteDatabase = this.dbHelper.getWritableDatabase();
         // With a key, an update that matches no row writes nothing; a new row is inserted only
         // when neither mac nor _id is given.
         if (!TextUtils.isEmpty(str))
         {
           // Dropping create keeps the stored creation time on update; it is also removed from the
           // caller's ContentValues.
           if (paramContentValues.containsKey("create"))
             paramContentValues.remove("create");
           // the key may be either the row id or the mac, so it is bound to both
           localSQLiteDatabase.update("getway_list", paramContentValues, "_id=? OR " + "mac" + "=?", new String[] { str, str });
         }
         else
         {
           localSQLiteDatabase.insert("getway_list", null, paramContentValues);
         }
       }
       catch (Exception localException)
       {
         localException.printStackTrace();
       }
       finally
       {
         if ((localSQLiteDatabase != null) && (localSQLiteDatabase.isOpen()))
           localSQLiteDatabase.close();
       }
     }
   }

   /**
    * Upserts a host row keyed by gateway and MAC: an existing match is updated, otherwise the
    * values are inserted, which is also what happens when either key is missing.
    */
   public final void saveHost(ContentValues paramContentValues)
   {
     SQLiteDatabase localSQLiteDatabase = null;
     synchronized (this)
     {
       String str1 = "";
       if (paramContentValues.containsKey("getway"))
         str1 = paramContentValues.getAsString("getway");
       String str2 = "";
       if (paramContentValues.containsKey("mac"))
         str2 = paramContentValues.getAsString("mac");
       try
       {
         // findHost runs first and closes the database it opened; the helper usually hands out one
         // shared database object, so fetching the writable one only after that close keeps it
         // open for the write. Re-entering findHost's lock works because Java monitors are
         // reentrant.
         Map localMap = ((!TextUtils.isEmpty(str1)) && (!TextUtils.isEmpty(str2))) ? findHost(str1, str2) : null;
         localSQLiteDatabase = this.dbHelper.getWritableDatabase();
         if (localMap != null)
           localSQLiteDatabase.update("netconnected", paramContentValues, "getway=? AND " + "mac" + "=?", new String[] { str1, str2 });
         else
           localSQLiteDatabase.insert("netconnected", null, paramContentValues);
       }
       catch (Exception localException)
       {
         localException.printStackTrace();
       }
       finally
       {
         if ((localSQLiteDatabase != null) && (localSQLiteDatabase.isOpen()))
           localSQLiteDatabase.close();
       }
     }
   }
 }
