/*
 * Profile screen. onCreate fills the name, phone, email and nickname views and the avatar from an
 * OrderDetail passed as "userBean", and sends the four rows and the avatar button to
 * UserInfoClickListener. The static nickname carries a changed name in from elsewhere and is
 * applied on each resume. onActivityResult takes an image for request 10001, keeps it in
 * avatarBitmap and starts UpdateUserAvatarTask.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.image.DisplayHelper;
import com.lenovo.ekuaibang.model.OrderDetail;

import java.io.InputStream;

/**
 * 用户信息界面
 */
public class UserInfoActivity extends EKuaiBangBaseActivityExecute {
	/**
	 * Static and shared by every instance; null means there is no name to apply.
	 */
	public static String nickname = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinfo);
		Bundle data = getIntent().getExtras();
		if (data != null) {
			userBean = (OrderDetail) data.getSerializable("userBean");
		}
		backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(clickListener);
		nameText = (TextView) findViewById(R.id.nickname);
		phoneText = (TextView) findViewById(R.id.tv_user_phone);
		emailText = (TextView) findViewById(R.id.tv_user_email);
		
		avatarView = (ImageView) findViewById(R.id.user_img);
		avatarButton = (ImageView) findViewById(R.id.edit_user_photo_btn);
		avatarButton.setOnClickListener(clickListener);
		nicknameText = (TextView) findViewById(R.id.person_nickname);
		nameLayout = (RelativeLayout) findViewById(R.id.rl_user_name);
		passwordLayout = (RelativeLayout) findViewById(R.id.rl_user_phone);
		messageLayout = (RelativeLayout) findViewById(R.id.rl_user_email);
		logoutLayout = (RelativeLayout) findViewById(R.id.rl_user_nickname);
		
		nameLayout.setOnClickListener(clickListener);
		passwordLayout.setOnClickListener(clickListener);
		messageLayout.setOnClickListener(clickListener);
		logoutLayout.setOnClickListener(clickListener);
		// Without a userBean, every view keeps its layout default.
		if (userBean != null) {
			nameText.setText(userBean.getOrderStatus());
			phoneText.setText(userBean.getOrderRemark());
			emailText.setText(userBean.getOrderAmount());
			nicknameText.setText(userBean.getOrderStatus());
			// The avatar is cached under user/<uid> (UserInfoLoadTask, UpdateUserAvatarTask).
			String imageUrl = userBean.getOrderId();
			Bitmap bitmap = DisplayHelper.loadBitmap(imageUrl);
			if(bitmap != null){
				avatarView.setImageBitmap(bitmap);
			}
		}
	}
	
	@Override
	public void onResume(){
		// nickname is not cleared after use, so each later resume applies it again. The text views
		// are set in onCreate, which always runs before onResume.
		if(nickname != null){
			nameText.setText(nickname);
			nicknameText.setText(nickname);
		}
		super.onResume();
	}
	
	Bitmap avatarBitmap;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks (resultCode not RESULT_OK) and other request codes are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 10001:
				// A bitmap returned inline under the "data" extra is tried first.
				Bitmap photo = data.getParcelableExtra("data");  
				// Pickers that ignore return-data answer with the picked image's Uri instead.
				if (photo == null && data.getData() != null) {
					try {
						InputStream in = getContentResolver().openInputStream(data.getData());
						Bitmap picked = BitmapFactory.decodeStream(in);
						in.close();
						if (picked != null) {
							// The stream is decoded whole and then scaled to exactly 160x160
							// pixels; for example, a 1200x900 image becomes 160x160, so the aspect
							// ratio is not kept.
							photo = Bitmap.createScaledBitmap(picked, 160, 160, true);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				if (photo != null) {
					Log.v("photo", photo.toString());  
					// avatarBitmap must be set before the task starts, because the task is given
					// only the activity.
					avatarBitmap = photo;
					new UpdateUserAvatarTask(
							UserInfoActivity.this).execute(new Void[0]);
				}
				break;
			}
		}
	}

	ImageView avatarView;
	ImageView avatarButton;
	OrderDetail userBean;
	Button backButton;
	private TextView nameText;
	private TextView phoneText;
	private TextView emailText;
	private TextView nicknameText;
	
	RelativeLayout nameLayout;
	RelativeLayout passwordLayout;
	RelativeLayout messageLayout;
	RelativeLayout logoutLayout;
	ProgressDialog progressDialog;

	View.OnClickListener clickListener = new UserInfoClickListener(
			UserInfoActivity.this);
}
