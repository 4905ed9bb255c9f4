/*
 * Forwards each candidate point that ZXing reports while decoding to the ViewfinderView given at
 * construction, which stores the point until its next draw.
 */
package com.lenovo.ekuaibang.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderResultPointListener implements ResultPointCallback
{

    private final ViewfinderView viewfinderView;

    public ViewfinderResultPointListener(ViewfinderView viewfinderView2)
    {
        super();
        this.viewfinderView = viewfinderView2;
    }

    @Override
    public final void foundPossibleResultPoint(ResultPoint resultPoint)
    {
        viewfinderView.addPossibleResultPoint(resultPoint);
    }
}
