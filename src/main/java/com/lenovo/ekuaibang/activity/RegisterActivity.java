/*
 * Registration form with username, password and confirmation fields, an agreement checkbox and a
 * back button. All taps go to one RegisterClickListener built in an instance initializer.
 * validateInput checks for empty fields, and onCreate turns part of the agreement text into a
 * tappable span.
 */
package com.lenovo.ekuaibang.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;

public class RegisterActivity extends Activity {

    Button 					backButton;
    Button 					loginButton;
    CheckBox 				agreeCheckBox;
    EditText   				usernameInput;
    EditText 				passwordInput;
    EditText 				confirmPasswordInput;
    private TextView 		agreementText;
    String 					username, password, confirmPassword;
    ProgressDialog 			progressDialog;
	/**
	 * Stays -1 when the activity starts without extras; with extras but no "mark" key,
	 * Bundle.getInt returns 0.
	 */
	int      				mark = -1;  
	View.OnClickListener 	clickListener;
	
	{
		clickListener = new RegisterClickListener(this);
	}

	
	/**
	 * Checks username, then password, then confirmation, and stops at the first empty one, so at
	 * most one toast appears. Returns true only when all three are non-empty; the two passwords
	 * are not compared here.
	 */
	public final boolean validateInput()
	{
		boolean result = false;
		
		String usernameText  = usernameInput.getText().toString();
		String passwordText  = passwordInput.getText().toString();
		String confirmPasswordText   = confirmPasswordInput.getText().toString();
		
	    if(TextUtils.isEmpty(usernameText))
	    {
	         Toast.makeText(this, "用户名不能为空!", Toast.LENGTH_SHORT).show();
	    }  
	    else if(TextUtils.isEmpty(passwordText))
	    {
	         Toast.makeText(this, "密码不能为空!", Toast.LENGTH_SHORT).show();
	    }
	    else if(TextUtils.isEmpty(confirmPasswordText))
	    {
	         Toast.makeText(this, "请再次输入密码确认!", Toast.LENGTH_SHORT).show();
	    }
	    else
	      result = true;
		
		return result;
	}
	
    

	@Override
	protected void onCreate(Bundle savedBundle)
	{
		super.onCreate(savedBundle);
		
		EKuaiBangBaseActivityExecute.register(this);
		
        setContentView(R.layout.register_layout);
        Bundle bundle = getIntent().getExtras();
        
        if(bundle != null)
            mark = bundle.getInt("mark");
        backButton = (Button)findViewById(R.id.back_button_id);
        backButton.setOnClickListener(clickListener);
        agreeCheckBox = (CheckBox)findViewById(R.id.agree_checkbox_id); 
        usernameInput = (EditText)findViewById(R.id.username_edittext);
        passwordInput = (EditText)findViewById(R.id.password_edittext);
        confirmPasswordInput = (EditText)findViewById(R.id.confirm_password_edittext);
        loginButton = (Button)findViewById(R.id.login_button_id);
        loginButton.setOnClickListener(clickListener);
        agreementText = (TextView)findViewById(R.id.agreement_text_view_id);
        SpannableString spannableString = new SpannableString(agreementText.getText());
        // Characters 5 up to but not including 14 of the layout's agreement text become the
        // TermsSpan; SpannableString.setSpan throws if the text is shorter than 14 characters.
        spannableString.setSpan(new TermsSpan(this), 5, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(spannableString);
        // LinkMovementMethod is what passes taps in a TextView on to its clickable spans.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        
	}
	
	
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
}
