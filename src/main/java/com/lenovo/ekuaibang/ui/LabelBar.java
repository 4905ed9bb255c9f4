/*
 * Draws a horizontal speed bar with a fixed scale of nine labels, a filled part ending in a round
 * knob, and a bubble above the knob that shows the current label. setValue only stores the text
 * and the value. onLayout turns the value into the knob position and the fill clip, and onDraw
 * paints from those results, so a new value appears after the next layout. The scale is piecewise:
 * each of eight equal segments spans a doubling of speed and is linear inside the segment.
 */
package com.lenovo.ekuaibang.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.lenovo.ekuaibang.R;

/**
 * 
 * 用于显示网速水平刻度条
 * 
 *
 */
public class LabelBar extends BaseNetTestView {
	private static float paddingDp = 8;
	private static float dotRadiusDp = 4;
	private static float barHeightDp = 4;
	private static float cornerRadiusDp = 3;
	private static float labelOffsetDp = 20;
	private static float labelHeightDp = 25;
	private static float arrowWidthDp = 4;
	private static float arrowHeightDp = 5;
	private static float valueTextSizeDp = 14;
	private static float labelTextSizeDp = 12;
	/**
	 * These pixel sizes are static and shared by every LabelBar; they hold the raw dp numbers
	 * until loadMetrics scales them, and the last call wins for all instances.
	 */
	private static float paddingPx = paddingDp;
	private static float dotRadiusPx = dotRadiusDp;
	private static float barHeightPx = barHeightDp;
	private static float cornerRadiusPx = cornerRadiusDp;
	private static float labelOffsetPx = labelOffsetDp;
	private static float labelHeightPx = labelHeightDp;
	private static float arrowWidthPx = arrowWidthDp;
	private static float arrowHeightPx = arrowHeightDp;
	private static float valueTextSizePx = valueTextSizeDp;
	private static float labelTextSizePx = labelTextSizeDp;
	float density;
	float scaledDensity;
	Drawable barBackground;
	Rect barRect = new Rect(); //进度条矩形框;
	RectF barRectF = new RectF();
	Rect clipRect = new Rect();//进度条剪辑框;
	/**
	 * 画小圆点的画点;
	 */
	Paint fillPaint;
	/**
	 * 绘制刻度文本画笔;
	 */
	Paint scalePaint;
	/**
	 * 绘制当前值画笔
	 */
	Paint valuePaint;
	float labelY;
	float stepWidth;
	/**
	 * 当前网速值（流量）
	 */
	private float currentValue;
	private float knobX;
	private float knobY;
	String currentLabel = "1M/S";

	String[] scaleLabels = new String[] { "0", "64K", "128K", "256K", "512K", "1M",
			"2M", "4M", "8M" };

	public LabelBar(Context context) {
		super(context);
	}

	public LabelBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LabelBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected final void loadMetrics() {
		// The context must be an Activity; any other context makes this cast throw
		// ClassCastException.
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		float density = metrics.density;
		float scaledDensity = metrics.scaledDensity;
		this.density = density;
		this.scaledDensity = scaledDensity;
		paddingPx = density * paddingDp;
		dotRadiusPx = density * dotRadiusDp;
		barHeightPx = density * barHeightDp;
		cornerRadiusPx = density * cornerRadiusDp;
		labelOffsetPx = density * labelOffsetDp;
		labelHeightPx = density * labelHeightDp;
		arrowWidthPx = density * arrowWidthDp;
		arrowHeightPx = density * arrowHeightDp;
		// Text sizes use scaledDensity so they follow the user's font scale, while shapes use
		// density.
		valueTextSizePx = scaledDensity * valueTextSizeDp;
		labelTextSizePx = scaledDensity * labelTextSizeDp;
	}

	/**
	 * Level of a speed in KB/s on the bar's scale: up to 64 is 1, up to 128 is 2, ... up to 8192 is 8.
	 */
	public static int getLevel(float speed) {
		return computeBucket(speed);
	}

	public final void setValue(String currentLabel, float currentValue) {
		this.currentLabel = currentLabel;
		this.currentValue = currentValue;
	}

