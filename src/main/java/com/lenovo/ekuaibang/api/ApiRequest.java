/*
 * Base class giving each request a params list that its execute fills before sending.
 */
package com.lenovo.ekuaibang.api;

import java.util.List;

public abstract class ApiRequest implements ApiCall {
	protected List params;
}
