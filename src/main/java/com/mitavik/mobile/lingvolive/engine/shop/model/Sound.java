/*
 * Serializable sound entry carrying only an id, which PackageCollection uses as its map key.
 */
package com.mitavik.mobile.lingvolive.engine.shop.model;

import java.io.Serializable;

public class Sound implements Serializable {
	
	private static final long serialVersionUID = -6358040750618244672L;

	private String _id;
	
	public String getId() {
		return _id;
	}	
}
