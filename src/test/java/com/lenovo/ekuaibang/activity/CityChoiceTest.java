/*
 * Covers choosing a city: the main screen's city button, SelectCityActivity's lettered list and
 * typed search, and SelectCityActivity2's county and district lists. The choices are stored in
 * PreferenceUtils keys and in the RegionSelection singleton, whose static cities cache is cleared
 * before each test so that every list loads again. The last tests work below the screens:
 * RegionSelection's loader Runnable run through reflection, SecurityCommunication.get against a
 * local HttpServer, and RSAEncoder's failure paths.
 */
package com.lenovo.ekuaibang.activity;

import static com.lenovo.ekuaibang.TestSupport.*;
import static com.lenovo.ekuaibang.activity.ScreenSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.location2.RegionSelection;
import com.lenovo.ekuaibang.model.ParsedValue;
import com.lenovo.ekuaibang.util.PreferenceUtils;
import com.lenovo.httpsecurity.SecurityCommunication;
import com.lenovo.security.RSAEncoder;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The city on the main screen, the A-Z city list, choosing a city, then its county and district. */
@RunWith(RobolectricTestRunner.class)
public class CityChoiceTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void freshChoice() throws Exception {
		resetAppState();
		// cities is static and is not cleared by resetAppState, so it is emptied here; otherwise a
		// wait for five cities could pass on a list loaded earlier.
		RegionSelection.cities.clear();
	}

	/** With no choice the city button says 城市 until the located city is known; it opens the city list. */
	@Test
	public void cityButtonShowsLocatedCityAndOpensPicker() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Button city = (Button) main.findViewById(R.id.cityId);
		assertEquals("城市", city.getText().toString());
		// Feeds a position in 上海; the button then shows the located city.
		locate(31.23, 121.47);
		waitFor(() -> city.getText().toString().startsWith("上海"));
		city.performClick();
		assertEquals(SelectCityActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	/** The list groups the cities under their letters; tapping one stores it and opens its districts. */
	@Test
	public void cityListByLetterAndTapToChoose() throws Exception {
		SelectCityActivity list = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
		LinearLayout rows = (LinearLayout) list.findViewById(R.id.linearlayout_select_city_list);
		waitFor(() -> rows.getChildCount() > 0);
		// Nine children: the five cities the cache holds, as the search test waits for, and four
		// rows that are not cities, the letter headings.
		assertEquals(4 + 5, rows.getChildCount());
		View shanghai = null;
		for (int i = 0; i < rows.getChildCount(); i++)
			if (rows.getChildAt(i).getTag() instanceof ParsedValue && ((ParsedValue) rows.getChildAt(i).getTag()).value.equals("上海市"))
				shanghai = rows.getChildAt(i);
		shanghai.performClick();
		// The stored name drops the 市 that the tag's value keeps.
		assertEquals("上海", PreferenceUtils.getString(app, "key_city_name_choiced", ""));
		assertEquals("310100", RegionSelection.getInstance().getCityId());
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(SelectCityActivity2.class.getName(), next.getComponent().getClassName());
		// The next screen receives the city as a ParsedValue whose label field holds the id
		// 310100.
		assertEquals("310100", ((ParsedValue) next.getSerializableExtra("city")).label);
		assertTrue(list.isFinishing());
	}

	/** A name with or without 市 is found; an empty or unknown name gets an alert. */
	@Test
	public void searchCityByTypedName() throws Exception {
		SelectCityActivity list = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
		waitFor(() -> RegionSelection.cities.size() == 5);
		EditText input = (EditText) list.findViewById(R.id.editText);
		View search = list.findViewById(R.id.imageview_search);
		search.performClick();
		assertEquals("城市名称不能为空!", alert());
		input.setText("纽约");
		search.performClick();
		assertEquals("抱歉,未能找到您所输入的城市!", alert());
		// Surrounding spaces are trimmed, and the name without 市 still finds the city with id
		// 330100.
		input.setText(" 杭州 ");
		search.performClick();
		assertEquals("330100", RegionSelection.getInstance().getCityId());
		assertTrue(list.isFinishing());
	}

	/** The city's counties are listed; a county shows its districts; the choices are stored; save returns home. */
	@Test
	public void chooseCountyAndDistrictThenSave() throws Exception {
		// The constructor takes the value, then the label, then a third string; label holds the
		// city id, as in the list test.
		Intent intent = new Intent(app, SelectCityActivity2.class).putExtra("city", new ParsedValue("北京市", "110100", "Beijing"));
		SelectCityActivity2 step2 = Robolectric.buildActivity(SelectCityActivity2.class, intent).setup().get();
		ListView counties = (ListView) step2.findViewById(R.id.listview1);
		ListView districts = (ListView) step2.findViewById(R.id.listview2);
		waitFor(() -> counties.getCount() > 0);
		// Rows are found by their shown text rather than by a fixed index.
		int haidian = position(counties, "海淀区");
		clickRow(counties, haidian);
		// Picking a county stores its id at once, before any save.
		assertEquals("110108", PreferenceUtils.getString(app, "key_district_id_choiced", ""));
		int shangdi = position(districts, "上地");
		clickRow(districts, shangdi);
		assertEquals("上地", PreferenceUtils.getString(app, "key_subdistrict_name_choiced", ""));
		step2.findViewById(R.id.ekuaibang_title_bar_Btn_save).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(step2.isFinishing());
	}

	/** RegionSelection's background loader, given a screen to show its progress on, fills the city cache. */
	@Test
	public void backgroundLoaderFetchesTheCityList() throws Exception {
		newUser();
		// cityLoader is private, so reflection takes it out and sets its context field to a live
		// activity, the screen it shows its progress on.
		Field field = RegionSelection.class.getDeclaredField("cityLoader");
		field.setAccessible(true);
		Runnable loader = (Runnable) field.get(RegionSelection.getInstance());
		field = loader.getClass().getDeclaredField("context");
		field.setAccessible(true);
		field.set(loader, Robolectric.buildActivity(Activity.class).setup().get());
		// run() is called on the test thread, and the cities still arrive asynchronously, so the
		// test waits for them.
		loader.run();
		waitFor(() -> RegionSelection.cities.size() == 5);
	}

	/** The city list's request is a GET and reads a reply's Chinese text as UTF-8, plain or gzipped. */
	@Test
	public void cityListRequestIsGetAndReadsUtf8() throws Exception {
		List<String> methods = new ArrayList<>();
		// Port 0 lets the system choose a free port; the handler records each request method and
		// answers 北京市 in UTF-8, gzipped when the path is /gz.
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		s.createContext("/", ex -> {
			methods.add(ex.getRequestMethod());
			boolean gz = ex.getRequestURI().getPath().equals("/gz");
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			// try-with-resources closes the gzip stream before b.size() is read, so the gzip
			// trailer is counted and sent.
			try (OutputStream o = gz ? new GZIPOutputStream(b) : b) {
				o.write("北京市".getBytes(StandardCharsets.UTF_8));
			}
			if (gz)
				ex.getResponseHeaders().set("Content-Encoding", "gzip");
			// The content length is the number of bytes actually written below.
			ex.sendResponseHeaders(200, b.size());
			ex.getResponseBody().write(b.toByteArray());
			ex.close();
		});
		s.start();
		try {
			String url = "http://127.0.0.1:" + s.getAddress().getPort();
			// An empty parameter map is passed and the last two arguments are null.
			assertEquals("北京市", SecurityCommunication.get(url + "/", new HashMap<>(), null, null));
			assertEquals("北京市", SecurityCommunication.get(url + "/gz", new HashMap<>(), null, null));
			assertEquals(Arrays.asList("GET", "GET"), methods);
		} finally {
			// stop(0) shuts the server down without a grace period, and the finally block runs it
			// even when an assertion fails.
			s.stop(0);
		}
	}

	/** The request layer's RSA helper: a bad key encrypts to nothing, not to the plain text; a key file that can't be written is reported. */
	@Test
	public void rsaHelperReportsFailures() throws Exception {
		assertEquals(null, RSAEncoder.enCryptPrivateKey("北京市", "no key"));
		KeyPair pair = RSAEncoder.generateKeyPair();
		// The missing directory is never created, so writing the key file there fails in both
		// calls below.
		File file = new File(app.getCacheDir(), "missing/key");
		assertThrows(RuntimeException.class, () -> RSAEncoder.saveKeyFile(pair.getPrivate(), file));
		assertThrows(RuntimeException.class, () -> RSAEncoder.saveKeyFile((RSAPublicKey) pair.getPublic(), file));
	}

	/**
	 * row and text come from the ScreenSupport imports; each row's cityName view holds the shown
	 * name.
	 */
	private static int position(ListView list, String name) {
		for (int i = 0; i < list.getCount(); i++) {
			if (text(row(list, i).findViewById(R.id.cityName)).equals(name))
				return i;
		}
		throw new AssertionError("no row " + name);
	}

}
