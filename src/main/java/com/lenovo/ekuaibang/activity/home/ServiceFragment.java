/*
 * A tools page that switches between a menu grid, shown with staggered card slide and rotate
 * animations, and a tool grid of four fixed entries, shown with those animations stopped. The scan
 * button toggles through ToggleClickListener, and further listener classes are attached to the
 * card animations. A NoticeTextTask is scheduled in onCreate and stopped in onShow and onDestroy.
 * A scan result from onActivityResult is shown in a confirm dialog before it is opened. The static
 * resultShown flag makes the next onCreate or onHide switch to the tool grid.
 */
package com.lenovo.ekuaibang.activity.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.animation.AnimationUtils2;
import com.lenovo.ekuaibang.baseClass.page.BasePage;
import com.lenovo.ekuaibang.model.CountedItem;
import com.lenovo.ekuaibang.ui.IconListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ServiceFragment extends BasePage {

	/**
	 * When true, the next onCreate or onHide switches to the tool grid and sets this back to
	 * false.
	 */
	public static boolean resultShown = false;
	public static String TITLE = "手机服务";

	GridView toolGrid, menuGrid;
	IconListAdapter menuAdapter;
	ImageView scanButton, headerIcon;
	ImageView logo, cardOne, cardTwo, cardThree, cardFour, cardFive, cardSix;
	TranslateAnimation cardOneSlide, cardTwoSlide, cardThreeSlide,
			cardFourSlide, cardFiveSlide, cardSixSlide;
	RotateAnimation rotateOne, rotateTwo;

	View bottomPanel;
	ImageView topIconLeft, topIconRight;
	private TranslateAnimation iconSlideIn;
	TranslateAnimation iconSlideOut;

	List menuItems;
	Handler handler;
	Camera camera;

	private Thread loaderThread;
	private ServiceGridAdapter serviceGridAdapter;
	private NoticeTextTask poller;

	public ServiceFragment(Context context) {
		super(context, R.layout.service_page);

		toolGrid = (GridView) findViewById(R.id.gridView1);
		scanButton = (ImageView) findViewById(R.id.btnScanner);
		scanButton.setOnClickListener(scanClickListener);
		headerIcon = (ImageView) findViewById(R.id.imgPageId);

		logo = (ImageView) findViewById(R.id.logoRoot);
		cardOne = (ImageView) findViewById(R.id.card1);
		cardTwo = (ImageView) findViewById(R.id.card2);

		cardThree = (ImageView) findViewById(R.id.card3);
		cardFour = (ImageView) findViewById(R.id.card4);
		cardFive = (ImageView) findViewById(R.id.card5);
		cardSix = (ImageView) findViewById(R.id.card6);

		// Start offsets, in milliseconds, stagger the cards: two starts at 0, then one at 10, four
		// at 50, six at 100, five at 120 and three last at 170.
		cardTwoSlide = AnimationUtils2.createSlideOutAnimation(600);
		cardOneSlide = AnimationUtils2.createSlideOutAnimation(600);
		cardOneSlide.setStartOffset(10);
		rotateOne = AnimationUtils2.createRotateAnimation();
		rotateTwo = AnimationUtils2.createRotateAnimation();

		cardThreeSlide = AnimationUtils2.createSlideOutAnimation(650);
		cardThreeSlide.setStartOffset(170);

		cardFourSlide = AnimationUtils2.createSlideOutAnimation(650);
		cardFourSlide.setStartOffset(50);
		cardFiveSlide = AnimationUtils2.createSlideOutAnimation(650);
		cardFiveSlide.setStartOffset(120);
		cardSixSlide = AnimationUtils2.createSlideOutAnimation(650);
		cardSixSlide.setStartOffset(100);

		loaderThread = new HideViewsThread(this);

		menuItems = new ArrayList();
		CountedItem item = new CountedItem();
		item.setName("手电筒");
		// The count field carries the entry's drawable id, not a number of items.
		item.setCount(R.drawable.tools_flashlight);
		menuItems.add(item);
		CountedItem item1 = new CountedItem();
		item1.setName("二维码扫描");
		item1.setCount(R.drawable.tools_qrcode);
		menuItems.add(item1);

		CountedItem item2 = new CountedItem();
		item2.setName("网络测速");
		item2.setCount(R.drawable.tools_speed);
		menuItems.add(item2);
		CountedItem item3 = new CountedItem();
		item3.setName("路由器连接");
		item3.setCount(R.drawable.tools_router);
		menuItems.add(item3);

		menuAdapter = new IconListAdapter(menuItems, context);

		// A Handler built without arguments binds to the looper of the thread running this
		// constructor.
		handler = new Handler();

		serviceGridAdapter = new ServiceGridAdapter(this);
		serviceGridAdapter.initGrid();

		topIconLeft = (ImageView) findViewById(R.id.imgTopLeftIcon);
		topIconRight = (ImageView) findViewById(R.id.imgTopRightIcon);
		bottomPanel = (View) findViewById(R.id.layPageTitle);

		iconSlideIn = (TranslateAnimation) AnimationUtils.loadAnimation(
				context, R.anim.translate_down_fadein);
		iconSlideOut = (TranslateAnimation) AnimationUtils.loadAnimation(
				context, R.anim.translate_up_fadeout);
		// One animation object drives both top icons, so they move in step and share this
		// listener.
		iconSlideIn.setAnimationListener(new ChainAnimationListener(this));

		topIconLeft.startAnimation(iconSlideIn);
		topIconRight.startAnimation(iconSlideIn);

		poller = new NoticeTextTask(this);
		poller.bindNoticeView();

		toolGrid.setAdapter(menuAdapter);
		// The tool grid starts hidden, so the first onCreate takes the branch that replays the
		// card animations.
		toolGrid.setVisibility(View.GONE);

		toolGrid.setOnItemClickListener(new ToolItemClickListener(this));
	}

	/**
	 * Although declared below the constructor, this field initializer runs before the constructor
	 * body, so the scan button receives a non-null listener.
	 */
	View.OnClickListener scanClickListener = new ToggleClickListener(this);

	/**
	 * Each card listener is removed before its cancel, so cancelling cannot fire end callbacks.
	 * The cards become INVISIBLE and keep their space, while the logo becomes GONE.
	 */
	private void resetAnimations() {
		rotateOne.cancel();
		rotateTwo.cancel();
		
		
		cardOne.clearAnimation();
		cardTwo.clearAnimation();
		

		cardOneSlide.setAnimationListener(null);
		cardOneSlide.cancel();
		cardOne.setVisibility(View.INVISIBLE);
		cardTwoSlide.setAnimationListener(null);
		cardTwoSlide.cancel();
		cardTwo.setVisibility(View.INVISIBLE);

		cardThreeSlide.setAnimationListener(null);
		cardThreeSlide.cancel();
		cardThree.setVisibility(View.INVISIBLE);
		cardFourSlide.setAnimationListener(null);
		cardFourSlide.cancel();
		cardFour.setVisibility(View.INVISIBLE);
		cardFiveSlide.setAnimationListener(null);
		cardFiveSlide.cancel();
		cardFive.setVisibility(View.INVISIBLE);

		logo.clearAnimation();
		logo.setVisibility(View.GONE);
		cardSixSlide.setAnimationListener(null);
		cardSixSlide.cancel();
		cardSix.setVisibility(View.INVISIBLE);

	}

	/**
	 * Only cards one and two are started here; the other slides and card one get fresh listeners
	 * each time, because resetAnimations clears them.
	 */
	final void startEntranceAnimations() {

		cardTwo.startAnimation(cardTwoSlide);
		cardOne.startAnimation(cardOneSlide);
		cardTwo.setVisibility(View.VISIBLE);
		cardOne.setVisibility(View.VISIBLE);

		cardThreeSlide.setAnimationListener(new ShowGridAnimationListener(this));
		cardFourSlide.setAnimationListener(new ShowViewAnimationListener(this));

		cardFiveSlide.setAnimationListener(new TitleAnimationListener(this));
		cardSixSlide
				.setAnimationListener(new ShowBottomAnimationListener(this));
		cardOneSlide.setAnimationListener(new ExitAnimationListener(this));

	}

	final void showMenuGrid() {
		menuGrid.setVisibility(View.VISIBLE);
		toolGrid.setVisibility(View.GONE);
		headerIcon.setImageResource(R.drawable.plus);
		startEntranceAnimations();
	}

	/**
	 * Resetting first drops the card listeners, so no card callback fires after the switch to the
	 * tool grid.
	 */
	final void showToolGrid() {
		resetAnimations();

		menuGrid.setVisibility(View.GONE);

		toolGrid.setVisibility(View.VISIBLE);

		headerIcon.setImageResource(R.drawable.add);
	}

	@Override
	public void onCreate() {
		// Polling is scheduled each time the page is created; only onShow and onDestroy stop it.
		if (poller != null) {
			poller.scheduleUpdates();
		}
		if (resultShown) {
			menuGrid.setVisibility(View.GONE);
			this.showToolGrid();
			resultShown = false;
		}

		// When the menu side is showing, the cards are reset and then replayed; the reset drops
		// listeners left from an earlier run.
		if (toolGrid.getVisibility() == View.GONE) {
			this.resetAnimations();
			this.startEntranceAnimations();
		}

	}

	@Override
	public void onActivityResult(int resultCode, Intent data) {
		// The scan text arrives in the "result" extra and is opened only
		// after the user confirms the dialog.
		if (resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			String result = bundle.getString("result");

			String title = "确定加载扫描结果 ？";
			// The scan text goes to ScanResultOpenListener, which acts on confirm; cancel uses a
			// listener that does nothing.
			DialogInterface.OnClickListener listener = new ScanResultOpenListener(
					this, result);
			new AlertDialog.Builder(context)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(title).setMessage(result)
					.setPositiveButton("确定", listener)
					.setNegativeButton("取消", new NoOpDialogListener(this))
					.create().show();

		}
	}

	@Override
	public void onShow() {
		// Polling stops whenever the page is shown, and resumes only on the next onCreate.
		if (poller != null) {
			poller.stopUpdates();
		}
	}

	@Override
	public void onHide() {

		// Each hide replays the icon slide. It then either applies a pending scan result by
		// switching to the tool grid or restores the menu grid with its plus icon. The cards
		// replay only if the menu grid ends up visible.
		topIconLeft.startAnimation(iconSlideIn);
		topIconRight.startAnimation(iconSlideIn);

		if (resultShown) {
			menuGrid.setVisibility(View.GONE);
			this.showToolGrid();
			resultShown = false;
		} else {
			if (menuGrid.getVisibility() != View.VISIBLE) {
				menuGrid.setVisibility(View.VISIBLE);
				toolGrid.setVisibility(View.GONE);
				headerIcon.setImageResource(R.drawable.plus);
			}
		}
		if (menuGrid.getVisibility() == View.VISIBLE) {
			startEntranceAnimations();
		}

	}

	@Override
	public void onDestroy() {
		// Stops the cards with their listeners removed, so no animation callback runs after
		// destruction.
		resetAnimations();
		// Its poll stops too: showing the page again schedules a new one.
		if (poller != null) {
			poller.stopUpdates();
		}
	}

}
