/*
 * A mutable chart point in pixel coordinates, tied to the LinePanel that plotted it.
 */
package com.lenovo.ekuaibang.ui;

/**
 * 画横轴上点类
 * 
 *
 */
final class ChartPoint 
{
	final LinePanel owner;

	/**
	 *点横坐标
	 */
	float x;

	/**
	 *点纵坐标
	 */
	float y; 
	public ChartPoint(LinePanel linePanel,float x, float y) {
		this.owner = linePanel;
		this.x = x;
		this.y = y;
	}
		
}
