/*
 * An icon-and-label tile with a normal look and a focused look, each made of a background, an icon
 * and a text colour read from XML attributes. The attribute constructor reads these, inflates the
 * layout and starts in the focused look. showNormal and showFocused swap the three parts, and keep
 * the current drawable where one is missing.
 */
package com.lenovo.ekuaibang.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;

public class FocusView extends LinearLayout {
	
	private Drawable normalBackground, focusBackground, normalIcon, focusIcon;
	private int normalTextColor, focusTextColor;
	private CharSequence text;
	private float textSize;
	private boolean textVisible;
	private ImageView icon;
	private TextView label;
	/** 密度 */
	private float density;

	/**
	 * This constructor leaves the icon and label unset, because only the attribute constructor
	 * inflates the layout.
	 */
	public FocusView( Context context ) {
		super(context);
	}
	
	public FocusView( Context context, AttributeSet attrs ) {
		super(context, attrs);
		
		// 解析XML配置
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.b);
		normalBackground = a.getDrawable(0);
		focusBackground = a.getDrawable(1);
		normalIcon = a.getDrawable(2);
		focusIcon = a.getDrawable(3);
		normalTextColor = a.getColor(4, context.getResources().getColor(R.color.blank_color));
		focusTextColor = a.getColor(5, context.getResources().getColor(R.color.blank_color));
		text = a.getText(7);
		textSize = a.getDimension(6, 8f);
		textVisible = a.getBoolean(8, false);
		a.recycle();
		
		// 计算尺寸
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;
		// 换算文字大小
		textSize = textSize * 2f / density;
	
		// 加载XML布局
		View contentView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.focus_view, this);
		icon = (ImageView)contentView.findViewById(R.id.b_icon);
		label = (TextView)contentView.findViewById(R.id.b_text);
		// 设置背景
		if( focusBackground != null )
			setBackgroundDrawable(focusBackground);
		{// 设置图片
			if( focusIcon != null )
				icon.setImageDrawable(focusIcon);
		}
		label.setTextColor(focusTextColor);
		label.setTextSize(textSize);
		label.setText(text + ""); 
		{
			// The label is shown only when the boolean attribute is true; it defaults to hidden.
			label.setVisibility(textVisible ? View.VISIBLE : View.GONE);
		}
	}
	
	
	public final void showNormal() {
		if( normalBackground != null )
			setBackgroundDrawable(normalBackground);
		if( normalIcon != null )
			icon.setImageDrawable(normalIcon);
		label.setTextColor(normalTextColor);
	}
	
	public final void showFocused() {
		if( focusBackground != null )
			setBackgroundDrawable(focusBackground);
		if( focusIcon != null )
			icon.setImageDrawable(focusIcon);
		label.setTextColor(focusTextColor);
	}
}
