/*
 * Builds and shows two simple dialogs: an alert with a fixed title and one confirm button, and a
 * progress dialog with a message. Both come back already visible, so callers only keep them to
 * dismiss them later.
 */
package com.lenovo.ekuaibang.image;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class DialogUtil {
    public static AlertDialog showAlertDialog(final Context context, final String message, final String ok) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(message);
        // With a null listener, tapping the button only closes the dialog.
        DialogInterface.OnClickListener listener = null;//positive
        builder.setPositiveButton(ok, listener);
        return builder.show();
    }

    public static ProgressDialog showProgressDialog(final Context context, final String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.show();
        return progressDialog;
    }
}
