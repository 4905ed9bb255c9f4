/*
 * Drives the service page's tool grid: position 1 starts CaptureActivity for a result, and
 * position 0 toggles the flashlight. The scan test runs the scanner itself. It fires the preview
 * surface's callbacks and feeds the shadow camera a synthetic frame that holds a QR code. It then
 * returns the scanner's result to MainActivity and follows the confirmation dialog. The flashlight
 * tests set the shadow camera's flash modes first, then read the fragment's camera field and the
 * first tool's icon.
 */
package com.lenovo.ekuaibang.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.GridView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.TestSupport;
import com.lenovo.ekuaibang.activity.MainActivity;
import com.lenovo.ekuaibang.model.CountedItem;
import com.lenovo.ekuaibang.zxing.activity.CaptureActivity;
import com.lenovo.ekuaibang.zxing.camera.CameraManager;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The tool grid of the service page: the code scanner and the flashlight (Robolectric's camera). */
@RunWith(RobolectricTestRunner.class)
public class ScannerAndFlashlightTest {
	/**
	 * Encoded into the QR code and expected back unchanged in the result extra, the dialog message
	 * and the VIEW intent's data.
	 */
	private static final String LINK = "http://www.example.com/scanned";
	private MainActivity main;
	private GridView tools;

	@Before
	public void open() throws Exception {
		// Both resets run before the activity is built, so no app state or camera info from an
		// earlier test carries into this one.
		TestSupport.resetAppState();
		ShadowCamera.clearCameraInfo();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		tools = (GridView) main.findViewById(R.id.gridView1);
	}

	private IntentForResult openScanner() {
		tools.performItemClick(null, 1, 1);
		// The recorded intent is kept because the same object builds CaptureActivity and is later
		// passed to receiveResult, which matches it to its request code.
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
		return started;
	}

	/** The result the scanner returns, handed back to the main screen: it asks before opening the text. */
	private AlertDialog returnToMain(IntentForResult started, int resultCode, Intent data) {
		shadowOf(main).receiveResult(started.intent, resultCode, data);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** A preview frame (NV21, 640x480 as Robolectric's camera reports) with a QR code of text in its middle. */
	private static byte[] frameWithCode(String text) throws Exception {
		int width = 640, height = 480;
		// NV21 keeps a full-size luminance plane followed by a half-size chroma plane: 640 * 480 *
		// 3 / 2 = 460800 bytes.
		byte[] frame = new byte[width * height * 3 / 2];
		java.util.Arrays.fill(frame, (byte) 255);
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 220, 220);
		for (int y = 0; y < code.getHeight(); y++)
			for (int x = 0; x < code.getWidth(); x++)
				if (code.get(x, y))
					frame[(130 + y) * width + 210 + x] = 0;
		return frame;
	}

	/** The scanner decodes the code in the camera's frame; the main screen offers the link and opens it. */
	@Test
	public void scannedCodeIsOfferedAndOpened() throws Exception {
		IntentForResult started = openScanner();
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
		// Robolectric never creates the surface, so the test calls surfaceCreated on every
		// registered callback itself. The list is copied so that a callback which adds or removes
		// callbacks does not disturb the loop.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks()))
			callback.surfaceCreated(holder);
		// Read from CameraManager's private field, because the test needs this camera's shadow to
		// push a frame.
		Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
		assertTrue(shadowOf(camera).isPreviewing());
		// The test does not assume the decode finishes within this call, so it polls until the
		// scanner is finishing.
		shadowOf(camera).invokePreviewCallback(frameWithCode(LINK));
		TestSupport.waitFor(capture::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		Intent data = shadowOf(capture).getResultIntent();
		assertEquals(LINK, data.getStringExtra("result"));

		AlertDialog dialog = returnToMain(started, Activity.RESULT_OK, data);
		assertEquals(LINK, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(LINK, view.getDataString());
	}

	/** A cancelled scan offers nothing; a text that no app opens is shown in a toast. */
	@Test
	public void cancelledOrUnopenableScanOpensNothing() {
		IntentForResult started = openScanner();
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
		capture.findViewById(R.id.btn_cancel_scan).performClick();
		assertTrue(capture.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
		assertNull(returnToMain(started, Activity.RESULT_CANCELED, null));

		// With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
		// when nothing resolves the intent, which drives the page into its toast path.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		AlertDialog dialog = returnToMain(started, Activity.RESULT_OK, new Intent().putExtra("result", "no app for this"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("无法加载扫描结果:no app for this", ShadowToast.getTextOfLatestToast());
	}

	private ServiceFragment page() {
		// Reaches the ServiceFragment through the grid's click listener and its activity field;
		// the cast fails if the grid has another listener.
		return ((ToolItemClickListener) tools.getOnItemClickListener()).activity;
	}

	/** Robolectric's camera: its flash modes, the current one first. */
	private static void flashModes(String... modes) {
		// Set through a throwaway Camera; the tests rely on the page's later Camera.open() seeing
		// the same supported and current modes.
		Camera probe = Camera.open();
		shadowOf(probe.getParameters()).setSupportedFlashModes(modes);
		// With no modes, nothing is made current, and the page must treat that as a camera without
		// a flash.
		if (modes.length > 0)
			probe.getParameters().setFlashMode(modes[0]);
		probe.release();
	}

	private int flashIcon() {
		// The first menu item is the flashlight; its count holds the icon's drawable id, flash_on
		// or flash_off.
		return ((CountedItem) page().menuItems.get(0)).getCount();
	}

	/** The flashlight item turns the camera's torch on, then off again and frees the camera. */
	@Test
	public void flashlightTurnsTheTorchOnAndOff() {
		flashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
		ServiceFragment page = page();

		tools.performItemClick(null, 0, 0);
		Camera camera = page.camera;
		assertNotNull(camera);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(R.drawable.flash_on, flashIcon());

		// The mode checked below is read from the camera object the page has already released.
		tools.performItemClick(null, 0, 0);
		assertNull(page.camera);
		assertTrue(shadowOf(camera).isReleased());
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		assertEquals(R.drawable.flash_off, flashIcon());
	}

	/** A camera without a flash is released and the user told so. */
	@Test
	public void cameraWithoutFlashIsReleased() {
		flashModes();
		tools.performItemClick(null, 0, 0);
		assertNull(page().camera);
		assertEquals("悲剧，找不到你手机的手电筒！", ShadowToast.getTextOfLatestToast());
	}

	/** Robolectric's camera as while another app holds it: opening it fails. */
	@Implements(Camera.class)
	public static class CameraInUse extends ShadowCamera {
		/**
		 * Installed only for the test annotated with it; Camera.open() throws, so the page's
		 * failure path runs.
		 */
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	/** A camera that another app holds is not kept, and the user is told so. */
	@Test
	@Config(shadows = CameraInUse.class)
	public void cameraHeldElsewhereShowsTheMessage() {
		tools.performItemClick(null, 0, 0);
		assertNull(page().camera);
		assertEquals("悲剧，找不到你手机的手电筒！", ShadowToast.getTextOfLatestToast());
	}
}
