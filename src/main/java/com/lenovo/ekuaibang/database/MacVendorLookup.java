/*
 * Looks up a network card vendor from a MAC address in a SQLite table shipped in the app's assets.
 * The database file is copied into the app's data directory the first time it is needed and is
 * opened read-only after that. Each lookup opens it, runs one query, and closes both cursor and
 * database before returning.
 */
package com.lenovo.ekuaibang.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class MacVendorLookup
{
  private Context context;

  public MacVendorLookup(Context paramContext)
  {
    this.context = paramContext;
  }

  // Opens the vendor database, copying it from the assets on first use.
  private SQLiteDatabase openMacDatabase()
  {
    SQLiteDatabase localSQLiteDatabase = null;
    // After a successful copy the loop runs again and takes the exists branch, so the freshly
    // copied file is opened by the same code.
    while (true)
    {
      String str = this.context.getApplicationInfo().dataDir + "/ethou.db";
      File localFile = new File(str);
      if (localFile.exists())
      {
        // Flag 1 is SQLiteDatabase.OPEN_READONLY.
        localSQLiteDatabase = SQLiteDatabase.openDatabase(str, null, 1);
        return localSQLiteDatabase;
      }
      try
      {
        localFile.createNewFile();
        InputStream localInputStream = this.context.getAssets().open("ethou.db");
        FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
        byte[] arrayOfByte = new byte[1024];
        while (true)
        {
          int i = localInputStream.read(arrayOfByte);
          // read returns -1 at end of stream, which ends the copy.
          if (i <= 0)
            break;
          localFileOutputStream.write(arrayOfByte, 0, i);
        }
        localFileOutputStream.flush();
        localFileOutputStream.close();
        localInputStream.close();
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
        // Returns null when copying fails; the partial file goes, so the next call copies again.
        localFile.delete();
        return localSQLiteDatabase;
      }
    }
  }

  public final String findVendorByMac(String paramString)
  {
    String str1 = "";
    // Only the colon-separated 17-character form is accepted, e.g. 00:1A:2B:3C:4D:5E; any other
    // length returns the empty string without touching the database.
    if (paramString.length() == 17)
    {
      // the first three octets, read as one hex number, are looked up in decimal form
      String str2 = paramString.substring(0, 8).replace(":", "");
      // For 00:1A:2B the key is 001A2B, i.e. 6699; parsing runs outside the try, so a non-hex
      // prefix throws NumberFormatException to the caller.
      String str3 = String.valueOf(Integer.parseInt(str2, 16));
      SQLiteDatabase localSQLiteDatabase = null;
      Cursor localCursor = null;
      try
      {
        localSQLiteDatabase = openMacDatabase();
        localCursor = localSQLiteDatabase.rawQuery("SELECT MAC, Vendor FROM  ethou WHERE MAC =?", new String[] { str3 });
        // Only the first matching row is used; with no match the result stays the empty string.
        if (localCursor.moveToFirst())
        {
          int i = localCursor.getColumnIndex("Vendor");
          str1 = localCursor.getString(i);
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
    return str1;
  }
}
