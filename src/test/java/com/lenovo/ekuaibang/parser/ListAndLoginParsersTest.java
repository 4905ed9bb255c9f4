/*
 * Covers three parsers of the shared envelope. AccountParser returns a ProfileInfo and stores that
 * same object in the static LongPrefs.store. An error reply clears the store, and a reply missing
 * keys throws JSONException. ProductPageParser turns string page numbers into ints and reads each
 * product's price list. StationListParser accepts an absent or null errno but needs its page.
 */
package com.lenovo.ekuaibang.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.model.EngineerDetail;
import com.lenovo.ekuaibang.model.Product;
import com.lenovo.ekuaibang.model.ProfileInfo;
import com.lenovo.ekuaibang.model.StationInfo;
import com.lenovo.ekuaibang.model.StationListResponse;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login reply that sets the login state, and the paged list replies. */
@RunWith(RobolectricTestRunner.class)
public class ListAndLoginParsersTest {

	@Test
	public void loginReplySetsTheLoginStateAndAnErrorClearsIt() throws JSONException {
		ProfileInfo profile = (ProfileInfo) new AccountParser("{\"ekuaibang\":{\"account_type\":\"3\","
				+ "\"nick_name\":\"demo\",\"remain_time\":\"86400\",\"token\":\"t1\",\"uid\":\"7\"}}").parse();
		// assertSame shows the stored login is the returned object itself, not a copy.
		assertSame(profile, LongPrefs.store);
		assertEquals("t1", LongPrefs.store.getToken());
		assertEquals("7", LongPrefs.store.getUser());

		// The return value is ignored; what counts is that this error reply, parsed after the
		// successful login, clears the stored login.
		new AccountParser("{\"ekuaibang\":{\"errno\":\"2001\",\"error\":\"wrong password\"}}").parse();
		assertNull(LongPrefs.store);
		try {
			// This reply lacks account_type, nick_name and remain_time, so parsing must throw.
			new AccountParser("{\"ekuaibang\":{\"token\":\"t1\",\"uid\":\"7\"}}").parse();
			fail("a login reply lacking a required key must not parse");
		} catch (JSONException expected) {
		}
	}

	@Test
	public void productPageReadsPagingProductsAndPrices() throws JSONException {
		EngineerDetail page = (EngineerDetail) new ProductPageParser("{\"ekuaibang\":{"
				+ "\"page\":{\"current\":\"2\",\"next\":\"3\",\"previous\":\"1\"},\"product\":[{"
				+ "\"product_id\":\"p1\",\"product_name\":\"memory\",\"star\":\"4\",\"price\":\"80\","
				+ "\"cover\":\"c.png\",\"product_type\":\"22\",\"product_num\":\"5\","
				+ "\"prices\":[{\"hander_over\":\"on site\",\"price\":\"90\"},{\"hander_over\":\"in shop\",\"price\":\"80\"}]}]}}")
				.parse();
		// Page numbers arrive as strings: "2" and "3" become the ints 2 and 3.
		assertEquals(2, page.page.current);
		assertEquals(3, page.page.next);
		Product product = (Product) page.getProducts().get(0);
		assertEquals("p1", product.getProductId());
		assertEquals(2, product.prices.size());
		// The default price is the first entry of prices (on site, 90), not the cheaper in-shop 80
		// and not the product's own price field.
		assertSame(product.prices.get(0), product.defaultPrice);

		// An envelope with neither page nor product still parses, to an empty product list.
		EngineerDetail empty = (EngineerDetail) new ProductPageParser("{\"ekuaibang\":{}}").parse();
		assertTrue(empty.getProducts().isEmpty());
	}

	@Test
	public void stationListSucceedsWithoutOrWithNullErrnoAndNeedsItsPage() throws JSONException {
		StationListResponse list = (StationListResponse) new StationListParser("{\"ekuaibang\":{"
				+ "\"page\":{\"current\":\"1\",\"next\":\"0\",\"previous\":\"0\"},\"station\":[{"
				+ "\"geo\":{\"longitude\":\"116.3\",\"latitude\":\"39.9\"},\"station_id\":\"s1\","
				+ "\"station_name\":\"Haidian\",\"station_address\":\"street 1\",\"time_star\":\"9:00\","
				+ "\"county\":\"Haidian\",\"station_face\":\"f.png\",\"distance\":\"1200\"}]}}").parse();
		assertEquals(1, list.pageInfo.current);
		assertEquals("s1", ((StationInfo) list.getStations().get(0)).getId());

		StationListResponse none = (StationListResponse) new StationListParser("{\"ekuaibang\":{\"errno\":null,"
				+ "\"page\":{\"current\":\"1\",\"next\":\"0\",\"previous\":\"0\"},\"station\":[]}}").parse();
		assertTrue(none.getStations().isEmpty());
		// An errno given as the string "4000" becomes the label of the returned
		// StationListResponse.
		StationListResponse failed = (StationListResponse) new StationListParser(
				"{\"ekuaibang\":{\"errno\":\"4000\",\"error\":\"none\"}}").parse();
		assertEquals("4000", failed.getLabel());
		// An empty envelope gives null here, unlike ProductPageParser, which gives an empty page.
		assertNull(new StationListParser("{\"ekuaibang\":{}}").parse());
		try {
			new StationListParser("{\"ekuaibang\":{\"station\":[]}}").parse();
			fail("a station list without its page must not parse");
		} catch (JSONException expected) {
		}
	}
}
