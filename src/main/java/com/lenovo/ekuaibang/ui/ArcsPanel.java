/*
 * Draws a half-circle speed dial centred on the middle of the view's bottom edge: a shaded
 * half-disc, a track arc with a progress arc over it, 41 ticks, up to nine rate labels and a
 * needle. The base constructor runs loadMetrics first, which turns the dp base sizes into pixel
 * sizes, and then initResources, which builds the paints from those sizes. onLayout derives the
 * rectangles, the gradient and the needle path from the view size, and onDraw only reads that
 * state. The progress arc and the needle both follow pointerAngle.
 */
package com.lenovo.ekuaibang.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

public class ArcsPanel extends BaseNetTestView {
	
	/**
	 * These pixel sizes are static, so every instance shares whatever the most recent loadMetrics
	 * call wrote.
	 */
	private static float arcInset, arcStroke, needleLength;
	static float shortTick, longTick, scaleRadius, labelTextSize, labelRadius;
	
	private static float
		baseArcInset = 30f,
		baseArcStroke = 30f,
		baseNeedleLength = 50f;
	static float
		shortTickBase = 5f,
		longTickBase = 10f,
		scaleRadiusBase = 90f,
		labelTextSizeBase = 12f,
		labelRadiusBase = 70f;
	private RectF arcRect, outerRect, innerRect;
	private float centerX, centerY;
	private RectF gradientRect;
	/**
	 * These fields have no initializer, so the values that loadMetrics stores while the base
	 * constructor runs are kept afterwards.
	 */
	float density, scaledDensity;
	/**
	 * Degrees clockwise from the left end of the dial: 0 points the needle left and 90 points it
	 * straight up.
	 */
	private float pointerAngle;
	
	int tickCount = 40;
	int ticksPerLabel = 5;
	String[] labels = { "0K", "64K", "128K", "256K", "512K", "1M", "2M", "4M", "8M" };
	
	private Paint shadowPaint, outerShadowPaint, innerShadowPaint, progressPaint, trackPaint, fillPaint, tickPaint,
		labelPaint, needlePaint;
	private Path needlePath;
	
	public ArcsPanel( Context context, AttributeSet attrs ) {
		super(context, attrs);
	}
	
	public ArcsPanel( Context context, AttributeSet attrs, int defStyle ) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected final void loadMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;
		scaledDensity = metrics.scaledDensity;
		
