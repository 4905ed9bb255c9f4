/*
 * Holds the search results in its own products list. appendProducts takes each page of results,
 * replaces or appends it, and records the ListState that getPage uses for the next page number;
 * refreshIfNeeded clears the list early for a new search. initViews must inflate the footer before
 * init attaches it and this adapter to the list view. A tap on the footer asks the activity for
 * more results, and a tap on a product opens ProductShowActivity.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.InflatingAdapter;
import com.lenovo.ekuaibang.baseClass.ListState;
import com.lenovo.ekuaibang.model.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Product rows for SearchActivity, plus one footer row (emptyView) that loads the next page when
 * tapped.
 */
final class SearchProductListAdapter extends InflatingAdapter
    implements android.widget.AdapterView.OnItemClickListener
{

    /**
     * Null until init runs; the image callbacks search it for tagged icons.
     */
    ListView listView;
    final SearchActivity activity;
    /**
     * Raw list of Product; cleared only by resetList.
     */
    private ArrayList products;

    public SearchProductListAdapter(SearchActivity searchactivity, Context context)
    {
        super(context);
        products = new ArrayList();
        activity = searchactivity;
    }

    /**
     * Drops all products, resets the list state and hides the footer.
     */
    private void resetList()
    {
        // Emptied in place, so appendProducts adds to the same list object.
        products.clear();
        initState();
        showContent();
    }

    /**
     * A null list is treated as empty. When flag is true, the current products are replaced; when
     * false, the new ones are appended.
     */
    public final void appendProducts(List list, boolean flag, ListState liststate)
    {
        if(list == null)
        {
            list = new ArrayList();
        }
        // true replaces the products: with 10 shown and 5 new, 5 remain, while false appends to
        // make 15.
        if(flag)
        {
            resetList();
        }
        products.addAll(list);
        super.updateState(liststate);
        setState(liststate);
        // Redraws the visible rows after both the products and the state have been updated.
        notifyDataSetChanged();
    }

    @Override
    public final int getCount()
    {
        // The footer is not counted; the list view adds it after the last product itself.
        return products.size();
    }

    @Override
    public final Object getItem(int i)
    {
        // Returns the boxed position, not the Product.
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // Recycled rows keep their child views in a SearchProductViewHolder tag, so the lookups run
        // only once for each inflated row.
        SearchProductViewHolder holder;
        if(view == null)
        {
            holder = new SearchProductViewHolder(this);
            // Inflated with no parent, so the layout root's XML layout params are not applied.
            view = LayoutInflater.from(activity).inflate(R.layout.product_list_item, null);
            ImageView imageview = (ImageView)view.findViewById(R.id.itemIcon);
            TextView textview = (TextView)view.findViewById(R.id.name);
            RatingBar ratingbar = (RatingBar)view.findViewById(R.id.evaluate);
            TextView textview1 = (TextView)view.findViewById(R.id.sales);
            TextView textview2 = (TextView)view.findViewById(R.id.rightTopText);
            TextView textview3 = (TextView)view.findViewById(R.id.price);
            holder.icon = imageview;
            holder.name = textview;
            holder.ratingBar = ratingbar;
            holder.subtitle = textview1;
            holder.detail = textview2;
            holder.price = textview3;
            view.setTag(holder);
        } else
        {
            holder = (SearchProductViewHolder)view.getTag();
        }
        // i is below getCount here, so it indexes products directly.
        Product product = (Product)products.get(i);
        String s = product.getImageUrl();
        // The icon is tagged with its image URL so the load callback can find it. A row recycled
        // for another product no longer matches the old URL.
        holder.icon.setTag(s);
        Drawable drawable = activity.imageLoader.getDrawable(s, "product/", product.getProductId(), new SearchProductImageCallback(this));
        // A null drawable means the image is not ready yet, so the placeholder shows until the
        // callback sets it.
        if(drawable == null)
            holder.icon.setImageResource(R.drawable.engineer_station_img_bg);
        else
            holder.icon.setImageDrawable(drawable);
        holder.name.setText(product.getName());
        holder.ratingBar.setRating(Float.valueOf(product.getRating()).floatValue());
        // A missing description, or the literal text "null", shows a fixed fallback text instead.
        holder.detail.setText(product.getSpec() != null && !"null".equals(product.getSpec()) ? product.getSpec() : "\u6682\u65e0");
        // The price gets a fixed sign prefix.
        holder.price.setText((new StringBuilder("\uFFE5")).append(product.getPrice()).toString());
        return view;
    }

    public final void init()
    {
        // Precondition: initViews has already run, since the footer added below is the view it
        // inflated.
        listView = (ListView)activity.findViewById(R.id.listview);
        // The footer is added before setAdapter so that the ListView wraps this adapter with it.
        listView.addFooterView(emptyView);
        // A transparent cache color hint keeps the list background visible while scrolling.
        listView.setCacheColorHint(0);
        listView.setAdapter(this);
        listView.setOnItemClickListener(this);
        // A divider height of zero hides the row dividers.
        listView.setDividerHeight(0);
        // The footer starts hidden until showEmpty is called.
        showContent();
    }

    @Override
    public final void initViews(LayoutInflater layoutinflater)
    {
        emptyView = layoutinflater.inflate(R.layout.list_empty_view, null);
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // the footer loads the next page, any other row opens the product
        if(view.equals(emptyView))
        {
            // Asks SearchActivity for another search with false; the footer never opens a product.
            activity.sendSearchTask(false);
        } else
        {
            // Positions index products directly because the list has no header views.
            Product product = (Product)products.get(i);
            Intent intent = new Intent(activity, ProductShowActivity.class);
            // The chosen Product goes to ProductShowActivity under the key product.
            intent.putExtra("product", product);
            activity.startActivity(intent);
        }
    }

    /**
     * When flag is true, the old products are cleared and the list is redrawn at once, before new
     * data arrives.
     */
    public final void refreshIfNeeded(boolean flag)
    {
        // With false nothing happens, and the shown products stay.
        if(flag)
        {
            resetList();
            notifyDataSetChanged();
        }
    }

    @Override
    public final void showContent()
    {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public final void showEmpty()
    {
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only when no products are loaded: flag true shows the error panel, false shows the
     * empty panel.
     */
    public final void updateEmptyState(boolean flag)
    {
        // With products already shown, neither panel appears, so a failed request for a further
        // page leaves the list as it is.
        if(products.size() == 0)
            if(flag)
                activity.statePanel.showError();
            else
                activity.statePanel.showEmpty();
    }

    /**
     * Page number for the next request: 1 for a fresh list, else the next page the last reply
     * named (kept in state.startIndex by SearchTask).
     */
    public final int getPage()
    {
        // A startIndex of 0 or below gives 1; a stored 3 gives 3.
        return state.startIndex > 0 ? state.startIndex : 1;
    }

    @Override
    public final void updateState(ListState liststate)
    {
        super.updateState(liststate);
    }
}
