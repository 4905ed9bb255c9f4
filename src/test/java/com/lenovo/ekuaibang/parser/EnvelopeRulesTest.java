/*
 * Uses SuccessFlagParser to fix how every reply is read. An empty or null body yields null, and a
 * body without the ekuaibang object throws JSONException. An errno turns the reply into a failed
 * FlagModel, with the errno as its label and the error text as its value. Otherwise the flag comes
 * from succ, or from succ_count when succ is absent.
 */
package com.lenovo.ekuaibang.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lenovo.ekuaibang.model.FlagModel;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reply envelope and the errno/error rule that every parser shares. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeRulesTest {

	@Test
	public void emptyReplyParsesToNothingAndMissingEnvelopeFails() throws JSONException {
		assertNull(new SuccessFlagParser("").parse());
		assertNull(new SuccessFlagParser(null).parse());
		try {
			new SuccessFlagParser("{\"other\":{}}").parse();
			fail("a reply without the ekuaibang object must not parse");
		} catch (JSONException expected) {
		}
	}

	@Test
	public void errnoTurnsTheReplyIntoAnError() throws JSONException {
		FlagModel failed = (FlagModel) new SuccessFlagParser(
				"{\"ekuaibang\":{\"errno\":1002,\"error\":\"token invalid\"}}").parse();
		assertEquals("1002", failed.getLabel());
		assertEquals("token invalid", failed.getValue());
		assertFalse(failed.getFlag());
	}

	@Test
	public void successReadsSuccBeforeSuccCount() throws JSONException {
		// A null errno counts as no error, and succ true wins even though succ_count says false.
		assertTrue(((FlagModel) new SuccessFlagParser(
				"{\"ekuaibang\":{\"errno\":null,\"succ\":true,\"succ_count\":false}}").parse()).getFlag());
		// With succ absent, succ_count is read, here given as the string "false".
		assertFalse(((FlagModel) new SuccessFlagParser(
				"{\"ekuaibang\":{\"succ_count\":\"false\"}}").parse()).getFlag());
		try {
			new SuccessFlagParser("{\"ekuaibang\":{}}").parse();
			fail("success without succ or succ_count must not parse");
		} catch (JSONException expected) {
		}
	}
}