	@Override
	protected final void initResources() {
		// The text sizes are read here, so loadMetrics must run before initResources for the text
		// to be scaled.
		this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.fillPaint.setColor(Color.rgb(61, 171, 170));
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.scalePaint.setColor(Color.rgb(80, 80, 80));
		this.scalePaint.setTextAlign(Paint.Align.CENTER);
		this.scalePaint.setTextSize(labelTextSizePx);
		this.valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.valuePaint.setTextAlign(Paint.Align.CENTER);
		this.valuePaint.setColor(Color.WHITE);
		this.valuePaint.setTextSize(valueTextSizePx);
		this.clipRect = new Rect();
		barBackground = getResources().getDrawable(
				R.drawable.testing_bottom_line_bg);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		barBackground.draw(canvas);
		canvas.save();
		// The clip runs from the bar's left edge to the knob, so the full-width rounded fill shows
		// only up to the knob.
		canvas.clipRect(clipRect);
		canvas.drawRoundRect(barRectF, cornerRadiusPx, cornerRadiusPx,
				fillPaint);
		canvas.restore();
		canvas.drawCircle(knobX, knobY, dotRadiusPx, fillPaint); // 画点;
		float labelY = this.labelY;
		float labelX = barRect.left; // 进度条开始点位置;
		String[] labels = scaleLabels; // 刻度坐标;
		int numLabels = labels.length;
		Paint paint = scalePaint;
		// Labels are center-aligned, so each is centered on its tick, starting at the bar's left
		// edge and advancing by stepWidth; the first and last labels hang half outside the bar.
		for (int j = 0; j < numLabels; j++) {
			String valueLabel = labels[j];
			canvas.drawText(valueLabel, labelX, labelY, paint);
			labelX += stepWidth;
		}

		String string = currentLabel;
		Paint paint2 = valuePaint;
		// The bubble is the text bounds grown by 7 dp on each side, centered on the knob x and
		// labelHeightPx above the knob; placing the baseline at y plus half the text height
		// roughly centers the text vertically.
		if (!TextUtils.isEmpty(currentLabel)) { // 画当前的;
			Rect rect = new Rect();
			paint2.getTextBounds(string, 0, string.length() - 1, rect);
			int h = rect.height();
			float x = knobX;
			float y = knobY - labelHeightPx;
			RectF rectf = new RectF(rect);
			rectf.inset(7 * -density, 7 * -density);
			rectf.offsetTo(x - rectf.width() / 2, y - rectf.height() / 2);
			canvas.drawRoundRect(rectf, cornerRadiusPx, cornerRadiusPx,
					fillPaint);
			canvas.drawText(string, x, h / 2 + y, paint2);

			// A downward triangle arrowWidthPx wide whose tip sits arrowHeightPx below the bubble,
			// pointing at the knob.
			Path path = new Path();
			path.moveTo(knobX, rectf.bottom + arrowHeightPx);
			path.lineTo(knobX - arrowWidthPx / 2, rectf.bottom);
			path.lineTo(knobX + arrowWidthPx / 2, rectf.bottom);
			path.lineTo(knobX, rectf.bottom + arrowHeightPx);
			canvas.drawPath(path, fillPaint);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		int width = getWidth();
		int height = getHeight();
		// The bar is barHeightPx tall, centered on the view's vertical middle and inset by
		// paddingPx on each side; the knob sits on that same middle line.
		int baseline = height / 2;
		this.barRect.left = (int) (paddingPx + 0.5f);
		this.barRect.right = (int) (width - paddingPx - 0.5f);
		this.barRect.top = (int) (baseline - barHeightPx / 2);
		this.barRect.bottom = (int) (baseline + barHeightPx / 2);
		this.barBackground.setBounds(barRect);
		this.barRectF = new RectF(barRect);
		this.labelY = barRect.bottom + labelOffsetPx;
		// Spacing between labels. For example, the 9 labels on an 800 px bar give 800 / 8 = 100 px,
		// the same eighths the knob uses below, so 64 sits under "64K".
		this.stepWidth = (float) barRect.width() / (scaleLabels.length - 1);
		float currentValue = this.currentValue;
		// Each bucket b from 1 to 8 is one eighth of the bar, mapped linearly from its lower speed
		// bound. For example, on an 800 px bar a value of 192 falls in bucket 3 and lands at left
		// + 200 + 100 * (64 / 128) = left + 250.
		int bucket = computeBucket(currentValue);
		float knobX = (float) barRect.right;
		float left = (float) barRect.left;
		float bucketWidth = barRect.width() / 8f;
		switch (bucket) {
		case 1:
			knobX = left + bucketWidth * (currentValue / 64);
			break;
		case 2:
			knobX = left + bucketWidth + bucketWidth * ((currentValue - 64) / 64);
			break;
		case 3:
			knobX = left + 2 * bucketWidth + bucketWidth
					* ((currentValue - 128) / 128);
			break;
		case 4:
			knobX = left + 3 * bucketWidth + bucketWidth
					* ((currentValue - 256) / 256);
			break;
		case 5:
			knobX = left + 4 * bucketWidth + bucketWidth
					* ((currentValue - 512) / 512);
			break;
		case 6:
			knobX = left + 5 * bucketWidth + bucketWidth
					* ((currentValue - 1024) / 1024);
			break;
		case 7:
			knobX = left + 6 * bucketWidth + bucketWidth
					* ((currentValue - 2048) / 2048);
			break;
		case 8:
			knobX = left + 7 * bucketWidth + bucketWidth
					* ((currentValue - 4096) / 4096);
			break;
		// Any bucket outside 1 to 8 keeps the knob at the bar's right end.
		default:
			break;
		}
		this.knobX = knobX;
		this.knobY = (float) baseline;
		// The clip's right edge truncates the knob x to an int, so the fill stops at the knob's
		// pixel column.
		this.clipRect.left = barRect.left;
		this.clipRect.right = (int) this.knobX;
		this.clipRect.top = barRect.top;
		this.clipRect.bottom = barRect.bottom;
	}
}
