/*
 * Drives the account screens under Robolectric. Each test builds an activity with an intent, types
 * into its fields, clicks its buttons, and then waits on the latest toast or on the activity
 * finishing, because those answers arrive asynchronously. Results are read from shared static
 * state rather than from the screens: LongPrefs.store holds the logged-in profile and is null when
 * logged out, E_LoginActivity.loginType and UserCenterPage.loginState record which login ran and
 * what it left for the profile tab, and PreferenceUtils holds remembered names, passwords and
 * third-party authorizations. Because that state outlives a test, loggedOut resets it before and
 * after every test. Profile tests first create a server-side user through TestSupport.newUser and
 * then open profileScreen.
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
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.TestSupport;
import com.lenovo.ekuaibang.activity.home.UserCenterPage;
import com.lenovo.ekuaibang.api.AccountDetailRequest;
import com.lenovo.ekuaibang.api.HttpUtil;
import com.lenovo.ekuaibang.api.LoginRequest;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.image.PicStorage;
import com.lenovo.ekuaibang.model.OrderDetail;
import com.lenovo.ekuaibang.parser.AccountParser;
import com.lenovo.ekuaibang.parser.UserInfoParser;
import com.lenovo.ekuaibang.util.PreferenceUtils;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account: login (own, QQ, Weibo), register, terms, profile edits, messages, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * The Robolectric application is the Context for the PreferenceUtils and LongPrefs reads and
	 * writes, and the source of the bundled assets.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** PreferenceUtils keeps the first test's preferences; each test starts with this test's own, empty ones. */
	@Before
	@After
	public void loggedOut() throws Exception {
		// Running it after each test as well keeps a login made here from carrying into the next
		// test class.
		TestSupport.resetAppState();
	}

	/**
	 * setup() creates, starts and resumes the activity, so its views are inflated and its click
	 * listeners bound before the test touches them.
	 */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Assumes the view with this id is an EditText; if the layout differs, the cast or a null view
	 * fails the test.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * Returns the text of the most recent toast since the last ShadowToast reset, or null if none
	 * was shown.
	 */
	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * The userBean extra is an OrderDetail whose order id carries the stored user id and whose
	 * status carries the nickname, the same field UserInfoParser fills in the nickname test.
	 * LongPrefs.store must already be set, by newUser, loginAsDemo or a login, or getUser fails.
	 */
	private UserInfoActivity profileScreen() {
		OrderDetail bean = new OrderDetail();
		bean.setOrderId(LongPrefs.store.getUser());
		bean.setOrderStatus("tb");
		return open(UserInfoActivity.class, new Intent().putExtra("userBean", bean));
	}

	// Own-account login, started from the profile tab (mark 200).
	@Test
	public void ownLoginLogsInAndAsksTheProfileTabToReload() {
		// loginType is static and survives between screens; setting it to 1 first shows that a
		// successful own login overwrites it with 3.
		E_LoginActivity.loginType = 1;
		E_LoginActivity login = open(E_LoginActivity.class, new Intent().putExtra("mark", 200));
		type(login, R.id.login_name, "demo");
		type(login, R.id.login_password, "123456");
		login.findViewById(R.id.submit_submitOrder).performClick();
		// Finishing marks the end of the asynchronous login, after which the toast, the stored
		// token and the static flags are checked.
		waitFor(login::isFinishing);
		assertEquals("亲，登录成功啦！", toast());
		assertNotNull(LongPrefs.store.getToken());
		assertEquals(3, E_LoginActivity.loginType);
		// With mark 200 the login leaves 300 in UserCenterPage.loginState, the value the test name
		// reads as the profile tab's reload request.
		assertEquals(300, UserCenterPage.loginState);
	}

	@Test
	public void loginRefusesEmptyFieldsAndShowsTheServersError() {
		E_LoginActivity login = open(E_LoginActivity.class, new Intent());
		// With both fields empty the refusal comes straight from the click, so the toast is
		// asserted without waiting.
		login.findViewById(R.id.submit_submitOrder).performClick();
		assertEquals("用户名或密码不可为空！", toast());
		type(login, R.id.login_name, "demo");
		type(login, R.id.login_password, "wrong11");
		login.findViewById(R.id.submit_submitOrder).performClick();
		// The wrong password does reach the server, so its error toast arrives later and has to be
		// awaited.
		waitFor(() -> "用户名或密码错误".equals(toast()));
		// A refused login stores no profile and keeps the screen open for another try.
		assertNull(LongPrefs.store);
		assertFalse(login.isFinishing());
	}

	/** A server that gives no answer: HttpUtil returns null, as it does on an I/O error or a non-200 reply. */
	@Implements(HttpUtil.class)
	public static class NoReply {
		/**
		 * Stands in for every HttpUtil.send call while this shadow is active, whatever url and
		 * params are passed.
		 */
		@Implementation
		protected static String send(String url, List params) {
			return null;
		}
	}

	// Without an answer from the server, the login screen and the stored-login task both report a failure.
	@Test
	@Config(shadows = NoReply.class, instrumentedPackages = "com.lenovo.ekuaibang.api")
	public void loginWithoutAServerAnswerFails() {
		// Listing the api package in instrumentedPackages is what lets Robolectric swap
		// HttpUtil.send for NoReply; without it the real network call would run.
		E_LoginActivity login = open(E_LoginActivity.class, new Intent());
		type(login, R.id.login_name, "demo");
		type(login, R.id.login_password, "123456");
		login.findViewById(R.id.submit_submitOrder).performClick();
		waitFor(() -> "网络连接出错，请检查网络连接！".equals(toast()));
		assertFalse(login.isFinishing());

		// Clears the first half's toast so the later assertion sees the task's own message, not
		// the leftover one.
		ShadowToast.reset();
		// LoginTask logs in from the remembered name and password, so both preference keys are
		// filled the way a remembered login leaves them.
		PreferenceUtils.putString(app, "key_login_name", "demo");
		PreferenceUtils.putString(app, "key_login_pass", "123456");
		// A one-slot array lets the lambda store the answer; null means the listener has not yet
		// run, which keeps "not yet" apart from false.
		Boolean[] told = new Boolean[1];
		com.lenovo.ekuaibang.callback.LoginTask stored = new com.lenovo.ekuaibang.callback.LoginTask(app);
		stored.setListener(ok -> told[0] = ok);
		stored.execute();
		waitFor(() -> told[0] != null);
		// The task reports false to its listener and shows the same network-error toast as the
		// login screen.
		assertFalse(told[0]);
		assertEquals("网络连接出错，请检查网络连接！", toast());
		assertNull(LongPrefs.store);
	}

	// The name is remembered; the password only while "auto login" is ticked.
	@Test
	public void loginScreenRemembersNameAndPasswordWhileAutoLoginIsTicked() {
		// A controller is kept rather than the bare activity so the test can call pause() itself
		// before the next login screen reads the remembered values.
		ActivityController<E_LoginActivity> first = Robolectric.buildActivity(E_LoginActivity.class, new Intent()).setup();
		type(first.get(), R.id.login_name, "demo");
		type(first.get(), R.id.login_password, "123456");
		((CheckBox) first.get().findViewById(R.id.login_check_auto_box)).setChecked(true);
		first.get().findViewById(R.id.submit_submitOrder).performClick();
		waitFor(first.get()::isFinishing);
		first.pause();

		ActivityController<E_LoginActivity> second = Robolectric.buildActivity(E_LoginActivity.class, new Intent()).setup();
		assertEquals("demo", ((EditText) second.get().findViewById(R.id.login_name)).getText().toString());
		assertEquals("123456", ((EditText) second.get().findViewById(R.id.login_password)).getText().toString());
		CheckBox auto = second.get().findViewById(R.id.login_check_auto_box);
		assertTrue(auto.isChecked());
		// Unticking and pausing again must drop the stored password but keep the name, as the
		// third screen shows.
		auto.setChecked(false);
		second.pause();

		E_LoginActivity third = open(E_LoginActivity.class, new Intent());
		assertEquals("demo", ((EditText) third.findViewById(R.id.login_name)).getText().toString());
		assertEquals("", ((EditText) third.findViewById(R.id.login_password)).getText().toString());
	}

	// QQ login authorizes, keeps the authorization and logs in with type 1.
	@Test
	public void qqLoginAuthorizesAndLogsIn() {
		E_LoginActivity login = open(E_LoginActivity.class, new Intent());
		// No credentials are typed; the QQ button runs the authorization and then the login by
		// itself.
		login.findViewById(R.id.QQ_login).performClick();
		waitFor(login::isFinishing);
		assertNotNull(LongPrefs.store);
		// Each login records its own loginType: 1 here, 2 in the Weibo test, and 3 for the
		// own-account login.
		assertEquals(1, E_LoginActivity.loginType);
		assertNotNull(PreferenceUtils.getString(app, "qq_openid", null));
	}

	@Test
	public void qqLoginReusesAStillValidAuthorization() {
		// The nanoTime suffix gives each run a distinct openid.
		PreferenceUtils.putString(app, "qq_openid", "tbqq" + System.nanoTime());
		PreferenceUtils.putString(app, "qq_access_token", "stored-token");
		// The validity is an absolute time in milliseconds, 600000 ms (ten minutes) ahead, so the
		// stored authorization counts as unexpired.
		LongPrefs.putLong(app, "qq_validity", System.currentTimeMillis() + 600000L);
		E_LoginActivity login = open(E_LoginActivity.class, new Intent());
		login.findViewById(R.id.QQ_login).performClick();
		waitFor(login::isFinishing);
		assertNotNull(LongPrefs.store);
		// The access token still being the planted one shows that the login reused it instead of
		// authorizing again.
		assertEquals("stored-token", PreferenceUtils.getString(app, "qq_access_token", null));
	}

	// Weibo login.
	@Test
	public void weiboLoginAuthorizesAndLogsIn() {
		E_LoginActivity login = open(E_LoginActivity.class, new Intent());
		login.findViewById(R.id.weibo_login).performClick();
		waitFor(login::isFinishing);
		assertNotNull(LongPrefs.store);
		assertEquals(2, E_LoginActivity.loginType);
		assertNotNull(PreferenceUtils.getString(app, "weibo_uid", null));
	}

	// Register from the login screen opened by a product (mark 10), then log in at once.
	@Test
	public void registerFromAProductLogsTheNewUserIn() {
		E_LoginActivity login = open(E_LoginActivity.class, new Intent().putExtra("mark", 10));
		login.findViewById(R.id.login_register).performClick();
		// The register link closes the login screen; the intent it started is used to open
		// RegisterActivity, so any extras it carries go along.
		assertTrue(login.isFinishing());
		RegisterActivity reg = open(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
		// A nanoTime suffix keeps the user name unused on the server, so the registration is not
		// refused as taken.
		type(reg, R.id.username_edittext, "tb" + System.nanoTime());
		type(reg, R.id.password_edittext, "secret1");
		type(reg, R.id.confirm_password_edittext, "secret1");
		((CheckBox) reg.findViewById(R.id.agree_checkbox_id)).setChecked(true);
		reg.findViewById(R.id.login_button_id).performClick();
		waitFor(reg::isFinishing);
		assertEquals("亲，登录成功啦！", toast());
		assertNotNull(LongPrefs.store);
		// The mark 10 that the login screen was opened with ends up in
		// ProductShowActivity.pendingAction.
		assertEquals(10, ProductShowActivity.pendingAction);
	}

	@Test
	public void registerOtherwiseReturnsToLoginWithoutLoggingIn() {
		// With mark 250 the registration succeeds but does not log in: the toast says registered,
		// not logged in, and no profile is stored.
		RegisterActivity reg = open(RegisterActivity.class, new Intent().putExtra("mark", 250));
		type(reg, R.id.username_edittext, "tb" + System.nanoTime());
		type(reg, R.id.password_edittext, "secret1");
		type(reg, R.id.confirm_password_edittext, "secret1");
		((CheckBox) reg.findViewById(R.id.agree_checkbox_id)).setChecked(true);
		reg.findViewById(R.id.login_button_id).performClick();
		waitFor(reg::isFinishing);
		assertEquals("亲，注册成功啦！", toast());
		assertNull(LongPrefs.store);
	}

	@Test
	public void registerRefusesWithoutAgreementMismatchAndATakenName() {
		RegisterActivity reg = open(RegisterActivity.class, new Intent());
		type(reg, R.id.username_edittext, "demo");
		type(reg, R.id.password_edittext, "secret1");
		type(reg, R.id.confirm_password_edittext, "secret2");
		// The checks run in order: the agreement box first, at once on the click; then the
		// mismatched confirmation, whose toast is awaited; then the existing name demo, refused by
		// the server.
		reg.findViewById(R.id.login_button_id).performClick();
		assertEquals("请阅读使用条款和隐私政策！", toast());
		((CheckBox) reg.findViewById(R.id.agree_checkbox_id)).setChecked(true);
		reg.findViewById(R.id.login_button_id).performClick();
		waitFor(() -> "注册信息填写有误，请核实！".equals(toast()));
		type(reg, R.id.confirm_password_edittext, "secret1");
		reg.findViewById(R.id.login_button_id).performClick();
		waitFor(() -> "用户名已存在".equals(toast()));
		assertFalse(reg.isFinishing());
	}

	// The agreement link opens the bundled terms page.
	@Test
	public void termsLinkOpensTheTermsPage() throws Exception {
		RegisterActivity reg = open(RegisterActivity.class, new Intent());
		TextView agreement = reg.findViewById(R.id.agreement_text_view_id);
		Spanned text = (Spanned) agreement.getText();
		// The agreement text carries a TermsSpan; calling its onClick directly does what a tap on
		// the link would.
		text.getSpans(0, text.length(), TermsSpan.class)[0].onClick(agreement);
		UseingTermsActivity terms = open(UseingTermsActivity.class, shadowOf(reg).getNextStartedActivity());
		assertEquals("file:///android_asset/service.htm", shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
		// Opening the asset shows that service.htm is really bundled; a missing file throws and
		// fails the test.
		app.getAssets().open("service.htm").close();
		terms.findViewById(R.id.backButton).performClick();
		assertTrue(terms.isFinishing());
	}

	// A picked photo is uploaded and becomes the cached avatar.
	@Test
	public void changeAvatarUploadsThePickedPhoto() throws Exception {
		// Storage is marked as mounted first so the avatar can be written to the picture directory
		// checked at the end.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TestSupport.newUser();
		UserInfoActivity info = profileScreen();
		info.findViewById(R.id.edit_user_photo_btn).performClick();
		// The photo picker is started for a result, so the test takes it from the for-result queue
		// and answers it itself.
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		Bitmap photo = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
		// The result carries a 160×160 bitmap under the data extra.
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		// The upload ends asynchronously; the test waits until it has left 100 in
		// UserCenterPage.loginState.
		waitFor(() -> UserCenterPage.loginState == 100);
		// The cached file is named by the user id, directly under PicStorage's user picture
		// directory.
		assertTrue(new File(PicStorage.getUserPicDir() + LongPrefs.store.getUser()).isFile());
	}

	// Change nickname, saved on the server and shown on the profile screen.
	@Test
	public void changeNicknameSavesItOnTheServer() throws Exception {
		TestSupport.newUser();
		UserInfoActivity info = profileScreen();
		info.findViewById(R.id.rl_user_name).performClick();
		UserNameUpdateActivity nick = open(UserNameUpdateActivity.class, shadowOf(info).getNextStartedActivity());
		type(nick, R.id.nickname, "小明");
		nick.findViewById(R.id.donehandler).performClick();
		waitFor(nick::isFinishing);
		assertEquals("昵称已修改！", toast());
		// Reads the profile back from the server with AccountDetailRequest and UserInfoParser; the
		// nickname comes back in the OrderDetail status field.
		assertEquals("小明", ((OrderDetail) new UserInfoParser(new AccountDetailRequest().execute()).parse()).getOrderStatus());
		assertEquals("小明", ((TextView) profileScreen().findViewById(R.id.nickname)).getText().toString());
	}

	// Change password; the new one logs in.
	@Test
	public void changePasswordThenTheNewOneLogsIn() throws Exception {
		// newUser's account accepts secret1 as its current password, as the successful change
		// below shows.
		String name = TestSupport.newUser();
		UserInfoActivity info = profileScreen();
		info.findViewById(R.id.rl_user_phone).performClick();
		UserPwdUpdateActivity pwd = open(UserPwdUpdateActivity.class, shadowOf(info).getNextStartedActivity());
		// pwd_current takes the current password, and pwd_old and pwd_new take the new one twice;
		// the ids do not match those roles.
		type(pwd, R.id.pwd_current, "secret1");
		type(pwd, R.id.pwd_old, "secret2");
		type(pwd, R.id.pwd_new, "secret2");
		pwd.findViewById(R.id.donehandler).performClick();
		waitFor(pwd::isFinishing);
		assertEquals("密码修改成功！", toast());
		// Logs in through the API with the new password and type "3", the type the own-account
		// login ends with; a rejected password would make the parse fail.
		new AccountParser(new LoginRequest(name, "secret2", "3").execute()).parse();
		assertNotNull(LongPrefs.store);
	}

	@Test
	public void changePasswordRefusesMismatchShortAndWrongOldPasswords() throws Exception {
		TestSupport.newUser();
		UserPwdUpdateActivity pwd = open(UserPwdUpdateActivity.class, new Intent());
		type(pwd, R.id.pwd_current, "secret1");
		type(pwd, R.id.pwd_old, "secret2");
		type(pwd, R.id.pwd_new, "secret3");
		// The mismatched new passwords are refused from the click, before any request, so the
		// toast is checked without waiting.
		pwd.findViewById(R.id.donehandler).performClick();
		assertEquals("两次密码输入不一致，请核实！", toast());
		type(pwd, R.id.pwd_old, "abc");
		type(pwd, R.id.pwd_new, "abc");
		pwd.findViewById(R.id.donehandler).performClick();
		// Three characters fail the length rule, which is also checked from the click.
		assertEquals("密码长度必须超过6位！！！", toast());
		type(pwd, R.id.pwd_current, "wrong11");
		type(pwd, R.id.pwd_old, "secret2");
		type(pwd, R.id.pwd_new, "secret2");
		pwd.findViewById(R.id.donehandler).performClick();
		// A wrong current password can be detected only by the server, so its toast is awaited.
		waitFor(() -> "原密码错误".equals(toast()));
		assertFalse(pwd.isFinishing());
	}

	@Test
	public void thirdPartyUsersCannotChangePassword() throws Exception {
		TestSupport.loginAsDemo();
		// loginType 2 makes the profile screen treat the demo login as a Weibo login.
		E_LoginActivity.loginType = 2;
		UserInfoActivity info = profileScreen();
		info.findViewById(R.id.rl_user_phone).performClick();
		// No password screen is started; an alert dialog is shown instead.
		assertNull(shadowOf(info).getNextStartedActivity());
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	// The message row expands and collapses.
	@Test
	public void messageRowExpandsAndCollapses() throws Exception {
		TestSupport.loginAsDemo();
		UserInfoActivity info = profileScreen();
		// The row with id rl_user_email is the one that opens the message screen.
		info.findViewById(R.id.rl_user_email).performClick();
		UserMessageActivity msg = open(UserMessageActivity.class, shadowOf(info).getNextStartedActivity());
		View body = msg.findViewById(R.id.info_layout);
		// The first click shows the body and hides the icon; a second click hides the body again.
		msg.findViewById(R.id.info_layout_0).performClick();
		assertEquals(View.VISIBLE, body.getVisibility());
		assertEquals(View.GONE, msg.findViewById(R.id.icon).getVisibility());
		msg.findViewById(R.id.info_layout_0).performClick();
		assertEquals(View.GONE, body.getVisibility());
	}

	// Log out after a QQ login: logged out, the QQ authorization forgotten.
	@Test
	public void logoutForgetsTheUserAndTheQqAuthorization() {
		E_LoginActivity login = open(E_LoginActivity.class, new Intent());
		login.findViewById(R.id.QQ_login).performClick();
		waitFor(login::isFinishing);
		// A non-null nickname is planted so the test can see the logout clear the static field.
		UserInfoActivity.nickname = "old";
		UserInfoActivity info = profileScreen();
		// The row with id rl_user_nickname acts as the logout entry and finishes the screen.
		info.findViewById(R.id.rl_user_nickname).performClick();
		assertTrue(info.isFinishing());
		assertNull(LongPrefs.store);
		assertNull(UserInfoActivity.nickname);
		assertEquals(200, UserCenterPage.loginState);
		// A logout after a QQ login also removes the stored QQ access token.
		assertNull(PreferenceUtils.getString(app, "qq_access_token", null));
	}
}
