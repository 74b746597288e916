/*
 * Android service that runs package, sound and morphology installs requested by intents and
 * reports their outcomes by broadcast. Static helpers put an action, the id and a PendingIntent
 * into an intent and start the service. onStartCommand routes each intent by action to an
 * InstallationManager, which onCreate builds together with a progress notification manager and
 * local file state. The outcome callbacks turn a queue item into a broadcast: SOUND items get this
 * class's own actions keyed by item id, and all other items get DirectionInstallAgent events keyed
 * by package id.
 */
package com.mitavik.mobile.lingvolive.engine.shop.installer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.engine.EngineService;
import com.mitavik.mobile.lingvolive.engine.shop.MorphologyUpdater;
import com.mitavik.mobile.lingvolive.engine.shop.notification.ProgressNotificationManager;
import com.mitavik.mobile.lingvolive.engine.shop.state.LocalFileStateManagerImpl;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.utils.CloseableUtils;

public class InstallerService extends EngineService {

	private static final String TAG = "InstallerService";

	/**
	 * Actions that addToInstallationQueue compares with getAction to choose the kind of install.
	 */
	private static final String INSTALL_PACKAGE = "install_package";
	private static final String INSTALL_SOUND = "install_sound";
	private static final String INSTALL_MORPHOLOGY = "install_morphology";

	private static final String EXTRA_ID = "extra_id";
	private static final String EXTRA_PENDING_INTENT = "extra_pending_intent";
	private static final String EXTRA_MORPHOLOGY_PACKAGE_ID = "extra_morphology_package_id";
	private static final String EXTRA_CAPTION = "extra_caption";

	/**
	 * Broadcast actions used only for SOUND items; createInstallEvent puts the sound id under
	 * EXTRA_ID.
	 */
	private static final String ACTION_SOUND_INSTALLED = "com.mitavik.mobile.lingvo.ACTION_SOUND_INSTALLED";
	private static final String ACTION_CONNECTION_BROKEN = "com.mitavik.mobile.lingvo.ACTION_CONNECTION_BROKEN";
	private static final String ACTION_FILE_NOT_FOUND = "com.mitavik.mobile.lingvo.ACTION_FILE_NOT_FOUND";
	private static final String ACTION_UNPACK_FAILED = "com.mitavik.mobile.lingvo.ACTION_UNPACK_FAILED";
	
	/**
	 * Notification channel id; the channel itself is created on API 26 and above just before the
	 * foreground notification is built.
	 */
	private final String CHANNEL_ID = "Installation";

	public static void installPackage(Context context, String packageId, PendingIntent notificationIntent) {
		Intent intent = new Intent(INSTALL_PACKAGE, null, context, InstallerService.class);
		intent.putExtra(EXTRA_ID, packageId);
		intent.putExtra(EXTRA_PENDING_INTENT, notificationIntent);
		context.startService(intent);
	}
	
