/*
 * Shows one service station: a header with photo, name, rating and address, a product list that
 * StationDetailLoadTask fills, and search, collect, map-nav and back buttons that all share one
 * StationDetailClickListener. onCreate reads the station from the intent extras, builds four
 * translate animations that move the product card and the content panel by panelOffset pixels,
 * starts a ServiceTextTask when the station has no coordinate, and starts the detail load.
 * onResume runs loadStationDetail when LongPrefs.store is set, or runs a LoginTask with
 * StationStateCallback when it is not set and auto-login is on. collectStation opens the login
 * screen when store is null and otherwise submits the favourite.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.activity.home.ServiceFragment;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.callback.LoginTask;
import com.lenovo.ekuaibang.callback.QueryTask;
import com.lenovo.ekuaibang.callback.ServiceTextTask;
import com.lenovo.ekuaibang.callback.SubmitTask;
import com.lenovo.ekuaibang.image.AsyncImageLoader;
import com.lenovo.ekuaibang.image.DisplayHelper;
import com.lenovo.ekuaibang.location2.RegionSelection;
import com.lenovo.ekuaibang.model.Coordinate;
import com.lenovo.ekuaibang.model.EngineerDetail;
import com.lenovo.ekuaibang.model.StationInfo;
import com.lenovo.ekuaibang.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务站点页面
 */
public class StationDetailActivity extends EKuaiBangBaseActivityExecute{
	private String title = null;
	/**
	 * Called when the activity is first created.
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_station);
		// Screen metrics are read only once, when density is still 0. A density above 1.5 raises
		// the slide distance from its default of 120 to 180 pixels.
		if(DisplayHelper.density == 0)
			DisplayHelper.readScreenMetrics(StationDetailActivity.this);
		if(DisplayHelper.density > 1.5){
			panelOffset = 180;
		}
		// 取站点对象
		Bundle data = getIntent().getExtras();
		if (data != null) {
			// The station may come under "station" or, failing that, "entity"; if both are
			// missing, station stays null and the header keeps its layout defaults.
			station = (StationInfo) data.getSerializable("station");
			if(station==null){
				station = (StationInfo) data.getSerializable("entity");
			}
			productType = data.getString("KEY_SERIAL_PRODUCT_TYPE");
			title = data.getString("title");
		}
		cardLayout = (RelativeLayout) this.findViewById(R.id.product_body);

		contentPanel = (LinearLayout) this.findViewById(R.id.ll_content);
		searchButton = (Button) this.findViewById(R.id.freeposbutton);
		searchButton.setOnClickListener(clickListener);
		collectButton = (Button) this.findViewById(R.id.orderposbutton);
		collectButton.setOnClickListener(clickListener);
		backButton = (Button) this.findViewById(R.id.backButton);
		backButton.setOnClickListener(clickListener);
		navButton = (Button) this.findViewById(R.id.mapnavbutton);
		navButton.setOnClickListener(clickListener);

		LayoutInflater inflater = LayoutInflater.from(this);
		// 生成头部对象
		headerView = inflater.inflate(R.layout.service_station_header, null);
		stationImage = (ImageView) headerView
				.findViewById(R.id.station_photo);
		nameText = (TextView) headerView
				.findViewById(R.id.station_name);
		ratingBar = (RatingBar) headerView
				.findViewById(R.id.evaluate);
		addressLayout = (RelativeLayout) headerView
				.findViewById(R.id.stworkcourse);
		serviceLayout = (RelativeLayout) headerView
				.findViewById(R.id.stservicepromise);
		addressLayout.setOnClickListener(clickListener);
		serviceLayout.setOnClickListener(clickListener);
		addressText = (TextView) headerView
				.findViewById(R.id.ror_business_hours);
		titleText = (TextView) this.findViewById(R.id.title_bar);
		titleText.setText(ServiceFragment.TITLE);
		if(!TextUtils.isEmpty(title)){
			titleText.setText(title);
		}
		listView = (ListView) this.findViewById(R.id.dataList);
		// The header is added before setAdapter and cannot be selected, so item positions passed
		// to the click listener count the header as position 0.
		listView.addHeaderView(headerView, null, false);
		items = new ArrayList();
		adapter = new StationProductAdapter(StationDetailActivity.this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new StationProductClickListener(
				this));

		if (station != null) {
			nameText.setText(station.getName());
			String ratingText = station.getRating();
			if(!TextUtils.isEmpty(ratingText)){
				// A non-empty rating must parse as a float; for example "4.5" fills four and a
				// half stars. A null or empty rating leaves the bar unchanged.
				ratingBar.setRating(Float.valueOf(ratingText));
			}
			// This address text is replaced by station.getAddress() further down, after the
			// animations are built.
			addressText.setText(RegionSelection
					.getInstance().getAddress(true));
			
			String imageUrl = station.getImageUrl();
			AsyncImageLoader imageLoader = new AsyncImageLoader();
			// When getDrawable returns null, the photo is not set here; StationImageCallback2 is
			// the other way the image can reach the view.
			Drawable image = imageLoader.getDrawable(imageUrl, "station/", station.getId(), new StationImageCallback2(
				StationDetailActivity.this));
			if(image != null){
				stationImage.setImageDrawable(image);
			}
		}

		// The two outward animations move left by panelOffset and the two return animations move
		// right by the same amount, each over 500 ms. At density 2.0, for example, both views
		// shift by 180 px.
		panelSlideAnim = new TranslateAnimation(0.0f, (float) -panelOffset,
				0.0f, 0.0f); // 平移效果
		panelSlideAnim.setDuration(500);
		panelSlideAnim
				.setAnimationListener(new StationBannerLeftShiftListener(
						StationDetailActivity.this));

		cardSlideAnim = new TranslateAnimation(0.0f, (float) -panelOffset,
				0.0f, 0.0f); // 平移效果
		cardSlideAnim.setDuration(500);
		cardSlideAnim
				.setAnimationListener(new StationPanelLeftShiftListener(
						StationDetailActivity.this));

		cardSlideBackAnim = new TranslateAnimation(0.0f, (float) panelOffset,
				0.0f, 0.0f); // 平移效果
		cardSlideBackAnim.setDuration(500);
		cardSlideBackAnim
				.setAnimationListener(new StationPanelRightShiftListener(
						StationDetailActivity.this));

		panelSlideBackAnim = new TranslateAnimation(0.0f, (float) panelOffset,
				0.0f, 0.0f); // 平移效果
		panelSlideBackAnim.setDuration(500);
		panelSlideBackAnim
				.setAnimationListener(new StationBannerRightShiftListener(
						StationDetailActivity.this));
		if (station != null) addressText.setText(station.getAddress());
		
		// A station without a coordinate first gets an empty Coordinate, and ServiceTextTask
		// receives that same object along with the address.
		if (station != null && station.getCoordinate() == null) {
			Coordinate coord = new Coordinate();
			station.setCoordinate(coord);
			ServiceTextTask task = new ServiceTextTask(station.getAddress(), station.getCoordinate());
			task.execute(new Void[0]);
		}
		// The detail load starts on every create, whether or not a station was passed.
		StationDetailLoadTask queryTask = new StationDetailLoadTask(
				StationDetailActivity.this);
		queryTask.execute(new Void[0]);
	}

	@Override
	public void onResume() {
		super.onResume();
		// With store set and a station present, the detail state is read. With no store and
		// auto-login on, login runs first. In every other case nothing starts.
		if (LongPrefs.store != null && station != null) {
			this.loadStationDetail();
		}else if(LongPrefs.store == null && PreferenceUtils.getBoolean(this, "key_auto_login", false) == true){
			LoginTask loginTask = new LoginTask(StationDetailActivity.this);
			loginTask.setListener(new StationStateCallback(StationDetailActivity.this));
			loginTask.execute(new Void[0]);
		}
	}

	/**
	 * Reads the station's favourite state; without a station there is nothing to read.
	 */
	final void loadStationDetail() {
		if (station == null)
			return;
		QueryTask queryTask = new QueryTask(
				station.getId(), 2);
		queryTask.setCallback(new StationTextCallback(StationDetailActivity.this));
		queryTask.execute(new Void[0]);
	}

