/*
 * Adapter base that obtains a LayoutInflater, lets subclasses build their views, and switches
 * between empty and content display based on paging counts.
 */
package com.lenovo.ekuaibang.baseClass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

public abstract class InflatingAdapter extends BaseAdapter {
    
    protected Context context;
    protected LayoutInflater inflater;
    protected ListState state;
    
    protected View emptyView;
    
    public abstract void initViews(LayoutInflater inflater);
    
    public InflatingAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Runs inside the superclass constructor, before subclass field initializers, so initViews
		// cannot rely on subclass fields being set.
		initViews(inflater);
		initState();
	}

    public void updateState(ListState state){
        // Does not store the state it is given; e.g. 10 loaded of 25 shows empty, and 25 of 25
        // shows content.
        if (state.loadedCount < state.totalCount)
            showEmpty();
        else
            showContent();
    }
    
    public final void setState(ListState state){
        this.state = state;
    }
    
    public abstract void showEmpty();
    
    public abstract void showContent();
   
    public final void initState(){
        state = new ListState();
    }
   
    public final int getTotal(){
        return state.totalCount;
    }
}
