// Stand-in for Realm's io.realm.RealmList: a list of model objects. Unmanaged it is a plain list; held by a stored
// object of the in-memory Realm it is managed: objects added to it are copied into the store, changes need a write
// transaction, and objects deleted from the store leave it.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {

    final List<E> items = new ArrayList<>();
    /** The store of a managed list, null for an unmanaged one. */
    final RealmStore store;

    public RealmList() {
        store = null;
    }

    RealmList(RealmStore store) {
        this.store = store;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int location, E object) {
        items.add(location, managed(object));
        modCount++;
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, managed(object));
    }

    @Override
    public E remove(int location) {
        if (store != null) {
            store.checkInTransaction();
        }
        E removed = items.remove(location);
        modCount++;
        return removed;
    }

    /**
     * Sorts a managed list into live results, by the given fields in the given orders.
     */
    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        return new RealmResults<>(store, new RealmQuery.Source<E>() {
            @Override
            public List<E> rows() {
                return new ArrayList<>(items);
            }
        }, null, fieldNames, sortOrders);
    }

    @SuppressWarnings("unchecked")
    private E managed(E object) {
        // A null added to a managed list is stored as null here; Realm's managed lists of model
        // objects refuse it with IllegalArgumentException.
        if (store == null || object == null) {
            return object;
        }
        store.checkInTransaction();
        return (E) store.copy(object, RealmStore.hasPrimaryKey(object), new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    void replaceItems(List<?> newItems) {
        items.clear();
        items.addAll((List<E>) newItems);
        modCount++;
    }
}
