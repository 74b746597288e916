/*
 * Integer rectangle with left, top, right and bottom edges, used to measure, grow, shrink, move
 * and combine rectangles. Width and height may be negative for an unnormalized rectangle; Area and
 * HalfPerimeter use absolute values, while emptiness means Left >= Right or Top >= Bottom.
 */
package com.mitavik.mobile.android.lingvo.engine;

public class CRect {
	public int Left;
	public int Top;
	public int Right;
	public int Bottom;

	public CRect() {
		Left = 0;
		Top = 0;
		Right = 0;
		Bottom = 0;
	}

	public CRect(final int left, final int top, final int right,
			final int bottom) {
		Left = left;
		Top = top;
		Right = right;
		Bottom = bottom;
	}

	public CRect(final CRect src) {
		Left = src.Left;
		Top = src.Top;
		Right = src.Right;
		Bottom = src.Bottom;
	}

	public void CopyFrom(final CRect src) {
		Left = src.Left;
		Top = src.Top;
		Right = src.Right;
		Bottom = src.Bottom;
	}

	public int Width() {
		return (Right - Left);
	}

	public int Height() {
		return (Bottom - Top);
	}

	/**
	 * Example: Left 10, Right 4, Top 0, Bottom 3 gives width -6 and height 3, so the product -18
	 * is returned as 18.
	 */
	public int Area() {
		int ret = Width() * Height();
		if (ret < 0)
			ret = -ret;
		return ret;
	}

	public int Perimeter() {
		return (HalfPerimeter() * 2);
	}

	public int HalfPerimeter() {
		int w = Width() >= 0 ? Width() : -Width();
		int h = Height() >= 0 ? Height() : -Height();
		return w + h;
	}

	public boolean IsRectEmpty() {
		return IsRectEmpty(this);
	}

	static public boolean IsRectEmpty(final CRect rect) {
		return rect.Left >= rect.Right || rect.Top >= rect.Bottom;
	}

	public boolean IsRectNull() { // is entirely zero
		return Left == 0 && Right == 0 && Top == 0 && Bottom == 0;
	}

	public void SetRect(final int left, final int top, final int right,
			final int bottom) {
		Left = left;
		Right = right;
		Top = top;
		Bottom = bottom;
	}

	public void SetRectEmpty() {
		SetRect(0, 0, 0, 0);
	}

	public void InflateRect(final int x, final int y) {
		InflateRect(x, y, x, y);
	}

	/**
	 * Left and Top move first, then Right and Bottom are clamped to at least the new Left and Top,
	 * so shrinking by more than the size collapses to zero width or height instead of inverting.
	 * Example: Left 0, Right 10 deflated by 6 on both sides gives Left 6 and Right max(4, 6) = 6.
	 */
	public void InflateRect(final int l, final int t, final int r, final int b) {
		Left -= l;
		Right = Right + r > Left ? Right + r : Left;
		Top -= t;
		Bottom = Bottom + b > Top ? Bottom + b : Top;
	}

	public void DeflateRect(final int x, final int y) {
		DeflateRect(x, y, x, y);
	}

	public void DeflateRect(final int l, final int t, final int r, final int b) {
		InflateRect(-l, -t, -r, -b);
	}

	public void OffsetRect(final int x, final int y) {
		Left += x;
		Right += x;
		Top += y;
		Bottom += y;
	}

	public void NormalizeRect() {
		int temp;

		if (Left > Right) {
			temp = Left;
			Left = Right;
			Right = temp;
		}
		if (Top > Bottom) {
			temp = Top;
			Top = Bottom;
			Bottom = temp;
		}
	}

	/**
	 * Returns false and becomes all zero when either source is empty or their overlap has no area;
	 * otherwise this holds the overlap.
	 */
	public boolean IntersectRect(final CRect src1, final CRect src2) {
		if (src1.IsRectEmpty() || src2.IsRectEmpty()) {
			SetRectEmpty();
			return false;
		}

		Left = (src1.Left >= src2.Left) ? src1.Left : src2.Left;
		Right = (src1.Right <= src2.Right) ? src1.Right : src2.Right;
		Top = (src1.Top >= src2.Top) ? src1.Top : src2.Top;
		Bottom = (src1.Bottom <= src2.Bottom) ? src1.Bottom : src2.Bottom;

		if (Right <= Left || Bottom <= Top) {
			SetRectEmpty();
		}

		return !IsRectEmpty();
	}

	/**
	 * Empty sources are ignored, so the union of an empty and a non-empty rectangle is a copy of
	 * the non-empty one.
	 */
	public boolean UnionRect(final CRect src1, final CRect src2) {
		boolean isEmpty1 = src1.IsRectEmpty();
		boolean isEmpty2 = src2.IsRectEmpty();

		if (isEmpty1 && isEmpty2) {
			SetRectEmpty();
		} else if (isEmpty1) {
			CopyFrom(src2);
		} else if (isEmpty2) {
			CopyFrom(src1);
		} else {
			Left = (src1.Left <= src2.Left) ? src1.Left : src2.Left;
			Right = (src1.Right >= src2.Right) ? src1.Right : src2.Right;
			Top = (src1.Top <= src2.Top) ? src1.Top : src2.Top;
			Bottom = (src1.Bottom >= src2.Bottom) ? src1.Bottom : src2.Bottom;
		}

		return !IsRectEmpty();
	}

}
