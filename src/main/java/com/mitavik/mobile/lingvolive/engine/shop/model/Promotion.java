/*
 * Promotion kinds whose toString gives a lower-case name, e.g. SALE prints sale.
 */
package com.mitavik.mobile.lingvolive.engine.shop.model;

public enum Promotion {
	NONE("none"),
	SALE("sale");
	
	private final String _name;
	
	private Promotion(String name) {
		_name = name;
	}
	
	@Override
	public String toString() {
		return _name;
	}
}
