package com.lenovo.ekuaibang.activity.home;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

// 更新
final class AppUpdateListener implements UmengUpdateListener {

	final SettingsPage owner;

	AppUpdateListener(SettingsPage owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onUpdateReturned(int updateStatus,UpdateResponse updateInfo) {
		// Status 0 shows the update dialog over the page's activity, so owner.context must be an
		// Activity. Statuses 1 to 3 only toast, and other values are ignored.
		switch (updateStatus) {  
	        case 0: // has update
	        	UmengUpdateAgent.showUpdateDialog((Activity) owner.context, updateInfo);  
	            break;
	        case 1: // has no update
	        	Toast.makeText(owner.context, "亲,这是最新版本", Toast.LENGTH_SHORT).show();
	            break;
	        case 2: // none wifi
	        	Toast.makeText(owner.context, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
	            break;
	        case 3: // time out
	        	Toast.makeText(owner.context, "检测更新超时,请稍候重试", Toast.LENGTH_SHORT).show();
	            break;
	           
        }
	}

}
