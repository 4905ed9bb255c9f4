package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.widget.EditText;

/**
 * Copies the field's text into activity.cartToken on both gaining and losing focus. cartToken
 * therefore holds the text of the field whose focus last changed, and CartActionTask sends it.
 */
final class CartRemarkFocusListener implements View.OnFocusChangeListener {
	/** The outer instance. */
    final CartAdapter adapter;

	/** 编辑框视图。*/
	private final EditText editText;

	/**
	 * Instantiates a new cart remark focus listener.
	 * 
	 * @param owner The outer instance.
	 * @param remarkEdit The remark edit.
	 */
	CartRemarkFocusListener(final CartAdapter owner, final EditText remarkEdit) {
		adapter = owner;
		editText = remarkEdit;
	}
	
	/**
	 * 焦点变化时记录输入框内容。
	 */
	@Override
	public final void onFocusChange(final View view, final boolean hasFocus) {
		adapter.activity.cartToken = editText.getText().toString();
	}
}
