/*
 * Package-private bundle of download and license managers, package and distribution directories,
 * product settings and a signature key.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.util.ArrayList;

public class CContentManagerSettings {

	IDownloadManager DownloadManager;
	ILicenseManager LicenseManager;

	ArrayList<String> PackagesDirectories;
	ArrayList<String> DistributionsDirectories;

	CProductSettings ProductSettings;
	ArrayList<Byte> SignatureKey;

}
