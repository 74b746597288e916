/*
 * Holds a package collection for a context, starting from the shared empty collection.
 */
package com.mitavik.mobile.lingvolive.engine.shop.model;

import android.content.Context;

class PackageCollectionCache {
	
	private final Context _context;
	private PackageCollection _cachedCollection;
	
	public PackageCollectionCache(Context context) {
		_context = context;
		_cachedCollection = createDefaultPackageCollection();
	}
	
	private static PackageCollection createDefaultPackageCollection() {
		return PackageCollection.emptyCollection();
	}
}
