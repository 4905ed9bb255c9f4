/*
 * Shows the app's version name on the about screen and wires the back button to a
 * MoreAboutClickListener.
 */
package com.lenovo.ekuaibang.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;

/**
 * 关于界面
 */
public class MoreAboutActivity extends EKuaiBangBaseActivityExecute {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_about);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		// 显示当前版本号
		try {
			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			((TextView) findViewById(R.id.version)).setText(getString(R.string.about_version, versionName));
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the version view keeps its layout text.
			e.printStackTrace();
		}
	}

	Button backButton;
	/**
	 * Built by the field initializer when the activity is constructed, so it already exists when
	 * onCreate attaches it.
	 */
	View.OnClickListener clickListener = new MoreAboutClickListener(MoreAboutActivity.this);
}
