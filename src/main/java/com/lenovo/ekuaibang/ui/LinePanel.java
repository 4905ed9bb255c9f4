/*
 * Plots a live speed trace over a grid of twelve vertical lines. Each addValue call maps a speed
 * to a y coordinate on an eight-band doubling scale, takes the next of twelve precomputed x
 * positions, appends the point and requests a redraw. onLayout must run first, since it fills the
 * x positions and grid lines that addValue and onDraw read. The point list is guarded by the
 * view's own monitor because values may arrive off the UI thread. The highest value so far gets a
 * text label near its point.
 */
package com.lenovo.ekuaibang.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;

import com.lenovo.ekuaibang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 测试面板中绘制点和连接线的控件
 * 
 *
 */
public class LinePanel extends BaseNetTestView {

	private static float marginDp = 10;
	private static float paddingVDp = 3;
	private static float strokeWidthDp = 2;
	private static float dotRadiusDp = 4;
	private static float textSizeDp = 12;
	private static float labelGapDp = 10;
	/**
	 * Static and shared by every LinePanel; these hold unscaled dp numbers until loadMetrics
	 * multiplies them by the display density.
	 */
	private static float marginPx = marginDp;
	private static float paddingVPx = paddingVDp;
	private static float strokeWidthPx = strokeWidthDp;
	private static float dotRadiusPx = dotRadiusDp;
	private static float textSizePx = textSizeDp;
	private static float labelGapPx = labelGapDp;
	/**
	 * 画网格的画笔
	 */
	Paint gridPaint; 
	
	/**
	 * 画点之间线的画笔
	 */
	Paint linePaint; 
	
	/**
	 * 画网速标签的画笔
	 */
	Paint labelPaint;  
	
	/**
	 * 画点的画点
	 */
	Paint fillPaint;
	
	/**
	 * 存放最大网速，点画值的
	 */
	ChartPoint lastPoint;
	/**
	 * 最大网速值
	 */
	volatile float maxValue;
	/**
	 * 最大网速值字符
	 */
	volatile String peakLabel; 
	/**
	 * X坐标
	 */
	private float[] xPositions = new float[12]; 
	/**
	 * 网格线的端点坐标
	 */
	private float[] gridLines = new float[48]; 
	
	/**
	 *在进行网速测试时显示的点 
	 */
	private List points = new ArrayList();

	public LinePanel(Context context) {
		super(context);
	}

	public LinePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Dot image drawn at every point; initResources must load it before the first draw.
	 */
	Drawable pointDrawable;  //点的小圆圈显示图片
	public LinePanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void drawPoints(Canvas canvas) {
		Path path = new Path();
		// 开始直线划路径; under the same lock as the dots below, so a clear cannot empty the list mid-loop.
		synchronized (this) {
			for (int i = 0; i < points.size(); i++) {
				ChartPoint point = (ChartPoint) points.get(i);
				if (i == 0) {
					path.moveTo(point.x, point.y);
				} else {
					path.lineTo(point.x, point.y);
				}
			}
		}

		// 画点之间的连线;
		canvas.drawPath(path, linePaint);
		Drawable drawable = pointDrawable;

		Rect rect = drawable.getBounds();
		List pointList;
		int j;
		// Locked on this, the same lock addValue and clearPoints hold, so the list size does not
		// change while the dots are drawn.
		synchronized (this) {
			pointList = points;
			j = pointList.size();
			int i = 0;
			while (i < j) {
				ChartPoint point = (ChartPoint) pointList.get(i);

				// ********************************
				// 这里划圆的时候传入的是矩形框进行划刻，所以这里要创建一个矩形框;要不然就会出现线段超过画的圆的范围;
				Rect rectWrite = new Rect();
				// The square is twice dotRadiusPx wide and centered on the point, so the dot image
				// is scaled to that size.
				rectWrite.left = (int) (point.x - dotRadiusPx);
				rectWrite.right = (int) (point.x + dotRadiusPx);
				rectWrite.top = (int) (point.y - dotRadiusPx);
				rectWrite.bottom = (int) (point.y + dotRadiusPx);
				// 绘制框;
				drawable.setBounds(rectWrite);
				drawable.draw(canvas);
				++i;
			}
		}
	}

