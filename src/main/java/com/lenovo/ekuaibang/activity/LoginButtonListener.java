/*
 * Dispatches clicks from the login screen's buttons by comparing the clicked view with each button
 * field of the activity. The submit path copies the typed name and password into the activity and
 * starts a LoginTask with type "3". The register button opens the registration screen, and the QQ
 * and Weibo buttons hand off to the activity's own login methods.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class LoginButtonListener
    implements android.view.View.OnClickListener
{

    final E_LoginActivity activity;

    LoginButtonListener(E_LoginActivity loginActivity)
    {
        activity = loginActivity;
    }

    @Override
    public final void onClick(View view)
    {
    	// The forgot button only closes the login screen.
    	if(view == activity.forgotButton){
    		activity.finish();
    	}else{
            if(view == activity.submitButton){
	            activity.loginName = activity.nameEdit.getText().toString();
	            activity.loginPassword = activity.passwordEdit.getText().toString();
	            // Name and password must both be non-empty; otherwise a long toast appears and no
	            // task starts.
	            if(!TextUtils.isEmpty(activity.loginName) && !TextUtils.isEmpty(activity.loginPassword)){
	            	LoginTask loginTask = new LoginTask(activity, activity.loginName, activity.loginPassword, "3");
	            	Void[] params = new Void[0];
	            	loginTask.execute(params);
	            }else{
		            Toast.makeText(activity, "用户名或密码不可为空！", Toast.LENGTH_LONG).show();
	            }
            }else if(view == activity.registerButton){
                Intent intent = new Intent(activity, RegisterActivity.class);
	            // The activity's mark is forwarded so the register screen receives the same value.
	            intent.putExtra("mark", activity.mark);
	            activity.startActivity(intent);
	            // Only for marks 10 to 12 (the product page) does the login screen close after
	            // register opens. Otherwise back returns to it.
	            if(activity.mark == 10 || activity.mark == 11 || activity.mark == 12){
	            	activity.finish();
	            }
            }else if(view == activity.qqLoginButton){
            	activity.loginByQQ();
            }else if(view == activity.weiboLoginButton){
            	activity.loginByWeibo();
            }
    	}
    }
}
