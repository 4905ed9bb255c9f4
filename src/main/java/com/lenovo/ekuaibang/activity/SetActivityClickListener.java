/*
 * Routes clicks in SetActivity by comparing view identity. The action button finishes the
 * activity, weiboLayout starts a ClearImageCacheTask, and weiboButton toggles the binding. Other
 * views are ignored.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

final class SetActivityClickListener implements View.OnClickListener{
  
  SetActivityClickListener(SetActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
	  if(v == activity.actionButton) {
			activity.finish();
	  }else if(v == activity.weiboLayout) {
		  	new ClearImageCacheTask(activity).execute(new Void[0]);
	  }else if (v == activity.weiboButton) {
		 activity.toggleBinding();
	 } 
  }
  
  final SetActivity activity;
}
