/*
 * Drives the product screens end to end under Robolectric. Each test types a keyword into the
 * search screen, taps a result row, and builds the product page from the intent that the tap
 * started, so every page gets the same extras a user's tap would give it. The helpers chain in
 * that order: open, tapRow, search, then productPage. waitFor polls until an asynchronous task
 * clears or its toast appears. Every test starts logged out; tests that need a session call
 * newUser first, and several read or overwrite the shared static state in LongPrefs.store and
 * GlobalCache.cachedArray.
 */
package com.lenovo.ekuaibang.activity;

import static com.lenovo.ekuaibang.TestSupport.labelled;
import static com.lenovo.ekuaibang.TestSupport.newUser;
import static com.lenovo.ekuaibang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lenovo.ekuaibang.TestSupport;
import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.api.EngineerInfoRequest;
import com.lenovo.ekuaibang.api.SellerInfoRequest;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.model.Consignee;
import com.lenovo.ekuaibang.model.GlobalCache;
import com.lenovo.ekuaibang.model.Product;
import com.lenovo.ekuaibang.model.ProfileInfo;
import com.lenovo.ekuaibang.model.Station;
import com.lenovo.ekuaibang.parser.EngineerDetailParser;
import com.lenovo.ekuaibang.parser.StationParser;
import com.lenovo.ekuaibang.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Products: search, product page (favourite, cart, buy now, detail, comments, call, share), lists, favourites. */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchAndPageTest {
	/**
	 * Application shared by all tests to build default intents and to read string resources and
	 * preferences.
	 */
	private static final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void loggedOut() throws Exception {
		// Runs before every test, so favourites, cart contents and the login from one test never
		// carry into the next; every test therefore begins logged out.
		TestSupport.resetAppState();
	}

	/**
	 * A null intent becomes a plain explicit intent for the type. setup() runs create, start and
	 * resume, so the returned activity has its views bound and its start-up tasks launched.
	 */
	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent == null ? new Intent(app, type) : intent).setup().get();
	}

	static void tapRow(ListView list, int position) {
		// Builds the row from the adapter rather than from the list's children, because a list
		// that has not been laid out may have no children. The position serves as both position
		// and id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** All texts shown under a view. */
	static List<String> texts(View view) {
		// Depth-first walk: a view's own text is added before its children's, so the order follows
		// the layout. Views that are neither text views nor groups add nothing.
		List<String> out = new ArrayList<>();
		if (view instanceof TextView)
			out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return out;
	}

	static SearchActivity search(String keyword) {
		SearchActivity screen = open(SearchActivity.class, null);
		((EditText) screen.findViewById(R.id.search_TagView_editSearch)).setText(keyword);
		screen.findViewById(R.id.search_TagView_btn_startSearch).performClick();
		// Blocks until the activity clears searchTask, which the tests take to mean the search has
		// finished and the adapter is filled.
		waitFor(() -> screen.searchTask == null);
		return screen;
	}

	/** The product page, opened as a user does: search, tap the first result. */
	static ProductShowActivity productPage(String keyword) {
		SearchActivity screen = search(keyword);
		tapRow((ListView) screen.findViewById(R.id.listview), 0);
		// The shadow records the intent the row tap would have started; passing it on gives the
		// page the product extra chosen in search.
		return open(ProductShowActivity.class, shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void searchListsMatchingProductsAndShowsEmptyPanelWhenNothingMatches() {
		// "清" matches the laptop cleaning product, so the result list is non-empty and the empty
		// panel stays gone.
		SearchActivity screen = search("清");
		ListView list = (ListView) screen.findViewById(R.id.listview);
		assertTrue(screen.productAdapter.getCount() > 0);
		assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("笔记本清灰保养"));
		View panel = screen.findViewById(R.id.result_notify_panel);
		assertEquals(View.GONE, panel.getVisibility());

		((EditText) screen.findViewById(R.id.search_TagView_editSearch)).setText("没有这种服务");
		// A second search on the same screen must replace the adapter contents, here emptying
		// them, and reveal the notice panel together with its right action.
		screen.findViewById(R.id.search_TagView_btn_startSearch).performClick();
		waitFor(() -> screen.searchTask == null);
		assertEquals(0, screen.productAdapter.getCount());
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.VISIBLE, panel.findViewById(R.id.right_action).getVisibility());
	}

	@Test
	public void searchWithoutKeywordAsksForOne() {
		SearchActivity screen = open(SearchActivity.class, null);
		screen.findViewById(R.id.search_TagView_btn_startSearch).performClick();
		// With no keyword, no task is started; an alert asking for a keyword is shown instead.
		assertNull(screen.searchTask);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("请输入搜索关键字"));
	}

	@Test
	public void searchResultOpensProductPage() {
		ProductShowActivity page = productPage("路由器");
		assertEquals("路由器安装设置", ((TextView) page.findViewById(R.id.product_name_text_id)).getText().toString());
		// The currency sign is prefixed to the whole amount, with no decimals.
		assertEquals("￥50", ((TextView) page.findViewById(R.id.product_price_text_id)).getText().toString());
	}

	@Test
	public void stationAndEngineerProductListsOpenProductPage() throws Exception {
		newUser();
		// The station and engineer are fetched through the same request and parser classes the app
		// uses, then passed as serialized extras, so the detail screens get real data without a
		// preceding screen.
		Intent station = new Intent(app, StationDetailActivity.class)
				.putExtra("station", ((Station) new StationParser(new SellerInfoRequest("s3").execute()).parse()).stationInfo);
		StationDetailActivity stationScreen = open(StationDetailActivity.class, station);
		waitFor(() -> stationScreen.items.size() == 2);
		tapRow((ListView) stationScreen.findViewById(2131230930), 1);
		Product product = (Product) shadowOf(stationScreen).getNextStartedActivity().getSerializableExtra("product");
		// Either product is accepted because nothing fixes the order in which the station's
		// products come back.
		assertTrue(product.getName().equals("打印机卡纸维修") || product.getName().equals("路由器安装设置"));

		Intent engineer = new Intent(app, EngineerDetailActivity.class)
				.putExtra("engineer", (java.io.Serializable) new EngineerDetailParser(new EngineerInfoRequest("e2").execute()).parse());
		EngineerDetailActivity engineerScreen = open(EngineerDetailActivity.class, engineer);
		waitFor(() -> engineerScreen.products.size() > 0);
		tapRow((ListView) engineerScreen.findViewById(R.id.dataList), 1);
		Intent opened = shadowOf(engineerScreen).getNextStartedActivity();
		assertEquals(ProductShowActivity.class.getName(), opened.getComponent().getClassName());
		// The opened product keeps the id of the engineer whose list it came from.
		assertEquals("e2", ((Product) opened.getSerializableExtra("product")).getEngineerId());
	}

	@Test
	public void favouriteAddRemoveAndStateOnReopen() throws Exception {
		newUser();
		ProductShowActivity page = productPage("路由器");
		// With a session, the button held in wechatShareButton toggles the favourite; the toast
		// marks the server's reply.
		page.wechatShareButton.performClick();
		waitFor(() -> "已成功收藏！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(page.isFavorite);

		// A fresh page for the same product looks up its favourite state by itself, so isFavorite
		// turns true without a tap. A second tap then cancels the favourite.
		ProductShowActivity again = productPage("路由器");
		waitFor(() -> again.isFavorite);
		again.wechatShareButton.performClick();
		waitFor(() -> "已取消此收藏的收藏！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFavorite);
	}

	@Test
	public void pageLogsInAutomaticallyAndLooksUpFavourite() throws Exception {
		String name = newUser();
		productPage("路由器").wechatShareButton.performClick();
		waitFor(() -> "已成功收藏！".equals(ShadowToast.getTextOfLatestToast()));
		// Clearing the in-memory session and storing auto-login preferences forces the next page
		// to log in from the stored name and password before it can look up the favourite.
		LongPrefs.store = null;
		PreferenceUtils.putBoolean(app, "key_auto_login", true);
		PreferenceUtils.putString(app, "key_login_name", name);
		PreferenceUtils.putString(app, "key_login_pass", "secret1");

		ProductShowActivity page = productPage("路由器");
		waitFor(() -> page.isFavorite);
		assertEquals("亲，登录成功啦！", ShadowToast.getTextOfLatestToast());
		assertNotNull(LongPrefs.store);
	}

	@Test
	public void favouriteAndBuyNowNeedLogin() {
		// While logged out, both wechatShareButton and favoriteButton route to the login screen;
		// the latter also passes mark 10.
		ProductShowActivity page = productPage("路由器");
		page.wechatShareButton.performClick();
		assertEquals(E_LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		page.favoriteButton.performClick();
		Intent login = shadowOf(page).getNextStartedActivity();
		assertEquals(E_LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(10, login.getIntExtra("mark", 0));
	}

	/** Logged out, the cart and buy dialogs open the login screen first and show once logged in there. */
	@Test
	public void cartAndBuyDialogsLogInFirstThenCarryOn() {
		SearchActivity screen = search("路由器");
		tapRow((ListView) screen.findViewById(R.id.listview), 0);
		// Keeps the controller rather than the activity, so the page can be paused and resumed
		// around the login screen.
		ActivityController<ProductShowActivity> page = Robolectric.buildActivity(ProductShowActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
		labelled(page.get().getWindow().getDecorView(), "加入购物车").performClick();
		logInAndReturn(page);
		labelled(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		waitFor(() -> "已成功加入购物车！".equals(ShadowToast.getTextOfLatestToast()));

		// Dropping the session again makes the buy dialog go through login as well.
		LongPrefs.store = null;
		labelled(page.get().getWindow().getDecorView(), "选择服务和数量购买").performClick();
		logInAndReturn(page);
		labelled(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		assertEquals(ConfirmOrderActivity.class.getName(), shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Checks that no dialog shows while the login screen is up, logs in on that screen, then
	 * drives the page through restart back to resume. After that, the page itself must show the
	 * pending dialog.
	 */
	private static void logInAndReturn(ActivityController<ProductShowActivity> page) {
		Intent login = shadowOf(page.get()).getNextStartedActivity();
		assertEquals(E_LoginActivity.class.getName(), login.getComponent().getClassName());
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// Pause and stop mirror the page going behind the login screen; without them, restart
		// would be out of lifecycle order.
		page.pause().stop();
		TestSupport.loginOnScreen(login);
		page.restart().start().resume();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void favouriteWithLapsedLoginShowsServerMessage() {
		ProductShowActivity page = productPage("路由器");
		// A session with an unknown token makes the server reject the favourite request; the page
		// shows the server's message and leaves isFavorite false.
		ProfileInfo lapsed = new ProfileInfo();
		lapsed.setToken("lapsed");
		LongPrefs.store = lapsed;
		page.wechatShareButton.performClick();
		waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(page.isFavorite);
	}

	@Test
	public void buyNowCachesOneUnitAndOpensConfirmation() throws Exception {
		newUser();
		ProductShowActivity page = productPage("路由器");
		page.favoriteButton.performClick();
		Intent confirm = shadowOf(page).getNextStartedActivity();
		assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
		assertEquals("路由器安装设置", ((Product) confirm.getSerializableExtra("product")).getName());
		// Buy now skips the quantity dialog and caches a one-element array: the product id, a
		// count of 1 and the price as a string, here "50".
		assertEquals("[{\"product_id\":\"p7\",\"buy_count\":1,\"buy_price\":\"50\"}]", GlobalCache.cachedArray.toString());
	}

	@Test
	public void addToCartWithChosenQuantity() throws Exception {
		newUser();
		ProductShowActivity page = productPage("路由器");
		page.addToCartButton.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((Spinner) dialog.findViewById(R.id.qty_spinner)).setSelection(2);
		dialog.findViewById(R.id.dialog_btn_positive).performClick();
		waitFor(() -> "已成功加入购物车！".equals(ShadowToast.getTextOfLatestToast()));

		ShoppingCartListActivity cart = open(ShoppingCartListActivity.class, null);
		// The cart screen loads from the server, so the check waits for the single item to arrive.
		waitFor(() -> cart.items.size() == 1);
		assertEquals("3", cart.items.get(0).getQuantity());
	}

	@Test
	public void productDetailShowsDescription() {
		ProductShowActivity page = productPage("路由器");
		// cartButton opens the detail screen, which loads HTML into its WebView through
		// loadDataWithBaseURL; the shadow records that call.
		page.cartButton.performClick();
		ProductDetailActivity detail = open(ProductDetailActivity.class, shadowOf(page).getNextStartedActivity());
		waitFor(() -> shadowOf(detail.webView).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(detail.webView).getLastLoadDataWithBaseURL().data.contains("<h3>路由器安装设置</h3>"));
	}

	@Test
	public void productCommentsAreListed() {
		ProductShowActivity page = productPage("笔记本");
		// buyNowButton opens the comments screen for the product.
		page.buyNowButton.performClick();
		ProductEvaluateDetailActivity comments = open(ProductEvaluateDetailActivity.class, shadowOf(page).getNextStartedActivity());
		ListView list = (ListView) comments.findViewById(R.id.product_evaluate_lv);
		waitFor(() -> list.getCount() == 2);
		List<String> row = texts(list.getAdapter().getView(0, null, list));
		// Either comment may come first, so either text passes.
		assertTrue(row.toString(), row.contains("师傅很专业，清灰后风扇安静多了。") || row.contains("上门准时，价格公道。"));
	}

	/** Empty replies leave the detail, comments and product screens standing; a comment without a user shows no earlier name. */
	@Test
	public void emptyRepliesAndCommentsWithoutUserKeepScreens() {
		ProductShowActivity page = productPage("笔记本");
		// Clearing the fields, then feeding null results straight to onPostExecute, checks that
		// each task tolerates an empty reply without closing or crashing its screen.
		page.service = null;
		new CancelFavoriteTask(page).onPostExecute(null);
		page.cartButton.performClick();
		ProductDetailActivity detail = open(ProductDetailActivity.class, shadowOf(page).getNextStartedActivity());
		waitFor(() -> shadowOf(detail.webView).getLastLoadDataWithBaseURL() != null);
		detail.productDetail = null;
		new ProductDetailLoadTask(detail).onPostExecute(null);

		page.buyNowButton.performClick();
		ProductEvaluateDetailActivity comments = open(ProductEvaluateDetailActivity.class, shadowOf(page).getNextStartedActivity());
		ListView list = (ListView) comments.findViewById(R.id.product_evaluate_lv);
		waitFor(() -> list.getCount() == 2);
		comments.evaluate = null;
		new EvaluateLoadTask(comments).onPostExecute(null);
		// A null reply leaves the two already-loaded rows in place.
		assertEquals(2, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertFalse(((TextView) row.findViewById(R.id.tv_name)).getText().toString().isEmpty());
		((Consignee) comments.evaluates.get(1)).setContact(null);
		assertEquals("", ((TextView) list.getAdapter().getView(1, row, list).findViewById(R.id.tv_name)).getText().toString());
	}

	@Test
	public void callDialsServiceNumber() {
		ProductShowActivity page = productPage("路由器");
		page.callButton.performClick();
		Intent call = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The number comes from the serviceNO string resource and is dialled directly with
		// ACTION_CALL.
		assertEquals("tel:" + app.getString(R.string.serviceNO), call.getDataString());
	}

	@Test
	public void shareToWeiboSignsInOnceAndPosts() {
		ProductShowActivity page = productPage("路由器");
		// The first share opens the dialog. Its button signs in to Weibo, stores the token, posts,
		// and closes the dialog.
		page.weiboShareButton.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.share_wechat_button_id).performClick();
		assertEquals("亲,分享成功啦!", ShadowToast.getTextOfLatestToast());
		assertNotNull(PreferenceUtils.getString(page, "share_weibo_token", null));
		assertFalse(dialog.isShowing());

		// Resetting toasts means the next check can only pass on a new toast. With the token
		// already stored, the second share posts without signing in again.
		ShadowToast.reset();
		page.weiboShareButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_button_id).performClick();
		assertEquals("亲,分享成功啦!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favouritesListShowsProductsAndOpensThem() throws Exception {
		newUser();
		ProductShowActivity page = productPage("路由器");
		page.wechatShareButton.performClick();
		waitFor(() -> "已成功收藏！".equals(ShadowToast.getTextOfLatestToast()));

		ShopCollectListActivity favourites = open(ShopCollectListActivity.class, null);
		// The favourites screen loads from the server; the one favourite saved above is expected.
		waitFor(() -> favourites.collects.size() == 1);
		tapRow(favourites.collectList, 0);
		Intent opened = shadowOf(favourites).getNextStartedActivity();
		assertEquals("路由器安装设置", ((Product) opened.getSerializableExtra("product")).getName());

		// Switching to engineer favourites sets favoriteType to 1 and empties the list, since this
		// user saved no engineer.
		favourites.engineersButton.performClick();
		waitFor(() -> favourites.sideLayout.getVisibility() == View.VISIBLE);
		assertEquals(1, favourites.favoriteType);
		assertEquals(0, favourites.collects.size());
	}
}
