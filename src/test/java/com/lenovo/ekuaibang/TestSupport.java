package com.lenovo.ekuaibang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lenovo.ekuaibang.api.LoginRequest;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.model.ProfileInfo;
import com.lenovo.ekuaibang.parser.AccountParser;
import com.lenovo.ekuaibang.server.LocalServer;

import java.util.function.BooleanSupplier;


/** What the job tests share: the local server, a login, and waiting for the app's background work. */
public final class TestSupport {
	private TestSupport() {
	}

	/** Runs the main looper and background tasks until the condition holds (at most 15 s). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Starts the server if needed and logs in as the data file's demo user. */
	public static ProfileInfo loginAsDemo() throws Exception {
		LocalServer.startIfNeeded();
		new AccountParser(new LoginRequest("demo", "123456", "3").execute()).parse();
		return LongPrefs.store;
	}
}
