/*
 * Ties the scanner's lifetime to the camera: each resume opens the camera once the preview surface
 * exists and creates a CaptureActivityHandler, which drives preview, focus and decoding; each
 * pause quits that handler and releases the camera. hasSurface tells resume whether to start at
 * once or wait for surfaceCreated. The decode side reaches the UI thread through getHandler and
 * handleDecode.
 */
package com.lenovo.ekuaibang.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.Result;
import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.zxing.camera.CameraManager;
import com.lenovo.ekuaibang.zxing.decoding.CaptureActivityHandler;
import com.lenovo.ekuaibang.zxing.view.ViewfinderView;

import java.io.IOException;

/**
 * Code scanner: the camera preview with the viewfinder over it. The first code decoded is
 * returned as RESULT_OK with the text in extra "result"; cancel returns RESULT_CANCELED.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    private boolean hasSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewfinderView asks CameraManager for the frame as soon as it draws.
        CameraManager.init(getApplication());
        setContentView(R.layout.capture);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        findViewById(R.id.btn_cancel_scan).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        hasSurface = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        // When the surface survived a pause, the camera opens at once; otherwise surfaceCreated
        // opens it later.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // Stops preview and the decode thread before the camera is released below; clearing
            // the field makes DecodeHandler drop any result still in flight.
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Keeps a single handler and decode thread per resume.
        if (handler == null) {
            handler = new CaptureActivityHandler(this);
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next resume will then register the callback and wait for a new surface.
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        // Called by CaptureActivityHandler at each decode restart.
        viewfinderView.clearResultBitmap();
    }

    /** A code was decoded: its text goes back to the caller. */
    public void handleDecode(Result result) {
        Intent data = new Intent();
        data.putExtra("result", result.getText());
        setResult(RESULT_OK, data);
        finish();
    }
}
