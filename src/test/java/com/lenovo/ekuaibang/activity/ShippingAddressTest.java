/*
 * Tests the shipping address screens. ShippingAddressesActivity lists the user's addresses,
 * SetShippingAddressActivity adds or edits one with a three-level region picker, and
 * ShippingAddressDetailActivity sets a default or deletes. Each test starts from reset state and a
 * new logged-in user, creates addresses through SetAddressRequest, and checks the result both on
 * screen and through serverAddresses, which reads the server's list. The screens load
 * asynchronously, so tests wait on list sizes, progress dialogs or finishing rather than reading
 * at once.
 */
package com.lenovo.ekuaibang.activity;

import static com.lenovo.ekuaibang.TestSupport.*;
import static com.lenovo.ekuaibang.activity.ScreenSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.api.AddressListRequest;
import com.lenovo.ekuaibang.api.SetAddressRequest;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.model.AddressInfo;
import com.lenovo.ekuaibang.model.ItemList;
import com.lenovo.ekuaibang.parser.AddressListParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The user's shipping addresses: list, pick, add with the region picker, edit, default, delete. */
@RunWith(RobolectricTestRunner.class)
public class ShippingAddressTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void freshUser() throws Exception {
		resetAppState();
		newUser();
		// newUser must leave a stored session, which the address requests need. The logged-out
		// tests clear it themselves.
		assertNotNull(LongPrefs.store);
	}

	/** Add an address, choosing province, city and county in the picker; the list shows it. */
	@Test
	public void addAddressWithRegionPicker() throws Exception {
		ActivityController<ShippingAddressesActivity> c = Robolectric.buildActivity(ShippingAddressesActivity.class).setup();
		ShippingAddressesActivity list = c.get();
		list.addButton.performClick();
		// The add button only records a start, and show builds the form from that intent.
		SetShippingAddressActivity set = (SetShippingAddressActivity) show(next(SetShippingAddressActivity.class));
		set.nameEdit.setText("张三");
		set.phoneEdit.setText("13800138000");
		set.postcodeEdit.setText("100080");
		set.detailEdit.setText("中关村大街1号");
		set.regionRow.performClick();
		assertTrue(set.dialog.isShowing());
		// The picker has three levels: province, city and county. 北京市 is picked twice, once as
		// province and once as city, and the last pick closes the dialog.
		pick(set, "北京市");
		pick(set, "北京市");
		pick(set, "海淀区");
		assertFalse(set.dialog.isShowing());
		assertEquals("北京市北京市海淀区", set.regionView.getText().toString());
		set.saveButton.performClick();
		waitFor(set::isFinishing);
		assertEquals("上门地址保存成功！", ShadowToast.getTextOfLatestToast());
		// Pausing and resuming the list is what reloads it from the server.
		c.pause().resume();
		waitFor(() -> list.addresses.size() == 1);
		// The row text is the receiver's name, a space, then the three region names joined
		// together.
		assertEquals("张三 北京市北京市海淀区", text(row(rows(list), 0).findViewById(R.id.shipping_address_address)));
	}

	/** Each missing or malformed field is refused with its own message, in order. */
	@Test
	public void saveRefusesIncompleteInput() throws Exception {
		SetShippingAddressActivity set = Robolectric.buildActivity(SetShippingAddressActivity.class).setup().get();
		// The checks run in a fixed order and stop at the first failure: name, an 11-character
		// phone, a 6-character postcode, region, then detail. A 7-digit phone such as 1380013
		// fails the length rule.
		set.saveButton.performClick();
		assertEquals("购买人姓名不能为空！", ShadowToast.getTextOfLatestToast());
		set.nameEdit.setText("张三");
		set.phoneEdit.setText("1380013");
		set.saveButton.performClick();
		assertEquals("购买人电话不能为空且长度为11！", ShadowToast.getTextOfLatestToast());
		set.phoneEdit.setText("13800138000");
		set.saveButton.performClick();
		assertEquals("邮编不能为空且长度为6！", ShadowToast.getTextOfLatestToast());
		set.postcodeEdit.setText("100080");
		set.saveButton.performClick();
		assertEquals("省市区域不能为空！", ShadowToast.getTextOfLatestToast());
		// The region is set straight on its view, so the check reads that text and not the
		// picker's choices.
		set.regionView.setText("北京市北京市海淀区");
		set.saveButton.performClick();
		assertEquals("详细地址不能为空！", ShadowToast.getTextOfLatestToast());
		assertFalse(set.isFinishing());
	}

	/** A row opens its detail; edit opens the filled form; saving keeps the region and changes the text. */
	@Test
	public void openDetailThenEdit() throws Exception {
		address("李四", "上地十街10号");
		ShippingAddressesActivity list = Robolectric.buildActivity(ShippingAddressesActivity.class).setup().get();
		waitFor(() -> list.addresses.size() == 1);
		clickRow(rows(list), 0);
		ShippingAddressDetailActivity detail = (ShippingAddressDetailActivity) show(next(ShippingAddressDetailActivity.class));
		assertEquals("李四", text(detail.findViewById(R.id.text_shipment_option_setting_name)));
		assertEquals("北京市北京市海淀区", text(detail.findViewById(R.id.text_shipment_option_setting_area)));
		assertEquals("上地十街10号", text(detail.findViewById(R.id.text_address_hub_address)));
		// 100085 is the postcode that address() sends.
		assertEquals("100085", text(detail.findViewById(R.id.text_address_hub_postcode)));
		detail.editButton.performClick();
		SetShippingAddressActivity set = (SetShippingAddressActivity) show(next(SetShippingAddressActivity.class));
		assertEquals("修改上门地址", text(set.findViewById(R.id.text_menu_title)));
		set.detailEdit.setText("上地十街12号");
		set.saveButton.performClick();
		waitFor(set::isFinishing);
		AddressInfo saved = serverAddresses().get(0);
		// On the server record, the edited detail text comes back from getPostalCode and the
		// county from getStreet. The county is unchanged because the edit kept the region.
		assertEquals("上地十街12号", saved.getPostalCode());
		assertEquals("海淀区", saved.getStreet());
	}

	/** On the detail, 设为默认 makes that address the default; 删除地址 asks, then deletes it. */
	@Test
	public void setDefaultAndDeleteFromDetail() throws Exception {
		address("王五", "一号");
		address("赵六", "二号");
		AddressInfo second = serverAddresses().get(1);
		// getContactEmail returns the receiver's name on these records; here it is the second
		// address added.
		assertEquals("赵六", second.getContactEmail());
		ShippingAddressDetailActivity detail = open(ShippingAddressDetailActivity.class, "address", second);
		labelled(detail.getWindow().getDecorView(), "设为默认").performClick();
		waitFor(detail::isFinishing);
		// Setting a default leaves the static refreshFlag at 1 and finishes the detail.
		assertEquals(1, ShippingAddressesActivity.refreshFlag);
		ShippingAddressesActivity list = Robolectric.buildActivity(ShippingAddressesActivity.class).setup().get();
		waitFor(() -> list.addresses.size() == 2);
		assertEquals("赵六", list.addresses.get(0).getContactEmail());
		// The default address is listed first and drawn with the shipping_address_item_d_bg
		// background.
		assertEquals(R.drawable.shipping_address_item_d_bg, background(row(rows(list), 0).findViewById(R.id.shipping_address_item)));

		ShippingAddressDetailActivity other = open(ShippingAddressDetailActivity.class, "address", list.addresses.get(1));
		labelled(other.getWindow().getDecorView(), "删除地址").performClick();
		// The first tap only opens the confirm dialog, so nothing is deleted yet.
		assertEquals(2, serverAddresses().size());
		View dialog = other.dialog.getWindow().getDecorView();
		assertTrue(other.dialog.isShowing());
		ArrayList<View> question = new ArrayList<>();
		// The dialog must contain the question exactly once.
		dialog.findViewsWithText(question, "确定删除该地址吗？", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, question.size());
		labelled(dialog, "确定").performClick();
		waitFor(other::isFinishing);
		List<AddressInfo> now = serverAddresses();
		assertEquals(1, now.size());
		// Only the non-default address was deleted, so 赵六 remains.
		assertEquals("赵六", now.get(0).getContactEmail());
	}

	/** The list row's indicator makes that address the default and the list reloads with it first. */
	@Test
	public void setDefaultFromList() throws Exception {
		address("王五", "一号");
		address("赵六", "二号");
		ShippingAddressesActivity list = Robolectric.buildActivity(ShippingAddressesActivity.class).setup().get();
		waitFor(() -> list.addresses.size() == 2);
		assertEquals("王五", list.addresses.get(0).getContactEmail());
		row(rows(list), 1).findViewById(R.id.shipping_address_indicator).performClick();
		// The click reloads the list, and the wait ends when the new default is listed first.
		waitFor(() -> "赵六".equals(list.addresses.get(0).getContactEmail()));
		assertEquals(R.drawable.shipping_address_item_d_bg, background(row(rows(list), 0).findViewById(R.id.shipping_address_item)));
	}

	/** Opened to pick (mark 8001), a tapped row is handed back with result 7001. */
	@Test
	public void pickAddressForOrder() throws Exception {
		address("李四", "上地十街10号");
		// mark 8001 opens the list in pick mode, where a row click returns the address instead of
		// opening its detail.
		Intent pick = new Intent(app, ShippingAddressesActivity.class).putExtra("mark", "8001");
		ShippingAddressesActivity list = Robolectric.buildActivity(ShippingAddressesActivity.class, pick).setup().get();
		waitFor(() -> list.addresses.size() == 1);
		clickRow(rows(list), 0);
		assertTrue(list.isFinishing());
		// The tapped address comes back as the address extra, with result code 7001.
		assertEquals(7001, shadowOf(list).getResultCode());
		assertEquals("李四", ((AddressInfo) shadowOf(list).getResultIntent().getSerializableExtra("address")).getContactEmail());
	}

	/** Logged out, the server's refusal is shown and the list stays empty. */
	@Test
	public void listWhenLoggedOutShowsServerError() throws Exception {
		// Clearing the stored session sends the list request with no login.
		LongPrefs.store = null;
		ShippingAddressesActivity list = Robolectric.buildActivity(ShippingAddressesActivity.class).setup().get();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.addresses.size());
	}

	/** With no session stored, the region picker still lists the provinces. */
	@Test
	public void regionPickerWhenLoggedOutListsProvinces() throws Exception {
		LongPrefs.store = null;
		SetShippingAddressActivity set = Robolectric.buildActivity(SetShippingAddressActivity.class).setup().get();
		set.regionRow.performClick();
		// The picker loads the provinces without a session and raises no toast.
		waitFor(() -> !set.progressDialog.isShowing());
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		pick(set, "北京市");
	}

	/** Adds an address in Beijing, Haidian, for the logged-in user. */
	private static void address(String receiver, String detail) throws Exception {
		// Sends the province, city and county codes, the detail, the postcode 100085, a phone
		// number and the receiver. The first and last arguments are null.
		new SetAddressRequest(null, "110000", "110100", "110108", detail, "100085", "13900139000", receiver, null).execute();
	}

	@SuppressWarnings("unchecked")
	private static List<AddressInfo> serverAddresses() throws Exception {
		// The response is parsed into an ItemList, and its items are cast to AddressInfo.
		return (List<AddressInfo>) ((ItemList) new AddressListParser(new AddressListRequest().execute()).parse()).getItems();
	}

	/** Taps the row of this name in the picker's current level and waits for the next level. */
	private static void pick(SetShippingAddressActivity set, String name) {
		// The progress dialog hides once the current level's items are loaded.
		waitFor(() -> !set.progressDialog.isShowing());
		int i = 0;
		// Stops at the first item with this name. A name that is absent runs past the list and
		// fails with IndexOutOfBoundsException.
		while (!set.items.get(i).getName().equals(name))
			i++;
		// Keeps the current list object, so the wait can tell by reference when a new level
		// replaces it.
		List<?> before = set.items;
		clickRow((ListView) set.popupView.findViewById(R.id.list_spinner_items), i);
		// After a middle level a new items list is loaded; after the last level the dialog closes
		// instead. Either one ends the wait.
		waitFor(() -> set.items != before || !set.dialog.isShowing());
	}

	/** The address list, which the screen finds under the id button_menu_done. */
	private static ListView rows(ShippingAddressesActivity list) {
		// In this layout the list view carries the id button_menu_done.
		return (ListView) list.findViewById(R.id.button_menu_done);
	}
}
