// Stand-in for Realm's io.realm.RealmResults: the live result of a query (or of a sorted managed list) in the
// in-memory Realm. It runs its query again whenever the store has changed since the last look (and on every look
// during a write transaction, when stored objects may change in place), so deleted or no longer matching objects
// leave it. Iterators walk a snapshot of the results taken when they are made.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final RealmStore store;
    private final RealmQuery.Source<E> source;
    private final RealmQuery.Condition condition;
    private final String[] sortFields;
    private final Sort[] sortOrders;
    private List<E> rows;
    private long rowsVersion;

    RealmResults(RealmStore store, RealmQuery.Source<E> source, RealmQuery.Condition condition,
                 String[] sortFields, Sort[] sortOrders) {
        this.store = store;
        this.source = source;
        this.condition = condition;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
    }

    /**
     * There is no thread check here: any thread may read these results, whereas Realm throws
     * IllegalStateException when results are read from a thread other than their Realm's.
     */
    private List<E> rows() {
        synchronized (store) {
            if (rows == null || rowsVersion != store.version || store.isInTransaction()) {
                List<E> fresh = new ArrayList<>();
                for (E row : source.rows()) {
                    if (row != null && !((RealmObject) row).realm$deleted
                            && (condition == null || condition.test(row))) {
                        fresh.add(row);
                    }
                }
                RealmQuery.sort(fresh, sortFields, sortOrders);
                rows = fresh;
                rowsVersion = store.version;
            }
            return rows;
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    public E first() {
        List<E> current = rows();
        if (current.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return current.get(0);
    }

    public void deleteFromRealm(int location) {
        store.checkInTransaction();
        store.delete(Collections.singletonList((RealmObject) rows().get(location)));
    }

    public boolean deleteAllFromRealm() {
        store.checkInTransaction();
        List<E> current = new ArrayList<>(rows());
        if (current.isEmpty()) {
            return false;
        }
        List<RealmObject> objects = new ArrayList<>();
        for (E row : current) {
            objects.add((RealmObject) row);
        }
        store.delete(objects);
        return true;
    }
}
