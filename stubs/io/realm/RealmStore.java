// Stand-in for Realm's storage core (the native file behind a RealmConfiguration): an in-memory store of model
// objects, one per Realm path (files directory + name) for the life of the process, shared by every Realm instance
// of that configuration. Stored ("managed") objects are the model instances the store holds; changes made to them in
// a write transaction are seen by later queries, and a cancelled transaction restores them from a snapshot.
package io.realm;

import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every Realm instance of a path, on every thread, shares these same plain objects, so other
 * threads see a write transaction's changes while it is still open; Realm instead gives each
 * thread its own version of the data, which moves only after a commit.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final String path;
    long schemaVersion;
    final Map<Class<?>, Table> tables = new LinkedHashMap<>();
    final Map<String, RealmObjectSchema> schema = new LinkedHashMap<>();
    /** Bumped on every write, commit and rollback; live results re-run their query when it moves. */
    long version;
    /** The Realm instance holding the write transaction, or null. */
    private Realm writer;
    private Snapshot snapshot;

    private RealmStore(String path, long schemaVersion) {
        this.path = path;
        this.schemaVersion = schemaVersion;
    }

    /**
     * Finds or creates the store of the configuration's path. A stored Realm of an older schema version is migrated
     * with the configuration's migration; a newer one is refused, as Realm does.
     */
    static RealmStore open(RealmConfiguration configuration) {
        RealmStore store;
        synchronized (STORES) {
            store = STORES.get(configuration.getPath());
            if (store == null) {
                store = new RealmStore(configuration.getPath(), configuration.getSchemaVersion());
                STORES.put(store.path, store);
                return store;
            }
        }
        synchronized (store) {
            long newVersion = configuration.getSchemaVersion();
            if (newVersion < store.schemaVersion) {
                throw new IllegalArgumentException(String.format(
                        "Provided schema version %d is less than last set version %d.", newVersion, store.schemaVersion));
            }
            if (newVersion > store.schemaVersion) {
                RealmMigration migration = configuration.getMigration();
                if (migration != null) {
                    migration.migrate(new DynamicRealm(store), store.schemaVersion, newVersion);
                }
                store.schemaVersion = newVersion;
                store.version++;
            }
        }
        return store;
    }

    // ---------------------------------------------------------------- write transactions

    synchronized void beginWrite(Realm realm) {
        while (writer != null) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted while waiting for the write transaction of " + path, e);
            }
        }
        writer = realm;
        snapshot = new Snapshot();
        version++;
    }

    synchronized void commitWrite() {
        settle();
        endWrite();
    }

    synchronized void cancelWrite() {
        snapshot.restore();
        endWrite();
    }

    private void endWrite() {
        writer = null;
        snapshot = null;
        version++;
        notifyAll();
    }

    synchronized boolean isInTransaction() {
        return writer != null;
    }

    /**
     * This check runs only for calls that go through the store. A model's own setters change a
     * stored object outside a transaction without complaint, whereas Realm's managed objects throw
     * IllegalStateException there.
     */
    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---------------------------------------------------------------- tables

    synchronized Table table(Class<?> type) {
        Table table = tables.get(type);
        if (table == null) {
            table = new Table(Model.of(type));
            tables.put(type, table);
            if (!schema.containsKey(type.getSimpleName())) {
                schema.put(type.getSimpleName(), RealmObjectSchema.fromModel(this, table.model));
            }
        }
        return table;
    }

    synchronized List<RealmObject> rows(Class<?> type) {
        Table table = tables.get(type);
        return table == null ? new ArrayList<>() : new ArrayList<>(table.rows);
    }

    // ---------------------------------------------------------------- copying into the store

    /**
     * Returns the managed object for the given one: itself if this store holds it, else a managed copy of it and of
     * every unmanaged object it links to. With update, a stored object of the same primary key takes the values.
     */
    synchronized RealmObject copy(Object object, boolean update, Map<Object, RealmObject> done) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (!(object instanceof RealmObject)) {
            throw new IllegalArgumentException("Only subclasses of RealmObject can be stored: " + object.getClass().getName());
        }
        RealmObject source = (RealmObject) object;
        if (source.realm$store == this) {
            if (source.realm$deleted) {
                throw new IllegalArgumentException("Only valid managed objects can be copied into Realm.");
            }
            return source;
        }
        if (source.realm$store != null) {
            throw new IllegalArgumentException("Objects which belong to another Realm cannot be copied into this Realm.");
        }
        RealmObject known = done.get(source);
        if (known != null) {
            return known;
        }
        Table table = table(source.getClass());
        Model model = table.model;
        RealmObject target = null;
        if (model.primaryKey != null) {
            Object key = model.get(model.primaryKey, source);
            target = table.find(key);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " .");
            }
            if (target == null) {
                target = model.newInstance();
                model.set(model.primaryKey, target, key);
                table.add(target, this);
            }
        } else {
            target = model.newInstance();
            table.add(target, this);
        }
        done.put(source, target);
        for (Field field : model.fields) {
            if (field == model.primaryKey) {
                checkRequired(model, field, model.get(field, target));
                continue;
            }
            Object value = model.get(field, source);
            if (Model.isList(field)) {
                List<Object> items = new ArrayList<>();
                if (value != null) {
                    for (Object item : ((RealmList<?>) value).items) {
                        items.add(item == null ? null : copy(item, update, done));
                    }
                }
                managedList(model, field, target).replaceItems(items);
            } else if (Model.isLink(field)) {
                model.set(field, target, value == null ? null : copy(value, update, done));
            } else {
                checkRequired(model, field, value);
                model.set(field, target, copyValue(value));
            }
        }
        version++;
        return target;
    }

    /** The managed list that a stored object holds in a list field, made on first use. */
    @SuppressWarnings("unchecked")
    private RealmList<Object> managedList(Model model, Field field, RealmObject target) {
        RealmList<Object> list = (RealmList<Object>) model.get(field, target);
        if (list == null || list.store != this) {
            list = new RealmList<>(this);
            model.set(field, target, list);
        }
        return list;
    }

    private static void checkRequired(Model model, Field field, Object value) {
        if (value == null && field.isAnnotationPresent(Required.class)) {
            throw new IllegalArgumentException("Trying to set non-nullable field '" + field.getName() + "' to null.");
        }
    }

    private static Object copyValue(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    /**
     * At commit, links and lists that were set on stored objects by their setters are brought into the store, as
     * Realm's proxies do when they are set.
     */
    private void settle() {
        Map<Object, RealmObject> done = new IdentityHashMap<>();
        for (Table table : new ArrayList<>(tables.values())) {
            Model model = table.model;
            if (model.linkFields.isEmpty() && model.requiredFields.isEmpty()) {
                continue;
            }
            for (RealmObject row : new ArrayList<>(table.rows)) {
                // A required field of a stored object that was set to null is refused only here,
                // at commit, or when the object is copied in. Realm's managed setters refuse the
                // null at once with IllegalArgumentException.
                for (Field field : model.requiredFields) {
                    checkRequired(model, field, model.get(field, row));
                }
                for (Field field : model.linkFields) {
                    Object value = model.get(field, row);
                    if (Model.isList(field)) {
                        RealmList<?> list = (RealmList<?>) value;
                        if (list == null || list.store != this || !allManaged(list.items)) {
                            List<Object> items = new ArrayList<>();
                            if (list != null) {
                                for (Object item : list.items) {
                                    items.add(item == null ? null : copy(item, hasPrimaryKey(item), done));
                                }
                            }
                            managedList(model, field, row).replaceItems(items);
                        }
                    } else if (value != null && ((RealmObject) value).realm$store != this) {
                        model.set(field, row, copy(value, hasPrimaryKey(value), done));
                    }
                }
            }
        }
    }

    private boolean allManaged(List<?> items) {
        for (Object item : items) {
            if (item != null && ((RealmObject) item).realm$store != this) {
                return false;
            }
        }
        return true;
    }

    static boolean hasPrimaryKey(Object object) {
        return Model.of(object.getClass()).primaryKey != null;
    }

    // ---------------------------------------------------------------- deleting

    /** Removes the objects, and every link and list entry that points at them. */
    synchronized void delete(Collection<? extends RealmObject> objects) {
        Set<RealmObject> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (RealmObject object : objects) {
            if (object.realm$store == this && !object.realm$deleted) {
                gone.add(object);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (Table table : tables.values()) {
            if (table.rows.removeIf(gone::contains) && table.model.primaryKey != null) {
                table.reindex();
            }
        }
        for (RealmObject object : gone) {
            // Deleted objects keep their field values and stay readable here; Realm throws
            // IllegalStateException on any field access to a deleted object.
            object.realm$deleted = true;
        }
        for (Table table : tables.values()) {
            Model model = table.model;
            for (Field field : model.linkFields) {
                for (RealmObject row : table.rows) {
                    Object value = model.get(field, row);
                    if (Model.isList(field)) {
                        if (value != null) {
                            ((RealmList<?>) value).items.removeIf(gone::contains);
                        }
                    } else if (value != null && gone.contains(value)) {
                        model.set(field, row, null);
                    }
                }
            }
        }
        version++;
    }

    // ---------------------------------------------------------------- tables and models

    static final class Table {
        final Model model;
        final List<RealmObject> rows = new ArrayList<>();
        private final Map<Object, RealmObject> byKey = new HashMap<>();

        Table(Model model) {
            this.model = model;
        }

        void add(RealmObject object, RealmStore store) {
            object.realm$store = store;
            object.realm$deleted = false;
            rows.add(object);
            if (model.primaryKey != null) {
                byKey.put(model.get(model.primaryKey, object), object);
            }
        }

        /**
         * Stored objects may have their primary key changed in place here, so the index can go
         * stale and is rebuilt on a miss; Realm refuses with an exception to change the primary
         * key of a managed object.
         */
        RealmObject find(Object key) {
            RealmObject found = byKey.get(key);
            if (found != null && !equalKeys(key, model.get(model.primaryKey, found))) {
                // A primary key was changed in place: look again over fresh keys.
                reindex();
                found = byKey.get(key);
            }
            return found;
        }

        void reindex() {
            byKey.clear();
            for (RealmObject row : rows) {
                byKey.put(model.get(model.primaryKey, row), row);
            }
        }

        private static boolean equalKeys(Object a, Object b) {
            return a == null ? b == null : a.equals(b);
        }
    }

    /** What reflection tells of one model class: its stored fields, primary key and links. */
    static final class Model {
        private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();

        final Class<?> type;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        final List<Field> linkFields = new ArrayList<>();
        final List<Field> requiredFields = new ArrayList<>();
        final Field primaryKey;
        private final Constructor<?> constructor;

        private Model(Class<?> type) {
            this.type = type;
            Field key = null;
            List<Class<?>> hierarchy = new ArrayList<>();
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                hierarchy.add(0, c);
            }
            for (Class<?> c : hierarchy) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    // Every non-static, non-transient field is stored whatever its type; Realm's
                    // annotation processor refuses a model field of a type it cannot store.
                    fields.add(field);
                    byName.put(field.getName(), field);
                    if (isLink(field) || isList(field)) {
                        linkFields.add(field);
                    }
                    if (field.isAnnotationPresent(Required.class)) {
                        requiredFields.add(field);
                    }
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        // If several fields carry @PrimaryKey, the last one found becomes the key
                        // here; Realm's annotation processor refuses a class with more than one
                        // primary key.
                        key = field;
                    }
                }
            }
            primaryKey = key;
            try {
                // A private or protected no-argument constructor is also accepted here because
                // setAccessible opens it; Realm requires the model's no-argument constructor to be
                // public.
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException("Class \"" + type.getSimpleName() + "\" must declare a public constructor with no arguments.", e);
            }
        }

        static Model of(Class<?> type) {
            return MODELS.computeIfAbsent(type, Model::new);
        }

        static boolean isLink(Field field) {
            return RealmModel.class.isAssignableFrom(field.getType());
        }

        static boolean isList(Field field) {
            return RealmList.class.isAssignableFrom(field.getType());
        }

        static Class<?> elementType(Field field) {
            Type generic = field.getGenericType();
            if (generic instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) generic).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    return (Class<?>) argument;
                }
            }
            return Object.class;
        }

        static boolean isIndexed(Field field) {
            return field.isAnnotationPresent(Index.class);
        }

        Field field(String name) {
            Field field = byName.get(name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid field name: '" + name + "' is not a field of " + type.getSimpleName() + ".");
            }
            return field;
        }

        RealmObject newInstance() {
            try {
                return (RealmObject) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create an object of " + type.getName(), e);
            }
        }

        Object get(Field field, Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Field field, Object object, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The state of the store when a write transaction began, put back by cancelTransaction. */
    private final class Snapshot {
        private final Map<Class<?>, List<RealmObject>> rows = new HashMap<>();
        private final Map<RealmObject, Object[]> values = new IdentityHashMap<>();
        private final Map<RealmList<?>, List<Object>> lists = new IdentityHashMap<>();

        Snapshot() {
            for (Table table : tables.values()) {
                rows.put(table.model.type, new ArrayList<>(table.rows));
                for (RealmObject row : table.rows) {
                    Object[] fieldValues = new Object[table.model.fields.size()];
                    for (int i = 0; i < fieldValues.length; i++) {
                        Object value = table.model.get(table.model.fields.get(i), row);
                        fieldValues[i] = value;
                        if (value instanceof RealmList) {
                            lists.put((RealmList<?>) value, new ArrayList<>(((RealmList<?>) value).items));
                        }
                    }
                    values.put(row, fieldValues);
                }
            }
        }

        void restore() {
            for (Table table : tables.values()) {
                for (RealmObject row : table.rows) {
                    if (!values.containsKey(row)) {
                        row.realm$deleted = true;
                    }
                }
                table.rows.clear();
                List<RealmObject> before = rows.get(table.model.type);
                if (before != null) {
                    table.rows.addAll(before);
                }
                for (RealmObject row : table.rows) {
                    Object[] fieldValues = values.get(row);
                    for (int i = 0; i < fieldValues.length; i++) {
                        table.model.set(table.model.fields.get(i), row, fieldValues[i]);
                    }
                    row.realm$deleted = false;
                }
                if (table.model.primaryKey != null) {
                    table.reindex();
                }
            }
            for (Map.Entry<RealmList<?>, List<Object>> entry : lists.entrySet()) {
                entry.getKey().replaceItems(entry.getValue());
            }
        }
    }
}
