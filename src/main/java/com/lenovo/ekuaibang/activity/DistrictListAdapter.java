/*
 * Backs the second list of SelectCityActivity2 with DistrictInfo items. init creates this
 * adapter's own SelectionHighlighter and binds listview2. setDistricts swaps the contents and
 * clears the highlight. getView draws each name with the current highlight. init must run before
 * setDistricts or any tap, because both use the highlighter.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.location2.RegionSelection;
import com.lenovo.ekuaibang.model.DistrictInfo;

import java.util.ArrayList;

/**
 * District list; a tap records the district in RegionSelection and fills nothing further.
 */
final class DistrictListAdapter extends BaseAdapter
  implements AdapterView.OnItemClickListener
{
  final SelectCityActivity2 activity;
  /**
   * Holds DistrictInfo items and is changed only through setDistricts.
   */
  private ArrayList districts = new ArrayList();
  private SelectionHighlighter highlighter;
  private ListView listView;

  private DistrictListAdapter(SelectCityActivity2 activity2)
  {
    this.activity = activity2;
  }

  /**
   * The byte argument is ignored and only selects this package-visible overload.
   */
  DistrictListAdapter(SelectCityActivity2 activity2, byte marker)
  {
    this(activity2);
  }

  public final int getCount()
  {
    return this.districts.size();
  }

  /**
   * Returns the boxed position, so onItemClick reads districts directly.
   */
  public final Object getItem(int i)
  {
    return Integer.valueOf(i);
  }

  public final long getItemId(int i)
  {
    return i;
  }

  public final void init()
  {
    this.highlighter = new SelectionHighlighter(activity, (byte) 0);
    this.listView = ((ListView)this.activity.findViewById(R.id.listview2));
    this.listView.setCacheColorHint(0);
    this.listView.setDividerHeight(0);
    this.listView.setOnItemClickListener(this);
    this.listView.setAdapter(this);
  }

  public final void onItemClick(AdapterView adapterview, View view, int i, long l)
  {
    // A repeat tap on the highlighted row makes select return false, so RegionSelection keeps its
    // subdistrict unchanged.
    if (this.highlighter.select(i, view))
    {
      DistrictInfo districtinfo = (DistrictInfo)this.districts.get(i);
      RegionSelection.getInstance().setSubdistrict(districtinfo);
    }
  }

  public final void setDistricts(ArrayList arraylist)
  {
    // Drops the old highlight position, which could otherwise mark an unrelated row in the new
    // list.
    this.highlighter.reset();
    this.districts.clear();
    this.districts.addAll(arraylist);
    notifyDataSetChanged();
  }

  public final View getView(int i, View view, ViewGroup viewgroup)
  {
    DistrictViewHolder districtviewholder;
    // A new row gets a holder as its tag, and a recycled row returns the holder it already
    // carries.
    View view1;
    if (view == null)
    {
      districtviewholder = new DistrictViewHolder(this, (byte) 0);
      // Reuses the city row layout and its cityName view, so district rows look like city rows.
      view1 = this.activity.layoutInflater.inflate(R.layout.city_list_item, null);
      view1.setTag(districtviewholder);
      districtviewholder.nameView = ((TextView)view1.findViewById(R.id.cityName));
    } else {
    	districtviewholder = (DistrictViewHolder)view.getTag();
    	view1 = view;
    }
    districtviewholder.nameView.setText(((DistrictInfo)this.districts.get(i)).name);
    // Sets the background from the position, correcting whatever highlight a recycled view still
    // shows.
    this.highlighter.refresh(i, view1);
    return view1;
  }
}
