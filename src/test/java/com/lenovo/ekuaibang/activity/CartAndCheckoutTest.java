/*
 * Walks the purchase path against the server. @Before creates a new user with one address, helpers
 * add products to the cart through the API, and the tests then open the cart, tick rows and check
 * out into BuySureOrderActivity, or go from a product page into ConfirmOrderActivity, and submit.
 * The screens are read through their fields (items, totalView, orderIds, totalPrice) and waited
 * on, because lists, previews and totals fill in after server replies. Some helpers come from
 * ProductSearchAndPageTest, and the submitted order is fetched back from the server with
 * OrderDetailRequest to check what was ordered.
 */
package com.lenovo.ekuaibang.activity;

import static com.lenovo.ekuaibang.TestSupport.waitFor;
import static com.lenovo.ekuaibang.TestSupport.newUser;
import static com.lenovo.ekuaibang.TestSupport.labelled;
import static com.lenovo.ekuaibang.activity.ProductSearchAndPageTest.open;
import static com.lenovo.ekuaibang.activity.ProductSearchAndPageTest.productPage;
import static com.lenovo.ekuaibang.activity.ProductSearchAndPageTest.tapRow;
import static com.lenovo.ekuaibang.activity.ProductSearchAndPageTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.lenovo.ekuaibang.TestSupport;
import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.api.AddToCartRequest;
import com.lenovo.ekuaibang.api.OrderDetailRequest;
import com.lenovo.ekuaibang.api.SetAddressRequest;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.model.Order;
import com.lenovo.ekuaibang.model.Product;
import com.lenovo.ekuaibang.model.ProfileInfo;
import com.lenovo.ekuaibang.parser.OrderDetailParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying: cart, checkout (BuySureOrder), one-product order confirmation, payment. */
@RunWith(RobolectricTestRunner.class)
public class CartAndCheckoutTest {
	@Before
	public void newUserWithAddress() throws Exception {
		// refreshFlag is static on the cart screen, so it is set back to 0 along with the rest of
		// the app state.
		TestSupport.resetAppState();
		ShoppingCartListActivity.refreshFlag = 0;
		newUser();
		// Every test starts with exactly one address; tests that choose another one add a second
		// address themselves.
		address("王先生", "中关村大街1号");
	}

	private static void address(String receiver, String street) {
		// Each call adds one more address for the logged-in user, which is why the picking tests
		// expect two rows after calling it again.
		new SetAddressRequest("", "110000", "110100", "110108", street, "100080", "13800000000", receiver, "0").execute();
	}

	private static void addToCart(String productId, String count) {
		// The quantity is passed as a string, the form the request takes it in.
		new AddToCartRequest(productId, count, null).execute();
	}

	private static ShoppingCartListActivity cart(int rows) {
		// A null intent opens the cart with no extras.
		ShoppingCartListActivity cart = open(ShoppingCartListActivity.class, null);
		// Waits for exactly the given number of items, so the caller must know how many rows the
		// server will hold.
		waitFor(() -> cart.items.size() == rows);
		return cart;
	}

	private static int row(ShoppingCartListActivity cart, String name) {
		// Rows are found by product name because the tests do not assume the order the server
		// lists them in.
		for (int i = 0; i < cart.items.size(); i++)
			if (cart.items.get(i).getName().equals(name))
				return i;
		throw new AssertionError(name + " not in cart");
	}

	/** Checks out every cart row and opens the order preview. */
	private static BuySureOrderActivity checkout(int rows) {
		ShoppingCartListActivity cart = cart(rows);
		// Each row is tapped once to tick it; a second tap would untick it, as
		// cartRowsAreSelectedAndTotalled shows.
		for (int i = 0; i < rows; i++)
			tapRow(cart.cartList, i);
		cart.checkoutButton.performClick();
		BuySureOrderActivity preview = open(BuySureOrderActivity.class, shadowOf(cart).getNextStartedActivity());
		// categoryData stays null until the preview has loaded from the server.
		waitFor(() -> preview.categoryData != null);
		return preview;
	}

