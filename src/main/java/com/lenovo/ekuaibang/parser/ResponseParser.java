/*
 * Contract for parsers that build a model from held reply text.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;

import org.json.JSONException;

public interface ResponseParser {
	BaseModel parse() throws JSONException;
}
