/*
 * Covers publishing a paid service request. Each test resets state, creates a user and one address
 * on the server, parses it into an AddressInfo, and uses a bare host activity. publishForm() fills
 * PayPublishFragment as a user would, submits it, and builds the PayPublishingDetailActivity that
 * submit starts. The payment result is decided by the payment SDK's test switch, set before
 * contactButton is pressed. Paid and unpaid requests are then looked up in the unfinished and
 * unpaid order lists.
 */
package com.lenovo.ekuaibang.activity.home;

import static com.lenovo.ekuaibang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.lenovo.ekuaibang.TestSupport;
import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.activity.E_LoginActivity;
import com.lenovo.ekuaibang.activity.MainActivity;
import com.lenovo.ekuaibang.activity.NoPaymentOrderDetailActivity;
import com.lenovo.ekuaibang.activity.NoPaymentOrdersActivity;
import com.lenovo.ekuaibang.activity.PayPublishingDetailActivity;
import com.lenovo.ekuaibang.activity.UnFinishedOrdersActivity;
import com.lenovo.ekuaibang.api.SetAddressRequest;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.model.AddressInfo;
import com.lenovo.ekuaibang.model.PayPublishing;
import com.lenovo.ekuaibang.parser.AddressParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A service request filled in on the home tab, published and paid. */
@RunWith(RobolectricTestRunner.class)
public class PublishRequestTest {
	private Activity host;
	private AddressInfo address;

	@Before
	public void newUserWithAddress() throws Exception {
		TestSupport.resetAppState();
		TestSupport.newUser();
		// The form gets the object parsed from the server's answer to the address request, not one
		// built by hand.
		address = (AddressInfo) new AddressParser(
				new SetAddressRequest(null, "110000", "110100", "110108", "Road 1", "100000", "13800000000", "Wang", null).execute()).parse();
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Fills the home tab's form (first product type, the address as the address screen returns it) and opens its detail. */
	private PayPublishingDetailActivity publishForm() {
		PayPublishFragment form = new PayPublishFragment(host);
		form.productTypeView.performClick();
		// The type list loads asynchronously. Waiting for productTypeDialog and then
		// chosenProductType ensures the positive button confirmed the first entry before the
		// address is set.
		waitFor(() -> form.productTypeDialog != null);
		((AlertDialog) form.productTypeDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> form.chosenProductType != null);
		// The intent carries the address under "address" with request code 7001, the shape the
		// addresses screen returns.
		form.onActivityResult(7001, new Intent().putExtra("address", address));
		form.submitButton.performClick();
		Intent detail = shadowOf(host).getNextStartedActivity();
		assertEquals(PayPublishingDetailActivity.class.getName(), detail.getComponent().getClassName());
		return Robolectric.buildActivity(PayPublishingDetailActivity.class, detail).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	// The detail shows the request; publishing pays it and returns to the profile tab.
	@Test
	public void publishingAServiceRequestAndPayingIt() {
		PayPublishingDetailActivity detail = publishForm();
		assertEquals("Wang", text(detail, R.id.textView_receiver));
		assertEquals("北京市北京市海淀区Road 1", text(detail, R.id.textView_address));
		assertEquals("电脑", text(detail, R.id.textView_product_price));
		assertEquals("50", text(detail, R.id.textView_status));
		AliPay.setPaidForTest(true);
		detail.findViewById(R.id.contactButton).performClick();
		waitFor(detail::isFinishing);
		assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertEquals(100, MainActivity.startTab);
		UnFinishedOrdersActivity list = Robolectric.buildActivity(UnFinishedOrdersActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(2131231091);
		// The order list loads from the server after setup, so rows are awaited by child count.
		waitFor(() -> rows.getChildCount() > 0);
		assertEquals("我的发布需求", ((TextView) rows.getChildAt(0).findViewById(R.id.myorders_listitem_textView2)).getText().toString());
	}

	// An unpaid request waits in the unpaid list; its detail shows the request's summary and pays it.
	@Test
	public void anUnpaidRequestIsShownAndPaidFromTheUnpaidDetail() {
		PayPublishingDetailActivity detail = publishForm();
		// Payment is not marked as paid here, so the detail reports it unfinished and the request
		// stays in the unpaid list.
		detail.findViewById(R.id.contactButton).performClick();
		waitFor(detail::isFinishing);
		assertEquals("未完成支付！", ShadowToast.getTextOfLatestToast());
		NoPaymentOrdersActivity list = Robolectric.buildActivity(NoPaymentOrdersActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.lv_posts);
		waitFor(() -> rows.getChildCount() > 0);
		assertEquals("我的发布需求", ((TextView) rows.getChildAt(0).findViewById(R.id.productName)).getText().toString());
		// Clicking the first row starts the unpaid detail, whose intent is read from the list's
		// shadow.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		NoPaymentOrderDetailActivity order = Robolectric.buildActivity(NoPaymentOrderDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		ListView items = (ListView) order.findViewById(R.id.orderItems);
		waitFor(() -> items.getChildCount() > 0);
		View table = items.getChildAt(0);
		// For a published request the item shows publishOrderDetailLayout with its type and visit
		// price, and the total equals the 50 fee.
		assertEquals(View.VISIBLE, table.findViewById(R.id.publishOrderDetailLayout).getVisibility());
		assertEquals("电脑", ((TextView) table.findViewById(R.id.publishOrderProductType)).getText().toString());
		assertEquals("￥50", ((TextView) table.findViewById(R.id.publishOrderVisitPrice)).getText().toString());
		assertEquals("￥50", text(order, R.id.total));
		assertEquals(View.VISIBLE, order.findViewById(R.id.actionLayout).getVisibility());
		AliPay.setPaidForTest(true);
		order.findViewById(R.id.contactButton).performClick();
		waitFor(order::isFinishing);
		assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void publishingLoggedOutOpensLogin() {
		PayPublishingDetailActivity detail = publishForm();
		// Clearing the store after the form is filled logs the user out, so contactButton starts
		// the login screen instead of paying.
		LongPrefs.store = null;
		detail.findViewById(R.id.contactButton).performClick();
		assertEquals(E_LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aRequestWithoutProductTypeIsRefused() {
		// Built by hand with an address and a fee but no product type, the request is refused with
		// a toast and the detail stays open.
		PayPublishing request = new PayPublishing();
		request.setAddress(address);
		request.setFee("50");
		PayPublishingDetailActivity detail = Robolectric.buildActivity(PayPublishingDetailActivity.class,
				new Intent().putExtra("payPublishing", request)).setup().get();
		detail.findViewById(R.id.contactButton).performClick();
		assertEquals("产品类别或价格为空！", ShadowToast.getTextOfLatestToast());
		assertFalse(detail.isFinishing());
	}
}
