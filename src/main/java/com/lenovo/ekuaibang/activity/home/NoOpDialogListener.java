/*
 * Ignores every dialog click; whatever happens on the click comes from the dialog itself.
 */
package com.lenovo.ekuaibang.activity.home;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    final ServiceFragment activity;
    
    NoOpDialogListener(ServiceFragment serviceFragment) {
        this.activity = serviceFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
