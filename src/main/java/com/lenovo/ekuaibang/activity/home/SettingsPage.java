/*
 * Builds the settings tab: a grid of six fixed CountedItem entries shown through IconListAdapter,
 * with clicks handed to MenuItemClickListener. The constructor syncs the feedback agent and wires
 * up the grid. The contact dialog is built lazily and kept in the dialog field, so later taps
 * reuse it. The update check goes through UmengUpdateAgent. The lifecycle callbacks do nothing.
 */
package com.lenovo.ekuaibang.activity.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.Toast;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.page.BasePage;
import com.lenovo.ekuaibang.model.CountedItem;
import com.lenovo.ekuaibang.ui.IconListAdapter;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings tab: a six-item grid for account settings, rating, feedback, update check, contact and
 * about, in the order of MenuItemClickListener's positions.
 */
public final class SettingsPage extends BasePage
{

	private GridView gridView;
	private List items;
	public IconListAdapter menuAdapter;

	Dialog dialog;
	FeedbackAgent feedbackAgent;
	public int selectedIndex;

	public SettingsPage(final Context context1) 
	{
		super(context1, R.layout.tab_settings);
		// Starts at -1, and nothing in this class changes it.
		selectedIndex = -1;
		feedbackAgent = new FeedbackAgent(context);
		// Starts the feedback agent's sync as soon as the page is built.
		feedbackAgent.sync();
		gridView = (GridView) findViewById(R.id.tabsettingsGrid);
		items = new ArrayList<CountedItem>();

		CountedItem item1 = new CountedItem();
		item1.setName(context.getString(R.string.accountSettings));
		// setCount stores the icon's drawable id, not a count.
		item1.setCount(R.drawable.icon_settings);
		items.add(item1);

		CountedItem item2 = new CountedItem();
		item2.setName(context.getString(R.string.rating));
		item2.setCount(R.drawable.icon_gold);
		items.add(item2);

		CountedItem item3 = new CountedItem();
		item3.setName(context.getString(R.string.feedback));
		item3.setCount(R.drawable.icon_msg);
		items.add(item3);

		CountedItem item4 = new CountedItem();
		item4.setName(context.getString(R.string.checkUpdate));
		item4.setCount(R.drawable.icon_mgr);
		items.add(item4);

		CountedItem item5 = new CountedItem();
		item5.setName(context.getString(R.string.contactUs));
		item5.setCount(R.drawable.icon_phone);
		items.add(item5);

		CountedItem item6 = new CountedItem();
		item6.setName(context.getString(R.string.about));
		item6.setCount(R.drawable.icon_safe);
		items.add(item6);

		menuAdapter = new IconListAdapter(items, context);
		gridView.setAdapter(menuAdapter);
		gridView.setSelector(R.drawable.list_item_template_background);
		gridView.setOnItemClickListener(new MenuItemClickListener(this));
	}

	// Builds the "contact us" dialog on first use, then shows it.
	static void showContactDialog(SettingsPage page)
	{
		// The dialog is created once and cached on the page, so its title and items stay fixed
		// after first use.
		if (page.dialog == null) {
			page.dialog = new AlertDialog.Builder(page.context).setTitle("联系我们")
					.setItems(R.array.contact_us, new ContactDialogListener(page))
					.create();
		}
		page.dialog.show();
	}

	/**
	 * Instance wrapper over the static showContactDialog.
	 */
	final void contactPhoneOrEmail()
	{
		showContactDialog(this);
	}

	final void checkForUpdate()
	{
		onCheckUpdate();
	}

	@Override
	public final void onActivityResult(int i, Intent intent) {

	}

	public final void onCheckUpdate() 
	{
		Toast.makeText(context, "开始检测版本信息", Toast.LENGTH_SHORT).show();
		// Auto popup lets the library show the update prompt itself, and the check runs over any
		// network, not just Wi-Fi.
		UmengUpdateAgent.setUpdateAutoPopup(true);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(context);
		// The listener is registered after update() has started the check.
		UmengUpdateAgent.setUpdateListener(new AppUpdateListener(this));
	}

	@Override
	public final void onCreate() 
	{
	}

	@Override
	public final void onDestroy() 
	{
	}

	@Override
	public final void onHide()
	{
	}

	@Override
	public final void onShow() {
	}

}
