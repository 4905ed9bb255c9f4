/*
 * Handles taps on the fragment's tool grid. Position zero toggles the camera flash as a torch,
 * keeps the open Camera in the fragment's camera field while the torch is on, and updates the
 * first menu item's image. Position one releases any held camera and resets that image before
 * starting CaptureActivity. Two opens the network test screen and three the network scan screen;
 * any other position does nothing.
 */
package com.lenovo.ekuaibang.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.activity.NetScanActivity;
import com.lenovo.ekuaibang.activity.NetTestActivity;
import com.lenovo.ekuaibang.model.CountedItem;
import com.lenovo.ekuaibang.zxing.activity.CaptureActivity;

final class ToolItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceFragment activity;
    
    ToolItemClickListener(ServiceFragment serviceFragment) {
        this.activity = serviceFragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view,
            int position, long id) {
        switch (position) {
            case 0:
                // The camera stays open between taps while the torch is on, so a second tap finds
                // it here and it is opened only when the field is null.
                if (this.activity.camera == null) {
                    try {
                        this.activity.camera = Camera.open();
                    } catch (RuntimeException e) {
                        // Another app or screen holds the camera: camera stays null and the message shows.
                    }
                }
                if (this.activity.camera != null) {
                    // An empty flash mode means the device reports no flash, so the camera is
                    // released and the error toast is shown.
                    Camera.Parameters params = this.activity.camera.getParameters();
                    String flashMode = params.getFlashMode();
                    if (!TextUtils.isEmpty(flashMode)) {
                        if (Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
                            // Turning on: the item image is set to flash_on, preview starts before
                            // the torch mode is applied, and the camera stays open so the torch
                            // stays lit.
                            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            ((CountedItem) this.activity.menuItems.get(0)).setCount(R.drawable.flash_on);
                            this.activity.camera.startPreview();
                            this.activity.camera.setParameters(params);
                            this.activity.menuAdapter.notifyDataSetChanged();
                            return;
                        }
                        ((CountedItem) this.activity.menuItems.get(0)).setCount(R.drawable.flash_off);
                        // Any mode other than off counts as on, so this tap turns the torch off,
                        // updates the image, then stops the preview and releases the camera.
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        this.activity.camera.setParameters(params);
                        this.activity.menuAdapter.notifyDataSetChanged();
                        if (this.activity.camera != null) {
                            this.activity.camera.stopPreview();
                            this.activity.camera.release();
                            this.activity.camera = null;
                            return;
                        }
                        return;
                    }
                    this.activity.camera.release();
                    this.activity.camera = null;
                    Toast.makeText(this.activity.context, "悲剧，找不到你手机的手电筒！", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    Toast.makeText(this.activity.context, "悲剧，找不到你手机的手电筒！",
                            Toast.LENGTH_LONG).show();
                    return;
                }
            // Only when the torch camera is held is it released and the flash image reset, so the
            // grid no longer shows the torch as on. The scanner and the network test screen both
            // start with request code 0, and the cast needs the fragment's context to be an
            // Activity.
            case 1:
                if (this.activity.camera != null) {
                    this.activity.camera.release();
                    this.activity.camera = null;
                    ((CountedItem) this.activity.menuItems.get(0)).setCount(R.drawable.flash_off);
                    this.activity.menuAdapter.notifyDataSetChanged();
                }
                ((Activity) activity.context).startActivityForResult(new Intent(activity.context,CaptureActivity.class),0);
                return;
            case 2:
                ((Activity) activity.context).startActivityForResult(new Intent(activity.context,NetTestActivity.class),0);
                return;
            case 3:
                Intent selectIntent = new Intent();
                selectIntent.setClass(activity.context, NetScanActivity.class);
                activity.context.startActivity(selectIntent);
                return;
            default:
                return;
        }
    }
}
