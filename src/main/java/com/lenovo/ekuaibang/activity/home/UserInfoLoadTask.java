/*
 * Fetches account details off the UI thread, parses them into owner.userBean, gets the avatar, and
 * then updates UserCenterPage's header and badges. doInBackground returns null on success or a
 * message string; onPostExecute shows that message as a toast instead of updating the UI.
 * onPreExecute creates the page's progress dialog, and onPostExecute dismisses it.
 */
package com.lenovo.ekuaibang.activity.home;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.AccountDetailRequest;
import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.ImageDownloader;
import com.lenovo.ekuaibang.image.DisplayHelper;
import com.lenovo.ekuaibang.image.PicStorage;
import com.lenovo.ekuaibang.model.OrderDetail;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.parser.UserInfoParser;

final class UserInfoLoadTask extends AsyncTask
{
	UserInfoLoadTask(UserCenterPage usercenterpage) 
	{
		super();
		owner = usercenterpage;
	}

	/**
	 * A network failure on the request or the avatar download, and a parse failure, each return a
	 * fixed message. A non-empty label on the parsed user returns getValue() as the message
	 * instead.
	 */
	private String loadUserInfo() 
	{
		ApiCall apicall = new AccountDetailRequest();
		String s;
		try {
			s = apicall.execute();
		} catch (Exception exception) {
			exception.printStackTrace();
			return "网络连接出错，请检查网络连接！";
		}
		ResponseParser responseparser = new UserInfoParser(s);
		try {
			owner.userBean = (OrderDetail)responseparser.parse();
			if (owner.userBean != null) 
			{
				if (!TextUtils.isEmpty(owner.userBean.getLabel())) {
					return owner.userBean.getValue();
				} 
				else
				{
					// The avatar is read from local storage by order id first; only on a miss is
					// it downloaded and saved under "user/" for later loads.
					owner.avatarBitmap = DisplayHelper.loadBitmap(owner.userBean.getOrderId());
					if (owner.avatarBitmap == null) {
						try 
						{
							owner.avatarBitmap = ImageDownloader.download((new StringBuilder(
									"http://www.images.example/Index/File/Face/"))
									.append(owner.userBean.getOrderId()).append("/W/160/H/160/C/TRUE")
									.toString());
							PicStorage.saveBitmap(owner.avatarBitmap, "user/",
									owner.userBean.getOrderId());
						} catch (Exception exception1) {
							exception1.printStackTrace();
							return "网络连接出错，请检查网络连接！";
						}
					}
				}
			}
		} catch (Exception exception2) {
			exception2.printStackTrace();
			return "解析数据出错！";
		}

		return null;
	}

	@Override
	protected final Object doInBackground(Object[] aobj) 
	{
		return loadUserInfo();
	}

	@Override
	protected final void onPostExecute(Object obj)
	{
		String s = (String)obj;
		if (owner.progressDialog != null && owner.progressDialog.isShowing())
		{
			owner.progressDialog.dismiss();
		}
		if (s != null) 
		{
			Toast.makeText(owner.context, s, Toast.LENGTH_LONG).show();
		} else if (owner.userBean != null)
		{
			String text;
			if (owner.userBean.getOrderStatus() == null)
			{
				// A fixed placeholder is shown when getOrderStatus() is null.
				text = "无";
			}
			else
			{
				text = owner.userBean.getOrderStatus();
			}
			owner.nameText.setText(text); 
				
			if (owner.avatarBitmap != null)
				owner.avatarView.setImageBitmap(owner.avatarBitmap);
			// getOrderType() holds the service order count and getOrderNote() the unpaid one.
			owner.unfinishedBadgeText = owner.userBean.getOrderType();
			owner.noPaymentBadgeText = owner.userBean.getOrderNote();
			if (!TextUtils.isEmpty(owner.unfinishedBadgeText)) 
			{
				// This task only sets the flags, so a badge from an earlier load stays until
				// UserCenterPage.onCreate clears it in state 200.
				UserCenterPage.unfinishedBadgeVisible = true;
			}
			if (!TextUtils.isEmpty(owner.noPaymentBadgeText)) 
			{
				UserCenterPage.noPaymentBadgeVisible = true;
			}
			// The grid is redrawn only when at least one badge should show.
			if (UserCenterPage.unfinishedBadgeVisible || UserCenterPage.noPaymentBadgeVisible) 
			{
				owner.menuAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected final void onPreExecute()
	{
		owner.progressDialog = new ProgressDialog(owner.context);
		owner.progressDialog.setMessage("获取个人信息...");
		owner.progressDialog.show();
		super.onPreExecute();
	}

	final UserCenterPage owner;
}
