/*
 * A Handler running on a caller-supplied looper that unzips a downloaded archive into an install
 * directory and reports back to another Handler. A MSG_UNPACK_PACKAGE message carries an
 * InstallQueueItem bundle. Each entry is first written under the engine temp directory, then
 * renamed into the target. Success posts MSG_PACKAGE_INSTALLED and an IOException posts
 * MSG_PACKAGE_UNPACK_FAILED, both carrying the item bundle, and the archive file is deleted in
 * either case.
 */
package com.mitavik.mobile.lingvolive.engine.shop.installer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mitavik.mobile.lingvolive.engine.utils.EnginePathUtils;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.utils.CloseableUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

public class UnpackThread extends Handler {

	private static final String TAG = "UnpackThread";

	/**
	 * Message codes shared with the receiving handler: only MSG_UNPACK_PACKAGE is handled here,
	 * and the other two are sent back.
	 */
	private static final int MSG_UNPACK_PACKAGE = 0;
	private static final int MSG_PACKAGE_INSTALLED = 4;
	private static final int MSG_PACKAGE_UNPACK_FAILED = 5;
	
	private final Handler _handler;

	public UnpackThread(Handler handler, Looper looper) {
		super(looper);
		_handler = handler;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case MSG_UNPACK_PACKAGE:
			InstallQueueItem item = InstallQueueItem.fromBundle(message.getData());
			unpackResource(item);
			break;
		}
	}
	
	/**
	 * The finally deletes the archive before either result is sent, and the early return keeps a
	 * failure from also reporting success. A RuntimeException from unzipping escapes with no
	 * message sent.
	 */
	private void unpackResource(InstallQueueItem item) {
		String tempFileName = item.getTempFileName();
		try {
			unzipFile(tempFileName, item.getDirectory());
		} catch (IOException ex) {
			dispatchUnpackFailed(item);
			return;
		} finally {
			deleteZippedFile(tempFileName);
		}
		dispatchUnpackSucceed(item);
	}

	private void dispatchUnpackSucceed(InstallQueueItem item) {
		Message message = _handler.obtainMessage();
		message.what = MSG_PACKAGE_INSTALLED;
		message.setData(item.toBundle());
		_handler.sendMessage(message);
	}
	
	private void dispatchUnpackFailed(InstallQueueItem item) {
		Message message = _handler.obtainMessage();
		message.what = MSG_PACKAGE_UNPACK_FAILED;
		message.setData(item.toBundle());
		_handler.sendMessage(message);
	}

	/**
	 * An archive with no entries fails through ZipException. Entries are moved one by one, so an
	 * IOException part-way leaves the earlier entries already in directory.
	 */
	private void unzipFile(String tempFileName, String directory) throws IOException {
		EnginePathUtils.createDirIfNeed(directory);
		File file = new File(tempFileName);
		ZipInputStream zin = new ZipInputStream(new BufferedInputStream(
				new FileInputStream(file), 4096));
		try {
			ZipEntry entry = zin.getNextEntry();
			if (entry == null)
				throw new ZipException();
			do {
				String entryName = entry.getName();
				// Both paths are checked against their base before anything is written, so an
				// entry name such as ../x is rejected with a ZipException.
				File tempResult = resolveEntryFile(EnginePathUtils.TEMP_DIR, entryName);
				File outputFile = resolveEntryFile(directory, entryName);
				writeStreamToFile(zin, tempResult);
				// renameTo returns false when it cannot move the file, for example across
				// filesystems; that becomes an IOException and so an unpack failure.
				if (!tempResult.renameTo(outputFile))
					throw new IOException("Can't move file " + tempResult.getAbsolutePath());
			} while ((entry = zin.getNextEntry()) != null);
		} finally {
			try {
				CloseableUtils.close(zin);
			} catch(ArrayIndexOutOfBoundsException ex) {
				Logger.w(TAG, "Failed to close", ex);
			}
		}
	}

	/**
	 * entryName is appended to baseDir as plain text, so baseDir must end with a separator.
	 * Canonical paths resolve .. segments, and the separator-terminated prefix keeps a sibling
	 * such as /data/pkg2 from matching the base /data/pkg.
	 */
	private static File resolveEntryFile(String baseDir, String entryName) throws IOException {
		String basePath = new File(baseDir).getCanonicalPath();
		File target = new File(baseDir + entryName);
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!targetPath.startsWith(prefix))
			throw new ZipException("Entry is outside of the target directory: " + entryName);
		return target;
	}

	private void writeStreamToFile(InputStream input, File outputFile) throws IOException {
		BufferedOutputStream output = null;
		try {
			output = new BufferedOutputStream(new FileOutputStream(outputFile), 4096);
			copyStream(input, output);
			output.flush();
		} finally {
			CloseableUtils.close(output);
		}
	}

	/**
	 * Reads until -1; on a ZipInputStream that marks the end of the current entry, not the whole
	 * archive.
	 */
	private void copyStream(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[4096];
		while (true) {
			int bytesRead = input.read(buffer);
			if (bytesRead == -1)
				break;
			output.write(buffer, 0, bytesRead);
		}
	}
	
	/**
	 * File.delete reports most failures by returning false, which is ignored; only a
	 * SecurityException is logged.
	 */
	private void deleteZippedFile(String tempFileName) {
		try {
			new File(tempFileName).delete();
		} catch (SecurityException e) {
			Logger.e(TAG, "Cant delete temp file: " + tempFileName, e);
		}
	}
}
