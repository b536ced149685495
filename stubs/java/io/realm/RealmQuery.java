/*
 * Stand-in for Realm's query (see Realm): a = findAllSorted.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E> {

    private final Class<E> clazz;
    private final List<E> objects;

    RealmQuery(Class<E> clazz, List<E> objects) {
        this.clazz = clazz;
        this.objects = objects;
    }

    /** findAllSorted: all objects ordered by the field */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<E> a(String fieldName, aa sort) {
        final Field field;
        try {
            field = clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(e);
        }
        field.setAccessible(true);
        Comparator<E> order = (x, y) -> {
            try {
                return ((Comparable) field.get(x)).compareTo(field.get(y));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        };
        // Sorts a new in-memory copy on every call, unlike Realm, which returns live RealmResults
        // that follow later writes.
        List<E> result = new ArrayList<>(objects);
        result.sort(sort == aa.DESCENDING ? order.reversed() : order);
        return result;
    }
}
