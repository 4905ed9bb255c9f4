/*
 * Exercises MainActivity's pages, each test starting from reset app state and a fresh logged-out
 * main screen. The screen is held through its controller so tests can pause and resume it to
 * trigger refreshes. Helpers click a view or grid cell and then idle the main looper so posted
 * work runs before the assertions; others read a TextView's text or press dialog buttons. Started
 * activities are read from the application shadow or the activity's for-result queue. Screens that
 * return a result are built separately and their result is fed back with receiveResult, and
 * server-backed steps wait with waitFor instead of idling.
 */
package com.lenovo.ekuaibang.activity.home;

import static com.lenovo.ekuaibang.TestSupport.loginAsDemo;
import static com.lenovo.ekuaibang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lenovo.ekuaibang.TestSupport;
import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.activity.E_LoginActivity;
import com.lenovo.ekuaibang.activity.MainActivity;
import com.lenovo.ekuaibang.activity.NetScanActivity;
import com.lenovo.ekuaibang.activity.NetTestActivity;
import com.lenovo.ekuaibang.activity.ShippingAddressesActivity;
import com.lenovo.ekuaibang.activity.ShopCollectListActivity;
import com.lenovo.ekuaibang.activity.ShoppingCartListActivity;
import com.lenovo.ekuaibang.activity.UserInfoActivity;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.api.SetAddressRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's pages: nearby (cards, tools, scan), publish, profile and more. */
@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void mainScreenLoggedOut() throws Exception {
		TestSupport.resetAppState();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
	}

	/**
	 * Reads the application's shadow, so it sees starts made through any context; each call takes
	 * one intent off the queue.
	 */
	private Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	private static String target(Intent intent) {
		return intent.getComponent().getClassName();
	}

	private void click(int id) {
		main.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The view argument is null, so this suits item listeners that use only the position; the
	 * position doubles as the id.
	 */
	private void clickCell(int grid, int position) {
		((AdapterView<?>) main.findViewById(grid)).performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * DatePickerDialog and TimePickerDialog extend AlertDialog, so this one helper presses their
	 * buttons too.
	 */
	private static void press(Dialog dialog, int button) {
		((AlertDialog) dialog).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The header button swaps the cards for the tools and back.
	@Test
	public void headerButtonTogglesToolsAndCards() {
		click(R.id.btnScanner);
		assertEquals(View.VISIBLE, main.findViewById(R.id.gridView1).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.menu_grid).getVisibility());
		click(R.id.btnScanner);
		assertEquals(View.GONE, main.findViewById(R.id.gridView1).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.menu_grid).getVisibility());
	}

	// A service cell the grid hands back for another service shows that service's title and description.
	@Test
	public void recycledServiceCellShowsItsOwnDescription() {
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.menu_grid);
		// Cell 0's view is passed as convertView for position 2, so the adapter must overwrite
		// both title and description rather than keep cell 0's text.
		View cell = grid.getAdapter().getView(2, grid.getAdapter().getView(0, null, grid), grid);
		assertEquals("外设数码服务", ((TextView) cell.findViewById(R.id.item_title)).getText().toString());
		assertEquals("安装  调试  故障诊断", ((TextView) cell.findViewById(R.id.description)).getText().toString());
	}

	// The speed test and router tools open their screens (the scanner: ScannerAndFlashlightTest).
	@Test
	public void speedTestAndRouterToolsOpenTheirScreens() {
		click(R.id.btnScanner);
		clickCell(R.id.gridView1, 2);
		// The speed test is started for a result, so it comes from the for-result queue; the
		// router tool is a plain start and comes from next().
		assertEquals(NetTestActivity.class.getName(), target(shadowOf(main).getNextStartedActivityForResult().intent));
		clickCell(R.id.gridView1, 3);
		assertEquals(NetScanActivity.class.getName(), target(next()));
	}

	/** Opens the publish tab's product type dialog, loading the types from the server the first time. */
	private AlertDialog productTypes() {
		click(R.id.maintab_first);
		click(R.id.tvProductTypeText);
		// ProgressDialog extends AlertDialog, so the type check alone would match the loading
		// spinner. The condition excludes it and waits until the type list itself is showing.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
				&& ShadowDialog.getLatestDialog().isShowing());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * Positions count from 0 in the server's list; position 2 gives 手机 below.
	 */
	private void chooseProductType(int position) {
		AlertDialog dialog = productTypes();
		shadowOf(dialog).clickOnItem(position);
		press(dialog, AlertDialog.BUTTON_POSITIVE);
	}

	// The product type list comes from the server; the chosen type is shown.
	@Test
	public void publishProductTypeIsChosenFromTheServersList() {
		chooseProductType(2);
		assertEquals("手机", text(R.id.tvProductTypeText));
	}

	// Date and time pickers, remark dialog and the fee notice.
	@Test
	public void publishDateTimeAndRemarkAreEntered() {
		click(R.id.maintab_first);
		click(R.id.tvDateTimeText);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based in updateDate, so 0 is January and the field reads 2030-01-05.
		// Confirming the date opens the time picker, and 9:03 is shown zero-padded as 09:03.
		date.updateDate(2030, 0, 5);
		press(date, Dialog.BUTTON_POSITIVE);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(9, 3);
		press(time, Dialog.BUTTON_POSITIVE);
		assertEquals("2030-01-05   09:03", text(R.id.tvDateTimeText));
		click(R.id.tvRemarkText);
		AlertDialog remark = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) remark.findViewById(R.id.etRemark)).setText("请带发票");
		press(remark, AlertDialog.BUTTON_POSITIVE);
		assertEquals("请带发票", text(R.id.tvRemarkText));
		click(R.id.imgInfo);
		assertEquals("暂时没有收费说明！", ShadowToast.getTextOfLatestToast());
	}

	// The address field opens the addresses; the one tapped there comes back through
	// the main screen with its fee. A form whose product type dialog was cancelled is refused.
	@Test
	public void publishAddressComesBackWithItsFee() throws Exception {
		TestSupport.newUser();
		// The address is created on the server before the form opens, so the address list has
		// exactly one row to wait for.
		new SetAddressRequest(null, "110000", "110100", "110108", "中关村大街1号", "100080", "13900139000", "王五", null).execute();
		click(R.id.maintab_first);
		click(R.id.tvShippingAddress);
		IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		ShippingAddressesActivity addresses = Robolectric.buildActivity(ShippingAddressesActivity.class, pick.intent).setup().get();
		ListView rows = (ListView) addresses.findViewById(R.id.button_menu_done);
		waitFor(() -> rows.getCount() == 1);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		// Because the addresses screen was built separately, its result code and intent are handed
		// to the main screen by hand, as a return from it would.
		shadowOf(main).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
		assertEquals("北京市北京市海淀区中关村大街1号", text(R.id.tvShippingAddress));
		assertEquals("￥50", text(R.id.tvDetailInfo));
		// Cancelling the product type dialog leaves the type unset, so submit is refused even
		// though address and fee are filled.
		press(productTypes(), AlertDialog.BUTTON_NEGATIVE);
		click(R.id.imgBtnSubmit);
		assertEquals("录入数据不完整！", ShadowToast.getTextOfLatestToast());
	}

	// Logged out, the address field asks for a login and goes on to the addresses after it.
	@Test
	public void publishAddressAsksForLoginThenOpensTheAddresses() {
		click(R.id.maintab_first);
		click(R.id.tvShippingAddress);
		Intent intent = next();
		assertEquals(E_LoginActivity.class.getName(), target(intent));
		TestSupport.loginOnScreen(intent);
		// The pause/resume cycle stands in for coming back from the login screen; only then must
		// the addresses be started for a result.
		controller.pause().resume();
		IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(ShippingAddressesActivity.class.getName(), target(pick.intent));
		assertEquals(1233, pick.requestCode);
	}

	/** Logs in and opens the profile tab once its user info has loaded. */
	private void profileTab() throws Exception {
		loginAsDemo();
		click(R.id.maintab_second);
		String hint = main.getString(R.string.account_login_hint);
		// The label stops showing the login hint once the user info request has answered, which is
		// what the profile tests wait for.
		waitFor(() -> !hint.equals(text(R.id.accountLabel)));
	}

	// The profile cells for collection, cart and addresses open their screens (the order
	// cells: OrdersTest).
	@Test
	public void profileCellsOpenTheirScreens() throws Exception {
		profileTab();
		Class<?>[] screens = { ShopCollectListActivity.class, ShoppingCartListActivity.class, ShippingAddressesActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// The collection, cart and address cells sit at positions 3, 4 and 5 of tabuserGrid,
			// in the same order as screens.
			clickCell(R.id.tabuserGrid, 3 + i);
			assertEquals(screens[i].getName(), target(next()));
		}
	}

	// Back on the page, a changed name shows; after a logout the page asks to log
	// in; the avatar opens the login, and after it the page loads the user again.
	@Test
	public void profileRefreshesAfterRenameAndLogout() throws Exception {
		profileTab();
		// nickname is static on UserInfoActivity; setting it before resume stands for a rename
		// there, and it is set back to null right after.
		UserInfoActivity.nickname = "小张";
		controller.pause().resume();
		assertEquals("小张", text(R.id.accountLabel));
		UserInfoActivity.nickname = null;
		// Clearing the store and setting loginState to 200 gives the logged-out page; the same 200
		// is then passed to the login screen as mark.
		LongPrefs.store = null;
		UserCenterPage.loginState = 200;
		controller.pause().resume();
		assertEquals("请登录", text(R.id.accountLabel));
		click(R.id.accountValue);
		Intent intent = next();
		assertEquals(E_LoginActivity.class.getName(), target(intent));
		assertEquals(200, intent.getIntExtra("mark", 0));
		TestSupport.loginOnScreen(intent);
		controller.pause().resume();
		waitFor(() -> !"请登录".equals(text(R.id.accountLabel)));
	}
}
