/*
 * Drives the profile and settings pages directly, building UserCenterPage and SettingsPage on a
 * bare host Activity instead of the main screen. What they start is checked through the host's
 * shadow. tapCell finds a grid cell by its visible label, so the tests do not depend on cell
 * order. open() builds the activity named by a started intent so its own buttons can be pressed.
 */
package com.lenovo.ekuaibang.activity.home;

import static com.lenovo.ekuaibang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.TestSupport;
import com.lenovo.ekuaibang.activity.E_LoginActivity;
import com.lenovo.ekuaibang.activity.FeedBackActivity;
import com.lenovo.ekuaibang.activity.MoreAboutActivity;
import com.lenovo.ekuaibang.activity.SetActivity;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** What the profile and "more" tabs start: the silent login, settings, feedback, about, update check, call. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileAndMoreTabsTest {
	private Activity host;

	@Before
	public void loggedOut() throws Exception {
		TestSupport.resetAppState();
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private Activity open(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps the grid's cell that shows this label, as a user finds it. */
	private static void tapCell(GridView grid, String label) {
		for (int i = 0; i < grid.getCount(); i++) {
			// Each cell is built fresh without a convertView only to read its label. The click
			// then passes that cell with its position, which also serves as the id.
			View cell = grid.getAdapter().getView(i, null, grid);
			if (label.equals(((TextView) cell.findViewById(R.id.iconlist_item_text_tv)).getText().toString())) {
				grid.performItemClick(cell, i, i);
				return;
			}
		}
		throw new AssertionError("no cell shows " + label);
	}

	private Intent next() {
		return shadowOf(host).getNextStartedActivity();
	}

	// With remembered credentials the profile tab logs in silently and loads the profile.
	@Test
	public void profileTabLogsInWithRememberedCredentials() {
		// The name and password are stored before the page is built, since the test only waits
		// afterwards for the page's own login to finish.
		PreferenceUtils.putString(host, "key_login_name", "demo");
		PreferenceUtils.putString(host, "key_login_pass", "123456");
		UserCenterPage page = new UserCenterPage(host);
		// Loaded means userBean is set and nameText shows its getOrderStatus value; the assertion
		// then ties the bean to the logged-in store's user.
		waitFor(() -> page.userBean != null && page.userBean.getOrderStatus().equals(page.nameText.getText().toString()));
		assertEquals(LongPrefs.store.getUser(), page.userBean.getOrderId());
	}

	@Test
	public void withoutCredentialsTheAvatarLeadsToLogin() {
		// With no credentials, the first avatar click tries a login, which fails with the
		// empty-credentials toast and sets loginState to 250. A second page then sends the avatar
		// to the login screen with 250 as mark.
		new UserCenterPage(host).avatarView.performClick();
		waitFor(() -> UserCenterPage.loginState == 250);
		assertEquals("用户名或密码不能为空！", ShadowToast.getTextOfLatestToast());
		new UserCenterPage(host).avatarView.performClick();
		Intent login = next();
		assertEquals(E_LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(250, login.getIntExtra("mark", 0));
	}

	// The "more" tab opens settings, feedback and about; each screen's back closes it.
	@Test
	public void moreTabOpensSettingsFeedbackAndAbout() throws Exception {
		GridView grid = (GridView) new SettingsPage(host).findViewById(R.id.tabsettingsGrid);
		tapCell(grid, "账户设置");
		assertEquals(SetActivity.class.getName(), next().getComponent().getClassName());
		tapCell(grid, "意见反馈");
		Activity feedback = open(next());
		assertEquals(FeedBackActivity.class, feedback.getClass());
		feedback.findViewById(R.id.closeButton).performClick();
		assertTrue(feedback.isFinishing());
		tapCell(grid, "关于");
		Activity about = open(next());
		assertEquals(MoreAboutActivity.class, about.getClass());
		about.findViewById(R.id.back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void moreTabChecksForUpdatesAndOffersACall() {
		GridView grid = (GridView) new SettingsPage(host).findViewById(R.id.tabsettingsGrid);
		tapCell(grid, "检查更新");
		// The update check answers asynchronously, so the toast is awaited rather than read at
		// once.
		waitFor(() -> "亲,这是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		tapCell(grid, "联系我们");
		// Item 0 of the contact dialog places the call: an ACTION_CALL intent with a tel: URI
		// built from the serviceNO string.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent call = next();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + host.getString(R.string.serviceNO), call.getDataString());
	}
}
