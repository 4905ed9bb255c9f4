/*
 * Paging counters: start index, loaded count and total, all starting at zero.
 */
package com.lenovo.ekuaibang.baseClass;

public final class ListState {

	public int startIndex;
	public int loadedCount;
	public int totalCount;

	public ListState() {
		startIndex = 0;
		loadedCount = 0;
		totalCount = 0;
	}
}