	private static ConfirmOrderActivity confirmOrder() {
		// Opens the 路由器 product page; its favoriteButton field is the control that starts a
		// one-product order and opens ConfirmOrderActivity.
		ProductShowActivity page = productPage("路由器");
		page.favoriteButton.performClick();
		ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, shadowOf(page).getNextStartedActivity());
		// totalPrice stays null until the order details arrive.
		waitFor(() -> confirm.totalPrice != null);
		return confirm;
	}

	/** Picks the address list's second row on the address screen the given screen opened for a result. */
	private static void pickSecondAddress(Activity screen) {
		IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
		// Both order screens must ask for the address with request code 7001 and the string extra
		// mark "8001".
		assertEquals(7001, started.requestCode);
		assertEquals("8001", started.intent.getStringExtra("mark"));
		ShippingAddressesActivity list = open(ShippingAddressesActivity.class, started.intent);
		// The address list loads asynchronously, and two rows are expected because the test added
		// a second address before opening it.
		waitFor(() -> list.addresses.size() == 2);
		// The address ListView has the id button_menu_done; tapping row 1 chooses the second
		// address and sets the list screen's result.
		tapRow((ListView) list.findViewById(R.id.button_menu_done), 1);
		// The list screen's result code and intent are handed back to the opener by hand, so the
		// opener handles the choice as it would on return.
		shadowOf(screen).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
	}

	private static String shown(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void assertLeftForMainScreen(Activity screen, String toast) {
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		// Leaving means the screen finishes and starts MainActivity.
		assertTrue(screen.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cartRowsAreSelectedAndTotalled() {
		addToCart("p7", "2");
		addToCart("p1", "1");
		ShoppingCartListActivity cart = cart(2);
		int router = row(cart, "路由器安装设置");
		// Worked totals: the router row, two p7, comes to 100; ticking the other row (p1, 80)
		// gives 180; unticking the router leaves 80.
		tapRow(cart.cartList, router);
		// The checkout label counts the ticked rows.
		assertEquals("结算(1)", cart.checkoutButton.getText().toString());
		assertEquals("￥100.0", cart.totalView.getText().toString());
		// With two rows, 1 - router is the index of the other row.
		tapRow(cart.cartList, 1 - router);
		assertEquals("结算(2)", cart.checkoutButton.getText().toString());
		assertEquals("￥180.0", cart.totalView.getText().toString());
		tapRow(cart.cartList, router);
		assertEquals("￥80.0", cart.totalView.getText().toString());
	}

	@Test
	public void emptyCartShowsEmptyPage() {
		ShoppingCartListActivity cart = open(ShoppingCartListActivity.class, null);
		// The cart loads empty, and the test waits until the back button view has been built.
		waitFor(() -> cart.findViewById(R.id.backButton) != null);
		cart.backButton.performClick();
		assertTrue(cart.isFinishing());
	}

	@Test
	public void cartQuantityChangeAndDelete() {
		addToCart("p7", "2");
		addToCart("p1", "1");
		ShoppingCartListActivity cart = cart(2);
		tapRow(cart.cartList, row(cart, "路由器安装设置"));
		cart.editButton.performClick();
		// getView builds a fresh view for the same position, so the edit layout and quantity field
		// are read in their edit-mode state.
		View edited = cart.cartList.getAdapter().getView(row(cart, "路由器安装设置"), null, cart.cartList);
		EditText quantity = (EditText) edited.findViewById(R.id.remarkEdit);
		assertEquals(View.VISIBLE, edited.findViewById(R.id.editLayout).getVisibility());
		quantity.setText("4");
		// The quantity is taken when the field loses focus, and nothing moves focus in a test, so
		// the listener is called by hand.
		quantity.getOnFocusChangeListener().onFocusChange(quantity, false);
		// The second click on edit leaves edit mode and sends the change; the server's answer
		// brings the success toast and quantity 4.
		cart.editButton.performClick();
		waitFor(() -> "操作成功！".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> "4".equals(cart.items.get(row(cart, "路由器安装设置")).getQuantity()));

		tapRow(cart.cartList, row(cart, "笔记本清灰保养"));
		cart.editButton.performClick();
		// In edit mode the row's remarkButton deletes the row; the cart then reloads with one
		// item.
		cart.cartList.getAdapter().getView(row(cart, "笔记本清灰保养"), null, cart.cartList).findViewById(R.id.remarkButton).performClick();
		waitFor(() -> cart.items.size() == 1);
		assertEquals("路由器安装设置", cart.items.get(0).getName());
	}

	@Test
	public void checkoutShowsOrderPreviewGroupedByShop() {
		addToCart("p7", "2");
		addToCart("p1", "1");
		BuySureOrderActivity preview = checkout(2);
		// p7 and p1 are sold by different shops, so the preview holds two order groups.
		assertEquals(2, preview.orderGroups.size());
		// The preview shows the total as ￥180, with no decimals, where the cart showed ￥180.0.
		assertEquals("￥180", preview.priceView.getText().toString());
		assertTrue(texts(preview.addressLayout).toString(), texts(preview.addressLayout).toString().contains("中关村大街1号"));
		assertEquals("王先生", shown(preview, R.id.address_txtName));
		assertEquals("13800000000", shown(preview, R.id.address_txtPhone));
	}

	@Test
	public void checkoutPicksAnotherAddress() {
		// A second address is added before checkout so the address list has two rows to choose
		// from.
		address("李女士", "望京街2号");
		addToCart("p7", "1");
		BuySureOrderActivity preview = checkout(1);
		preview.addressLayout.performClick();
		pickSecondAddress(preview);
		assertNotNull(preview.selectedAddress);
		assertTrue(texts(preview.addressLayout).toString(), texts(preview.addressLayout).toString().contains("望京街2号"));
		assertEquals("李女士", shown(preview, R.id.address_txtName));
	}

	/** A failed or empty cart reply shows its message or a failure and leaves the cart screen standing. */
	@Test
	public void cartLoadOrUpdateWithoutReplyKeepsScreen() {
		addToCart("p7", "1");
		ShoppingCartListActivity cart = cart(1);
		// onPostExecute is called directly, with cartItem and helper emptied first: the load task
		// gets the error text, and the action task gets null.
		cart.cartItem = null;
		new CartLoadTask(cart).onPostExecute("网络连接出错，请检查网络连接！");
		assertEquals("网络连接出错，请检查网络连接！", ShadowToast.getTextOfLatestToast());
		cart.helper = null;
		new CartActionTask(cart).onPostExecute(null);
		// The action task reports a null result as 操作失败.
		assertEquals("操作失败！", ShadowToast.getTextOfLatestToast());
		assertFalse(cart.isFinishing());
	}

	@Test
	public void checkoutSubmitsOrderAndPaymentNotMade() {
		addToCart("p7", "1");
		BuySureOrderActivity preview = checkout(1);
		// labelled finds the view by its visible text; the test also checks that it is the
		// screen's submitButton field.
		View submit = labelled(preview.getWindow().getDecorView(), "提交订单");
		assertEquals(preview.submitButton, submit);
		submit.performClick();
		// No payment is made in the test, so submitting creates the order and leaves for the main
		// screen with the unpaid toast.
		assertLeftForMainScreen(preview, "未完成支付！");
		assertFalse(preview.orderIds.isEmpty());
		assertEquals(100, MainActivity.initialTab);
	}

	@Test
	public void checkoutRefusesProductsOfThreeShops() {
		addToCart("p1", "1");
		addToCart("p2", "1");
		addToCart("p3", "1");
		BuySureOrderActivity preview = checkout(3);
		// p1, p2 and p3 are sold by three different shops, one more than allowed, so submitting
		// stops with a toast and the preview stays open.
		preview.submitButton.performClick();
		assertEquals("最多允许结算两个不同商家的产品！", ShadowToast.getTextOfLatestToast());
		assertFalse(preview.isFinishing());
	}

	/** The service, quantity, pay type and total of the order the screen submitted, as the server holds it. */
	private static String ordered(ConfirmOrderActivity confirm) throws Exception {
		// Fetches the submitted order by the screen's orderIds and reads only its first product
		// line, in the shape that the tests' expected strings use.
		Order order = (Order) new OrderDetailParser(new OrderDetailRequest(confirm.orderIds).execute()).parse();
		Product line = (Product) order.getProducts().get(0);
		return line.getSpec() + " ×" + line.getQuantity() + " pay " + order.getPayType() + " ￥" + order.getTotalPrice();
	}

	@Test
	public void buyDialogOrdersChosenServiceQuantityAndPayMethod() throws Exception {
		// The AliPay test hook makes the payment report success, so this path ends with 支付成功
		// rather than the unpaid toast.
		AliPay.setPaidForTest(true);
		ProductShowActivity page = productPage("清灰");
		labelled(page.getWindow().getDecorView(), "选择服务和数量购买").performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		Spinner service = (Spinner) dialog.findViewById(R.id.property_spinner);
		// The service is selected by its label's position in the adapter, not by a fixed index.
		service.setSelection(((ArrayAdapter<String>) service.getAdapter()).getPosition("非上门服务"));
		((Spinner) dialog.findViewById(R.id.qty_spinner)).setSelection(1);
		// The quantity spinner was set to index 1, the second choice, which the server later shows
		// as ×2.
		labelled(dialog.getWindow().getDecorView(), "确定").performClick();
		ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, shadowOf(page).getNextStartedActivity());
		waitFor(() -> confirm.totalPrice != null);
		assertEquals("￥100", ((TextView) confirm.findViewById(R.id.tvOrderPrice)).getText().toString());
		ImageView alipay = (ImageView) labelled(confirm.getWindow().getDecorView(), "支付宝");
		ImageView tenpay = (ImageView) labelled(confirm.getWindow().getDecorView(), "财付通");
		tenpay.performClick();
		// Which payment method is selected is read from the drawable resource each image was last
		// set from.
		assertEquals(R.drawable.selected_payway, shadowOf(tenpay.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.unselected_payway, shadowOf(alipay.getDrawable()).getCreatedFromResId());

		labelled(confirm.getWindow().getDecorView(), "提交订单").performClick();
		assertLeftForMainScreen(confirm, "支付成功！");
		// Choosing the second payment image records pay type 2, and the stored total matches the
		// screen's totalPrice.
		assertEquals("非上门服务 ×2 pay 2 ￥" + confirm.totalPrice, ordered(confirm));
	}

	@Test
	public void confirmOrderShowsProductAndTotal() {
		ConfirmOrderActivity confirm = confirmOrder();
		// One router service at the default option comes to ￥50.
		assertEquals("￥50", ((TextView) confirm.findViewById(R.id.tvOrderPrice)).getText().toString());
		assertTrue(texts(confirm.findViewById(R.id.llIntelliCartCOrder)).contains("路由器安装设置"));
		assertTrue(texts(confirm.findViewById(R.id.llAddressCOrder)).toString().contains("中关村大街1号"));
		assertEquals("王先生 13800000000 中关村大街1号", shown(confirm, R.id.tvNameCOrder) + " " + shown(confirm, R.id.tvPhoneCOrder)
				+ " " + shown(confirm, R.id.tvStreetCOrder));
	}

	@Test
	public void confirmOrderLoadErrorShowsCodeAndRetryLoads() {
		ProductShowActivity page = productPage("路由器");
		page.favoriteButton.performClick();
		ProfileInfo me = LongPrefs.store;
		ProfileInfo lapsed = new ProfileInfo();
		lapsed.setToken("lapsed");
		// The real profile is set aside and a profile with an unknown token is put in its place,
		// so the server refuses the order load.
		LongPrefs.store = lapsed;
		ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, shadowOf(page).getNextStartedActivity());
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("登录已失效"));
		View errorPage = confirm.findViewById(R.id.contentPanel);
		assertEquals(View.VISIBLE, errorPage.getVisibility());

		// The real profile is restored before the retry so that the second load succeeds; the
		// retry control is left_action on the error panel.
		LongPrefs.store = me;
		errorPage.findViewById(R.id.left_action).performClick();
		waitFor(() -> confirm.totalPrice != null);
		assertEquals(View.GONE, errorPage.getVisibility());
		assertEquals("￥50", ((TextView) confirm.findViewById(R.id.tvOrderPrice)).getText().toString());
	}

	@Test
	public void confirmOrderPicksAnotherAddress() {
		address("李女士", "望京街2号");
		ConfirmOrderActivity confirm = confirmOrder();
		confirm.findViewById(R.id.llAddressCOrder).performClick();
		pickSecondAddress(confirm);
		assertTrue(texts(confirm.findViewById(R.id.llAddressCOrder)).toString().contains("望京街2号"));
		assertEquals("李女士", shown(confirm, R.id.tvNameCOrder));
		// The street is looked for in the joined postal code, phone and email values, so the test
		// does not depend on which of those getters holds it.
		assertTrue(confirm.address.getPostalCode() + confirm.address.getContactPhone() + confirm.address.getContactEmail(),
				(confirm.address.getPostalCode() + confirm.address.getContactPhone() + confirm.address.getContactEmail()).contains("望京街2号"));
	}

	@Test
	public void confirmOrderSubmitsAndPaymentNotMade() throws Exception {
		ConfirmOrderActivity confirm = confirmOrder();
		confirm.findViewById(R.id.btnSubmitOrder).performClick();
		assertLeftForMainScreen(confirm, "未完成支付！");
		// The default order is 上门服务, one unit, pay type 1, ￥50.
		assertEquals("上门服务 ×1 pay 1 ￥50", ordered(confirm));
		// This path sets MainActivity.startFlag, whereas the BuySureOrder path set initialTab.
		assertEquals(100, MainActivity.startFlag);
	}

	@Test
	public void unconfirmedOrGarbledPaymentResultShowsAlert() {
		ConfirmOrderActivity confirm = confirmOrder();
		// Message what 1 carries the payment result string; status 9000 with an empty memo and
		// result still ends in the order_pay_hint alert, not in leaving the screen.
		confirm.payResultHandler.handleMessage(confirm.payResultHandler.obtainMessage(1, "resultStatus={9000};memo={};result={}"));
		assertEquals(confirm.getString(R.string.order_pay_hint),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// A string that does not parse is shown as the alert message itself.
		confirm.payResultHandler.handleMessage(confirm.payResultHandler.obtainMessage(1, "garbled"));
		assertEquals("garbled", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(confirm.isFinishing());
	}
}
