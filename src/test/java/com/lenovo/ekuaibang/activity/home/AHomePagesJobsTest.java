package com.lenovo.ekuaibang.activity.home;

import static com.lenovo.ekuaibang.TestSupport.loginAsDemo;
import static com.lenovo.ekuaibang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.activity.E_LoginActivity;
import com.lenovo.ekuaibang.activity.EMapActivity;
import com.lenovo.ekuaibang.activity.FeedBackActivity;
import com.lenovo.ekuaibang.activity.FinishedOrdersActivity;
import com.lenovo.ekuaibang.activity.MainActivity;
import com.lenovo.ekuaibang.activity.MoreAboutActivity;
import com.lenovo.ekuaibang.activity.NetScanActivity;
import com.lenovo.ekuaibang.activity.NetTestActivity;
import com.lenovo.ekuaibang.activity.NoPaymentOrdersActivity;
import com.lenovo.ekuaibang.activity.PayPublishingDetailActivity;
import com.lenovo.ekuaibang.activity.SetActivity;
import com.lenovo.ekuaibang.activity.ShippingAddressesActivity;
import com.lenovo.ekuaibang.activity.ShopCollectListActivity;
import com.lenovo.ekuaibang.activity.ShoppingCartListActivity;
import com.lenovo.ekuaibang.activity.UnFinishedOrdersActivity;
import com.lenovo.ekuaibang.activity.UserInfoActivity;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.model.AddressInfo;
import com.lenovo.ekuaibang.model.PayPublishing;
import com.lenovo.ekuaibang.server.LocalServer;
import com.lenovo.ekuaibang.util.PreferenceUtils;
import com.lenovo.ekuaibang.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area A's jobs on the main screen's pages: nearby (cards, tools, scan), publish, profile and more. */
@RunWith(RobolectricTestRunner.class)
public class AHomePagesJobsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void mainScreenLoggedOut() {
		LocalServer.startIfNeeded();
		LongPrefs.store = null;
		ServiceFragment.resultShown = false;
		UserCenterPage.loginState = 25000;
		UserInfoActivity.nickname = null;
		E_LoginActivity.loginType = 3;
		PayPublishFragment.pendingLoginFlag = 0;
		PreferenceUtils.putBoolean(app, "key_auto_login", false);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
	}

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

	private void clickCell(int grid, int position) {
		((AdapterView<?>) main.findViewById(grid)).performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private static void press(Dialog dialog, int button) {
		((AlertDialog) dialog).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Job 14: a service card opens the map search with its name and product type.
	@Test
	public void serviceCardOpensTheMapWithItsSearch() {
		clickCell(R.id.menu_grid, 1);
		Intent intent = next();
		assertEquals(EMapActivity.class.getName(), target(intent));
		assertEquals("手机服务", intent.getStringExtra("key_searchKey"));
		assertEquals("24", intent.getStringExtra("key_typeProductKey"));
	}

	// Job 15: the header button swaps the cards for the tools and back.
	@Test
	public void headerButtonTogglesToolsAndCards() {
		click(R.id.btnScanner);
		assertEquals(View.VISIBLE, main.findViewById(R.id.gridView1).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.menu_grid).getVisibility());
		click(R.id.btnScanner);
		assertEquals(View.GONE, main.findViewById(R.id.gridView1).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.menu_grid).getVisibility());
	}

	// Job 16: the flashlight tool lights the torch and puts it out; without a flash it says so.
	@Test
	public void flashlightToolTurnsTheTorchOnAndOff() {
		Camera camera = Camera.open();
		Camera.Parameters flash = camera.getParameters();
		camera.release();
		flash.remove("flash-mode");
		click(R.id.btnScanner);
		clickCell(R.id.gridView1, 0);
		assertEquals("悲剧，找不到你手机的手电筒！", ShadowToast.getTextOfLatestToast());
		flash.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		clickCell(R.id.gridView1, 0);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flash.getFlashMode());
		clickCell(R.id.gridView1, 0);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, flash.getFlashMode());
	}

	// Jobs 17 and 18, 19: the scan, speed test and router tools open their screens; the scan's
	// result reaches the nearby page through the main screen, which asks before opening it.
	@Test
	public void toolsOpenTheirScreensAndTheScanResultIsOffered() {
		click(R.id.btnScanner);
		clickCell(R.id.gridView1, 2);
		assertEquals(NetTestActivity.class.getName(), target(shadowOf(main).getNextStartedActivityForResult().intent));
		clickCell(R.id.gridView1, 3);
		assertEquals(NetScanActivity.class.getName(), target(next()));
		clickCell(R.id.gridView1, 1);
		IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), target(scan.intent));
		shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "http://example.com/a"));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("http://example.com/a", shadowOf(dialog).getMessage().toString());
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent view = next();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.com/a", view.getDataString());
	}

	/** Opens the publish tab and picks the product type at position from the server's list. */
	private void chooseProductType(int position) {
		click(R.id.maintab_first);
		click(R.id.tvProductTypeText);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(dialog).clickOnItem(position);
		press(dialog, AlertDialog.BUTTON_POSITIVE);
	}

	// Job 21: the product type list comes from the server; the chosen type is shown.
	@Test
	public void publishProductTypeIsChosenFromTheServersList() {
		chooseProductType(2);
		assertEquals("手机", text(R.id.tvProductTypeText));
	}

	// Job 23: date and time pickers, remark dialog and the fee notice.
	@Test
	public void publishDateTimeAndRemarkAreEntered() {
		click(R.id.maintab_first);
		click(R.id.tvDateTimeText);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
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

	// Jobs 22 and 24: the chosen shipping address sets the fee; a complete form goes to the
	// publishing detail, an incomplete one is refused.
	@Test
	public void publishWithAddressGoesToTheDetail() throws Exception {
		loginAsDemo();
		chooseProductType(0);
		click(R.id.imgBtnSubmit);
		assertEquals("录入数据不完整！", ShadowToast.getTextOfLatestToast());
		click(R.id.tvShippingAddress);
		IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(ShippingAddressesActivity.class.getName(), target(pick.intent));
		assertEquals("8001", pick.intent.getStringExtra("mark"));
		AddressInfo address = new AddressInfo();
		address.setCity("北京市");
		address.setDistrict("海淀区");
		address.setStreet("中关村大街1号");
		address.setPostcode("100080");
		shadowOf(main).receiveResult(pick.intent, 7001, new Intent().putExtra("address", address));
		assertEquals("北京市海淀区中关村大街1号100080", text(R.id.tvShippingAddress));
		assertEquals("￥50", text(R.id.tvDetailInfo));
		click(R.id.imgBtnSubmit);
		Intent detail = next();
		assertEquals(PayPublishingDetailActivity.class.getName(), target(detail));
		PayPublishing publishing = (PayPublishing) detail.getSerializableExtra("payPublishing");
		assertEquals("电脑", publishing.getProductType().getName());
		assertEquals("50", publishing.getFee());
	}

	// Job 22: logged out, the address field asks for a login and goes on to the addresses after it.
	@Test
	public void publishAddressAsksForLoginThenOpensTheAddresses() {
		click(R.id.maintab_first);
		click(R.id.tvShippingAddress);
		Intent intent = next();
		assertEquals(E_LoginActivity.class.getName(), target(intent));
		E_LoginActivity login = Robolectric.buildActivity(E_LoginActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.login_name)).setText("demo");
		((EditText) login.findViewById(R.id.login_password)).setText("123456");
		login.findViewById(R.id.submit_submitOrder).performClick();
		waitFor(login::isFinishing);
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
		waitFor(() -> !hint.equals(text(R.id.accountLabel)));
	}

	// Job 28: each profile cell opens its screen.
	@Test
	public void profileCellsOpenTheirScreens() throws Exception {
		profileTab();
		Class<?>[] screens = { NoPaymentOrdersActivity.class, UnFinishedOrdersActivity.class, FinishedOrdersActivity.class,
				ShopCollectListActivity.class, ShoppingCartListActivity.class, ShippingAddressesActivity.class };
		for (int i = 0; i < screens.length; i++) {
			clickCell(R.id.tabuserGrid, i);
			assertEquals(screens[i].getName(), target(next()));
		}
	}

	// Jobs 26 and 27: back on the page, a changed name shows; after a logout the page asks to log
	// in; the avatar opens the login, and after it the page loads the user again.
	@Test
	public void profileRefreshesAfterRenameAndLogout() throws Exception {
		profileTab();
		UserInfoActivity.nickname = "小张";
		controller.pause().resume();
		assertEquals("小张", text(R.id.accountLabel));
		UserInfoActivity.nickname = null;
		LongPrefs.store = null;
		UserCenterPage.loginState = 200;
		controller.pause().resume();
		assertEquals("请登录", text(R.id.accountLabel));
		click(R.id.accountValue);
		Intent intent = next();
		assertEquals(E_LoginActivity.class.getName(), target(intent));
		assertEquals(200, intent.getIntExtra("mark", 0));
		E_LoginActivity login = Robolectric.buildActivity(E_LoginActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.login_name)).setText("demo");
		((EditText) login.findViewById(R.id.login_password)).setText("123456");
		login.findViewById(R.id.submit_submitOrder).performClick();
		waitFor(login::isFinishing);
		controller.pause().resume();
		waitFor(() -> !"请登录".equals(text(R.id.accountLabel)));
	}

	/** The label of the more grid's cell at position. */
	private String moreLabel(int position) {
		View cell = ((AdapterView<?>) main.findViewById(R.id.tabsettingsGrid)).getChildAt(position);
		return ((TextView) cell.findViewById(R.id.iconlist_item_text_tv)).getText().toString();
	}

	// Job 29: the more cells open account settings, feedback and about, as labelled; about goes back.
	@Test
	public void moreCellsOpenSettingsFeedbackAndAbout() {
		click(R.id.maintab_third);
		assertEquals(main.getString(R.string.accountSettings), moreLabel(0));
		assertEquals(main.getString(R.string.feedback), moreLabel(2));
		assertEquals(main.getString(R.string.about), moreLabel(5));
		clickCell(R.id.tabsettingsGrid, 0);
		assertEquals(SetActivity.class.getName(), target(next()));
		clickCell(R.id.tabsettingsGrid, 2);
		assertEquals(FeedBackActivity.class.getName(), target(next()));
		clickCell(R.id.tabsettingsGrid, 5);
		Intent intent = next();
		assertEquals(MoreAboutActivity.class.getName(), target(intent));
		MoreAboutActivity about = Robolectric.buildActivity(MoreAboutActivity.class, intent).setup().get();
		about.findViewById(R.id.back).performClick();
		assertTrue(about.isFinishing());
	}

	// Job 29: the update check answers that this is the newest version.
	@Test
	public void moreUpdateCheckSaysNoUpdate() {
		click(R.id.maintab_third);
		clickCell(R.id.tabsettingsGrid, 3);
		assertEquals("亲,这是最新版本", ShadowToast.getTextOfLatestToast());
	}

	// Job 29: contact us offers a call or a mail to the service.
	@Test
	public void moreContactOffersCallAndMail() {
		click(R.id.maintab_third);
		clickCell(R.id.tabsettingsGrid, 4);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent mail = next();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:" + main.getString(R.string.emailNO), mail.getDataString());
		clickCell(R.id.tabsettingsGrid, 4);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent call = next();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + main.getString(R.string.serviceNO), call.getDataString());
	}
}
