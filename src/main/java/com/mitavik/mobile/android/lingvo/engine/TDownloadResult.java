package com.mitavik.mobile.android.lingvo.engine;

/**
 * Separates a user cancel from a failed or bad download.
 */
enum TDownloadResult {
	DR_Succeeded, // Data has been downloaded successfully.
	DR_Canceled, // Downloading has been canceled by the user.
	DR_Error
	// Error in downloading data or data is incorrect.
}
