/*
 * Loads the engineer's product page in the background for the engineer detail screen and refreshes
 * its product list. onPreExecute shows a progress dialog, and doInBackground requests and parses
 * the page into the activity's engineerDetail. onPostExecute dismisses the dialog, then either
 * toasts a message or swaps in the parsed products. The background result is a String: null means
 * nothing to report, and any other value is text for the user.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.model.EngineerDetail;
import com.lenovo.ekuaibang.parser.ProductPageParser;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.ProductListRequest;

final class LoadEngineerDetailTask extends AsyncTask
{

	LoadEngineerDetailTask(EngineerDetailActivity engineerdetailactivity)
	{
		activity = engineerdetailactivity;
	}

	/**
	 * Returns null when there is no engineer, the parse gives null, or the parsed label is empty.
	 * A non-empty label returns the page's value as the message, and a request or parse exception
	 * returns one of two fixed texts.
	 */
	private String fetchEngineerDetail()
	{
		String s;
		if (activity.engineer == null)
		{
			s = null;
		} else
		{
			ApiCall productlistrequest = new ProductListRequest(
					activity.engineer.getDetails().getId(),
					activity.engineer.getAddress(), activity.productCount);
			String s1;
			try
			{
				s1 = productlistrequest.execute();
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
				return "\u7F51\u7EDC\u8FDE\u63A5\u51FA\u9519\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8FDE\u63A5\uFF01";
			}
			ResponseParser productlistparser2 = new ProductPageParser(s1);
			try
			{
				// engineerDetail is written here on the background thread and read in
				// onPostExecute. A null parse leaves it null, so onPostExecute swaps in no
				// products.
				activity.engineerDetail = (EngineerDetail) productlistparser2.parse();
				if (activity.engineerDetail == null)
					s = null;
				else if (TextUtils.isEmpty(activity.engineerDetail.getLabel()))
				{
					s = null;
				}
				else
				{
					s = activity.engineerDetail.getValue();
					return s;
				}
			}
			catch (Exception exception1)
			{
				exception1.printStackTrace();
				return "\u89E3\u6790\u6570\u636E\u51FA\u9519\uFF01";
			}
		}
		return s;
	}

	protected Object doInBackground(Object aobj[])
	{
		return fetchEngineerDetail();
	}

	protected void onPostExecute(Object obj)
	{
		String s = (String) obj;
		if (s != null)
		{
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
			Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
			return;
		} else
		{
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
			// Without an engineer or a parsed reply there is no detail, and the products stay as
			// they were.
			if (activity.engineerDetail != null)
			{
				// The list is replaced before notifyDataSetChanged because the adapter reads
				// activity.products for its count and rows.
				activity.products = activity.engineerDetail.getProducts();
				activity.productAdapter.notifyDataSetChanged();
			}
			return;
		}
	}

	protected void onPreExecute()
	{
		// A new dialog is created for each run and stored on the activity; both branches of
		// onPostExecute dismiss it.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("\u6570\u636E\u52A0\u8F7D\u4E2D...");
		activity.progressDialog.show();
		super.onPreExecute();
	}

	final EngineerDetailActivity activity;
}
