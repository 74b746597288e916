/*
 * Declares playback of named files from named sound archives, whose search paths come from
 * SetSoundPathes; archives can be probed and opened, and the engine can be reset.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.io.FileNotFoundException;
import java.io.IOException;

public interface ISoundEngine {

	void SetSoundPathes(String[] archivePaths);
	
	/**
	 * Failures are reported by FileNotFoundException or IOException, not by a return value.
	 */
	void Play(String archiveName, String fileName) throws FileNotFoundException, IOException;
	
	boolean HasSound(String archiveName, String fileName);

	void Reset();

	boolean HasSoundArchive(String archiveName);

	boolean IsSoundArchiveOpened(String archiveName);

	boolean OpenSoundArchive(String archiveName);

}
