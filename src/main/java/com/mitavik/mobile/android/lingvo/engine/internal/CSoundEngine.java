/*
 * Plays sounds stored in native sound archives through a single Android MediaPlayer. Archive
 * lookup and opening go straight to static natives. Play asks the native side to write the chosen
 * sound as a wav into a single temp file, then opens that file and hands its descriptor to the
 * player. The isPlaying flag is set by playFile and cleared by onCompletion, Reset or a failed
 * start, so only one sound plays at a time.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.mitavik.mobile.android.lingvo.engine.ISoundEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class CSoundEngine implements MediaPlayer.OnCompletionListener, ISoundEngine{
	
	private static final String TAG = "CSoundEngine";
	private MediaPlayer player = null;
	private boolean isPlaying = false;
	private String tempFileName;
	private String lastPlayedSound;
		
	private static class CSoundEngineNative{
		//static
		public static native void Reset();
		public static native void	SetSoundPathes( String[] pathes );
		public static native boolean HasSoundArchive(String soundArchive); 
		public static native boolean IsSoundArchiveOpened(String archivePath); 
		public static native boolean OpenSoundArchive(String archivePath); 
		public static native boolean HasSound(String archivePath, String soundFile); 
	    public static native void SaveWavFile(String soundArchiveName, String soundFileName, String pathToTempFile);
	    public static native byte[] GetWavFile(String soundArchiveFile, String sound);
	}
	
	public CSoundEngine( String fullPathWithoutFileName ){
		// The same file name is reused, so each extraction overwrites the previous sound.
		tempFileName = fullPathWithoutFileName + "sound.wav";
		player = new MediaPlayer();
		// Registering this object lets onCompletion return the player to idle after each sound.
		player.setOnCompletionListener( this );
	}
	
	
	//
	// ISoundEngine implemetation
	//
	public void Reset(){
		CSoundEngineNative.Reset();
		// reset returns the player to its idle state so that a new data source can be set.
		player.reset();
		isPlaying = false;
	};
	
	public void	SetSoundPathes( String[] pathes ){
		CSoundEngineNative.SetSoundPathes( pathes );
	}
	
	public boolean HasSoundArchive(String soundArchive){
		return CSoundEngineNative.HasSoundArchive( soundArchive );
	}

	public boolean IsSoundArchiveOpened(String archivePath){
		return CSoundEngineNative.IsSoundArchiveOpened( archivePath );
	}
	
	public boolean OpenSoundArchive(String archivePath){
		return CSoundEngineNative.OpenSoundArchive( archivePath );
	}
	
	public boolean HasSound(String archivePath, String soundFile){
		return CSoundEngineNative.HasSound( archivePath, soundFile );
	}
	
	public void Play(String soundArchiveName, String soundFileName) throws FileNotFoundException, IOException{
		// A request made while a sound is still playing is dropped, not queued.
		if( isPlaying ){
			Log.v( TAG, "in Play. Media player is busy");
			return;
		}
		
		File file  = new File( tempFileName );
		
		// Extraction runs when lastPlayedSound is not the same String reference as
		// soundArchiveName; otherwise the temp file already on disk is played again.
		if( lastPlayedSound != soundArchiveName  ) {
			if(file.exists() == false ){
				file.createNewFile();
			}
    	
			CSoundEngineNative.SaveWavFile(soundArchiveName, soundFileName, tempFileName );
		}
		
		FileInputStream fis = new FileInputStream( file );
		playFile( fis );

		// The stream is closed after playFile has prepared and started the player from its
		// descriptor.
		fis.close();	
	}
	
	
	// implementation of onCompletionListener for mediaPlayer
	public void onCompletion(MediaPlayer mp) {
		
		if( mp != player )
			throw new RuntimeException("mp != player");
	
		player.reset();
		isPlaying = false;
		Log.v(TAG, "onCompletion. Player resetted");
	}

	
	private void playFile(FileInputStream fd){
		isPlaying = true;
		
		try {

			player.setDataSource( fd.getFD() );
			player.setAudioStreamType( AudioManager.STREAM_MUSIC );
			player.prepare();
			player.start();
		}catch (Exception e) {
			Log.e(TAG, "Error during playback", e);
			// no completion callback follows a failed start, so free the player here
			player.reset();
			isPlaying = false;
		}	
	}
}
