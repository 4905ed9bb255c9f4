/*
 * Fetches the service station of the current engineer in the background and opens the station
 * detail screen with it. onPreExecute cancels the task when the network is unavailable and
 * otherwise shows a progress dialog. doInBackground sends a seller info request with the engineer
 * details' id, parses the reply and records any exception through setError. onPostExecute closes
 * the dialog, tells the activity loading finished, then opens the station or shows an alert.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.lenovo.ekuaibang.baseClass.ErrorAsyncTask;
import com.lenovo.ekuaibang.model.Station;
import com.lenovo.ekuaibang.parser.StationParser;
import com.lenovo.ekuaibang.api.SellerInfoRequest;
import com.lenovo.ekuaibang.image.DialogUtil;
import com.lenovo.ekuaibang.image.IntentHelper;

final class LoadStationTask extends ErrorAsyncTask
{

	private LoadStationTask(EngineerDetailActivity engineerdetailactivity)
	{
		super();
		activity = engineerdetailactivity;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	LoadStationTask(EngineerDetailActivity engineerdetailactivity, byte byte0)
	{
		this(engineerdetailactivity);
	}

	private Station fetchStation()
	{
		Station station;
		try
		{
			String s = activity.engineer.getDetails().getId();
			String s1 = (new SellerInfoRequest(s)).execute();
			station = (Station) (new StationParser(s1)).parse();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			// The stored exception lets onPostExecute tell a failure from a plain null result. A
			// null station with no stored error shows no alert at all.
			setError(exception);
			station = null;
		}
		return station;
	}

	protected Object doInBackground(Object aobj[])
	{
		return fetchStation();
	}

	protected void onCancelled()
	{
		super.onCancelled();
	}

	protected void onPostExecute(Object obj)
	{
		Station station = (Station) obj;
		String message = null;
		String label = null;
		String error = null;
		super.onPostExecute(station);
		// This call and the one in the offline branch of onPreExecute mean the activity is
		// notified whether the task runs or is cancelled.
		EngineerDetailActivity.onStationLoadFinished(activity);
		// The dialog is created only when onPreExecute found the network available. A task
		// cancelled there is not passed to onPostExecute, so the dialog exists on this path.
		progressDialog.dismiss();
		if (station == null)
		{
			if (getError() != null)
				error = getError().toString();
		}
		else
		{
			try
			{
				label = station.getLabel();
				message = station.getValue();
				// an empty label means the request succeeded
				if (TextUtils.isEmpty(label))
				{
					// A success reply without station info still gets the fixed alert, not the
					// detail screen.
					if (station.stationInfo != null)
					{
						activity.station = station.stationInfo;
						IntentHelper.startActivity(activity,
								StationDetailActivity.class, "station",
								station.stationInfo);
					}
					else
					{
						DialogUtil
								.showAlertDialog(
										activity,
										"\u62B1\u6B49\u51FA\u9519\u4E86...\n\u8BF7\u7A0D\u5019\u91CD\u8BD5",
										"\u786E\u5B9A");
					}
				}
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
				error = exception.toString();
			}
		}
		// An error takes precedence: any exception shows the fixed alert. Otherwise a non-empty
		// label shows the station's value text, and an empty label shows nothing more.
		if (!TextUtils.isEmpty(error))
			DialogUtil.showAlertDialog(activity,
					"\u62B1\u6B49\u51FA\u9519\u4E86...\n\u8BF7\u7A0D\u5019\u91CD\u8BD5",
					"\u786E\u5B9A");
		else
		if (!TextUtils.isEmpty(label))
			DialogUtil.showAlertDialog(activity, message, "\u786E\u5B9A");
	}

	protected void onPreExecute()
	{
		super.onPreExecute();
		// A cancelled AsyncTask does not reach onPostExecute, so the activity is told loading
		// finished right here.
		if (!EngineerDetailActivity.isNetworkAvailable((Context) activity))
		{
			cancel(true);
			EngineerDetailActivity.onStationLoadFinished(activity);
		} else
		{
			progressDialog = DialogUtil.showProgressDialog(activity,
					"\u6B63\u5728\u52A0\u8F7D\u8BF7\u7A0D\u5019...");
		}
	}

	final EngineerDetailActivity activity;
	ProgressDialog progressDialog;
}
