/*
 * Builds the user tab: an avatar and name header plus a six-cell menu grid, and loads the user's
 * details in the background. State is shared through statics. loginState decides what onCreate,
 * onHide and avatar taps do, and the two badge flags, set by UserInfoLoadTask and cleared when
 * loginState is 200, control MenuAdapter's badges. userBean and avatarBitmap are filled by the
 * load task and read by the click handlers and onCreate. After badge state changes,
 * menuAdapter.notifyDataSetChanged must run for the grid to redraw.
 */
package com.lenovo.ekuaibang.activity.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.activity.E_LoginActivity;
import com.lenovo.ekuaibang.activity.UserInfoActivity;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.baseClass.page.BasePage;
import com.lenovo.ekuaibang.image.DisplayHelper;
import com.lenovo.ekuaibang.model.CountedItem;
import com.lenovo.ekuaibang.model.OrderDetail;

import java.util.ArrayList;
import java.util.List;

public final class UserCenterPage extends BasePage
{

	/**
	 * Null until UserInfoLoadTask parses a response; the click handlers treat a bean with an order
	 * id as a loaded user.
	 */
	OrderDetail userBean;

	/**
	 * Static, so the flags persist across page instances; MenuAdapter reads them to show badges on
	 * cells 0 and 1.
	 */
	public static boolean noPaymentBadgeVisible = false;
	public static boolean unfinishedBadgeVisible = false;
	View.OnClickListener avatarClickListener;

	/**
	 * Only read in onCreate, where either flag triggers a grid redraw.
	 */
	public static boolean refreshPending = false;
	public static boolean reloadPending = false;

	public MenuAdapter menuAdapter;
	
	private GridView menuGrid;
	private List menuItems;
	public String noPaymentBadgeText;
	public String unfinishedBadgeText;
	ImageView avatarView;
	TextView nameText;
	Bitmap avatarBitmap;
	ProgressDialog progressDialog;
	/**
	 * Starts at 25000, which matches none of the branches in onCreate, onHide or the click
	 * handlers' login checks.
	 */
	public static int loginState = 25000;

	public UserCenterPage(Context context1)
	{
		super(context1, R.layout.tab_user);
		avatarClickListener = new AvatarClickListener(this);
		nameText = (TextView)findViewById(R.id.accountLabel);
		avatarView = (ImageView)findViewById(R.id.accountValue);
		avatarView.setOnClickListener(avatarClickListener);
		menuGrid = (GridView)findViewById(R.id.tabuserGrid);
		menuItems = new ArrayList();
		CountedItem countedItem = new CountedItem();
		countedItem.setName(context.getString(R.string.noPayment));
		// setCount carries the icon's drawable id, not a number, and MenuAdapter uses it as the
		// cell background. The add order fixes the grid positions that UserMenuItemClickListener maps
		// by index.
		countedItem.setCount(R.drawable.icon_nopay);
		menuItems.add(countedItem);
		CountedItem countedItem1 = new CountedItem();
		countedItem1.setName(context.getString(R.string.unfinished));
		countedItem1.setCount(R.drawable.icon_service);
		menuItems.add(countedItem1);
		CountedItem countedItem2 = new CountedItem();
		countedItem2.setName(context.getString(R.string.finished));
		countedItem2.setCount(R.drawable.icon_finish);
		menuItems.add(countedItem2);
		CountedItem countedItem3 = new CountedItem();
		countedItem3.setName(context.getString(R.string.collect));
		countedItem3.setCount(R.drawable.icon_collect);
		menuItems.add(countedItem3);
		CountedItem countedItem4 = new CountedItem();
		countedItem4.setName(context.getString(R.string.shopCart));
		countedItem4.setCount(R.drawable.icon_shopcart);
		menuItems.add(countedItem4);
		CountedItem countedItem5 = new CountedItem();
		countedItem5.setName(context.getString(R.string.shippingAddresses));
		countedItem5.setCount(R.drawable.icon_address);
		menuItems.add(countedItem5);
		menuAdapter = new MenuAdapter(this, menuItems, context);
		menuGrid.setAdapter(menuAdapter);
		menuGrid.setSelector(R.drawable.list_item_template_background);
		menuGrid.setOnItemClickListener(new UserMenuItemClickListener(this));
		// With no LongPrefs.store, log in with saved credentials first. On success UserCenterLoginTask
		// starts the user info load itself.
		if (LongPrefs.store == null) 
		{
			new UserCenterLoginTask(this).execute(new Void[0]);
		} else 
		{
			new UserInfoLoadTask(this).execute(new Void[0]);
		}
	}
	
	public final void openUserInfoOrLogin()
	{		
		// Same order of checks as AvatarClickListener, except that the no-user case starts login
		// without a mark extra.
		if (loginState == 200 || loginState == 250)
		{
			Intent intent = new Intent(context,
					E_LoginActivity.class);
			intent.putExtra("mark", loginState);
			context.startActivity(intent);
			return;
		}
		if (userBean == null || userBean.getOrderId() == null)
		{
			Intent intent = new Intent(context,
					E_LoginActivity.class);
			context.startActivity(intent); 
		}
		else
		{
			Intent intent = new Intent(context,
					UserInfoActivity.class);
			intent.putExtra("userBean", userBean);
			context.startActivity(intent);
		}

	}

	@Override
	public final void onActivityResult(int requestCode, Intent data) {
	}

	@Override
	public final void onCreate() 
	{
		// The nickname from UserInfoActivity is applied first; state 200 below overwrites it.
		if (UserInfoActivity.nickname != null) {
			nameText.setText(UserInfoActivity.nickname);
		}
		
		// State 200 resets the header to the login prompt and clears both badges.
		if(loginState == 200)
		{
			nameText.setText("请登录");
			avatarView.setImageBitmap(null);
			avatarView.setBackgroundResource(R.drawable.login_head);
			noPaymentBadgeVisible = false;
			unfinishedBadgeVisible = false;
			menuAdapter.notifyDataSetChanged();
		}
		else if (loginState == 300)
		{
			// State 300 reloads user info and then moves to 1, so the reload runs only once;
			// onHide does the same.
			new UserInfoLoadTask(this).execute(new Void[0]);
			loginState = 1;
		}
		else if (loginState == 100) 
		{
			// State 100 shows the stored avatar for the user's order id, if one is found.
			avatarBitmap = DisplayHelper.loadBitmap(userBean.getOrderId());
			if (avatarBitmap != null)
				avatarView.setImageBitmap(avatarBitmap);
		}
		if (refreshPending || reloadPending) {
			menuAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onDestroy()
	{
	}

	@Override
	public final void onHide() 
	{
		if (loginState == 300) {
			new UserInfoLoadTask(this).execute(new Void[0]);
			loginState = 1;
		}
	}

	@Override
	public final void onShow() {
	}
}
