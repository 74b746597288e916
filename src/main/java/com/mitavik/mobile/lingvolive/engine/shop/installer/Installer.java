/*
 * Contract for starting installation of one package, with a PendingIntent for its notification.
 */
package com.mitavik.mobile.lingvolive.engine.shop.installer;

import android.app.PendingIntent;

public interface Installer {
	
	void installPackage(String packageId, PendingIntent notificationIntent);
	
}
