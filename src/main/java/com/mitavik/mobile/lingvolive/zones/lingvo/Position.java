/*
 * Plain mutable holder of four ints with getters and setters; all start at 0 and nothing checks
 * their values.
 */
package com.mitavik.mobile.lingvolive.zones.lingvo;

/**
 * Where a tapped word lies on the screen, in pixels: x and y place the minicard shown for it, w
 * and h are the word's width and height.
 */
public class Position {

	private int x;
	private int y;
	private int w;
	private int h;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getW() {
		return w;
	}

	public void setW(int w) {
		this.w = w;
	}

	public int getH() {
		return h;
	}

	public void setH(int h) {
		this.h = h;
	}
}