	/**
	 * When false, collectStation submits station.getId(); when true, it submits stationId.
	 */
	boolean useSerialId = false;

	public final void collectStation() {
		if (LongPrefs.store == null) {
			startActivity(new Intent(StationDetailActivity.this,
							E_LoginActivity.class));
		} else {
			// With useSerialId false, station must be non-null, or getId() throws a
			// NullPointerException.
			SubmitTask submitTask = new SubmitTask(
					StationDetailActivity.this, useSerialId ? stationId
							: station.getId(), 2, useSerialId);
			submitTask.setCallback(new CollectResultListener(StationDetailActivity.this));
			submitTask.execute(new Void[0]);
		}
	}

	/** The map-nav button slides the product card and the content panel. */
	final void handleNavClick() {
		slidePanels(this);
	}

	// 内容面板未移出屏幕时滑回，否则滑出
	static void slidePanels(StationDetailActivity activity) {
		// Width is read on demand so the check below never compares against 0; with 0, a panel
		// whose left edge is at 0 would always take the second branch.
		if (DisplayHelper.screenWidth == 0) {
			DisplayHelper.readScreenMetrics(activity);
		}
		// Example: on a 1080 px wide screen a panel at left 0 takes the first branch, and one at
		// left 1080 or more takes the second. Each branch starts one animation on each view, so
		// the card and the panel move together.
		if (activity.contentPanel.getLeft() < DisplayHelper.screenWidth) {
			activity.cardLayout.startAnimation(activity.cardSlideBackAnim);
			activity.contentPanel.startAnimation(activity.panelSlideBackAnim);
		} else {
			activity.contentPanel.startAnimation(activity.panelSlideAnim);
			activity.cardLayout.startAnimation(activity.cardSlideAnim);
		}
	}

	LinearLayout contentPanel;
	ImageView stationImage;
	Button searchButton;
	Button navButton;
	Button collectButton;
	Button backButton;
	RelativeLayout addressLayout;
	RelativeLayout serviceLayout;
	ListView listView;
	List items;
	private View headerView;
	private TextView nameText;
	private RatingBar ratingBar;
	private TextView addressText;
	private TextView titleText;
	StationInfo station;
	EngineerDetail stationList;
	StationProductAdapter adapter;

	String productType;
	/**
	 * Submitted by collectStation only when useSerialId is true.
	 */
	String stationId;
	Animation panelSlideAnim;
	Animation cardSlideAnim;
	Animation cardSlideBackAnim;
	Animation panelSlideBackAnim;

	RelativeLayout cardLayout;
	/**
	 * Slide distance in pixels; onCreate raises it to 180 on screens denser than 1.5.
	 */
	int panelOffset = 120;
	ProgressDialog progressDialog;
	/**
	 * The listener is created with this activity during field initialisation, before onCreate,
	 * which then attaches it to the buttons and the header rows.
	 */
	View.OnClickListener clickListener = new StationDetailClickListener(this);
}
