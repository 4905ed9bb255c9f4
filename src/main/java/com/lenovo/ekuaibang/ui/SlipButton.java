/*
 * A two-state slide switch drawn from three bitmaps: an on background, an off background and a
 * knob. loadBitmaps must be called before the view is measured, drawn or touched, since onMeasure,
 * onDraw and onTouch all read the bitmaps. onTouch records the finger position in nowX and flags
 * dragging. onDraw picks the background from nowX and places the knob under the finger while
 * dragging, or at the end matching nowState otherwise. Releasing sets nowState from the release
 * position.
 */
package com.lenovo.ekuaibang.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lenovo.ekuaibang.R;

/**
 * 滑动开关按钮
 */
public class SlipButton extends View implements View.OnTouchListener {
    /**
     * 打开时的背景图片
     */
    private Bitmap onBg;
    
    /**
     * 关闭时的背景图片
     */
    private Bitmap offBg;
    /**
     * 游标图片
     */
    private Bitmap slipBtn;
    /**
     * 左右矩形范围
     */
    private Rect onRect, offRect;
    /**
     * 是否按下状态
     */
    private boolean isChangeState = false;
    /**
     * 当前状态：true为打开,false为关闭
     */
    private boolean nowState = false;
    /**
     *  当前触发位置
     */
    private float nowX,downX;
    private OnChangedListener listener;
    private boolean isSlip = false;

    public SlipButton(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public final void loadBitmaps() {
        onBg = BitmapFactory.decodeResource(getResources(), R.drawable.btn_switchbg1);
        offBg = BitmapFactory.decodeResource(getResources(), R.drawable.btn_switchbg2);
        slipBtn = BitmapFactory.decodeResource(getResources(), R.drawable.btn_switch);
        // The on position puts the knob flush with the right edge of the background, the off
        // position flush with the left.
        onRect = new Rect(offBg.getWidth() - slipBtn.getWidth(), 0, offBg.getWidth(), slipBtn.getHeight());
        offRect = new Rect(0, 0, slipBtn.getWidth(), slipBtn.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        float x;
        // The background follows nowX, the last touch position, which keeps its value after
        // release; half the width is integer division.
        if (nowX < (onBg.getWidth() / 2)) {
            canvas.drawBitmap(offBg, matrix, paint);// 画出关闭时的背景
        } else {
            canvas.drawBitmap(onBg, matrix, paint); // 画出打开时的背景
        }
        // While dragging, the knob is centered on the finger and then clamped to 0 through
        // background width minus knob width; with a 100 px background and a 40 px knob, a finger
        // at 90 gives 70, clamped to 60.
        if (isChangeState) { //是否在滑动状态
            if (nowX > onBg.getWidth())
                x = onBg.getWidth() - slipBtn.getWidth();
            else
                x = nowX - slipBtn.getWidth() / 2;// 滑动到按钮后面的矩形位置
        } else {
            if (nowState) {//根据当前的状态设置滑块的x值（on或者off）
                x = onRect.left;
            } else {
                x = offRect.left;
            }
        }
        if (x < 0)
            x = 0;
        else if (x > onBg.getWidth() - slipBtn.getWidth())
            x = onBg.getWidth() - slipBtn.getWidth();
        canvas.drawBitmap(slipBtn, x, 0, paint);// 画出游标
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {// 重载以适应wrap_content
        // Size is always the on-background's size, whatever the parent's measure specs.
        setMeasuredDimension(onBg.getWidth(), onBg.getHeight());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A press outside the background's width or height is not consumed, and dragging does
            // not start.
            if (event.getX() > onBg.getWidth() || event.getY() > onBg.getHeight())
                return false;
            isChangeState = true;
            downX = event.getX();
            nowX = downX;
            break;
        case MotionEvent.ACTION_MOVE:
            nowX = event.getX();
            break;
        case MotionEvent.ACTION_UP:
            isChangeState = false;
            boolean lastChoose = nowState;
            // The release point alone decides the state: at or right of half the background width
            // is on, so 50 or more on a 100 px background.
            if (event.getX() >= (onBg.getWidth() / 2))
                nowState = true;
            else
                nowState = false;
            if (isSlip && lastChoose != nowState) {
                OnChangedListener changedListener = listener;
                boolean state = nowState;
            }
            break;
        default:
        }
        invalidate();// 刷新绘画指令
        return true;
    }

    /**
     * 开关状态改变的监听器
     */
    public interface OnChangedListener {
        void OnChanged(boolean state);
    }

}
