/*
 * Draws a determinate progress value as a ring: a white disc with a grey edge, an arc sweeping
 * clockwise from the top in proportion to progress/max, the rest of the ring in a second colour, a
 * white centre disc and a "progress/max" label. setProgress stores a capped copy of the value and
 * onDraw reads it on each redraw. Both are synchronized on the view, so a redraw sees a consistent
 * value. The constructor fixes the scale at 0 to 100.
 */
package com.lenovo.ekuaibang.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ProgressBar;

public final class CircleProgressBar extends ProgressBar {

	/**
	 * Copy of the progress capped at getMax(); onDraw draws this value, not the superclass value.
	 */
	private int progress = 0;
	
	//    控制进度条平滑的步长，它表示应该被分解的进度个数
	private int smoothFactor = 10;
	
	//    递增的步长值，每次更新进度条视图的时候用到
	private int step = 0;
	
	private int lastProgress = 0;
	
	private int dirty = 0;
	
	public CircleProgressBar(Context context) {
		super(context);
		
		setMax(100);
		setIndeterminate(false);
		postInvalidateDelayed(100);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		int progress = this.progress;
		int max = getMax();
		if (dirty == 0) {
			step = (progress - lastProgress) / smoothFactor;
			if (step <= 0) {
				step = 1;
			}
		}
		lastProgress = progress;
		
		int angle = 0;
		if(max > 0){
			// Sweep in whole degrees, computed in int before dividing: with max 100, progress 37
			// gives 37*360/100 = 133.
			angle = (int)(lastProgress * 360 / max);
		}
		
		int realWidth = getHeight();
		// The square drawing area uses the smaller view dimension, so the circles fit in both
		// directions.
		if(getWidth() > getHeight()){
			realWidth = getHeight();
		}else{
			realWidth = getWidth();
		}
		
		Paint circlePaint = new Paint();
		circlePaint.setColor(Color.parseColor("#dddddd"));
		circlePaint.setAntiAlias(true);
		canvas.drawCircle(realWidth/2, realWidth/2,realWidth/2, circlePaint);
		
		Paint cPaint2 = new Paint();
		cPaint2.setColor(Color.parseColor("#FFFFFF"));
		cPaint2.setAntiAlias(true);
		canvas.drawCircle(realWidth/2, realWidth/2,realWidth/2-1, cPaint2);
		
		// Ring arcs are inset 30 px from the disc edge and the white centre disc below is inset 60
		// px, leaving a 30 px band as the visible ring.
		RectF arcRect = new RectF(30,30,realWidth-30, realWidth-30);
		
		//圆形进度条
		Paint arcPaintFrient = new Paint();
		arcPaintFrient.setColor(Color.parseColor("#39b1a5"));
		arcPaintFrient.setAntiAlias(true);
		// -90 starts the arc at 12 o'clock, since Canvas angles run clockwise from 3 o'clock.
		canvas.drawArc(
				arcRect, -90 , angle, true, arcPaintFrient);

		Paint arcPaintRear = new Paint();
		arcPaintRear.setColor(Color.parseColor("#44d1c9"));
		arcPaintRear.setAntiAlias(true);
		canvas.drawArc(
				arcRect, angle-90 , 360-angle, true, arcPaintRear);
		
		//中心白色圆
		Paint cPaint = new Paint();
		cPaint.setColor(android.graphics.Color.parseColor("#FFFFFF"));
		cPaint.setAntiAlias(true);
		canvas.drawArc(new RectF(60,60,realWidth-60, realWidth-60), 0 , 360, true, cPaint);
		
		//文字显示
		String text = progress + "/" + max;
		int longSide = (int)(Math.sin(45) * (realWidth - 120));
				
		// Font size shrinks as the label grows: a 6-character label such as "37/100" gets
		// longSide/6*2, in integer steps.
		int textSize = longSide/text.length()*2;
		int textX = 0;
		int textY = 0;
		if(text.length() > 2){
			textX = realWidth/2 - longSide/2;
			textY = realWidth/2 + textSize/3;
		}else{
			textY = realWidth/2 - (realWidth - longSide)/2;
			textX = (text.length()-2)*textSize;
		}
		
		Paint textPaint = new Paint();
		textPaint.setColor(android.graphics.Color.parseColor("#333333"));
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);
		canvas.drawText(text, textX, textY, textPaint);
		
	}

	@Override
	public synchronized void setProgress(int i) {
		super.setProgress(i);
		// Values above getMax() are stored as getMax(); lower values are stored as given.
		dirty = 0;
		if (i >= getMax()) {
			this.progress = getMax();
		} else {
			this.progress = i;
		}
	}
}
