/*
 * An IOException reporting too little free space for a file, with a default message when none is
 * given.
 */
package com.mitavik.mobile.lingvolive.utils;

import java.io.IOException;

public class NotEnoughScapeException extends IOException {

	private static final long serialVersionUID = -2646501390498162744L;

	public NotEnoughScapeException() {
		this("Not enough space for file");
	}

	public NotEnoughScapeException(String message) {
		super(message);
	}

}