		arcInset = baseArcInset * density;
		arcStroke = baseArcStroke * density;
		needleLength = baseNeedleLength * density;
		shortTick = shortTickBase * density;
		longTick = longTickBase * density;
		scaleRadius = scaleRadiusBase * density;
		// Only the text size uses scaledDensity, so the labels follow the user's font scale.
		labelTextSize = scaledDensity * labelTextSizeBase;
		labelRadius = density * labelRadiusBase;
	} // loadMetrics()
	
	/** 初始化相关资源，不重复创建；Canvas#drawXXXXX()会大量用到这些对象 */
	@Override
	protected final void initResources() {
		shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		BlurMaskFilter blurMaskFilter = new BlurMaskFilter(3, BlurMaskFilter.Blur.OUTER);
		shadowPaint.setMaskFilter(blurMaskFilter);
		shadowPaint.setColor(Color.rgb(200, 200, 200));
		shadowPaint.setStrokeWidth(3 * density);
		
		outerShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		blurMaskFilter = new BlurMaskFilter(1, BlurMaskFilter.Blur.OUTER);
		outerShadowPaint.setMaskFilter(blurMaskFilter);
		outerShadowPaint.setColor(Color.argb(153, 0, 0, 0));
		outerShadowPaint.setStrokeWidth(0.2f * density);
		
		innerShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		blurMaskFilter = new BlurMaskFilter(1, BlurMaskFilter.Blur.OUTER);
		innerShadowPaint.setMaskFilter(blurMaskFilter);
		innerShadowPaint.setColor(Color.argb(153, 0, 0, 0));
		innerShadowPaint.setStrokeWidth(0.2f * density);
		
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(arcStroke);
		progressPaint.setColor(Color.rgb(0x44, 0xd1, 0xc9));
		
		trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(arcStroke);
		trackPaint.setColor(Color.rgb(0x39, 0xb1, 0xa5));
		
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.rgb(0xfd, 0xfd, 0xfd));
		blurMaskFilter = new BlurMaskFilter(3, BlurMaskFilter.Blur.INNER);
		fillPaint.setMaskFilter(blurMaskFilter);
		
		tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		tickPaint.setStyle(Paint.Style.FILL);
		tickPaint.setColor(Color.BLACK);
		
		labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setTextSize(labelTextSize);
		labelPaint.setTextAlign(Paint.Align.CENTER);
		
		needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		needlePaint.setColor(Color.BLACK);
		needlePaint.setStyle(Paint.Style.FILL);
		needlePaint.setStrokeWidth(4 * density);
	} // initResources()
	
	@Override
	protected void onDraw( Canvas canvas ) {
		// With FILL style and the centre excluded, a 180-degree sweep starting at 180 fills the
		// upper half-disc bounded by its chord.
		canvas.drawArc(gradientRect, 180, 180, false, fillPaint);
		canvas.drawArc(gradientRect, 180, 180, false, shadowPaint);
		canvas.drawArc(arcRect, 170, 200, false, trackPaint);
		// The arc starts at 170 and sweeps pointerAngle + 10, so it ends at 180 + pointerAngle,
		// where the needle points; for 90 it ends at 270, straight up.
		canvas.drawArc(arcRect, 170, pointerAngle + 10, false, progressPaint);
		canvas.drawArc(outerRect, 180, 180, false, outerShadowPaint);
		canvas.drawArc(innerRect, 180, 180, false, innerShadowPaint);
		
		// 画刻度
		int labelIndex, n = tickCount;
		// Dividing 180 by 40 gives 4.5 degrees per step; each tick is a horizontal segment drawn
		// inward from the scale circle, and the canvas rotation after each tick accumulates until
		// restore.
		float tickLen, initScaleAngle = 180f / n, centerX = this.centerX, centerY = this.centerY, initScaleW = centerX - scaleRadius;
		Paint tickPaint = this.tickPaint;
		canvas.save();
		for( int i = 0; i <= n; i++ ) {
			// Ticks 0, 5, 10 and so on up to 40 are long, which gives nine long ticks among the
			// 41.
			tickLen = ( i != 0 && ( i % 5 ) != 0 ) ? shortTick : longTick;
			canvas.drawLine(initScaleW, centerY, initScaleW + tickLen, centerY, tickPaint);
			canvas.rotate(initScaleAngle, centerX, centerY);
		}
		canvas.restore();
		
		// 画标签
		String label;
		int labelSteps = n / ticksPerLabel; // 标签间隔数
		// 40 / 5 gives 8 intervals of 22.5 degrees, so there is one label at each long tick.
		float initLabelAngle = 180f / labelSteps, labelX = centerX - labelRadius;
		int labelCount = labels.length, y;
		float[] dstPoint, srcPoint = new float[] { labelX, centerY };
		Paint labelPaint = this.labelPaint;
		Matrix matrix = new Matrix();
		// The second condition ends the loop early if labels holds fewer than labelSteps + 1
		// entries.
		for( int i = 0; i <= labelSteps && labelCount >= i + 1; i++ ) {
			label = labels[i];
			labelIndex = i % 2;
			if( labelIndex == 0 )
				labelPaint.setColor(Color.rgb(0x73, 0x73, 0x73));
			else
				labelPaint.setColor(Color.rgb(0x44, 0xd1, 0xc9));
			matrix.setRotate(i * initLabelAngle, centerX, centerY);
			// The left-end anchor point is rotated about the centre, so the label moves to its
			// position while the text itself stays upright.
			matrix.mapPoints(dstPoint = new float[] { 0, 0 }, srcPoint);
			// This is the distance from the top label: labels 1 to 3 steps away move down that
			// many dp, the top label moves 2 dp right, and the two end labels stay in place.
			labelIndex = Math.abs(i - 4);
			if( labelIndex <= 3 && labelIndex > 0 ) {
				y = labelIndex;
				dstPoint[1] = dstPoint[1] + y * density;
			}
			else if( labelIndex == 0 ) {
				dstPoint[0] = dstPoint[0] + 2 * density;
			}
			canvas.drawText(label, dstPoint[0], dstPoint[1], labelPaint);
		}
		// 画指针
		canvas.save();
		canvas.rotate(pointerAngle, this.centerX, this.centerY);
		canvas.drawPath(needlePath, needlePaint);
		canvas.restore();
	} // onDraw()
	
	@Override
	protected void onLayout( boolean changed, int l, int t, int r, int b ) {
		super.onLayout(changed, l, t, r, b);
		int jg = this.getWidth(), hg = this.getHeight();
		centerX = jg / 2;
		centerY = hg;
		
		// The square's side is the smaller of the width and twice the height; for a view 400 by
		// 150 it is 300.
		int mb = Math.max(0, hg * 2), mb2 = Math.min(jg, mb);
		// The square's bottom sits at centerY; shifting it down by half its side then centres it
		// on centerY, so only the upper half of the arc falls inside the view. For a side of 300
		// with centerY 150, it spans -150 to 150 and then 0 to 300.
		arcRect = new RectF(centerX - mb2 / 2, centerY - mb2, centerX + mb2 / 2, centerY);
		arcRect.inset(arcInset, arcInset);
		arcRect.offset(0, mb2 / 2);
		
		outerRect = new RectF(arcRect);
		outerRect.inset(-arcStroke / 2, -arcStroke / 2);
		innerRect = new RectF(arcRect);
		innerRect.inset(arcStroke / 2, arcStroke / 2);
		
		gradientRect = new RectF(arcRect);
		// Growing the rect by arcInset undoes the earlier inset, so the filled half-disc spans the
		// full square.
		gradientRect.inset(-arcInset, -arcInset);
		
		Shader shader = new LinearGradient(gradientRect.centerX(), gradientRect.top, centerX, centerY, Color.rgb(0xfd,
				0xfd, 0xfd), Color.rgb(0xec, 0xec, 0xec), Shader.TileMode.MIRROR);
		fillPaint.setShader(shader);
		
		// 画指针
		Path path = new Path();
		// The path is a 4 dp base around the centre that tapers to a 1 dp tip needleLength to the
		// left; filling it closes the open contour.
		path.moveTo(centerX + 2 * density, centerY - 2 * density);
		path.lineTo(centerX + 2 * density, centerY + 2 * density);
		path.lineTo(centerX - needleLength, centerY + 0.5f * density);
		path.lineTo(centerX - needleLength, centerY - 0.5f * density);
		needlePath = path;
	} // onLayout()
	
}
