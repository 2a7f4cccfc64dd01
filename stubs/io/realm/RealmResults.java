// Stand-in for Realm's query results (see Realm.java): a list of the matching objects.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> items;

    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> order = Comparator.comparing(item -> (Comparable) RealmQuery.fieldValue(item, fieldName));
        List<E> sorted = new ArrayList<>(items);
        sorted.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        return new RealmResults<>(realm, sorted);
    }

    /**
     * Unlike Realm, this works outside a write transaction instead of throwing, and the file
     * changes only at the next committed transaction.
     */
    public boolean deleteFirstFromRealm() {
        if (items.isEmpty()) return false;
        realm.objects.remove(items.remove(0));
        return true;
    }
}
