// Replacement for Realm (io.realm), whose native library is Android-only: a plain in-memory store of model objects,
// one table per class keyed by the @PrimaryKey field, read and written through reflection over the fields.
package io.realm;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

public class Realm {
    private static final Map<Class<?>, LinkedHashMap<Object, RealmObject>> TABLES = new HashMap<>();
    /** Stored objects, mapped to their key. */
    private static final Map<RealmObject, Object> MANAGED = new IdentityHashMap<>();

    private Realm() {
    }

    /** The store lives in memory: there is no file to open. */
    public static void init(Context context) {
    }

    /** Every instance is of the default store, made at the configured version: no migration runs. */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /** Writes go straight to the store; a transaction only brackets them. */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> objects = new ArrayList<>();
        synchronized (TABLES) {
            LinkedHashMap<Object, RealmObject> table = TABLES.get(clazz);
            if (table != null) {
                for (RealmObject object : table.values()) {
                    objects.add(clazz.cast(object));
                }
            }
        }
        return new RealmQuery<>(clazz, objects);
    }

    /**
     * Stores the object's field values under its primary key, into the object already stored there if any, and returns
     * the stored object. Model objects it holds, directly or in a RealmList, are stored the same way.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        synchronized (TABLES) {
            if (MANAGED.containsKey(object)) {
                return object;
            }
            Class<?> clazz = object.getClass();
            List<Field> fields = fields(clazz);
            Object key = object;
            for (Field field : fields) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    key = get(field, object);
                }
            }
            LinkedHashMap<Object, RealmObject> table = TABLES.get(clazz);
            if (table == null) {
                table = new LinkedHashMap<>();
                TABLES.put(clazz, table);
            }
            E stored = (E) table.get(key);
            if (stored == null) {
                stored = (E) newInstance(clazz);
            }
            for (Field field : fields) {
                set(field, stored, copyValue(get(field, object)));
            }
            table.put(key, stored);
            MANAGED.put(stored, key);
            return stored;
        }
    }

    private Object copyValue(Object value) {
        if (value instanceof RealmObject) {
            return copyToRealmOrUpdate((RealmObject) value);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                list.add(copyValue(item));
            }
            return list;
        }
        return value;
    }

    static void delete(RealmObject object) {
        synchronized (TABLES) {
            if (!MANAGED.containsKey(object)) {
                return;
            }
            Object key = MANAGED.remove(object);
            LinkedHashMap<Object, RealmObject> table = TABLES.get(object.getClass());
            if (table != null && table.get(key) == object) {
                table.remove(key);
            }
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("no field " + name + " in " + clazz.getSimpleName());
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("model class needs a no-argument constructor: " + clazz.getName(), e);
        }
    }
}
