// Stand-in for Realm's io.realm.RealmObjectSchema: the fields of one class of an in-memory Realm with their type,
// nullability and attributes, as a migration reads and changes them; transform runs over the stored objects.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private static final class FieldInfo {
        final String type;
        boolean nullable;
        final boolean primaryKey;
        final boolean indexed;

        FieldInfo(String type, boolean nullable, boolean primaryKey, boolean indexed) {
            this.type = type;
            this.nullable = nullable;
            this.primaryKey = primaryKey;
            this.indexed = indexed;
        }
    }

    private final RealmStore store;
    private final String className;
    /**
     * Schema edits here change only this description of the fields; stored objects keep the fields
     * of their model class, unlike Realm, where the table's columns change.
     */
    private final Map<String, FieldInfo> fields = new LinkedHashMap<>();

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    /** The schema of a model class as the store first meets it. */
    static RealmObjectSchema fromModel(RealmStore store, RealmStore.Model model) {
        RealmObjectSchema schema = new RealmObjectSchema(store, model.type.getSimpleName());
        for (Field field : model.fields) {
            Class<?> type = field.getType();
            boolean nullable = !type.isPrimitive() && !RealmStore.Model.isList(field)
                    && !field.isAnnotationPresent(io.realm.annotations.Required.class);
            String typeName = RealmStore.Model.isList(field)
                    ? "RealmList<" + RealmStore.Model.elementType(field).getSimpleName() + ">" : type.getSimpleName();
            schema.fields.put(field.getName(), new FieldInfo(typeName, nullable,
                    field == model.primaryKey, RealmStore.Model.isIndexed(field)));
        }
        return schema;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        List<FieldAttribute> list = Arrays.asList(attributes);
        boolean nullable = !fieldType.isPrimitive() && !list.contains(FieldAttribute.REQUIRED);
        return put(fieldName, new FieldInfo(fieldType.getSimpleName(), nullable,
                list.contains(FieldAttribute.PRIMARY_KEY), list.contains(FieldAttribute.INDEXED)));
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return put(fieldName, new FieldInfo(objectSchema.className, true, false, false));
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return put(fieldName, new FieldInfo("RealmList<" + objectSchema.className + ">", false, false, false));
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        synchronized (store) {
            field(fieldName).nullable = nullable;
            return this;
        }
    }

    public boolean isNullable(String fieldName) {
        synchronized (store) {
            return field(fieldName).nullable;
        }
    }

    /**
     * The new name only relabels this description; DynamicRealmObject.set and queries still go by
     * the model's Java field names.
     */
    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        synchronized (store) {
            field(currentFieldName);
            if (fields.containsKey(newFieldName)) {
                throw new IllegalArgumentException("Field already exists in '" + className + "': " + newFieldName);
            }
            Map<String, FieldInfo> renamed = new LinkedHashMap<>();
            for (Map.Entry<String, FieldInfo> entry : fields.entrySet()) {
                renamed.put(entry.getKey().equals(currentFieldName) ? newFieldName : entry.getKey(), entry.getValue());
            }
            fields.clear();
            fields.putAll(renamed);
            return this;
        }
    }

    /** Applies the function to every stored object of this class. */
    public RealmObjectSchema transform(Function function) {
        List<RealmObject> objects = new ArrayList<>();
        synchronized (store) {
            for (Class<?> type : store.tables.keySet()) {
                if (type.getSimpleName().equals(className)) {
                    objects.addAll(store.rows(type));
                }
            }
        }
        for (RealmObject object : objects) {
            function.apply(new DynamicRealmObject(store, object));
        }
        return this;
    }

    private RealmObjectSchema put(String fieldName, FieldInfo info) {
        synchronized (store) {
            if (fields.containsKey(fieldName)) {
                throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
            }
            fields.put(fieldName, info);
            return this;
        }
    }

    private FieldInfo field(String fieldName) {
        FieldInfo info = fields.get(fieldName);
        if (info == null) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
        return info;
    }
}
