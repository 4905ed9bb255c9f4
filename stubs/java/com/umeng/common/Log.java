// Stand-in for the Umeng SDK's log switch (com.umeng.common.Log): only the flag the app sets.
package com.umeng.common;

public class Log {
	/** Whether the SDK would log; the stand-ins log nothing either way. */
	public static boolean LOG = true;
}