	@Override
	protected final void loadMetrics() {
		// getContext() must be an Activity, or this cast throws ClassCastException.
		DisplayMetrics metrics = new DisplayMetrics();
		 ((Activity) getContext()).getWindowManager().getDefaultDisplay()
		.getMetrics(metrics);
		float density = metrics.density;
		float scaledDensity = metrics.scaledDensity;
		marginPx = marginDp * density;
		paddingVPx = paddingVDp * density;
		strokeWidthPx = strokeWidthDp * density;
		dotRadiusPx = dotRadiusDp * density;
		textSizePx = textSizeDp * scaledDensity;
		labelGapPx = labelGapDp * density;
	}

	/**
	 * 写入总网速
	 * 
	 * @param n
	 *            网速值
	 */
	public final void addValue(float n) {
		// *********************************
		// 获得画点的y坐标;

		// 获得n在哪个范围内;
		int x = computeBucket(n);
		float y0 = 0;
		float height = getHeight();
		float paddingV = paddingVPx;
		// The height minus top and bottom padding is split into eight bands, one per bucket, and y
		// falls linearly inside a band from its lower speed bound. With a height of 330 and
		// paddingV 3, a band is 40.5, so 96 in bucket 2 gives 330 - 40.5 - (32 / 64) * 40.5 =
		// 269.25.
		float verticalHeight = (height - paddingV * 2.0F) / 8.0F;
		switch (x) {
		// Any bucket outside 1 to 8 puts the point at paddingV, the top of the grid.
		default:
			y0 = paddingV;
			break;
		case 1:
			y0 = height - n / 64F * verticalHeight;
			break;
		case 2:
			y0 = height - verticalHeight - (n - 64F) / 64F * verticalHeight;
			break;
		case 3:
			y0 = height - 2 * verticalHeight - (n - 128F) / 128F
					* verticalHeight;
			break;
		case 4:
			y0 = height - 3 * verticalHeight - (n - 256F) / 256F
					* verticalHeight;
			break;
		case 5:
			y0 = height - 4 * verticalHeight - (n - 512F) / 512F
					* verticalHeight;
			break;
		case 6:
			y0 = height - 5 * verticalHeight - (n - 1024F) / 1024F
					* verticalHeight;
			break;
		case 7:
			y0 = height - 6 * verticalHeight - (n - 2048F) / 2048F
					* verticalHeight;
			break;
		case 8:
			y0 = height - 7 * verticalHeight - (n - 4096F) / 4096F
					* verticalHeight;
			break;
		}
		// **********************************
		// 获得画集中的点X坐标;

		// 获得最大点值
		int counts = 0;
		// The current count is the index into xPositions, so the nth value uses xPositions[n - 1].
		// With twelve points already stored, the lookup overflows the twelve-slot array and throws
		// ArrayIndexOutOfBoundsException, so callers clear after twelve values.
		List list = points;
		if (null != list) { // 原来集中有点了;
			counts = list.size(); // 获得最大点值;
		} else {
			list = new ArrayList();
		}
		// 注意下面这个语句，画点的点在集中的点实际上是和上次设置的X坐标的值相对应的，比如画第三个点，x的坐标为数组中
		// 第三个元素的值;
		float x0 = xPositions[counts];

		// 将点放到集中;
		ChartPoint point = new ChartPoint(this, x0, y0);
		synchronized (this) {
			list.add(point);
		}
		// 关于peakLabel 这个变量的注释，这个变量值就是进度条中在小圆圈上方显示的当前网速值,因为这里要存的就是最大
		// 值，所以这个变量是如果最大值发生变化才变得变化;
		boolean flag = false;
		// Only a value strictly above the current maximum replaces the label; since maxValue
		// starts at 0, zero or negative values never produce one, and an equal value keeps the
		// earlier point.
		if (n > maxValue) {
			// Below 512 the label is whole K/S with the fraction truncated, so 300.7 gives
			// "300K/S". From 512 up it is shown in M/S: 1024 is whole and gives "1M/S", 600 rounds
			// to one decimal as "0.6M/S", and 1030 rounds to 1.0 and keeps the decimal as
			// "1.0M/S".
			if (n < 512) {
				peakLabel = (int) n + "K/S";
			} else {
				String mStrValue; 
				float m_lValue = n / 1024.0F;
				int m_iValue = (int) m_lValue;
				if (m_lValue == m_iValue) // 如果说变量之前=了，说明没有小数
				{
					mStrValue = String.valueOf((int) m_lValue);
				} else {
					m_lValue = Math.round(m_lValue * 10) / 10.0F; // 保留一位小数;
												
					mStrValue = String.valueOf(m_lValue);
				}
				peakLabel = mStrValue + "M/S";
			}
			maxValue = n; // 将最大改为本次的值
			lastPoint = null;
			flag = true;
		}
		// The label is anchored to the point that set the new maximum and stays there while later,
		// smaller values are added.
		if (flag) {
			lastPoint = point;
		}
		postInvalidate();
	}

