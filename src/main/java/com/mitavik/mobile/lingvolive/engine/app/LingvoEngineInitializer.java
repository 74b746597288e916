/*
 * Deploys resources for the native Lingvo engine, starts it once, and keeps a handle to it.
 * initializeEngine runs under a lock. It deletes three named license files, copies the bundled
 * "deploy" and "morphology" asset trees into the resource and morphology folders, and then calls
 * the static doInitializeEngine. That method sets an error handler, starts CEngineHolder, and
 * points the engine at its sound, morphology and dictionary folders. The engine is cached in a
 * volatile field so getEngine can read it without the lock; deinitializeEngine clears it, and the
 * two reload methods act on it only while it is set.
 */
package com.mitavik.mobile.lingvolive.engine.app;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;

import com.mitavik.mobile.android.lingvo.engine.CEngineHolder;
import com.mitavik.mobile.android.lingvo.engine.IEngineErrorsHandler;
import com.mitavik.mobile.android.lingvo.engine.ILicenseManager;
import com.mitavik.mobile.android.lingvo.engine.ILingvoEngine;
import com.mitavik.mobile.lingvolive.engine.utils.EnginePathUtils;
import com.mitavik.mobile.lingvolive.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

final class LingvoEngineInitializer {
    /**
     * Asset folder whose tree copyResources mirrors into the morphology directory.
     */
    private final String MORPHOLOGY_ASSETS_PATH = "morphology";

    private final Context _context;
    /**
     * Serialises initialization, teardown and reloads; getEngine reads _engine without it, which
     * is why the field is volatile.
     */
    private final Object _initializerLock = new Object();

    /**
     * Null until initializeEngine succeeds, and null again after deinitializeEngine.
     */
    private volatile ILingvoEngine _engine;

    public LingvoEngineInitializer(Context context) {
        _context = context;
    }

    /**
     * Reads until read returns -1, writing only the count bytes filled each time, so a short final
     * chunk is not padded. Neither stream is closed here; the caller does that.
     */
    private static void copyStream(InputStream fis, OutputStream fos) throws IOException {
        final int BUFFER_SIZE = 1024;
        int count = 0;
        byte[] buf = new byte[BUFFER_SIZE];

        while ((count = fis.read(buf)) != -1) {
            fos.write(buf, 0, count);
        }
    }

    /**
     * Recursively mirrors an asset directory into toPath. Names containing a dot are copied as
     * files, and every other name is recursed into as a folder. Returns true only if every nested
     * copy succeeded; any exception, for example from list, is logged and gives false.
     */
    private static boolean copyAssetFolder(AssetManager assetManager, String fromAssetPath, String toPath) {
        try {
            String[] files = assetManager.list(fromAssetPath);
            boolean res = true;

            // The mkdirs result is ignored; if the folder cannot be made, the copies below fail
            // and turn res false.
            new File(toPath).mkdirs();

            // The &= keeps the loop going after a failure, so the remaining entries are still
            // copied while the overall result becomes false.
            for (String file : files)
                if (file.contains(".") == true)
                    res &= copyAsset(assetManager,
                        fromAssetPath + "/" + file,
                        toPath + "/" + file);
                else
                    res &= copyAssetFolder(assetManager,
                        fromAssetPath + "/" + file,
                        toPath + "/" + file);
            return res;
        } catch (Exception e) {
            Logger.w("LingvoEngineInitializer", e);
            return false;
        }
    }

    /**
     * Copies one asset to toPath; FileOutputStream truncates an existing file, so earlier contents
     * are replaced. Any exception is logged and returns false.
     */
    private static boolean copyAsset(AssetManager assetManager,
        String fromAssetPath, String toPath) {
        try {
            InputStream in = assetManager.open(fromAssetPath);
            new File(toPath).createNewFile();
            OutputStream out = new FileOutputStream(toPath);
            copyStream(in, out);
            in.close();
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            Logger.w("LingvoEngineInitializer", e);
            return false;
        }
    }

    /**
     * Steps run in a fixed sequence: error handler, holder start, license manager, sound and
     * morphology paths, configuration load, then dictionaries. Because the handler is installed
     * before Initialize, it is in place for messages raised during startup. A
     * LicenseErrorException from the license manager propagates to the caller.
     */
    public static ILingvoEngine doInitializeEngine(Context context) throws LingvoEngineException, ILicenseManager.LicenseErrorException {

        setDefaultErrorHandler();

        // The holder receives the application context, the app's private files folder and the
        // resource folder; a false return becomes a LingvoEngineException.
        if (!CEngineHolder.Initialize(context.getApplicationContext(), context.getFilesDir().getAbsolutePath(), EnginePathUtils.RESOURCE_DIR))
            throw new LingvoEngineException("Failed to initialize Lingvo Engine");

        ILingvoEngine engine = CEngineHolder.GetLingvoEngine();

        if (engine == null)
            throw new LingvoEngineException("Engine is null");

        engine.GetLicenseManager().RunLicenseManager();
        setupSoundPath(engine);
        setupMorphologyPath(engine);

        engine.LoadConfiguration();

        setupDictionariesPath(engine);
        return engine;
    }

    /**
     * Every engine error message is logged at error level, and the handler returns false for each
     * one.
     */
    private static void setDefaultErrorHandler() {
        CEngineHolder.SetErrorsHandler(new IEngineErrorsHandler() {
            @Override
            public boolean HandleErrorMessage(String message) {
                Logger.e("LingvoEngineError", message);

                return false;
            }
        });
    }

