/*
 * Clickable text span on the register screen that, on every click, shows the terms reminder toast
 * and opens UseingTermsActivity.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

final class TermsSpan extends ClickableSpan {

    TermsSpan(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(activity, "请阅读使用条款和隐私政策！", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity, UseingTermsActivity.class);
        activity.startActivity(intent);
    }

    final RegisterActivity activity;

}