	@Override
	protected final void initResources() {
		gridPaint = new Paint(); // 背景网格线;
		gridPaint.setColor(Color.argb(153, 239, 239, 239)); // 画笔颜色

		fillPaint = new Paint();//创建小球画笔;
		fillPaint.setColor(Color.rgb(236, 236, 236));
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(true);
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setColor(Color.WHITE);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(strokeWidthPx);
		
		
		labelPaint = new Paint();
		labelPaint.setAntiAlias(true);
		labelPaint.setColor(Color.rgb(245, 249, 250));
		labelPaint.setTextSize(textSizePx);
		labelPaint.setTextAlign(Paint.Align.CENTER);

		if (points != null) {
			points.clear();
		}
		pointDrawable = getResources().getDrawable(R.drawable.testing_dot_bg);
	}

	/**
	 * Reports how many points are plotted, which is also the index of the next x position addValue
	 * will use.
	 */
	public final int getPointCount() {
		return points != null ? points.size() : 0;
	}
	
	/**
	 * 清空以前所有的数据
	 */
	public final void clearPoints(){
		// Resetting maxValue to 0 lets the next positive value set a fresh peak label. Locked like
		// drawPoints, since this may run off the UI thread.
		synchronized (this) {
			points.clear();
		}
		// Nulling lastPoint and peakLabel makes onDraw skip the peak label until addValue records
		// a new maximum.
		lastPoint = null;
		peakLabel = null;
		maxValue = 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.v("OnDraw", ":" + System.currentTimeMillis());
		// 画网格线;
		canvas.drawLines(gridLines, gridPaint);
		// 划测试的点;
		drawPoints(canvas);

		ChartPoint dot = lastPoint;
		String string = peakLabel;
		Paint paint = labelPaint;
		if (!TextUtils.isEmpty(string) && dot != null) {
			Rect rect = new Rect();
			paint.getTextBounds(string, 0, string.length(), rect);
			int height = rect.height();
			int width = rect.width();
			if (height > 0) {
				// temp is the room above the dot once padding, dot radius and gap are taken off.
				// If the text is taller than that room, the label goes below the dot with its
				// baseline at dot.y + radius + gap + height; otherwise its baseline sits one gap
				// above the dot.
				int temp = (int) (dot.y - paddingVPx - dotRadiusPx - labelGapPx);
				float x = dot.x;
				// Text is centered on x, so a label that would cross the left or right margin is
				// nudged inward by a third of its width; width / 2 is integer division.
				if (x - width / 2 < marginPx) {
					x += width / 3;
				} else if (x + width / 2 > getWidth() - marginPx) {
					x -= width / 3;
				}
				float y = height > temp ? dot.y + dotRadiusPx + labelGapPx
						+ height : dot.y - dotRadiusPx - labelGapPx;
				canvas.drawText(string, x, y, paint);
			}
		}
	}

	/*
	 * 用来一次性设置gridlines y坐标，轴值的X,Y的坐标.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// 设置X坐标值，由于这里只设置一次X坐标值，所以每次画点的X坐标都是[index]的值.
		int width = getWidth();
		int height = getHeight();
		float f = marginPx;
		int numSpaces = xPositions.length;
		// Twelve positions run from marginPx to width - marginPx in eleven equal steps; for a
		// width of 450 and a margin of 10, dx is 430 / 11, about 39.1, giving 10, 49.1, ... 440.
		float dx = (width - 2 * f) / (numSpaces - 1);
		for (int x = 0; x < numSpaces; x++) {
			this.xPositions[x] = x * dx + f;
		}
		// 设置网格线的上下端点
		float gridTop = paddingVPx;
		float gridBottom = height - gridTop;
		int n = xPositions.length;
		for (int i = 0; i < n; i++) {
			float x = xPositions[i];
			// Each line takes four floats (x, top, x, bottom), the layout drawLines expects, which
			// is why gridLines holds 48 values.
			gridLines[i * 4] = x;
			gridLines[i * 4 + 1] = gridTop;
			gridLines[i * 4 + 2] = x;
			gridLines[i * 4 + 3] = gridBottom;
		}
	}
}