    private static void setupSoundPath(ILingvoEngine engine) {
        String[] soundPaths = { EnginePathUtils.SOUND_DIR };
        engine.GetSoundEngine().SetSoundPathes(soundPaths);
    }

    /**
     * Also used by reloadDictionaries to rescan the same single folder on a running engine.
     */
    private static void setupDictionariesPath(ILingvoEngine engine) {
        ArrayList<String> dictionaryPaths = new ArrayList<String>(1);
        dictionaryPaths.add(EnginePathUtils.DICTIONARIES_DIR);
        engine.Dictionaries().LoadFromFolders(dictionaryPaths);
    }

    private static void setupMorphologyPath(ILingvoEngine engine) {
        ArrayList<String> morphologyPaths = new ArrayList<String>(1);
        morphologyPaths.add(EnginePathUtils.MORPHOLOGY_DIR);
        engine.Translator().InitMorphologyEngine(morphologyPaths);
    }

    public ILingvoEngine getEngine() {
        return _engine;
    }

    /**
     * Repeat calls return the cached engine without redeploying. If deployment or startup throws,
     * _engine stays null, so a later call starts over from removal and copying. An IOException is
     * wrapped as "Deployment failed" and a license error as "Initialization failed".
     */
    public ILingvoEngine initializeEngine() throws LingvoEngineException {
        synchronized (_initializerLock) {
            if (_engine != null)
                return _engine;

            try {
                // Removal precedes the copy, so any same-named file in the deploy assets is
                // written back after being deleted.
                removeLicenses();
                copyResources();
            } catch (IOException e) {
                throw new LingvoEngineException("Deployment failed", e);
            }

            try {
                _engine = doInitializeEngine(_context);
            } catch (ILicenseManager.LicenseErrorException e) {
                throw new LingvoEngineException("Initialization failed", e);
            }

            return _engine;
        }
    }

    /**
     * Tries to delete three fixed license files in the resource folder and logs each result; a
     * false result is only logged and does not stop the others.
     */
    private void removeLicenses() throws IOException {
        Logger.v("LingvoEngineInitializer", "LingvoEngineInitializer.removeLicenses()");

        Logger.v("LingvoEngineInitializer", "LingvoEngineInitializer.removeLicenses() result: " + removeLicense(EnginePathUtils.RESOURCE_DIR, "MLRL-0110-0005-6967-9208-8786.MITAVIK.LocalLicense") + " [MLRL-0110-0005-6967-9208-8786.MITAVIK.LocalLicense]");
        Logger.v("LingvoEngineInitializer", "LingvoEngineInitializer.removeLicenses() result: " + removeLicense(EnginePathUtils.RESOURCE_DIR, "MLRL-0110-0005-8904-5669-4022.MITAVIK.LOCALLICENSE") + " [MLRL-0110-0005-8904-5669-4022.MITAVIK.LOCALLICENSE]");
        Logger.v("LingvoEngineInitializer", "LingvoEngineInitializer.removeLicenses() result: " + removeLicense(EnginePathUtils.RESOURCE_DIR, "MLRL-0110-0005-8904-5669-9999.MITAVIK.LocalLicense") + " [MLRL-0110-0005-8904-5669-9999.MITAVIK.LocalLicense]");
    }

    /**
     * True only when the file existed and delete succeeded; a missing file, a failed delete or an
     * exception all give false.
     */
    private boolean removeLicense(@NonNull String directory, @NonNull String licenseFileName) {
        try {
            String filename = directory + "/" + licenseFileName;
            final File file = new File(filename);
            if (file.exists()) {
                boolean deleteSuccessful = file.delete();
                if (deleteSuccessful)
                    return true;
            }
        } catch (Exception e) {
            Logger.w("LingvoEngineInitializer", e);
        }

        return false;
    }

    /**
     * The cached engine is dropped before the holder shuts down, so getEngine returns null from
     * then on. A later initializeEngine redeploys and starts again.
     */
    public void deinitializeEngine() {
        synchronized (_initializerLock) {
            _engine = null;
            CEngineHolder.Deinitialize();
        }
    }

    /**
     * Returns false without doing any work when no engine is running; otherwise rescans the
     * dictionary folder.
     */
    public boolean reloadDictionaries() {
        synchronized (_initializerLock) {
            if (_engine == null)
                return false;

            setupDictionariesPath(_engine);
            return true;
        }
    }

    /**
     * Same guard as reloadDictionaries, but re-runs morphology setup on the running engine.
     */
    public boolean reloadMorphology() {
        synchronized (_initializerLock) {
            if (_engine == null)
                return false;

            setupMorphologyPath(_engine);
            return true;
        }
    }

    /**
     * Both copies run even if the first fails. Their results are only logged, so initializeEngine
     * continues to engine startup either way.
     */
    private void copyResources() throws IOException {
        Logger.v("LingvoEngineInitializer", "LingvoEngineInitializer.copyResources()");

        Logger.v("LingvoEngineInitializer", "LingvoEngineInitializer.copyResources() results: "
                + "deploy: " + copyAssetFolder(_context.getAssets(), "deploy", EnginePathUtils.RESOURCE_DIR) + ", "
                + "morphology: " + copyAssetFolder(_context.getAssets(), MORPHOLOGY_ASSETS_PATH, EnginePathUtils.MORPHOLOGY_DIR));
    }
}
