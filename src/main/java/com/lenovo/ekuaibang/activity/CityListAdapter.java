/*
 * Backs the city-group list of SelectCityActivity2. init must run before anything else, because it
 * creates the highlighter and binds listview1 to this adapter. loadIfEmpty starts a CityLoadTask
 * only while the list is still empty. CityLoadTask passes its parsed results to the activity's
 * cityListHelper.setCities, which swaps the contents and clears the highlight. getView draws each
 * group's name and lets the shared highlighter paint that row's background.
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
import com.lenovo.ekuaibang.model.SelectionGroup;

import java.util.ArrayList;

/**
 * List of city groups; choosing one records it in RegionSelection and fills the district grid through
 * cityGridHelper.
 */
final class CityListAdapter extends BaseAdapter
  implements AdapterView.OnItemClickListener
{
  final SelectCityActivity2 activity;
  /**
   * Holds SelectionGroup items, and getCount and getView read from it. Its contents are replaced
   * only through setCities.
   */
  private ArrayList cities = new ArrayList();
  private SelectionHighlighter highlighter;
  private ListView listView;

  private CityListAdapter(SelectCityActivity2 activity2)
  {
    this.activity = activity2;
  }

  /**
   * The byte argument is ignored and only selects this package-visible overload.
   */
  CityListAdapter(SelectCityActivity2 activity2, byte marker)
  {
    this(activity2);
  }

  public final int getCount()
  {
    return this.cities.size();
  }

  /**
   * Returns the boxed position rather than the group, so onItemClick reads cities directly.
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
    this.listView = ((ListView)this.activity.findViewById(R.id.listview1));
    // A cache hint of 0 is transparent, and a divider height of 0 removes the line between rows.
    this.listView.setCacheColorHint(0);
    this.listView.setDividerHeight(0);
    this.listView.setAdapter(this);
    this.listView.setOnItemClickListener(this);
  }

  public final void loadIfEmpty()
  {
    // Once setCities has filled the list, later calls do nothing and no reload starts.
    if (this.cities.size() == 0)
      new CityLoadTask(this.activity, (byte) 0).execute(new Void[0]);
  }

  public final void onItemClick(AdapterView adapterview, View view, int i, long l)
  {
    // select returns false when the tapped row is already highlighted, so a repeat tap neither
    // rewrites RegionSelection nor refills the grid.
    if (this.highlighter.select(i, view))
    {
      SelectionGroup selectiongroup = (SelectionGroup)this.cities.get(i);
      RegionSelection.getInstance().setDistrict(selectiongroup);
      this.activity.cityGridHelper.setDistricts(selectiongroup.options);
    }
  }

  public final void setCities(ArrayList arraylist)
  {
    // The highlight is cleared first, because the old position would otherwise mark a row in the
    // new data.
    this.highlighter.reset();
    this.cities.clear();
    this.cities.addAll(arraylist);
    notifyDataSetChanged();
  }

  public final View getView(int i, View view, ViewGroup viewgroup)
  {
    CityViewHolder viewholder;
    View view1;
    // Rows are recycled: a new row gets a CityViewHolder as its tag, and a reused row hands back
    // its holder, so findViewById runs once per row view.
    if (view == null)
    {
      viewholder = new CityViewHolder(this, (byte) 0);
      view1 = this.activity.layoutInflater.inflate(R.layout.city_list_item, null);
      view1.setTag(viewholder);
      viewholder.nameView = ((TextView)view1.findViewById(R.id.cityName));
    } else {
    	viewholder = (CityViewHolder)view.getTag();
    	view1 = view;
    }
    viewholder.nameView.setText(((SelectionGroup)this.cities.get(i)).name);
    // A recycled view may still carry another position's highlight, so the background is set again
    // here.
    this.highlighter.refresh(i, view1);
    return view1;
  }
}
