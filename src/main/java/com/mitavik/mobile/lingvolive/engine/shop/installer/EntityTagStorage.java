/*
 * Keeps a map from download URL to the server's ETag and persists it as one JSON object in a file
 * in the temp directory. The constructor loads the file, and each changed entry rewrites the whole
 * file. Read and write failures are logged and otherwise ignored, so the map starts empty or
 * partly filled when the file is absent or unreadable.
 */
package com.mitavik.mobile.lingvolive.engine.shop.installer;

import com.mitavik.mobile.lingvolive.engine.utils.EnginePathUtils;
import com.mitavik.mobile.lingvolive.engine.utils.EngineTextFile;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.utils.CloseableUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EntityTagStorage {
    private static final String ENTITY_CASH_FILE = EnginePathUtils.TEMP_DIR + "entity_tags.txt";
    /**
     * Keys are the full download URLs; values are the ETag header values exactly as received.
     */
    private final Map<String, String> _urlToTag = new HashMap<>();

    public EntityTagStorage() {
        try {
            // loadFromFile clears the map first, so a failure partway leaves only the entries read
            // so far.
            loadFromFile();
        } catch (IOException e) {
            Logger.e("EntityTagStorage", "failed to open file. Ignoring", e);
        } catch (JSONException e) {
            Logger.e("EntityTagStorage", "failed to open file. Ignoring", e);
        }
    }

    public String getEntityTag(String url){
        return _urlToTag.get(url);
    }


    /**
     * The tag must be non-null, because it is dereferenced first. An unchanged tag returns early,
     * which avoids rewriting the file.
     */
    public void putEntityTag(String url, String tag){
        if (tag.equals(_urlToTag.get(url))) {
            return;
        }
        _urlToTag.put(url, tag);
        saveToFile();
    }


    private void loadFromFile() throws FileNotFoundException, IOException, JSONException {
        _urlToTag.clear();
        File file = new File(ENTITY_CASH_FILE);
        if (!file.exists()) {
            return;
        }

        FileInputStream stream = new FileInputStream(file);
        try {
            String string = EngineTextFile.readAsString(stream);
            // Expects a JSON object whose keys are URLs and whose values are strings; getString
            // throws for a missing key, which aborts the load.
            JSONObject object =  new JSONObject(string);
            Iterator<String> keysIterator = object.keys();
            while (keysIterator.hasNext()) {
                String key = keysIterator.next();
                _urlToTag.put(key, object.getString(key));
            }
        } finally {
            CloseableUtils.close(stream);
        }
    }


    /**
     * Replaces the whole file with the current map each time; an IOException is logged and the
     * in-memory map stays updated.
     */
    private void saveToFile() {
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(new File(ENTITY_CASH_FILE));
            EngineTextFile.writeString(stream, new JSONObject(_urlToTag).toString());
        } catch (IOException e) {
            Logger.e("EntityTagStorage", "saveToFile failed. ignorring", e);
        } finally {
            CloseableUtils.close(stream);
        }
    }
}
