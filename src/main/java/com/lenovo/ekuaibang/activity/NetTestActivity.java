/*
 * Runs a network speed test screen. Tapping start checks the active connection, records its type,
 * clears the line and arc panels, creates a SpeedTestThread once and posts a start-check task to
 * the main-thread handler. Tapping the test area, once the tester exists and is idle and canStart
 * is true, shows a result fragment built from the tester's result; test-again or cancel removes it
 * again. postStatus lets any thread queue a status runnable on the UI thread, and onDestroy stops
 * the tester.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.dialog.NetworkDialog;
import com.lenovo.ekuaibang.ui.ArcsPanel2;
import com.lenovo.ekuaibang.ui.LinePanel;

public class NetTestActivity
  extends FragmentActivity
  implements View.OnClickListener
{
  static final String[] speedTestImages = { "http://speedtest.example/images/100.jpg", "http://speedtest.example/images/300.jpg", "http://speedtest.example/images/600.jpg" };
  static final String[] speedTestImagesBackup = { "http://speedtest.example/images/100.jpg", "http://speedtest.example/images/300.jpg", "http://speedtest.example/images/600.jpg" };
  ArcsPanel2 arcsPanel;
  /**
   * Must be true before a tap on the test area can show the result panel; it starts false.
   */
  boolean canStart = false;
  /**
   * Created with the activity, so it is bound to the looper of the UI thread and every runnable
   * posted to it runs there.
   */
  Handler handler = new Handler();
  LinePanel linePanel;
  /**
   * 1 for Wi-Fi, 2 for mobile; other connection types leave the previous value.
   */
  int networkType;
  NetTestResultFragment resultFragment;
  SpeedTestThread speedTester;
  TextView statusView;
  TextView networkLabel;
  Button testButton;

  /**
   * Does nothing when the tester has no result yet. The fragment is committed, and resultFragment
   * updated, only while the activity is not finishing.
   */
  final void showResultFragment()
  {
    FragmentManager fm = getSupportFragmentManager();
    NetTestResultFragment fragment = new NetTestResultFragment();
    SpeedResult result = this.speedTester.getResult();
    if (result != null)
    {
      Bundle args = new Bundle();
      args.putFloat("speed", result.speed);
      args.putString("label", result.label);
      fragment.setArguments(args);
      if (!isFinishing())
      {
        fm.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.netspeed_result_layout, fragment).commit();
        this.resultFragment = fragment;
      }
    }
  }

  public final void postStatus(String status)
  {
    // Going through the handler lets the speed test thread report status without touching views
    // itself.
    this.handler.post(new NetTestToastRunnable(this, status));
  }

  @Override
  public void onClick(View v)
  {
	  switch (v.getId())
	  {
	  case R.id.left_button:
		  this.finish();
		  break;
	  case R.id.ll_netspeed_start:
	    // All three conditions are needed: the tester must exist and must have stopped running, so
	    // a result cannot be shown mid-test.
	    if (this.canStart && (this.speedTester != null) && (!this.speedTester.isRunning()))
	    {
	      // Kept unclickable while the result is shown; the test-again and cancel branches make it
	      // clickable again.
	      this.testButton.setClickable(false);
	      showResultFragment();
	    }
	    break;
	  case R.id.start:
		// The stop style is applied before the connection check, so it stays even when no test
		// starts.
		this.testButton.setBackgroundResource(R.drawable.stop_button_selector);
		ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active connection; an error dialog is
		// shown and nothing is reset.
		if (info == null)
		{
			new NetworkDialog(this).showNetworkError();
			break;
		}
		else
		{
			int type = info.getType();
			if (type == ConnectivityManager.TYPE_WIFI) {
				networkType = 1;
				networkLabel.setText("联网 : Wi-Fi");
			} else if (type == ConnectivityManager.TYPE_MOBILE) {
				networkLabel.setText("联网 : Mobile");
				networkType = 2;
			} else {
				// unknown network type: the test is not started
				networkLabel.setText("联网 : 未知");
				// For an unknown type only the label changes; this break leaves the switch before
				// the panels are reset or a test is started.
				break;
			}
			// Both panels are cleared before each run, so a new run never draws over the old
			// graph.
			linePanel.clearPoints();
			arcsPanel.reset();
			// One tester is reused across runs; it is created only on the first start.
			if (this.speedTester == null)
				this.speedTester = new SpeedTestThread(this);
			// The start check runs on a later pass of the UI thread's message loop, not inside
			// this click.
			this.handler.post(new NetTestStartCheckTask(this));
			break;
			
		}
	  case R.id.test_again:
	  case R.id.cancel:
	    this.testButton.setClickable(true);
	    // Undoes showResultFragment by removing the fragment it stored.
	    getSupportFragmentManager().beginTransaction().remove(this.resultFragment).commit();
	    break;
	  default:
	    break;
	  }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_netspeed_test);

    ((TextView) findViewById(R.id.textView_title)).setText("网络测速");
    Button button = (Button) findViewById(R.id.left_button);
    button.setVisibility(View.VISIBLE);
    button.setOnClickListener(this);

    this.arcsPanel = ((ArcsPanel2) findViewById(R.id.arcs_panel));
    this.linePanel = ((LinePanel)findViewById(R.id.line_panel));
    this.statusView = ((TextView)findViewById(R.id.speedtest_status));
    this.networkLabel = ((TextView)findViewById(R.id.networktype));
    this.testButton = ((Button)findViewById(R.id.start));
    this.testButton.setOnClickListener(this);
    ((ViewGroup)findViewById(R.id.ll_netspeed_start)).setOnClickListener(this);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Stops a running test when the screen is destroyed; nothing is done if no test was ever
    // started.
    if (this.speedTester != null)
      this.speedTester.stopTest();
  }
}
