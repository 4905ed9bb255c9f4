/*
 * Shows the details of one scanned network host and lets the user edit its nickname, saving the
 * change to a local store when Back is pressed. The host and gateway arrive through static
 * setters, which must be called before the activity starts because onStart and onKeyDown read
 * currentHost without a null check. onCreate binds the views and the store, and onStart fills the
 * views from the host each time the screen becomes visible. onKeyDown compares the edited nickname
 * with the host's, writes one record on a change, and finishes.
 */
package com.lenovo.ekuaibang.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.database.NetworkDao;
import com.lenovo.ekuaibang.network.HostBean;

public class NetScanDetailActivity extends Activity {
	/**
	 * Static, so every instance shows the host most recently passed to setHost; it stays null
	 * until then.
	 */
	private static HostBean currentHost = null;
	/**
	 * Saved with each record under the "getway" key; it is the empty string until setGateway is
	 * called.
	 */
	private static String gateway = "";
	private TextView ipTextView;
	private TextView nameTextView;
	private TextView macTextView;
	private TextView vendorTextView;
	private EditText nicknameEditText;
	private EditText remarkEditText;
	private NetworkDao hostRecordStore;
	public Button saveButton;
	
	/**
	 * Stores the caller's reference, so the nickname edit in onKeyDown changes that same HostBean
	 * object.
	 */
	public static void setHost(HostBean host) {
		currentHost = host;
	}
	
	public static void setGateway(String g) {
		gateway = g;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_scandetail);
		
		ipTextView = (TextView) findViewById(R.id.scanip);
		nameTextView = (TextView) findViewById(R.id.scanname);
		macTextView = (TextView) findViewById(R.id.scanmac);
		vendorTextView = (TextView) findViewById(R.id.scanvendor);
		nicknameEditText = (EditText) findViewById(R.id.editnickname);
		remarkEditText = (EditText) findViewById(R.id.editremark);
		saveButton = (Button) findViewById(R.id.savebutton);
		// A fresh store per activity instance, used only when a nickname change is saved.
		hostRecordStore = new NetworkDao(this);
		// set done listener
		saveButton.setOnClickListener(new NetScanDetailCloseListener(NetScanDetailActivity.this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only Back is handled here; every other key goes straight to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			boolean changed = false;
			
			String nick = nicknameEditText.getText().toString();

			// nickname changed?
			if (!nick.equalsIgnoreCase(currentHost.nickname)) {
				// The comparison ignores case: "Router" edited to "router" counts as unchanged,
				// and nothing is saved. A null stored nickname always counts as changed, even for
				// empty input.
				changed = true;
				currentHost.nickname = nick;
				ContentValues values = new ContentValues();
				values.put("getway", gateway);
				values.put("name", currentHost.name);
				values.put("niciname", nick);
				values.put("mac", currentHost.mac);
				values.put("ipaddress", currentHost.ip);
				values.put("devices_type", Integer.valueOf(currentHost.pingStatus));
				values.put("nic_vendor", currentHost.vendor);
				values.put("os", currentHost.hostName);
				hostRecordStore.saveHost(values);
			}
			
			// RESULT_OK is set only after a save; otherwise the caller gets the activity's default
			// result.
			if (changed) {
				this.setResult(Activity.RESULT_OK);
			}
			
			this.finish();
		}
		// The superclass still sees the Back key after finish() has been requested.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ipTextView.setText(currentHost.ip);
		nameTextView.setText(currentHost.name);
		macTextView.setText(currentHost.mac);
		vendorTextView.setText(currentHost.vendor);
		nicknameEditText.setText(currentHost.nickname);
		// The remark field is cleared on every start and is never read or saved here.
		remarkEditText.setText("");
	}
}
