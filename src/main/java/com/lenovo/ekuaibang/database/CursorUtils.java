/*
 * Turns query results into plain collections: one row becomes a map from column name to string
 * value, and a whole cursor becomes a list of such maps, built by stepping forward and converting
 * each row.
 */
package com.lenovo.ekuaibang.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CursorUtils
{
  /**
   * Every value is read with getString, so numeric columns come back as text; a null cursor, one
   * still before its first row (position -1), or one without columns yields null.
   */
  public static Map cursorToMap(Cursor paramCursor)
  {
    Map localMap = null;
    if ((paramCursor == null) || (paramCursor.getPosition() < 0) || (paramCursor.getColumnCount() <= 0))
      return localMap;
    for (int i = 0; i < paramCursor.getColumnCount(); i++)
    {
      if (localMap == null)
        localMap = new HashMap();
      if (paramCursor.getColumnCount() > 0)
        localMap.put(paramCursor.getColumnName(i), paramCursor.getString(i));
    }
    return localMap;
  }

  public static List cursorToList(Cursor paramCursor)
  {
    ArrayList localArrayList = new ArrayList();
    if ((paramCursor != null) && (paramCursor.getCount() > 0) && (paramCursor.getColumnCount() >= 0))
    {
      Integer localInteger = Integer.valueOf(paramCursor.getCount());
      // Steps at most getCount times with moveToNext, so a cursor already moved past its start
      // yields fewer rows.
      for (int i = 0; i < localInteger.intValue(); i++)
      {
        if (!paramCursor.moveToNext())
          break;
        Map localMap = cursorToMap(paramCursor);
        if (localMap != null)
          localArrayList.add(localMap);
      }
    }
    return localArrayList;
  }
}
