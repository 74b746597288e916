/*
 * An IOException reporting that no SD card is available, with a default message.
 */
package com.mitavik.mobile.lingvolive.utils;

import java.io.IOException;

public class NoSdCard extends IOException {

	private static final long serialVersionUID = 8925567422409229802L;

	public NoSdCard() {
		this("No SD card is avaible");
	}

	public NoSdCard(String message) {
		super(message);
	}

}
