/*
 * Handles the register screen's back and submit buttons. Back finishes the activity. Submit starts
 * a RegisterTask only when the agreement box is checked and validateInput() passes; an unchecked
 * box shows the terms reminder, and a failed validation does nothing here.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.widget.Toast;

final class RegisterClickListener implements View.OnClickListener {

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (view == activity.backButton) {
            // 返回按钮被点击
            activity.finish();
        } else if (view == activity.loginButton) {
            if (activity.agreeCheckBox.isChecked()) {
                if (activity.validateInput()) {
                    new RegisterTask(activity).execute(new Void[0]);
                }
            } else {
                Toast.makeText(activity, "请阅读使用条款和隐私政策！", Toast.LENGTH_SHORT).show();

            }
        }

    }

    final RegisterActivity activity;
}
