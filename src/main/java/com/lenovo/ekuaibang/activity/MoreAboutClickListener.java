/*
 * Closes the about screen when its back button is tapped; clicks from any other view are ignored.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

final class MoreAboutClickListener implements View.OnClickListener {
    final MoreAboutActivity moreAboutActivity;

    MoreAboutClickListener(MoreAboutActivity activity) {
        moreAboutActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (view == moreAboutActivity.backButton) {
            moreAboutActivity.finish();
        }
    }
}
