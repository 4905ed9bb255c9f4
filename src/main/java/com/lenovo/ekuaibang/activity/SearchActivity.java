package com.lenovo.ekuaibang.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.image.AlertHelper;
import com.lenovo.ekuaibang.image.AsyncImageLoader;

public class SearchActivity extends EKuaiBangBaseActivityExecute 
{
	private SearchButtonListener 			searchButtonListener;
	private SearchTitleHolder 				titleHolder;
	SearchInputHolder 			inputHolder;
	ProductListAdapter2       productListAdapter;
	
	SearchTask                 searchTask;
	SearchHeaderView headerView;
	AsyncImageLoader imageLoader = new AsyncImageLoader();
	IntentDataLoader   intentDataLoader;	
	
	/**
	 * An empty keyword shows an alert. A new search starts only while no task is held, so calls
	 * made while a task is pending are dropped.
	 */
	static void startSearch(SearchActivity activity, boolean loadMore)
	{
		if(TextUtils.isEmpty(activity.inputHolder.getKeyword()))
		{
			AlertHelper.showAlert(activity, "请输入搜索关键字", "确定");
		}
		else if(activity.searchTask == null)
		{
			activity.searchTask = new SearchTask(activity, loadMore);
			activity.searchTask.execute();
		}
	}
	
	/**
	 * Must be called when a search task ends; otherwise startSearch will never start another one.
	 */
	static void clearSearchTask(SearchActivity activity)
	{
		activity.searchTask = null;
	}
	
	@Override 
	protected void onCreate(Bundle savedBundle)
	{                 
		super.onCreate(savedBundle); 
		
		setContentView(R.layout.search_input_layout);
         
		// Intent extras are loaded first, before any of the view holders are initialised.
		intentDataLoader = new IntentDataLoader(this);
		intentDataLoader.loadIntentExtras();
		
		titleHolder = new SearchTitleHolder(this);
		titleHolder.init();
		
		inputHolder = new SearchInputHolder(this);
		inputHolder.init();
		
		searchButtonListener  = new SearchButtonListener(this);		
		searchButtonListener.init();
		
		productListAdapter = new ProductListAdapter2(this, this);
		productListAdapter.init();
		
		headerView = new SearchHeaderView(this);
		headerView.hideChildren();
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
