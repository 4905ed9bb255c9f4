/*
 * Steps through five guide pictures, one per tap on the image, and tracks the shown index in page.
 * Only the last page reveals the button, which writes LogoActivity.KEY_FIRST_LAUNCH as false,
 * opens SensorActivity and finishes, so the guide is left behind.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.util.PreferenceUtils;

/**
 * First-run guide: a tap on the picture turns the page; the last page's button records the guide as
 * seen and opens the shake screen.
 */
public class GuideActivity extends EKuaiBangBaseActivityExecute implements View.OnClickListener {

	private static final int[] PAGES = { R.drawable.guide1, R.drawable.guide2, R.drawable.guide3,
			R.drawable.guide4, R.drawable.guide5 };

	private ImageView guideImage;
	private TextView indicator;
	private Button experienceButton;
	int page;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.guide_activity);
		guideImage = (ImageView) findViewById(R.id.guideImg);
		indicator = (TextView) findViewById(R.id.indicator);
		experienceButton = (Button) findViewById(R.id.experience);
		guideImage.setOnClickListener(this);
		experienceButton.setOnClickListener(this);
		showPage(0);
	}

	/** Shows page index (0 to 4); only the last page shows the button. */
	final void showPage(int index) {
		page = index;
		guideImage.setImageResource(PAGES[index]);
		// The indicator counts from one: index 0 reads "1 / 5" and index 4 reads "5 / 5".
		indicator.setText((index + 1) + " / " + PAGES.length);
		experienceButton.setVisibility(index == PAGES.length - 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View view) {
		// On the last page, further taps on the image fall through both branches and do nothing.
		if (view == guideImage && page < PAGES.length - 1) {
			showPage(page + 1);
		} else if (view == experienceButton) {
			// The flag is written before leaving, and finish keeps the guide out of the back
			// stack.
			PreferenceUtils.putBoolean(this, LogoActivity.KEY_FIRST_LAUNCH, false);
			startActivity(new Intent(this, SensorActivity.class));
			finish();
		}
	}
}
