/*
 * Saves and restores view state with Java object streams in a single file. A save writes through a
 * sibling file named with ".temp" appended, then renames it over the main file. A restore reads
 * the main file, and cleanUp deletes both files. The three methods are synchronized on the
 * instance, so calls on one storage object never overlap.
 */
package com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage;

import com.solrelia.rxmvpandroid.core.utils.lambda.Action1;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileViewStateStorage implements ViewStateStorage {

    private final String fileName;

    public FileViewStateStorage(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public synchronized void save(Action1<ObjectOutputStream> action) {
        ObjectOutputStream fos = null;
        try {
            // An IOException while opening the streams skips the rename, so the main file keeps
            // whatever an earlier save left there.
            File temp = getTempFile();
            FileOutputStream fosT = new FileOutputStream(temp);
            fos = new ObjectOutputStream(fosT);
            action.apply(fos);
            temp.renameTo(getMainFile());
            fosT.getFD().sync();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public synchronized void restore(Action1<ObjectInputStream> action) {
        ObjectInputStream input = null;
        try {
            // Reads only the main file. If no save has produced it yet, the action is never
            // called.
            FileInputStream fis = new FileInputStream(new File(fileName));
            input = new ObjectInputStream(fis);
            action.apply(input);
        } catch (FileNotFoundException e) {
            // nothing has been saved yet
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public synchronized void cleanUp() {
        // Removes the main file and the temporary one, so the next restore finds no file and skips
        // its action.
        new File(fileName).delete();
        new File(fileName.concat(".temp")).delete();
    }

    private File getTempFile() {
        return new File(fileName.concat(".temp"));
    }

    private File getMainFile() {
        return new File(fileName);
    }
}
