/*
 * A distance picker made of a 0–100 SeekBar above six labels for 1, 5, 10, 15 and 20 and no limit.
 * When the touch ends, the thumb position is sorted into one of six stops. The bar then snaps to
 * that stop, its label is enlarged and recoloured, and the Callback runs only when the stop
 * changed. mSelectedIndex and mSelectedValue always change together; they start at 4 and "20".
 */
package com.lenovo.ekuaibang.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;

import java.util.ArrayList;

public class DistanceBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener{
	
	private Context mContext;
	private SeekBar mSeekBar;
	private Callback listener;
	
	/** 文本TextView集合 **/
	private ArrayList<TextView> mTextViews = new ArrayList<TextView>(6);
	
	/** 普通字体大小 **/
	private int mNormalTextSize = 12;
	/** 选中字体大小 **/
	private int mSelectedTextSize = 15;
	/** 普通字体颜色 **/
	private int mNormalTextColor = Color.parseColor("#A9A9A9");
	/** 选中字体颜色 **/
	private int mSelectedTextColor = Color.parseColor("#00bbbb");
	
	/** 当前选中的位置，默认为20km **/
	private int mSelectedIndex = 4;

	/**
	 * initViews selects stop defaultIndex + 1, which is 4.
	 */
	private final int defaultIndex = 3;
	
	/** 上次选中位置 **/
	private int mLastIndex = mSelectedIndex;
	
	private String mSelectedValue = "20";

	public DistanceBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initViews();
	}
	
	public DistanceBar(Context context) {
		super(context);
		mContext = context;
		initViews();
	}
	
	
	/**
	 * Every label is reset before the one at pos is enlarged, so exactly one stays highlighted;
	 * pos must be 0 to 5.
	 */
	private void highlight(int pos){
		for(TextView tv : mTextViews){
			tv.setTextSize(mNormalTextSize);
			tv.setTextColor(mNormalTextColor);
		}
		mTextViews.get(pos).setTextSize(mSelectedTextSize);
		mTextViews.get(pos).setTextColor(mSelectedTextColor);
	}
	
	private void initViews(){
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);    
	    View contentView = inflater.inflate(R.layout.distance_bar, this);
	    
	    TextView distance_1k = (TextView) contentView.findViewById(R.id.distance_1k);
	    TextView distance_5k = (TextView) contentView.findViewById(R.id.distance_5k);
	    TextView distance_10k = (TextView) contentView.findViewById(R.id.distance_10k);
	    TextView distance_15k = (TextView) contentView.findViewById(R.id.distance_15k);
	    TextView distance_20k = (TextView) contentView.findViewById(R.id.distance_20k);
	    TextView distance_more = (TextView) contentView.findViewById(R.id.distance_more);
	    
	    View block = contentView.findViewById(R.id.block);
	    View blockLeft =  block.findViewById(R.id.block_left);
	    View blockRight =  block.findViewById(R.id.block_right);
	    blockLeft.findViewById(R.id.left_dash).setVisibility(View.GONE);
	    blockRight.findViewById(R.id.right_dash).setVisibility(View.GONE);
	    
	    mSeekBar = (SeekBar) contentView.findViewById(R.id.distance_seekBar);
	    mSeekBar.setOnSeekBarChangeListener(this);
	    
	    mTextViews.add(distance_1k);
	    mTextViews.add(distance_5k);
	    mTextViews.add(distance_10k);
	    mTextViews.add(distance_15k);
	    mTextViews.add(distance_20k);
	    mTextViews.add(distance_more);
	    
	    mSeekBar.setMax(100);
	    // 20 × 5 − 17 = 83, the same position a release on the 20 stop snaps to.
	    mSeekBar.setProgress(Integer.valueOf(mSelectedValue)*5-17);
	    mLastIndex = mSelectedIndex = defaultIndex+1;
	    highlight(mSelectedIndex);
	}

	//===========================接口方法=============================================================
	/** 用户选择的值 ：1, 5, 10, 15, 20(默认20), 0(表示不限)*/
	public final String getSelectedValue(){
		return mSelectedValue;
	}
	
	/** 注册监听器 */
	public final void setOnDistanceChangeListener(Callback callback) {
		this.listener = callback;
	}
	
	//==========================重写方法==============================================================
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	/**
	 * Nothing happens while the user drags; the choice is settled only when tracking stops.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int total = mSeekBar.getMax();
		int currentProgress = mSeekBar.getProgress();
		// In progress terms, below 10 gives 1, 10 to 30 gives 5, 31 to 49 gives 10, 50 to 69 gives
		// 15, 70 to 89 gives 20, and 90 or more gives no limit; the bound just above 0.3 keeps 30
		// in the 5 stop.
		double percent  = 1.0 * currentProgress / total;
		if (percent < 0.1) {
			mSelectedIndex = 0;
			mSelectedValue = "1";
		}else if(percent>=0.1 && percent < 0.30000000000000004){
			mSelectedIndex = 1;
			mSelectedValue = "5";
		}else if(percent>=0.30000000000000004 && percent < 0.5){
			mSelectedIndex = 2;
			mSelectedValue = "10";
		}else if(percent>=0.5 && percent < 0.7){
			mSelectedIndex = 3;
			mSelectedValue = "15";
		}else if(percent>=0.7 && percent < 0.9){
			mSelectedIndex = 4;
			mSelectedValue = "20";
		}else{
			mSelectedIndex = 5;
			mSelectedValue = "0";
		}
    	
		// Stops 0 to 4 snap to 3, 23, 43, 63 and 83; stop 5 asks for 103, which the SeekBar clamps
		// to its maximum of 100.
		int p = total * mSelectedIndex / 5 ;
		mSeekBar.setProgress(p+3);
		highlight(mSelectedIndex);
		
		// The listener runs only on a change of stop, so releasing on the stop already chosen does
		// not call it.
		if (mSelectedIndex != mLastIndex) {
			mLastIndex = mSelectedIndex;
			if (listener != null) 
				listener.execute();
		}
	}
}
