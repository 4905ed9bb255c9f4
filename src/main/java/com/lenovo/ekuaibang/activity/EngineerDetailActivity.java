/*
 * Shows one engineer passed in the intent as a StoreInfo. onCreate fills a list header with the
 * engineer's texts, rating and image, wires every action to one click listener and starts
 * LoadEngineerDetailTask. onResume then reads the favourite state, directly when LongPrefs.store
 * is set or after an automatic login. Helper tasks and listeners call back into the
 * package-visible fields and methods here, and stationTask keeps station loads to one at a time.
 * slideCards toggles between two pairs of animations built once in onCreate.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.callback.LoginTask;
import com.lenovo.ekuaibang.callback.QueryTask;
import com.lenovo.ekuaibang.callback.SubmitTask;
import com.lenovo.ekuaibang.image.AsyncImageLoader;
import com.lenovo.ekuaibang.image.DisplayHelper;
import com.lenovo.ekuaibang.model.EngineerDetail;
import com.lenovo.ekuaibang.model.StationInfo;
import com.lenovo.ekuaibang.model.StoreInfo;
import com.lenovo.ekuaibang.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 工程师详情页: the engineer's card, actions (call, favourite, share, search, map, introduction,
 * station) and the products the engineer serves.
 */
public class EngineerDetailActivity extends EKuaiBangBaseActivityExecute {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_engineer_detail);
		// A density of 0 triggers readScreenMetrics before the density check below.
		if (DisplayHelper.density == 0)
			DisplayHelper.readScreenMetrics(this);
		// Denser screens slide the cards further, as on the station detail screen.
		if (DisplayHelper.density > 1.5)
			slideOffset = 180;
		// Without extras, engineer stays null: the header is left blank, no detail task starts and
		// onResume does nothing.
		Bundle data = getIntent().getExtras();
		if (data != null) {
			engineer = (StoreInfo) data.getSerializable("engineer");
			productCount = data.getString("KEY_SERIAL_PRODUCT_TYPE");
		}

		backButton = (Button) findViewById(R.id.backButton);
		slideButton = (Button) findViewById(R.id.edit);

		View header = LayoutInflater.from(this).inflate(R.layout.engineer_detail_header, null);
		leftCard = header.findViewById(R.id.imgLayout);
		rightCard = header.findViewById(R.id.operLayout);
		engineerImage = (ImageView) header.findViewById(R.id.itemIcon);
		TextView nameText = (TextView) header.findViewById(R.id.name);
		TextView codeText = (TextView) header.findViewById(R.id.codeNum);
		RatingBar ratingBar = (RatingBar) header.findViewById(R.id.evaluate);
		TextView sellerText = (TextView) header.findViewById(R.id.address);
		TextView distanceText = (TextView) header.findViewById(R.id.currentPosition);
		favoriteButton = (Button) header.findViewById(R.id.collectEngineer);
		searchButton = (Button) header.findViewById(R.id.searchEngineerService);
		stationButton = (Button) header.findViewById(R.id.enterIntoStation);
		mapButton = header.findViewById(R.id.positionLayout);
		callButton = header.findViewById(R.id.tel);
		introButton = header.findViewById(R.id.productTypeLayout);
		shareButton = header.findViewById(R.id.engineer_share);

		View.OnClickListener clickListener = new EngineerDetailClickListener(this);
		// One shared listener handles all nine controls; every lookup above must find its view,
		// since a null entry would throw in the loop.
		View[] buttons = { backButton, slideButton, favoriteButton, searchButton, stationButton,
				mapButton, callButton, introButton, shareButton };
		for (View button : buttons)
			button.setOnClickListener(clickListener);

		// getTelephone feeds the name text and getImageUrl the code text; further down,
		// getOpenTime and getAddress are the image inputs, and getAddress is also the favourite
		// id.
		if (engineer != null) {
			nameText.setText(engineer.getTelephone());
			codeText.setText(engineer.getImageUrl());
			sellerText.setText(engineer.getDetails().getTitle());
			distanceText.setText(engineer.getDistanceText());
			if (!TextUtils.isEmpty(engineer.getRating())) {
				try {
					ratingBar.setRating(Float.valueOf(engineer.getRating()));
				} catch (NumberFormatException e) {
					// a rating that is no number leaves the bar empty
				}
			}
			// Only a non-null return is set here; the loader also receives an
			// EngineerImageCallback bound to this activity.
			Drawable image = new AsyncImageLoader().getDrawable(engineer.getOpenTime(), "engineer/",
					engineer.getAddress(), new EngineerImageCallback(this));
			if (image != null)
				engineerImage.setImageDrawable(image);
		}

		listView = (ListView) findViewById(R.id.dataList);
		// One header row: ProductItemClickListener maps list position i to product i - 1.
		listView.addHeaderView(header, null, false);
		// The list starts empty and is created before the adapter, which is given this activity
		// rather than the list.
		products = new ArrayList();
		productAdapter = new ProductListAdapter(this);
		listView.setAdapter(productAdapter);
		listView.setOnItemClickListener(new ProductItemClickListener(this));

		// The two cards slide by slideOffset in opposite directions; the listeners keep the end
		// positions.
		cardsForward = new TranslateAnimation(0.0f, slideOffset, 0.0f, 0.0f);
		// All four animations last 500 ms and use the offset chosen above, so changing slideOffset
		// after onCreate does not affect them.
		cardsForward.setDuration(500);
		cardsForward.setAnimationListener(new ShiftForwardLeftAnimListener(this));
		panelBack = new TranslateAnimation(0.0f, -slideOffset, 0.0f, 0.0f);
		panelBack.setDuration(500);
		panelBack.setAnimationListener(new ShiftBackRightAnimListener(this));
		cardsBack = new TranslateAnimation(0.0f, -slideOffset, 0.0f, 0.0f);
		cardsBack.setDuration(500);
		cardsBack.setAnimationListener(new ShiftBackLeftAnimListener(this));
		panelForward = new TranslateAnimation(0.0f, slideOffset, 0.0f, 0.0f);
		panelForward.setDuration(500);
		panelForward.setAnimationListener(new ShiftForwardRightAnimListener(this));

		// LoadEngineerDetailTask runs only for a known engineer, after the list and adapter exist.
		if (engineer != null)
			new LoadEngineerDetailTask(this).execute(new Void[0]);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Logged in: read the favourite state; otherwise try the stored login first.
		if (engineer == null)
			return;
		if (LongPrefs.store != null) {
			loadFavoriteState();
		} else if (PreferenceUtils.getBoolean(this, "key_auto_login", false)) {
			LoginTask loginTask = new LoginTask(this);
			// The listener calls loadFavoriteState only when the login succeeds.
			loginTask.setListener(new EngineerAutoLoginListener(this));
			loginTask.execute(new Void[0]);
		}
	}

	/** Reads whether the engineer is a favourite (type 3) into favorited/favoriteId. */
	final void loadFavoriteState() {
		// The engineer's getAddress value is queried with type 3, and
		// EngineerFavoriteStateListener gets the result. Both callers are reached only after
		// onResume has checked that engineer is non-null.
		QueryTask queryTask = new QueryTask(engineer.getAddress(), 3);
		queryTask.setCallback(new EngineerFavoriteStateListener(this));
		queryTask.execute(new Void[0]);
	}

	/** Adds the engineer to the favourites, or removes it when it is one; needs a login. */
	final void toggleFavorite() {
		if (LongPrefs.store == null) {
			// Without LongPrefs.store the login screen opens and nothing is submitted.
			startActivity(new Intent(this, E_LoginActivity.class));
		} else if (engineer != null) {
			// When already a favourite, the stored favoriteId is sent with the flag true;
			// otherwise the engineer's getAddress value is sent with false.
			SubmitTask submitTask = new SubmitTask(this, favorited ? favoriteId : engineer.getAddress(), 3,
					favorited);
			submitTask.setCallback(new EngineerFavoriteResultListener(this));
			submitTask.execute(new Void[0]);
		}
	}

	/** Opens the engineer's service station (LoadStationTask), one request at a time. */
	final synchronized void openStation() {
		if (engineer != null && stationTask == null) {
			stationTask = new LoadStationTask(this, (byte) 0);
			stationTask.execute(new Void[0]);
		}
	}

	/** Slides the engineer card and the action panel out, or back when they are out. */
	final void slideCards() {
		if (slidOut) {
			leftCard.startAnimation(cardsBack);
			rightCard.startAnimation(panelBack);
		} else {
			leftCard.startAnimation(cardsForward);
			rightCard.startAnimation(panelForward);
		}
		// The flag flips right after the animations start, so a tap during the 500 ms run sends
		// the cards back with the other pair.
		slidOut = !slidOut;
	}

	/** The engineer JSON has no phone number: the call goes to the service line. */
	static void callEngineer(EngineerDetailActivity activity) {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + activity.getString(R.string.serviceNO)));
		activity.startActivity(intent);
	}

	/** Shares the engineer's name and station as plain text. */
	static void shareEngineer(EngineerDetailActivity activity) {
		if (activity.engineer == null)
			return;
		// The text is a fixed prefix plus getTelephone, followed by getDetails().getTitle()
		// between two fixed characters when that title is not empty.
		String text = "\u63a8\u8350\u5de5\u7a0b\u5e08\uff1a" + activity.engineer.getTelephone();
		if (!TextUtils.isEmpty(activity.engineer.getDetails().getTitle()))
			text = text + "\uff08" + activity.engineer.getDetails().getTitle() + "\uff09";
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, "\u5206\u4eab"));
	}

	/** The station request has ended: the next tap may start another. */
	static synchronized void onStationLoadFinished(EngineerDetailActivity activity) {
		activity.stationTask = null;
	}

	static boolean isNetworkAvailable(Context context) {
		return EKuaiBangBaseActivityExecute.checkNetworkOrShowDialog(context);
	}

	/**
	 * Set from the intent only; while it is null, the header fill, the detail task, favourites,
	 * sharing and station loading are all skipped.
	 */
	StoreInfo engineer;
	String productCount;
	EngineerDetail engineerDetail;
	List products;
	ProductListAdapter productAdapter;
	ProgressDialog progressDialog;
	ListView listView;
	ImageView engineerImage;
	Button backButton;
	Button slideButton;
	Button favoriteButton;
	Button searchButton;
	Button stationButton;
	View mapButton;
	View callButton;
	View introButton;
	View shareButton;
	boolean favorited;
	String favoriteId;
	StationInfo station;
	LoadStationTask stationTask;
	View leftCard;
	View rightCard;
	/**
	 * Defaults to 120 and is raised to 180 in onCreate when density exceeds 1.5; it must be
	 * settled before the animations are built.
	 */
	int slideOffset = 120;
	/**
	 * False while the cards sit in place; slideCards flips it on every call.
	 */
	private boolean slidOut;
	private Animation cardsForward;
	private Animation cardsBack;
	private Animation panelForward;
	private Animation panelBack;
}
