// Stand-in for Realm's io.realm.RealmQuery: a query over one model class of the in-memory Realm. Conditions are
// joined by AND unless or() stands between them, groups nest, not() negates the next condition or group; a dotted
// field name follows links (through a list, a condition holds if it holds for any element). Field names are the Java
// field names of the model.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E> {

    /** Where results take their candidate objects from. */
    interface Source<E> {
        List<E> rows();
    }

    /** A compiled condition over one stored object. */
    interface Condition {
        boolean test(Object row);
    }

    private enum Token { BEGIN_GROUP, END_GROUP, OR, NOT }

    private final Realm realm;
    private final Class<E> clazz;
    private final RealmStore.Model model;
    private final List<Object> tokens = new ArrayList<>();
    private String[] sortFields;
    private Sort[] sortOrders;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.model = RealmStore.Model.of(clazz);
        realm.store.table(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Path path = path(fieldName, "String", String.class);
        return add(row -> path.any(row, v -> value == null ? v == null : value.equals(v)));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        Path path = path(fieldName, "Boolean", boolean.class, Boolean.class);
        return add(row -> path.any(row, v -> value == null ? v == null : value.equals(v)));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalToNumber(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equalToNumber(fieldName, value);
    }

    private RealmQuery<E> equalToNumber(String fieldName, Number value) {
        Path path = path(fieldName, "Integer", int.class, Integer.class, long.class, Long.class,
                short.class, Short.class, byte.class, Byte.class);
        return add(row -> path.any(row, v -> value == null ? v == null
                : v != null && ((Number) v).longValue() == value.longValue()));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        Path path = path(fieldName, "String", String.class);
        return add(row -> path.any(row, v -> v != null && value != null && ((String) v).contains(value)));
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        Path path = path(fieldName, "String, byte[] or RealmList", String.class, byte[].class, RealmList.class);
        return add(row -> path.any(row, v -> v instanceof String ? !((String) v).isEmpty()
                : v instanceof byte[] ? ((byte[]) v).length > 0
                : v instanceof RealmList && !((RealmList<?>) v).isEmpty()));
    }

    public RealmQuery<E> beginGroup() {
        tokens.add(Token.BEGIN_GROUP);
        return this;
    }

    public RealmQuery<E> endGroup() {
        tokens.add(Token.END_GROUP);
        return this;
    }

    public RealmQuery<E> or() {
        tokens.add(Token.OR);
        return this;
    }

    public RealmQuery<E> not() {
        tokens.add(Token.NOT);
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (String fieldName : fieldNames) {
            new Path(model, fieldName);
        }
        this.sortFields = fieldNames.clone();
        this.sortOrders = sortOrders.clone();
        return this;
    }

    public long count() {
        return findAll().size();
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        Condition condition = compile();
        RealmStore store = realm.store;
        return new RealmResults<>(store, () -> {
            List<E> rows = new ArrayList<>();
            for (RealmObject row : store.rows(clazz)) {
                rows.add(clazz.cast(row));
            }
            return rows;
        }, condition, sortFields, sortOrders);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private RealmQuery<E> add(Condition condition) {
        tokens.add(condition);
        return this;
    }

    private Path path(String fieldName, String typeName, Class<?>... allowed) {
        Path path = new Path(model, fieldName);
        Class<?> type = path.last.getType();
        for (Class<?> candidate : allowed) {
            if (candidate == type || (candidate == RealmList.class && RealmList.class.isAssignableFrom(type))) {
                return path;
            }
        }
        throw new IllegalArgumentException(String.format("Field '%s': type mismatch. Was %s, expected %s.",
                fieldName, type.getSimpleName(), typeName));
    }

    // ---------------------------------------------------------------- compiling the condition tokens

    private Condition compile() {
        int[] position = {0};
        Condition condition = parseOr(position);
        if (position[0] != tokens.size()) {
            throw new UnsupportedOperationException("endGroup() called without a matching beginGroup().");
        }
        return condition;
    }

    private Condition parseOr(int[] position) {
        List<Condition> terms = new ArrayList<>();
        terms.add(parseAnd(position));
        while (position[0] < tokens.size() && tokens.get(position[0]) == Token.OR) {
            position[0]++;
            terms.add(parseAnd(position));
        }
        if (terms.size() == 1) {
            return terms.get(0);
        }
        return row -> {
            for (Condition term : terms) {
                if (term.test(row)) {
                    return true;
                }
            }
            return false;
        };
    }

    private Condition parseAnd(int[] position) {
        List<Condition> factors = new ArrayList<>();
        while (position[0] < tokens.size()
                && tokens.get(position[0]) != Token.OR && tokens.get(position[0]) != Token.END_GROUP) {
            factors.add(parseFactor(position));
        }
        return row -> {
            for (Condition factor : factors) {
                if (!factor.test(row)) {
                    return false;
                }
            }
            return true;
        };
    }

    private Condition parseFactor(int[] position) {
        Object token = tokens.get(position[0]++);
        if (token == Token.NOT) {
            if (position[0] >= tokens.size() || tokens.get(position[0]) == Token.OR
                    || tokens.get(position[0]) == Token.END_GROUP) {
                throw new UnsupportedOperationException("not() must be followed by a condition or a group.");
            }
            Condition negated = parseFactor(position);
            return row -> !negated.test(row);
        }
        if (token == Token.BEGIN_GROUP) {
            Condition group = parseOr(position);
            if (position[0] >= tokens.size() || tokens.get(position[0]) != Token.END_GROUP) {
                throw new UnsupportedOperationException("Missing endGroup() for a beginGroup().");
            }
            position[0]++;
            return group;
        }
        return (Condition) token;
    }

    // ---------------------------------------------------------------- field paths and sorting

    interface ValueTest {
        boolean test(Object value);
    }

    /** A field name, possibly dotted through links, resolved to the model fields it passes. */
    static final class Path {
        final List<Field> fields = new ArrayList<>();
        final Field last;

        Path(RealmStore.Model model, String fieldName) {
            String[] names = fieldName.split("\\.");
            RealmStore.Model current = model;
            for (int i = 0; i < names.length; i++) {
                Field field = current.field(names[i]);
                fields.add(field);
                if (i < names.length - 1) {
                    if (RealmStore.Model.isList(field)) {
                        current = RealmStore.Model.of(RealmStore.Model.elementType(field));
                    } else if (RealmStore.Model.isLink(field)) {
                        current = RealmStore.Model.of(field.getType());
                    } else {
                        throw new IllegalArgumentException("Invalid query: field '" + names[i] + "' in '"
                                + fieldName + "' is not a link.");
                    }
                }
            }
            last = fields.get(fields.size() - 1);
        }

        boolean any(Object row, ValueTest test) {
            for (Object value : values(row)) {
                if (test.test(value)) {
                    return true;
                }
            }
            return false;
        }

        List<Object> values(Object row) {
            List<Object> out = new ArrayList<>();
            collect(row, 0, out);
            return out;
        }

        private void collect(Object object, int index, List<Object> out) {
            Object value;
            try {
                value = fields.get(index).get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (index == fields.size() - 1) {
                out.add(value);
            } else if (value instanceof RealmList) {
                for (Object element : ((RealmList<?>) value).items) {
                    if (element != null) {
                        collect(element, index + 1, out);
                    }
                }
            } else if (value != null) {
                collect(value, index + 1, out);
            }
        }
    }

    /** Orders rows by the fields in turn; nulls come first in ascending order. */
    static <T> void sort(List<T> rows, String[] fieldNames, Sort[] orders) {
        if (fieldNames == null || rows.isEmpty()) {
            return;
        }
        RealmStore.Model model = RealmStore.Model.of(rows.get(0).getClass());
        List<Path> paths = new ArrayList<>();
        for (String fieldName : fieldNames) {
            paths.add(new Path(model, fieldName));
        }
        Comparator<T> comparator = (a, b) -> {
            for (int i = 0; i < paths.size(); i++) {
                int result = compareValues(first(paths.get(i).values(a)), first(paths.get(i).values(b)));
                if (result != 0) {
                    return orders[i] == Sort.DESCENDING ? -result : result;
                }
            }
            return 0;
        };
        Collections.sort(rows, comparator);
    }

    private static Object first(List<Object> values) {
        return values.isEmpty() ? null : values.get(0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        // Binary fields sort here by their printed form; Realm refuses to sort on binary fields.
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.toString((byte[]) a).compareTo(Arrays.toString((byte[]) b));
        }
        return 0;
    }
}
