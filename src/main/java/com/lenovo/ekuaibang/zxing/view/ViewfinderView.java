/*
 * Draws the scanning overlay that sits above the camera preview on every onDraw. First it darkens
 * everything outside the framing rect from CameraManager, then it draws either the result bitmap
 * or the border, a pulsing laser line and candidate points. Points arrive through
 * addPossibleResultPoint into possibleResultPoints. Each draw takes that set, starts a new one and
 * keeps the old one as lastPossibleResultPoints, so its points show once more at a smaller radius.
 * While no result bitmap is set, the view schedules its own redraw of the frame area every 100 ms.
 */
package com.lenovo.ekuaibang.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation and result points.
 */
public final class ViewfinderView extends View {

  /**
   * Alpha values for the laser, advanced one step per draw. When redraws come only from the 100 ms
   * timer, the 8 steps make a pulse of about 800 ms from clear to opaque and back.
   */
  private static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128,
      64};
  /**
   * One Paint is reused for every shape, so each section sets its own color and alpha before it
   * draws.
   */
  private final Paint paint;
  private Bitmap resultBitmap;
  private final int maskColor;
  private final int resultMaskColor;
  private final int frameColor;
  private final int laserColor;
  private final int pointColor;
  private int scannerAlphaIndex;
  /**
   * Points reported since the last draw. A draw that finds the set non-empty replaces it with a
   * new set rather than clearing it.
   */
  private Collection possibleResultPoints;
  /**
   * The set drawn as new on the previous frame, or null when that frame had no new points.
   */
  private Collection lastPossibleResultPoints;

  // This constructor is used when the class is built from an XML resource.
  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);

    paint = new Paint();
    Resources resources = getResources();
    maskColor = resources.getColor(R.color.viewfinder_mask);
    resultMaskColor = resources.getColor(R.color.result_mask);
    frameColor = resources.getColor(R.color.viewfinder_frame);
    laserColor = resources.getColor(R.color.viewfinder_laser);
    pointColor = resources.getColor(R.color.possible_result_points);
    scannerAlphaIndex = 0;
    possibleResultPoints = new HashSet<ResultPoint>(5);
  }

  /**
   * With the bitmap gone, onDraw goes back to the border, laser and points branch. invalidate
   * forces a full redraw so the change shows at once.
   */
  public final void clearResultBitmap() {
    resultBitmap = null;
    invalidate();
  }

  /**
   * Only stores the point; it is drawn on the next onDraw, and an equal point already in the set
   * is not added twice.
   */
  public final void addPossibleResultPoint(ResultPoint point) {
    possibleResultPoints.add(point);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    // When there is no framing rect, nothing is drawn and no delayed redraw is scheduled, so the
    // overlay stays blank until something else invalidates the view.
    Rect frame = CameraManager.get().getFramingRect();
    if (frame == null) {
      return;
    }
    int width = canvas.getWidth();
    int height = canvas.getHeight();

    // Draw the exterior (i.e. outside the framing rect) darkened
    paint.setColor(resultBitmap != null ? resultMaskColor : maskColor);
    // The four bands treat the right and bottom edges as inside the frame. For example, with left
    // 100 and right 300 the side bands end at 100 and start at 301, which leaves columns 100 to
    // 300 unmasked.
    canvas.drawRect(0, 0, width, frame.top, paint);
    canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
    canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
    canvas.drawRect(0, frame.bottom + 1, width, height, paint);

    // This branch schedules no redraw, so the laser animation stops while a result bitmap is
    // shown.
    if (resultBitmap != null) {
      // Draw the opaque result bitmap over the scanning rectangle
      paint.setAlpha(255);
      canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
    } else {

      // Draw a two pixel border along the edges of the framing rect
      paint.setColor(frameColor);
      canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint);
      canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
      canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
      canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);

      // Draw a pulsing "laser scanner" line through the middle
      paint.setColor(laserColor);
      // setAlpha comes after setColor so that the table value replaces the color's own alpha. The
      // index then wraps modulo 8, going 4 (255) down to 7 and back to 0.
      paint.setAlpha(SCANNER_ALPHA[scannerAlphaIndex]);
      scannerAlphaIndex = (scannerAlphaIndex + 1) % SCANNER_ALPHA.length;
      // For example, with top 100 and height 200, middle is 200 and the laser fills rows 199 to
      // 201, between left+2 and right-1, inside the border.
      int middle = frame.height() / 2 + frame.top;
      canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);

      // Locals keep this frame's sets, so the field reassignments below do not change what is
      // drawn now.
      Collection currentPossible = possibleResultPoints;
      Collection currentLast = lastPossibleResultPoints;
      if (currentPossible.isEmpty()) {
        lastPossibleResultPoints = null;
      } else {
        // A fresh set receives callbacks from now on, and the set just taken becomes the
        // previous-frame set for the next draw.
        possibleResultPoints = new HashSet<ResultPoint>(5);
        lastPossibleResultPoints = currentPossible;
        paint.setAlpha(255);
        paint.setColor(pointColor);
        for (Iterator it = currentPossible.iterator(); it.hasNext(); ) {
          ResultPoint point = (ResultPoint) it.next();
          // Point coordinates are offset by frame.left and frame.top, so they are treated as
          // relative to the framing rect.
          canvas.drawCircle(frame.left + point.getX(), frame.top
              + point.getY(), 6.0F, paint);
        }
      }
      // These are the points that were new on the previous frame, redrawn at radius 3. A point
      // appears in at most two consecutive frames.
      if (currentLast != null) {
        paint.setAlpha(127);
        paint.setColor(pointColor);
        for (Iterator it = currentLast.iterator(); it.hasNext(); ) {
          ResultPoint point = (ResultPoint) it.next();
          canvas.drawCircle(frame.left + point.getX(), frame.top
              + point.getY(), 3.0F, paint);
        }
      }

      // Request another update after 100 ms, repainting only the
      // framing rect.
      postInvalidateDelayed(100L, frame.left, frame.top, frame.right,
          frame.bottom);
    }
  }
}
