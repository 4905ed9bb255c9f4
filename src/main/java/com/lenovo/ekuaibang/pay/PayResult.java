/*
 * Parses the three braced parts once in the constructor and derives the status on demand;
 * getReturnCode and getResultCode just return getStatus.
 */
package com.lenovo.ekuaibang.pay;

/**
 * Reads the payment service's result string "resultStatus={CODE};memo={...};result={...}" and
 * checks it: status 0 = not a result string, 1 = reported as paid but the result does not confirm
 * this payment (the user is asked to check it), 2 = consistent.
 */
public final class PayResult {
	public static final int RESULT_INVALID = 0;
	public static final int RESULT_CHECK_FAILED = 1;
	public static final int RESULT_CHECKED = 2;

	private final String resultStatus;
	private final String memo;
	private final String result;

	public PayResult(String rawResult) {
		resultStatus = part(rawResult, "resultStatus");
		memo = part(rawResult, "memo");
		result = part(rawResult, "result");
	}

	/**
	 * Text between key={ and the next closing brace; null for null input, a missing key or no
	 * brace after it, and memo={} gives an empty string.
	 */
	private static String part(String raw, String key) {
		if (raw == null) {
			return null;
		}
		String marker = key + "={";
		int start = raw.indexOf(marker);
		if (start < 0) {
			return null;
		}
		start += marker.length();
		int end = raw.indexOf('}', start);
		if (key.equals("result")) {
			// The result part may hold braces itself, so it runs to the last closing brace of the
			// whole string.
			end = raw.lastIndexOf('}');
		}
		return end < start ? null : raw.substring(start, end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}

	public int getStatus() {
		if (resultStatus == null) {
			return RESULT_INVALID;
		}
		// Only status 9000 is checked against the result text; any other present status yields
		// RESULT_CHECKED.
		if ("9000".equals(resultStatus)
				&& (result == null || result.indexOf("success=\"true\"") < 0)) {
			return RESULT_CHECK_FAILED;
		}
		return RESULT_CHECKED;
	}

	public int getReturnCode() {
		return getStatus();
	}

	public int getResultCode() {
		return getStatus();
	}
}
