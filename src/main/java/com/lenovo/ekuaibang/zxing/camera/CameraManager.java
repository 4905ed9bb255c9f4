/*
 * A process-wide singleton created by init and fetched with get, shared by CaptureActivity,
 * CaptureActivityHandler and DecodeHandler. The order is openDriver, then startPreview, then
 * repeated one-shot frame and focus requests, then stopPreview and closeDriver. Screen and preview
 * sizes are read when the camera opens, and both framing rectangles are computed lazily from them
 * and cached until the camera closes.
 */
package com.lenovo.ekuaibang.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

/**
 * The camera of the code scanner: opens it on a preview surface, hands preview frames and
 * auto-focus results to a handler, and knows the framing rectangle that ViewfinderView draws and
 * the decoder crops. Preview frames are landscape, so the scanner runs in landscape.
 */
public final class CameraManager {
    private static final int MIN_FRAME_WIDTH = 240;
    private static final int MIN_FRAME_HEIGHT = 240;
    private static final int MAX_FRAME_WIDTH = 480;
    private static final int MAX_FRAME_HEIGHT = 360;

    /**
     * The only instance; get returns null before init has run.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private final PreviewCallback previewCallback = new PreviewCallback();
    private final AutoFocusHandler autoFocusCallback = new AutoFocusHandler();
    private Camera camera;
    private Point screenResolution;
    private Point cameraResolution;
    private Rect framingRect;
    private Rect framingRectInPreview;
    /**
     * True between startPreview and stopPreview; frame and focus requests are ignored while it is
     * false.
     */
    private boolean previewing;

    /** Must run before the scanner's layout (ViewfinderView) is drawn. */
    public static void init(Context context) {
        if (cameraManager == null) {
            // Keeps the application context, so the static instance holds no activity alive.
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
    }

    /** Opens the camera and shows its preview on holder. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // A second call while the camera is open does nothing, keeping the sizes from the first
        // open.
        if (camera == null) {
            camera = Camera.open();
            // Camera.open returns null on a device with no back-facing camera.
            if (camera == null) {
                throw new IOException("No camera");
            }
            camera.setPreviewDisplay(holder);
            // The preview is only attached here; CaptureActivityHandler starts it.
            Camera.Size size = camera.getParameters().getPreviewSize();
            cameraResolution = new Point(size.width, size.height);
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            screenResolution = new Point();
            manager.getDefaultDisplay().getSize(screenResolution);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // The cached rectangles are dropped so the next open recomputes them from its own
            // sizes.
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Callbacks and their handlers are cleared so no frame or focus result arrives after
            // stopping.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /** The next preview frame goes to handler as message what (arg1 width, arg2 height, obj data). */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, what);
            // A one-shot callback delivers a single frame, so every decode cycle must ask again.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public void requestAutoFocus(Handler handler, int what) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, what);
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // a camera without auto focus
            }
        }
    }

    /**
     * The centred rectangle, in screen pixels, that the code must be held in; null until the
     * camera is open.
     */
    public Rect getFramingRect() {
        if (camera == null || screenResolution == null) {
            return null;
        }
        if (framingRect == null) {
            // Three quarters of the screen, clamped to 240..480 wide and 240..360 high; a 1280x720
            // screen gives 480x360 at left 400, top 180, and a 320x240 one gives 240x240 at left
            // 40, top 0.
            int width = Math.max(MIN_FRAME_WIDTH, Math.min(MAX_FRAME_WIDTH, screenResolution.x * 3 / 4));
            int height = Math.max(MIN_FRAME_HEIGHT, Math.min(MAX_FRAME_HEIGHT, screenResolution.y * 3 / 4));
            int left = (screenResolution.x - width) / 2;
            int top = (screenResolution.y - height) / 2;
            framingRect = new Rect(left, top, left + width, top + height);
        }
        return framingRect;
    }

    /** The framing rectangle in preview-frame pixels. */
    Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect rect = getFramingRect();
            if (rect == null) {
                return null;
            }
            // Copied so the cached screen rectangle stays unchanged.
            rect = new Rect(rect);
            // Scales by preview over screen size with integer division: a 640x480 preview on that
            // 1280x720 screen turns (400,180,880,540) into (200,120,440,360).
            rect.left = rect.left * cameraResolution.x / screenResolution.x;
            rect.right = rect.right * cameraResolution.x / screenResolution.x;
            rect.top = rect.top * cameraResolution.y / screenResolution.y;
            rect.bottom = rect.bottom * cameraResolution.y / screenResolution.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /** The part of a preview frame inside the framing rectangle, for the decoder. */
    public PlanarYuvLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Relies on an open camera, since only then is the rectangle known.
        Rect rect = getFramingRectInPreview();
        return new PlanarYuvLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height());
    }
}
