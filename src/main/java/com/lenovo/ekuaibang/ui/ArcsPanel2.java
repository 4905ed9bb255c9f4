/*
 * Maps a byte rate to a needle angle on a dial image and animates the needle there. rotateTo
 * spreads the rate over 0 to 180 degrees, giving 22.5 degrees to each doubling range, and passes
 * the current and target angles to a new ScrollRunnable. onDraw turns currentAngle into a rotation
 * of the needle drawable, whose bounds and pivot onLayout sets.
 */
package com.lenovo.ekuaibang.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.lenovo.ekuaibang.R;

public class ArcsPanel2 extends BaseNetTestView {
	int centerX, centerY;
	float currentAngle; // [0, 180]
	float density, scaledDensity;
	Rect bounds = new Rect();
	public ArcsPanel2( Context context ) {
		super(context);
	}
	public ArcsPanel2( Context context, AttributeSet attrs ) {
		super(context, attrs);
	}
	public ArcsPanel2( Context context, AttributeSet attrs, int defStyle ) {
		super(context, attrs, defStyle);
	}
	@Override
	protected final void loadMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;
		scaledDensity = metrics.scaledDensity;
	}
		
	public final void rotateTo( float currentByte ) {
		// Any running animator is stopped before a new one starts from currentAngle.
		if( animator != null )
			animator.stop();
		
		float angel = 0.0f;
		
		// Buckets cover 0–64, 64–128 and so on up to 4096–8192, each spread linearly over 22.5
		// degrees; anything above that is fixed at 180. For 300, bucket 4 gives 67.5 + 22.5/256 ×
		// 44 ≈ 71.4.
		switch (computeBucket(currentByte)) {
		case 1:
			angel = 22.5f / 64 * currentByte;
			break;
		case 2:
			angel = 22.5f + 22.5f / 64 * ( currentByte - 64f );
			break;
		case 3:
			angel = 45f + 22.5f / 128 * ( currentByte - 128 );
			break;
		case 4:
			angel = 67.5f + 22.5f / 256 * ( currentByte - 256 );
			break;
		case 5:
			angel = 90f + 22.5f / 512 * ( currentByte - 512 );
			break;
		case 6:
			angel = 112.5f + 22.5f / 1024 * ( currentByte - 1024 );
			break;
		case 7:
			angel = 135f + 22.5f / 2048 * ( currentByte - 2048 );
			break;
		case 8:
			angel = 157.5f + 22.5f / 4096 * ( currentByte - 4096 );
			break;
		default:
			angel = 180.0f;
			break;
		}
		animator = new ScrollRunnable(this, getContext());
		animator.start(currentAngle, angel);
	}
	
	Drawable needleDrawable;
	ScrollRunnable animator ;
	@Override
	protected final void initResources() {
		needleDrawable = getResources().getDrawable(R.drawable.measure_wave_needle);
	}
	
	public final void reset() {
		currentAngle = 0.0f;
		if( animator != null )
			removeCallbacks(animator);
		invalidate();
	}
	
	@Override
	protected void onDraw( Canvas canvas ) {
		canvas.save(); // angel 从 0 到 180 ， 对应 -113 （起始位置）,-113+226=113（结束位置）
		// For example, an angle of 90 gives a canvas rotation of 0, the upright needle.
		canvas.rotate(-113f + 226f * currentAngle / 180f, centerX - 10, centerY);
		needleDrawable.draw(canvas);
		canvas.restore();
	}
	
	@Override
	protected void onLayout( boolean changed, int left, int top, int right, int bottom ) {
		super.onLayout(changed, left, top, right, bottom);
		int width = this.getWidth();
		int height = this.getHeight();
		
		int centerX = width / 2;
		int bottomH = (int) ( height - 10 * density );
		
		int pointerHeight = needleDrawable.getMinimumHeight();
		
		int top2 = bottomH - pointerHeight;
		int bottom2 = bottomH;
		// The image sits 80% left of the centre and 20% right of it, with its bottom 10 dp above
		// the view's bottom.
		bounds.left = (int) ( centerX - ( needleDrawable.getMinimumWidth() * 0.8 ) );
		bounds.right = (int) ( centerX + ( needleDrawable.getMinimumWidth() * 0.2 ) );
		bounds.top = top2;
		bounds.bottom = bottom2;
		needleDrawable.setBounds(bounds);
		
		this.centerX = centerX;
		// The pivot is 31 dp above the image bottom; onDraw then moves it 10 px left.
		this.centerY = (int) ( bottomH - 31 * density );
		
	}
}
