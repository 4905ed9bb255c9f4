/*
 * Keyword search screen whose work is split over helper objects, each built with the activity and
 * initialized in onCreate. Searches go through startSearch, which runs at most one SearchTask at a
 * time: the searchTask field is the guard, and finishSearching clears it.
 */
package com.lenovo.ekuaibang.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.image.DialogUtil;
import com.lenovo.ekuaibang.image.AsyncImageLoader;

public class SearchActivity extends EKuaiBangBaseActivityExecute 
{
	private SearchButtonListener 			searchButtonListener;
	private SearchTitleHolder 				titleHolder;
	SearchInputHolder 			searchInputHolder;
	SearchProductListAdapter       productAdapter;
	
	SearchTask                 searchTask;
	SearchHeaderView statePanel;
	AsyncImageLoader imageLoader = new AsyncImageLoader();
	IntentDataLoader   intentData;	
	
	/**
	 * An empty keyword shows an alert. A non-empty one starts a task only when searchTask is null,
	 * so a request made while a search is running is dropped. loadMore is passed to the task
	 * unchanged.
	 */
	static void startSearch(SearchActivity activity, boolean loadMore)
	{
		if(TextUtils.isEmpty(activity.searchInputHolder.getKeyword()))
		{
			DialogUtil.showAlertDialog(activity, "请输入搜索关键字", "确定");
		}
		else if(activity.searchTask == null)
		{
			activity.searchTask = new SearchTask(activity, loadMore);
			activity.searchTask.execute();
		}
	}
	
	static void clearSearchTask(SearchActivity activity)
	{
		activity.searchTask = null;
	}

	void finishSearching()
	{
		clearSearchTask(this);
	}

	void sendSearchTask(boolean loadMore)
	{
		startSearch(this, loadMore);
	}
	
	@Override 
	protected void onCreate(Bundle savedBundle)
	{                 
		super.onCreate(savedBundle); 
		
		setContentView(R.layout.search_input_layout);
         
		// Intent extras are read before any helper is built.
		intentData = new IntentDataLoader(this);
		intentData.loadIntentExtras();
		
		titleHolder = new SearchTitleHolder(this);
		titleHolder.init();
		
		searchInputHolder = new SearchInputHolder(this);
		searchInputHolder.init();
		
		searchButtonListener  = new SearchButtonListener(this);		
		searchButtonListener.init();
		
		productAdapter = new SearchProductListAdapter(this, this);
		productAdapter.init();
		
		statePanel = new SearchHeaderView(this);
		statePanel.hideChildren();
	}		
			
    @Override
    public void onDestroy()
    {
    	super.onDestroy();
    }
    
    
    @Override
    public void onStart()
    {
    	super.onStart();
    }
            
}
