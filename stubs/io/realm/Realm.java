package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Realm Java (native only): an in-memory store per realm name, living for the process
 * and emptied by each init. Rows are the objects the store keeps; queries hand those out, so they
 * read as live managed objects. Only the members this app calls.
 */
public class Realm {
    private static final Map<String, Store> stores = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final Store store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    /**
     * Starts from empty stores.
     */
    public static synchronized void init(Context context) {
        stores.clear();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Opens the store of the default configuration. A store kept at another schema version is
     * brought to this one by the configuration's migration.
     */
    public static synchronized Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call Realm.init(Context) and set a default configuration first");
        }
        Store store = stores.get(configuration.name);
        if (store == null) {
            store = new Store(configuration.schemaVersion);
            stores.put(configuration.name, store);
        } else if (store.version != configuration.schemaVersion) {
            configuration.migration.migrate(new DynamicRealm(), store.version, configuration.schemaVersion);
            store.version = configuration.schemaVersion;
        }
        return new Realm(configuration, store);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, new ArrayList<>(rows(clazz).values()));
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
    }

    /**
     * Upsert by the @PrimaryKey field: the fields of the given object are copied into the stored row
     * with the same key, or into a new row. Returns the stored row.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        Class<E> clazz = (Class<E>) object.getClass();
        Map<Object, E> rows = rows(clazz);
        Object key = get(primaryKey(clazz), object);
        E row = rows.get(key);
        try {
            if (row == null) {
                row = clazz.getDeclaredConstructor().newInstance();
                rows.put(key, row);
            }
            if (row != object) {
                for (Field field : clazz.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(row, field.get(object));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return row;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    @SuppressWarnings("unchecked")
    private <E> Map<Object, E> rows(Class<E> clazz) {
        if (configuration.classes != null && !configuration.classes.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        Map<Object, Object> rows = store.tables.get(clazz);
        if (rows == null) {
            rows = new LinkedHashMap<>();
            store.tables.put(clazz, rows);
        }
        return (Map<Object, E>) rows;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key");
    }

    static Field field(Class<?> clazz, String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'", e);
        }
    }

    static Object get(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class Store {
        long version;
        final Map<Class<?>, Map<Object, Object>> tables = new HashMap<>();

        Store(long version) {
            this.version = version;
        }
    }
}
