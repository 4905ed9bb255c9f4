/*
 * Covers a user's orders end to end. Orders are placed through the request layer and listed on the
 * unpaid, unfinished and finished screens reached from the profile grid, and each detail screen's
 * pay, cancel, confirm and evaluate actions are driven. Each test starts with a fresh user and one
 * address, so every list holds only the orders that test placed. Server-side steps the app does
 * not take itself, namely the payment notice and the engineer accepting and finishing, are posted
 * by server(). The resulting status is then read back with detail() and compared with what the
 * screens show, and the static refresh flags are reset because tests assert on them.
 */
package com.lenovo.ekuaibang.activity;

import static com.lenovo.ekuaibang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.lenovo.ekuaibang.TestSupport;
import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.activity.home.UserCenterPage;
import com.lenovo.ekuaibang.api.CreateOrderRequest;
import com.lenovo.ekuaibang.api.OrderActionRequest;
import com.lenovo.ekuaibang.api.OrderDetailRequest;
import com.lenovo.ekuaibang.api.SetAddressRequest;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.model.AddressInfo;
import com.lenovo.ekuaibang.model.CouponList;
import com.lenovo.ekuaibang.model.Order;
import com.lenovo.ekuaibang.model.OrderEvaluateInfo;
import com.lenovo.ekuaibang.model.StationInfo;
import com.lenovo.ekuaibang.parser.AddressParser;
import com.lenovo.ekuaibang.parser.OrderDetailParser;
import com.lenovo.ekuaibang.parser.OrderIdListParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Orders: the three order lists, an order's detail, paying, cancelling, confirming and evaluating. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	/**
	 * A plain activity that hosts the profile page and builds intents, and whose shadow records
	 * the screens it starts.
	 */
	private Activity host;
	/**
	 * The test user's only address, whose province order() uses for every order.
	 */
	private AddressInfo address;

	/** A new user with one address per test, so the lists hold only this test's orders. */
	@Before
	public void newUserWithAddress() throws Exception {
		// State is cleared first, then a new user is logged in, and only then is the address
		// saved, so that the address belongs to that user.
		TestSupport.resetAppState();
		TestSupport.newUser();
		address = (AddressInfo) new AddressParser(
				new SetAddressRequest(null, null, null, null, "Road 1", "100000", "13800000000", "Wang", null).execute()).parse();
		host = Robolectric.buildActivity(Activity.class).setup().get();
		// The refresh flags are static and outlive any activity, so a value set by one test would
		// otherwise reach the next.
		NoPaymentOrdersActivity.refreshNeeded = 0;
		UnFinishedOrdersActivity.refreshFlag = 0;
	}

	/** Places an order (buy now, 2 of each product, door-to-door service) as ConfirmOrderActivity does. */
	private String order(String... productIds) throws Exception {
		// Builds the items JSON by hand, with an opening bracket before the first object, a comma
		// before each later one, and the closing bracket added at the call. For p1 and p4 this
		// gives [{…p1…},{…p4…}], and every item has type 26, count 2 and eid 0.
		StringBuilder items = new StringBuilder();
		for (String id : productIds)
			items.append(items.length() == 0 ? "[" : ",").append("{\"id\":\"").append(id)
					.append("\",\"name\":\"\",\"type\":\"26\",\"price\":\"\",\"count\":\"2\",\"eid\":\"0\"}");
		// The parser returns the created order ids in a CouponList, and all products go into a
		// single order whose id is the first entry.
		CouponList ids = (CouponList) new OrderIdListParser(new CreateOrderRequest("1", "1", items + "]", address.getProvince(),
				"2030-01-01", "10:00", "", "门铃坏了").execute()).parse();
		return (String) ids.getCoupons().get(0);
	}

	/** The payment service's notice (paid) and the engineer's side (accept, finish) of the local server. */
	private static void server(String path, String orderId, int times) throws Exception {
		// times repeats the same post: advance.json is posted twice to take a paid order through
		// accept and then finish.
		for (int i = 0; i < times; i++) {
			HttpURLConnection c = (HttpURLConnection) new URL("http://api.enjoy3c.com/order/" + path).openConnection();
			c.setDoOutput(true);
			// The body is sent form-style as order_id=<id> in UTF-8, and the stream is closed
			// before the response code is read.
			try (OutputStream out = c.getOutputStream()) {
				out.write(("order_id=" + orderId).getBytes("UTF-8"));
			}
			// Any reply other than 200 fails the test at once, so a rejected server step cannot go
			// unnoticed.
			assertEquals(200, c.getResponseCode());
		}
	}

	/**
	 * Reads the order straight from the server, which gives expected values that do not depend on
	 * any screen.
	 */
	private static Order detail(String orderId) throws Exception {
		return (Order) new OrderDetailParser(new OrderDetailRequest(orderId).execute()).parse();
	}

	/** Opens the profile tab's grid cell and the screen it starts. */
	private Activity fromGrid(int position) {
		((GridView) new UserCenterPage(host).findViewById(R.id.tabuserGrid)).performItemClick(null, position, position);
		// A new UserCenterPage is built on host for each call, its grid click starts a screen from
		// host, and open builds that screen.
		return open(shadowOf(host).getNextStartedActivity());
	}

	private static Activity open(Intent intent) {
		assertNotNull(intent);
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			// A missing class means the intent named no activity, so it fails the test as an
			// assertion error.
			throw new AssertionError(e);
		}
	}

	/** The list's first row once loaded. */
	private static View row(Activity a, int listId) {
		ListView list = (ListView) a.findViewById(listId);
		// The wait needs both data in the adapter and a laid-out child, because the adapter can
		// fill before any row view exists.
		waitFor(() -> list.getAdapter().getCount() > 0 && list.getChildCount() > 0);
		return list.getChildAt(0);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static void click(View row) {
		// The row's child index is used as its position, which is right while the first child is
		// the first row, as it is for the rows that row() returns.
		ListView list = (ListView) row.getParent();
		list.performItemClick(row, list.indexOfChild(row), 0);
	}

	private NoPaymentOrderDetailActivity unpaidDetail(String orderId) {
		Intent intent = new Intent(host, NoPaymentOrderDetailActivity.class).putExtra("order_id", orderId);
		NoPaymentOrderDetailActivity d = (NoPaymentOrderDetailActivity) open(intent);
		// Both the order and its items must be loaded before the action buttons are used.
		waitFor(() -> d.orderInfo != null && !d.items.isEmpty());
		return d;
	}

	// The grid's first cell lists the unpaid order with its product, price and total.
	@Test
	public void unpaidOrdersListShowsThePlacedOrder() throws Exception {
		order("p1");
		Activity list = fromGrid(0);
		assertEquals(NoPaymentOrdersActivity.class, list.getClass());
		View row = row(list, R.id.lv_posts);
		assertEquals("笔记本清灰保养", text(row, R.id.productName));
		assertEquals("2", text(row, R.id.productSize));
		// The expected total comes from the server's copy of the first listed order, and the row
		// shows it after the yen sign.
		String total = detail(((OrderEvaluateInfo) ((NoPaymentOrdersActivity) list).orders.get(0)).getOrderId()).getTotalPrice();
		assertEquals("￥" + total, text(row, R.id.totalPrice));
		// Opening the list leaves noPaymentBadgeVisible false.
		assertFalse(UserCenterPage.noPaymentBadgeVisible);
	}

	@Test
	public void anOrderOfSeveralProductsShowsTheShopAndTheSummedCount() throws Exception {
		// Two products at count 2 each make the row show the shop name instead of a product name,
		// sum the counts to 4, and hide the single-price layout.
		order("p1", "p4");
		View row = row(fromGrid(0), R.id.lv_posts);
		// row.getContext() is the list activity itself, which gives access to its orders.
		assertEquals(detail(((OrderEvaluateInfo) ((NoPaymentOrdersActivity) row.getContext()).orders.get(0)).getOrderId()).getShopName(),
				text(row, R.id.productName));
		assertEquals("4", text(row, R.id.productSize));
		assertEquals(View.INVISIBLE, row.findViewById(R.id.singlePriceLayout).getVisibility());
	}

	// The lists send the token only when logged in; the server's refusal shows as a toast.
	@Test
	public void theListsShowTheServersAnswerWhenLoggedOut() {
		// Clearing the store logs the app out, so every list must show the server's refusal as a
		// toast.
		LongPrefs.store = null;
		for (Class<? extends Activity> screen : new Class[] { NoPaymentOrdersActivity.class, UnFinishedOrdersActivity.class,
				FinishedOrdersActivity.class }) {
			// The toasts are reset before each screen so the wait sees that screen's toast and not
			// the previous one.
			ShadowToast.reset();
			Robolectric.buildActivity(screen).setup();
			waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		}
	}

	// A row opens the order: status, shop, total and its products; a product expands and opens.
	@Test
	public void unpaidOrderDetailShowsTheOrderAndItsProducts() throws Exception {
		String id = order("p1");
		Activity list = fromGrid(0);
		click(row(list, R.id.lv_posts));
		// The detail is built from the intent the row click started, so it uses the order id that
		// the row passed.
		NoPaymentOrderDetailActivity d = (NoPaymentOrderDetailActivity) open(shadowOf(list).getNextStartedActivity());
		waitFor(() -> d.orderInfo != null && ((ListView) d.findViewById(R.id.orderItems)).getChildCount() > 0);
		Order o = detail(id);
		assertEquals("等待付款", text(d, R.id.orderStatus));
		assertEquals(o.getShopName(), text(d, R.id.name));
		assertEquals("￥" + o.getTotalPrice(), text(d, R.id.total));
		assertEquals(View.VISIBLE, d.findViewById(R.id.actionLayout).getVisibility());
		View item = ((ListView) d.findViewById(R.id.orderItems)).getChildAt(0);
		assertEquals("笔记本清灰保养", text(item, R.id.productName));
		// A product's details start collapsed and expand when the look-detail layout is clicked.
		assertEquals(View.GONE, item.findViewById(R.id.productDetailTabLayout).getVisibility());
		item.findViewById(R.id.lookDetailLayout).performClick();
		waitFor(() -> ((ListView) d.findViewById(R.id.orderItems)).getChildAt(0).findViewById(R.id.productDetailTabLayout)
				.getVisibility() == View.VISIBLE);
		// The row is fetched again after expanding so the checks read the row as it is now drawn.
		item = ((ListView) d.findViewById(R.id.orderItems)).getChildAt(0);
		assertEquals("点击收起", text(item, R.id.lookDetailText));
		// The address's contact and phone are joined by four spaces.
		assertEquals("Wang    13800000000", text(item, R.id.userInfo));
		item.findViewById(R.id.toPLayout).performClick();
		Intent product = shadowOf(d).getNextStartedActivity();
		assertEquals(ProductShowActivity.class.getName(), product.getComponent().getClassName());
		assertNotNull(product.getSerializableExtra("product"));
	}

	// Paying closes the screen, the server has the order as paid and the list drops it on return.
	@Test
	public void payingAnUnpaidOrderMovesItOutOfTheUnpaidList() throws Exception {
		String id = order("p1");
		// The list is kept through its controller so that it can be paused and resumed after
		// paying.
		ActivityController<NoPaymentOrdersActivity> list = Robolectric.buildActivity(NoPaymentOrdersActivity.class).setup();
		// Waiting until the order is listed means an empty list later can only mean it was
		// dropped.
		row(list.get(), R.id.lv_posts);
		NoPaymentOrderDetailActivity d = unpaidDetail(id);
		// On this screen contactButton pays and payButton asks to cancel. With
		// setPaidForTest(true) the payment completes, while the next test leaves it unset and the
		// payment does not complete.
		AliPay.setPaidForTest(true);
		d.findViewById(R.id.contactButton).performClick();
		waitFor(d::isFinishing);
		assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
		// Status 1 is the paid state on the server.
		assertEquals("1", detail(id).getStatus());
		// Pausing and resuming makes the list reload, after which the paid order is gone and
		// refreshNeeded is 0.
		list.pause().resume();
		waitFor(() -> list.get().ordersAdapter.getCount() == 0);
		assertEquals(0, NoPaymentOrdersActivity.refreshNeeded);
	}

	@Test
	public void anUnfinishedPaymentKeepsTheOrderUnpaid() throws Exception {
		String id = order("p1");
		NoPaymentOrderDetailActivity d = unpaidDetail(id);
		d.findViewById(R.id.contactButton).performClick();
		// The result arrives asynchronously, so the toast is polled, and the screen stays open
		// while the server status stays 0.
		waitFor(() -> "未完成支付！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(d.isFinishing());
		assertEquals("0", detail(id).getStatus());
	}

	// The cancel dialog's cancel button cancels the order; its other button only closes it.
	@Test
	public void cancellingAnUnpaidOrderAfterAskingFirst() throws Exception {
		String id = order("p1");
		NoPaymentOrderDetailActivity d = unpaidDetail(id);
		d.findViewById(R.id.payButton).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		assertEquals("您确定取消订单？", ((TextView) ask.findViewById(R.id.textView_message)).getText().toString());
		// confirmButton only dismisses the dialog, and the order stays unpaid at status 0.
		ask.findViewById(R.id.confirmButton).performClick();
		assertFalse(ask.isShowing());
		assertEquals("0", detail(id).getStatus());
		d.findViewById(R.id.payButton).performClick();
		// The second ask reuses the same dialog, so its cancel button is reached through ask.
		ask.findViewById(R.id.cancelButton).performClick();
		waitFor(d::isFinishing);
		assertEquals("此订单已经取消！！！", ShadowToast.getTextOfLatestToast());
		// Cancelling sets the unpaid list's refresh flag to 1, and the server moves the order to
		// status 5.
		assertEquals(1, NoPaymentOrdersActivity.refreshNeeded);
		assertEquals("5", detail(id).getStatus());
	}

	@Test
	public void cancellingAnOrderPaidMeanwhileShowsTheServersRefusal() throws Exception {
		String id = order("p1");
		NoPaymentOrderDetailActivity d = unpaidDetail(id);
		// The payment notice is posted while the detail is open, so the screen still offers a
		// cancel that the server then refuses.
		server("pay_notify.json", id, 1);
		d.findViewById(R.id.payButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
		waitFor(() -> "只能取消未付款的订单".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(d.isFinishing());
	}

	// The station bar opens the order's station, titled with the service's category.
	@Test
	public void theStationBarOpensTheOrdersStation() throws Exception {
		NoPaymentOrderDetailActivity d = unpaidDetail(order("p1"));
		View bar = d.findViewById(R.id.flagLayout);
		assertEquals(View.VISIBLE, bar.getVisibility());
		bar.performClick();
		Intent station = shadowOf(d).getNextStartedActivity();
		assertEquals(StationDetailActivity.class.getName(), station.getComponent().getClassName());
		StationInfo entity = (StationInfo) station.getSerializableExtra("entity");
		assertEquals(d.orderInfo.getShopId(), entity.getId());
		assertEquals(d.orderInfo.getShopName(), entity.getName());
		// The title extra is the ordered service's category and not the shop name.
		assertEquals("电脑", station.getStringExtra("title"));
	}

	// The grid's second cell lists paid orders; only a serviced one offers the confirm action.
	@Test
	public void unfinishedOrdersListShowsPaidOrders() throws Exception {
		// The payment notice alone moves the order into the unfinished list.
		server("pay_notify.json", order("p1"), 1);
		Activity list = fromGrid(1);
		assertEquals(UnFinishedOrdersActivity.class, list.getClass());
		// The list is found by its numeric id, the same one the finished list and tapRowAction
		// use.
		View row = row(list, 2131231091);
		assertEquals("笔记本清灰保养", text(row, R.id.myorders_listitem_textView2));
		// A paid order that has not been serviced shows no action image.
		assertNull(((ImageView) row.findViewById(R.id.myorders_listitem_imageView4)).getDrawable());
		assertFalse(UserCenterPage.unfinishedBadgeVisible);
	}

	/** Taps the first row's action icon, which must be shown with this image. */
	private static void tapRowAction(UnFinishedOrdersActivity list, int image) {
		// Fails if the action is hidden or shows another image, so a wrong order state is caught
		// before the click.
		ImageView action = (ImageView) row(list, 2131231091).findViewById(R.id.myorders_listitem_imageView4);
		assertTrue(action.isShown());
		// getCreatedFromResId tells which drawable resource the image was made from.
		assertEquals(image, shadowOf(action.getDrawable()).getCreatedFromResId());
		action.performClick();
	}

	// On a serviced order (status 3) the row's action confirms it and opens the evaluation.
	@Test
	public void confirmingAServicedOrderOpensItsEvaluation() throws Exception {
		String id = order("p1");
		server("pay_notify.json", id, 1);
		// Two engineer steps, accept and then finish, take the order to status 3, serviced.
		server("advance.json", id, 2);
		UnFinishedOrdersActivity list = Robolectric.buildActivity(UnFinishedOrdersActivity.class).setup().get();
		tapRowAction(list, R.drawable.us_order_confirm);
		// The confirm reply is asynchronous, and the evaluation screen starts only once it
		// arrives.
		waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
		Intent evaluate = shadowOf(list).getNextStartedActivity();
		assertEquals(OrderEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
		assertEquals(id, ((OrderEvaluateInfo) evaluate.getSerializableExtra("orderInfo")).getOrderId());
		// The action sets the unfinished list's refresh flag, and the server has the order at
		// status 4, confirmed.
		assertEquals(1, UnFinishedOrdersActivity.refreshFlag);
		assertEquals("4", detail(id).getStatus());
	}

	// A confirmed order's row action opens the evaluation; submitting it finishes the order.
	@Test
	public void evaluatingAConfirmedOrderFinishesIt() throws Exception {
		String id = order("p1");
		server("pay_notify.json", id, 1);
		server("advance.json", id, 2);
		// OrderActionRequest with action 0 confirms the order as the user, while action 1 is used
		// later to cancel one.
		new OrderActionRequest(id, 0).execute();
		UnFinishedOrdersActivity list = Robolectric.buildActivity(UnFinishedOrdersActivity.class).setup().get();
		tapRowAction(list, R.drawable.us_order_evaluate);
		OrderEvaluateActivity e = (OrderEvaluateActivity) open(shadowOf(list).getNextStartedActivity());
		Order o = detail(id);
		assertEquals(o.getShopName(), text(e, R.id.name));
		// The total is printed through Double here, so a price of 50 shows as ￥50.0, unlike the
		// plain string on the detail screens.
		assertEquals("￥" + Double.valueOf(o.getTotalPrice()), text(e, R.id.total));
		e.findViewById(R.id.evaluateButton).performClick();
		waitFor(e::isFinishing);
		assertEquals(1, UnFinishedOrdersActivity.refreshFlag);
		// Submitting the evaluation moves the order to status 10.
		assertEquals("10", detail(id).getStatus());
	}

	/** A paid order that the engineer has served and the user has confirmed (status 4). */
	private String confirmed(String... productIds) throws Exception {
		String id = order(productIds);
		server("pay_notify.json", id, 1);
		server("advance.json", id, 2);
		new OrderActionRequest(id, 0).execute();
		return id;
	}

	// The evaluation lists each product's count and name in their places; redrawing keeps the sum.
	@Test
	public void theEvaluationShowsEachProductAndTheOrdersSum() throws Exception {
		String id = confirmed("p1", "p4");
		UnFinishedOrdersActivity list = Robolectric.buildActivity(UnFinishedOrdersActivity.class).setup().get();
		tapRowAction(list, R.drawable.us_order_evaluate);
		OrderEvaluateActivity e = (OrderEvaluateActivity) open(shadowOf(list).getNextStartedActivity());
		ListView items = (ListView) e.findViewById(R.id.orderItems);
		// There is one row for each of the two products.
		waitFor(() -> items.getChildCount() == 2);
		assertEquals("笔记本清灰保养", text(items.getChildAt(0), R.id.product_name));
		assertEquals("2", text(items.getChildAt(0), R.id.product_count));
		((android.widget.BaseAdapter) items.getAdapter()).notifyDataSetChanged();
		// Notifying and draining the looper binds the rows a second time, and totalPrice must
		// still equal the server total.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The comparison allows a tolerance of 0.001 because the totals are doubles.
		assertEquals(Double.valueOf(detail(id).getTotalPrice()), e.totalPrice, 0.001);
	}

	// When an evaluated order leaves the list, the row that held it shows the next order, whose
	// blank action opens nothing; the several products' counts are summed.
	@Test
	public void aRecycledRowsBlankActionOpensNothing() throws Exception {
		// The first order, with two products, is only paid, and the second is confirmed, so the
		// list's first row starts with the evaluate action.
		server("pay_notify.json", order("p1", "p4"), 1);
		confirmed("p1");
		ActivityController<UnFinishedOrdersActivity> c = Robolectric.buildActivity(UnFinishedOrdersActivity.class).setup();
		UnFinishedOrdersActivity list = c.get();
		tapRowAction(list, R.drawable.us_order_evaluate);
		OrderEvaluateActivity e = (OrderEvaluateActivity) open(shadowOf(list).getNextStartedActivity());
		e.findViewById(R.id.evaluateButton).performClick();
		waitFor(e::isFinishing);
		// Resuming reloads the list until only the paid order remains, drawn in the row that held
		// the evaluated one, with count 4 summed from two products at 2.
		c.pause().resume();
		waitFor(() -> list.adapter.getCount() == 1 && "4".equals(text(row(list, 2131231091), R.id.myorders_listitem_textView1)));
		ImageView action = (ImageView) row(list, 2131231091).findViewById(R.id.myorders_listitem_imageView4);
		assertNull(action.getDrawable());
		// Clicking the blank action must start no activity.
		action.performClick();
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	// A row bound again to a product with no history drops the last product's history and remark.
	@Test
	public void aDetailRowReboundToAProductWithoutHistoryShowsNone() throws Exception {
		String id = order("p1", "p4");
		server("pay_notify.json", id, 1);
		UnFinishedOrderDetailActivity d = (UnFinishedOrderDetailActivity) open(
				new Intent(host, UnFinishedOrderDetailActivity.class).putExtra("order_id", id));
		ListView items = (ListView) d.findViewById(R.id.list_services);
		waitFor(() -> d.orderInfo != null && d.items.size() == 2 && items.getChildCount() > 0);
		((com.lenovo.ekuaibang.model.Product) d.items.get(1)).setActions(new java.util.ArrayList<>());
		// Binding position 1 into the view drawn for position 0 reuses a row that showed the first
		// product's remark and history, and both must be cleared because the second product's
		// actions were emptied above.
		View row = d.adapter.getView(1, items.getChildAt(0), items);
		assertEquals("", text(row, R.id.remark_text));
		assertNull(((ListView) row.findViewById(R.id.list_comment)).getAdapter());
	}

	// A reply that parses to nothing (an empty body) keeps each screen as it is, or shows a failure.
	@Test
	public void aReplyThatParsesToNothingCrashesNoScreen() throws Exception {
		// The parser returns an object and not null for an empty or a null body.
		assertNotNull(new OrderIdListParser("").parse());
		assertNotNull(new OrderIdListParser(null).parse());
		String id = order("p1");
		NoPaymentOrderDetailActivity d = unpaidDetail(id);
		// onPostExecute is called directly with null to reach each screen's empty-reply branch
		// without a server round trip.
		new CancelOrderTask(d).onPostExecute(null);
		assertEquals("取消订单失败！！！", ShadowToast.getTextOfLatestToast());
		assertFalse(d.isFinishing());
		server("pay_notify.json", id, 1);
		UnFinishedOrdersActivity list = Robolectric.buildActivity(UnFinishedOrdersActivity.class).setup().get();
		row(list, 2131231091);
		// With orderBean cleared and a null reply, the list keeps the one row it already showed.
		list.orderBean = null;
		new LoadUnFinishedOrdersTask(list).onPostExecute(null);
		assertEquals(1, list.adapter.getCount());
		list.orderInfo = (OrderEvaluateInfo) list.orders.get(0);
		new SubmitOrderTask(list).onPostExecute(null);
		assertEquals("提交失败！！！", ShadowToast.getTextOfLatestToast());
		OrderEvaluateActivity e = (OrderEvaluateActivity) open(new Intent(host, OrderEvaluateActivity.class).putExtra("orderInfo", list.orderInfo));
		// The toasts are reset so the check sees the evaluate screen's toast, since the list's
		// failure had the same text.
		ShadowToast.reset();
		new OrderSubmitTask(e).onPostExecute(null);
		assertEquals("提交失败！！！", ShadowToast.getTextOfLatestToast());
		assertFalse(e.isFinishing());
		FinishedOrdersActivity f = Robolectric.buildActivity(FinishedOrdersActivity.class).setup().get();
		// Waiting for the first load to end keeps it from overwriting the state set below.
		waitFor(() -> !f.progressDialog.isShowing());
		f.orderResult = null;
		new OrderLoadTask(f).onPostExecute(null);
		assertEquals(0, f.orderAdapter.getCount());
	}

	// An unfinished order's detail shows status, price, phone, products and their history.
	@Test
	public void unfinishedOrderDetailShowsTheOrder() throws Exception {
		String id = order("p1");
		server("pay_notify.json", id, 1);
		UnFinishedOrdersActivity list = Robolectric.buildActivity(UnFinishedOrdersActivity.class).setup().get();
		click(row(list, 2131231091));
		UnFinishedOrderDetailActivity d = (UnFinishedOrderDetailActivity) open(shadowOf(list).getNextStartedActivity());
		ListView items = (ListView) d.findViewById(R.id.list_services);
		waitFor(() -> d.orderInfo != null && items.getChildCount() > 0);
		Order o = detail(id);
		assertEquals("服务未完成", text(d, R.id.text_order_statu_type));
		assertEquals("￥" + o.getTotalPrice(), text(d, R.id.text_order_cost));
		assertEquals(o.getShopTel(), text(d, R.id.text_order_main_phone));
		// The view with this numeric id is the evaluate entry, which stays hidden until the order
		// is confirmed, as aConfirmedOrdersDetailOffersTheEvaluation shows.
		assertEquals(View.GONE, d.findViewById(2131230940).getVisibility());
		View item = items.getChildAt(0);
		assertEquals("笔记本清灰保养", text(item, R.id.name_text));
		assertEquals("订单已付款，等待工程师接单", text(item, R.id.remark_text));
		// On this screen cancel_bar_layout opens the order's station and passes it as the entity
		// extra.
		d.findViewById(R.id.cancel_bar_layout).performClick();
		Intent station = shadowOf(d).getNextStartedActivity();
		assertEquals(o.getShopId(), ((StationInfo) station.getSerializableExtra("entity")).getId());
		item.findViewById(R.id.product_layout).performClick();
		assertEquals(ProductShowActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
	}

	// A paid published request's detail shows its type, pay status and the receiver.
	@Test
	public void aPaidRequestsDetailShowsItsPayStatus() throws Exception {
		// The order is created with first argument 3 and a priced item, the form the test calls a
		// published request, and its id is the first one returned.
		String id = (String) ((CouponList) new OrderIdListParser(new CreateOrderRequest("3", "1", "[{\"id\":\"2201\",\"name\":\"笔记本\","
				+ "\"type\":\"26\",\"price\":\"50\",\"count\":\"1\",\"eid\":\"0\"}]", address.getProvince(), "2030-01-01", "10:00", "",
				"修电脑").execute()).parse()).getCoupons().get(0);
		server("pay_notify.json", id, 1);
		UnFinishedOrdersActivity list = Robolectric.buildActivity(UnFinishedOrdersActivity.class).setup().get();
		click(row(list, 2131231091));
		UnFinishedOrderDetailActivity d = (UnFinishedOrderDetailActivity) open(shadowOf(list).getNextStartedActivity());
		ListView items = (ListView) d.findViewById(R.id.list_services);
		waitFor(() -> d.orderInfo != null && items.getChildCount() > 0);
		View item = items.getChildAt(0);
		assertEquals("笔记本", text(item, R.id.product_1_name));
		assertEquals("已支付", text(item, R.id.pay_status_text));
		assertEquals("Wang", text(item, R.id.contact_text));
		assertEquals("13800000000", text(item, R.id.phone_text));
	}

	@Test
	public void aConfirmedOrdersDetailOffersTheEvaluation() throws Exception {
		String id = order("p1");
		server("pay_notify.json", id, 1);
		server("advance.json", id, 2);
		new OrderActionRequest(id, 0).execute();
		UnFinishedOrdersActivity list = Robolectric.buildActivity(UnFinishedOrdersActivity.class).setup().get();
		click(row(list, 2131231091));
		UnFinishedOrderDetailActivity d = (UnFinishedOrderDetailActivity) open(shadowOf(list).getNextStartedActivity());
		View evaluate = d.findViewById(2131230940);
		assertEquals(View.VISIBLE, evaluate.getVisibility());
		evaluate.performClick();
		Intent next = shadowOf(d).getNextStartedActivity();
		assertEquals(OrderEvaluateActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(id, ((OrderEvaluateInfo) next.getSerializableExtra("orderInfo")).getOrderId());
	}

	// The grid's third cell lists finished and cancelled orders; a row opens its detail.
	@Test
	public void finishedOrdersListShowsACancelledOrder() throws Exception {
		String id = order("p1");
		// Action 1 cancels the unpaid order, which moves it to the finished list marked as
		// cancelled.
		new OrderActionRequest(id, 1).execute();
		Activity list = fromGrid(2);
		assertEquals(FinishedOrdersActivity.class, list.getClass());
		View row = row(list, 2131231091);
		assertEquals("笔记本清灰保养", text(row, R.id.merchandise_servicetype_type_ID));
		click(row);
		Intent intent = shadowOf(list).getNextStartedActivity();
		// The finished list opens the detail screen also used for unfinished orders, passing the
		// order id.
		assertEquals(id, intent.getStringExtra("order_id"));
		UnFinishedOrderDetailActivity d = (UnFinishedOrderDetailActivity) open(intent);
		waitFor(() -> "已取消".equals(text(d, R.id.text_order_statu_type)));
	}
}
