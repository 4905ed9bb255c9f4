/*
 * Runs the network speed test screen under Robolectric and fakes the active network through the
 * shadowed ConnectivityManager. open() builds a fresh NetTestActivity for each test, and network()
 * sets the network type. Each test then clicks start and either pumps the main looper until the
 * result fragment appears or waits on a background condition. resultPage() is the shared probe: it
 * is non-null only while the result fragment is attached. The Wi-Fi and stall cases send traffic
 * through system proxy properties or a swapped image URL, and they restore both in finally blocks
 * so later tests see the defaults.
 */
package com.lenovo.ekuaibang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.TestSupport;
import com.lenovo.ekuaibang.server.LocalServer;

import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The speed test (network tools): a run, its result page, and the runs that cannot start or fail. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestScreenTest {
	private NetTestActivity activity;
	private View start;

	@Before
	public void open() throws Exception {
		// Called before the activity is built, so the server is up by the time start is clicked.
		LocalServer.startIfNeeded();
		activity = Robolectric.buildActivity(NetTestActivity.class).setup().get();
		start = activity.findViewById(R.id.start);
	}

	/**
	 * A negative type clears the active network (a null NetworkInfo), which is how the no-network
	 * dialog is reached. Any other value becomes a connected NetworkInfo of that
	 * ConnectivityManager type, e.g. TYPE_WIFI.
	 */
	private void network(int type) {
		shadowOf(connectivity()).setActiveNetworkInfo(type < 0 ? null
				: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	private ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * Null means the result page is closed, because test_again is looked up only while a fragment
	 * sits in netspeed_result_layout. The loop below uses it as its exit condition, and the
	 * assertions use it too.
	 */
	private View resultPage() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.netspeed_result_layout) == null ? null
				: activity.findViewById(R.id.test_again);
	}

	/** Twelve samples fill the chart, the average shows, the result page opens and test_again closes it. */
	@Test
	public void speedTestDrawsTwelveSamplesAndOpensTheResultPage() throws Exception {
		network(ConnectivityManager.TYPE_MOBILE);
		assertTrue(start.performClick());
		// Samples are drawn 500 ms apart on the main looper's clock: advance it while the download runs.
		long end = System.currentTimeMillis() + 15000;
		// Each pass advances the looper 300 ms and sleeps 20 ms so the download thread can
		// progress. Twelve samples at 500 ms need about 6000 ms of looper time, roughly 20 passes,
		// well inside the 15000 ms real-time bound.
		while (resultPage() == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			Thread.sleep(20);
		}
		assertNotNull("result page opened", resultPage());
		assertEquals("联网 : Mobile", ((TextView) activity.findViewById(R.id.networktype)).getText().toString());
		assertEquals(12, activity.linePanel.getPointCount());
		String average = ((TextView) activity.findViewById(R.id.speedtest_status)).getText().toString();
		// The regex accepts a number with either unit, e.g. "12.5K/S" or "1.2M/S", without fixing
		// the value, which depends on the machine.
		assertTrue(average, average.matches("[0-9.]+[KM]/S"));
		assertFalse(((TextView) activity.findViewById(R.id.speed_status_text)).getText().toString().isEmpty());

		// test_again must detach the fragment and make start clickable again. While idle,
		// ll_netspeed_start then reopens the kept result and start stays unclickable while it
		// shows.
		activity.findViewById(R.id.test_again).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(resultPage());
		assertTrue(start.isClickable());
		// While idle, the result area brings the page back.
		activity.findViewById(R.id.ll_netspeed_start).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(resultPage());
		assertFalse(start.isClickable());
	}

	/** No network shows the network dialog; an unknown network type is named and starts nothing. */
	@Test
	public void noOrUnknownNetworkStartsNoTest() {
		// With no active network, start shows an AlertDialog and never creates speedTester.
		network(-1);
		start.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertNull(activity.speedTester);

		// Ethernet is shown as 未知 and creates no tester, so start remains clickable.
		network(ConnectivityManager.TYPE_ETHERNET);
		start.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("联网 : 未知", ((TextView) activity.findViewById(R.id.networktype)).getText().toString());
		assertNull(activity.speedTester);
		assertTrue(start.isClickable());
	}

	/** On Wi-Fi the download goes through the system proxy; when it fails, a toast tells so, start works again and no result shows. */
	@Test
	public void failedDownloadOnWifiToastsAndFreesTheStartButton() throws Exception {
		int closedPort;
		// Port 0 picks a free port, and closing the socket at once leaves that port with nothing
		// listening, so the proxy connection cannot succeed.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		network(ConnectivityManager.TYPE_WIFI);
		// The system's default proxy, which nothing answers.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(closedPort));
		// The properties are cleared in finally so the proxy never leaks into other tests in the
		// same JVM, even if waitFor throws.
		try {
			start.performClick();
			TestSupport.waitFor(() -> "测试失败,请重新尝试!".equals(ShadowToast.getTextOfLatestToast()) && start.isClickable());
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		assertEquals("联网 : Wi-Fi", ((TextView) activity.findViewById(R.id.networktype)).getText().toString());
		// Unlike the no-network case, speedTester exists here because the run did start before it
		// failed.
		assertFalse(activity.speedTester.isRunning());
		// No result exists: the average stays empty, and tapping it shows nothing and leaves start usable.
		assertEquals("", ((TextView) activity.findViewById(R.id.speedtest_status)).getText().toString());
		activity.findViewById(R.id.ll_netspeed_start).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(resultPage());
		assertTrue(start.isClickable());
	}

	/** A download that stalls after connecting ends its read, so stopping the test (as leaving the screen does) frees the tester. */
	@Test
	public void stalledDownloadEndsAfterAStop() throws Exception {
		// speedTestImages is static, so the first URL is saved and restored in finally. Otherwise
		// later tests would download from this closed server.
		String first = NetTestActivity.speedTestImages[0];
		try (ServerSocket server = new ServerSocket(0)) {
			NetTestActivity.speedTestImages[0] = "http://127.0.0.1:" + server.getLocalPort() + "/100.jpg";
			// The 10 s accept timeout makes the test fail instead of hang if the tester never
			// connects.
			server.setSoTimeout(10000);
			network(ConnectivityManager.TYPE_MOBILE);
			start.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			try (Socket stalled = server.accept()) {
				// The header promises 100000 bytes but only 100 are sent, so the tester's read
				// blocks waiting for the rest while the try block holds the connection open.
				stalled.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n".concat("x".repeat(100)).getBytes());
				stalled.getOutputStream().flush();
				// The pause lets the worker take the partial body and enter its blocking read
				// before stopTest is called.
				Thread.sleep(200);
				activity.speedTester.stopTest();
				// This wait passes only if stopTest ends the blocked read and the worker thread
				// exits while the stalled socket is still open.
				TestSupport.waitFor(() -> !activity.speedTester.worker.isAlive());
			}
		} finally {
			NetTestActivity.speedTestImages[0] = first;
		}
		assertFalse(activity.speedTester.isRunning());
		assertTrue(start.isClickable());
	}
}
