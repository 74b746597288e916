/*
 * Paging state shared by list requests: a query, the received items, a page size fixed at 20, the
 * current start offset and a flag for whether another page exists.
 */
package com.mitavik.mobile.lingvolive.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

abstract class AbstractRequest<T> {
	private String mQuery;
    List<T> mItems = Collections.synchronizedList(new ArrayList<T>());

	private int mPageSize = 20;
	private int mStartIndex;
	private boolean hasNextPage;

	public AbstractRequest() {
	}

	/**
	 * Advances the offset one page at a time, e.g. 0, then 20, then 40; it does not consult
	 * hasNextPage.
	 */
	public void nextPage() {
		mStartIndex += mPageSize;
	}

	public String getQuery() {
		return mQuery;
	}

	public void setQuery(String query) {
		this.mQuery = query;
	}

	public int getPageSize() {
		return mPageSize;
	}

	/**
	 * Swaps mItems for a fixed-size list backed by the given array.
	 */
	public void setItems(T[] items) {
		mItems = Arrays.asList(items);
	}

	public int getStartIndex() {
		return mStartIndex;
	}

	public boolean isNextPage() {
		return hasNextPage;
	}

	public void setNextPage(boolean nextPage) {
		this.hasNextPage = nextPage;
	}

}
