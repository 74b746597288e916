/*
 * Storage for view state: save hands an object output stream to the caller's writer, restore hands
 * an object input stream to its reader, and cleanUp discards what was stored.
 */
package com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage;

import com.solrelia.rxmvpandroid.core.utils.lambda.Action1;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public interface ViewStateStorage {

    void save(Action1<ObjectOutputStream> action);

    void restore(Action1<ObjectInputStream> action);

    void cleanUp();

}
