package com.lenovo.ekuaibang.zxing.view;

import com.a.a.n;
import com.a.a.o;

public final class ViewfinderResultPointListener implements o
{

    private final ViewfinderView viewfinderView;

    public ViewfinderResultPointListener(ViewfinderView viewfinderView2)
    {
        super();
        this.viewfinderView = viewfinderView2;
    }

    @Override
    public final void a(n resultPoint)
    {
        viewfinderView.addPossibleResultPoint(resultPoint);
    }
}
