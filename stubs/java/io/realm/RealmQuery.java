// Replacement for Realm's RealmQuery (io.realm): field conditions over the stored objects of one class.
package io.realm;

import java.lang.reflect.Field;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<E> objects;

    RealmQuery(Class<E> clazz, List<E> objects) {
        this.clazz = clazz;
        this.objects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, value);
    }

    /**
     * The results are a copy taken when the query was made, so later writes do not change them,
     * unlike Realm, whose RealmResults update as the store changes.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        results.addAll(objects);
        return results;
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        Field field = Realm.field(clazz, fieldName);
        for (int i = objects.size() - 1; i >= 0; i--) {
            if (!same(Realm.get(field, objects.get(i)), value)) {
                objects.remove(i);
            }
        }
        return this;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }
}