	/**
	 * id is the queue item id and packageId travels under EXTRA_MORPHOLOGY_PACKAGE_ID. A
	 * PendingIntent for an empty activity intent is supplied, so EXTRA_PENDING_INTENT is set here
	 * as it is for package installs.
	 */
	public static void installMorphology(Context context, String id, String packageId) {
		PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(), 0);
		Intent i = new Intent(INSTALL_MORPHOLOGY, null, context, InstallerService.class);
		i.putExtra(EXTRA_ID, id);
		i.putExtra(EXTRA_MORPHOLOGY_PACKAGE_ID, packageId);
		i.putExtra(EXTRA_PENDING_INTENT, intent);
		context.startService(i);
	}

	private ProgressNotificationManager _progressNotificationManager;
	private InstallationManager _installationManager;
	/**
	 * Newest startId seen by onStartCommand; it stays Integer.MIN_VALUE until the first start
	 * request arrives.
	 */
	private int _lastStartId = Integer.MIN_VALUE;
	private LocalFileStateManagerImpl _localFileState;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Logger.d(TAG, "onCreate");
		_progressNotificationManager = new ProgressNotificationManager(this);
		_localFileState = new LocalFileStateManagerImpl();
		// Built last because it takes the notification manager and file state created just above.
		_installationManager = new InstallationManager(this, _progressNotificationManager, _localFileState);
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		Logger.d(TAG, "onDestroy");
		super.onDestroy();
		_installationManager.clearStates();
		CloseableUtils.close(_installationManager);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Recorded before queuing so that onTaskFinished stops against the newest request.
		// START_NOT_STICKY means the system does not recreate the service to redeliver after it is
		// killed.
		_lastStartId = startId;
		addToInstallationQueue(intent);
		return START_NOT_STICKY;
	}
	
	private void addToInstallationQueue(Intent intent) {
		// getAction() is dereferenced without a check, so every intent needs an action. An action
		// matching none of the three is ignored. For INSTALL_PACKAGE, id must be non-null because
		// its hashCode becomes the notification id.
		String id = intent.getStringExtra(EXTRA_ID);
		PendingIntent notificationIntent = intent.getParcelableExtra(EXTRA_PENDING_INTENT);
		if (intent.getAction().equals(INSTALL_PACKAGE)) {
			// Notification channels exist only from Android O; creating a channel again with the
			// same id does not add a second one.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			    // Create the NotificationChannel
			    NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "Sync status", NotificationManager.IMPORTANCE_MIN);
			    NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			    mNotificationManager.createNotificationChannel(mChannel);
			}

			// Only package installs put the service in the foreground; sound and morphology
			// requests run without their own notification.
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
		    Notification notification = mBuilder.setSmallIcon(R.drawable.ic_stat_logo).
                    setContentTitle(getString(R.string.installing_selected_directions)).setOngoing(false).
		    	setContentIntent(notificationIntent).
		    	setOnlyAlertOnce(true).
		    	build();

            // A repeated request for the same package id reuses one notification id, so it
            // replaces that notification rather than adding another.
            startForeground(id.hashCode(), notification);
			_installationManager.installPackage(id, notificationIntent);
		} else if (intent.getAction().equals(INSTALL_SOUND)) {
			String caption = intent.getStringExtra(EXTRA_CAPTION);
			_installationManager.installSound(id, caption, notificationIntent);
		} else if (intent.getAction().equals(INSTALL_MORPHOLOGY)) {
			String packageId = intent.getStringExtra(EXTRA_MORPHOLOGY_PACKAGE_ID);
			_installationManager.installMorphology(id, packageId, notificationIntent);
		}
	}

	/**
	 * Sound items broadcast ACTION_SOUND_INSTALLED with their item id. Morphology items first mark
	 * installed morphologies as current, then, like packages, broadcast DirectionInstallAgent's
	 * installed event for their package id.
	 */
	public void onInstalled(InstallQueueItem item) {
		if (item.getType() == InstallQueueItem.Type.SOUND) {
			Intent broadcast = createInstallEvent(ACTION_SOUND_INSTALLED, item.getId());
			sendBroadcast(broadcast);
		} else {
			if (item.getType() == InstallQueueItem.Type.MORPHOLOGY)
				MorphologyUpdater.markInstalledMorphologiesAsActual(this);
			Intent broadcast = DirectionInstallAgent.createInstalledEvent(item.getPackageId());
			sendBroadcast(broadcast);
		}
	}
	
	public void onStartInstallPackage(String packageId) {
		Intent broadcast = DirectionInstallAgent.createInstallStartEvent(packageId);
		sendBroadcast(broadcast);
	}
	
	/**
	 * Same split as onInstalled: a sound item gets a local action carrying its id, anything else
	 * gets a DirectionInstallAgent event for its package id.
	 */
	public void onConnectionBroken(InstallQueueItem item) {
		if (item.getType() == InstallQueueItem.Type.SOUND) {
			Intent broadcast = createInstallEvent(ACTION_CONNECTION_BROKEN, item.getId());
			sendBroadcast(broadcast);
		} else {
			Intent broadcast = DirectionInstallAgent.createConnectionBrokenEvent(item.getPackageId());
			sendBroadcast(broadcast);
		}
	}
	
	public void onFileNotFound(InstallQueueItem item) {
		if (item.getType() == InstallQueueItem.Type.SOUND) {
			Intent broadcast = createInstallEvent(ACTION_FILE_NOT_FOUND, item.getId());
			sendBroadcast(broadcast);				
		} else {
			Intent broadcast = DirectionInstallAgent.createFileNotFoundEvent(item.getPackageId());
			sendBroadcast(broadcast);
		}
	}
	
	public void onUnpackFailed(InstallQueueItem item) {
		if (item.getType() == InstallQueueItem.Type.SOUND) {
			Intent broadcast = createInstallEvent(ACTION_UNPACK_FAILED, item.getId());
			sendBroadcast(broadcast);				
		} else {
			Intent broadcast = DirectionInstallAgent.createUnpackFailedEvent(item.getPackageId());
			sendBroadcast(broadcast);
		}
	}
	
	/**
	 * Passing false keeps the notification visible. The service stops unless a newer start
	 * request came in after _lastStartId.
	 */
	public void onTaskFinished() {
		Logger.d(TAG, "stopping service. startId = " + _lastStartId);
        stopForeground(false);
        stopSelf(_lastStartId);
	}
	
	/**
	 * Builds an implicit broadcast whose only extra is the item id under EXTRA_ID.
	 */
	private Intent createInstallEvent(String action, String id) {
		Intent intent = new Intent(action);
		intent.putExtra(EXTRA_ID, id);
		return intent;
	}
}
