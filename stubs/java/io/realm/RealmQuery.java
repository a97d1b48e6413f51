// Stand-in for Realm (whose native core can't load on the JVM): a query evaluated on model fields by reflection.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/**
 * Conditions name fields by their Java names, dotted paths follow links and lists (a list matches
 * when any element does). Conditions are joined by AND; or() starts a new alternative of the
 * current group, so AND binds tighter than OR.
 */
public class RealmQuery<E> {

    private final Supplier<? extends Collection<E>> source;
    /** Open groups, innermost first; a group is a list of alternatives, each a list of conditions. */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private final List<UnaryOperator<List<E>>> steps = new ArrayList<>();

    RealmQuery(Supplier<? extends Collection<E>> source) {
        this.source = source;
        beginGroup();
    }

    public RealmQuery<E> beginGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        List<List<Predicate<Object>>> group = groups.pop();
        return add(o -> matches(group, o));
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    private static boolean matches(List<List<Predicate<Object>>> group, Object object) {
        return group.stream().anyMatch(conditions -> conditions.stream().allMatch(c -> c.test(object)));
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private RealmQuery<E> any(String fieldName, Predicate<Object> test) {
        return add(o -> RealmStore.values(o, fieldName).stream().anyMatch(test));
    }

    private RealmQuery<E> same(String fieldName, Object value, boolean equal) {
        return any(fieldName, v -> RealmStore.same(v, value) == equal);
    }

    private RealmQuery<E> compared(String fieldName, Object value, int sign) {
        return any(fieldName, v -> v != null && Integer.signum(RealmStore.compare(v, value)) == sign);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return same(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return same(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return same(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return same(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return same(fieldName, value, false);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        // An empty array matches nothing here, while Realm throws IllegalArgumentException for
        // empty values.
        return any(fieldName, v -> Arrays.stream(values).anyMatch(x -> RealmStore.same(v, x)));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return any(fieldName, v -> Arrays.stream(values).anyMatch(x -> RealmStore.same(v, x)));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return any(fieldName, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return any(fieldName, Objects::nonNull);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return compared(fieldName, value, 1);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return compared(fieldName, value, 1);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return compared(fieldName, value, -1);
    }

    /** Both ends included. */
    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return any(fieldName, v -> v != null && RealmStore.compare(v, from) >= 0 && RealmStore.compare(v, to) <= 0);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        String part = casing == Case.INSENSITIVE ? value.toLowerCase(Locale.ROOT) : value;
        return any(fieldName, v -> v != null
                && (casing == Case.INSENSITIVE ? ((String) v).toLowerCase(Locale.ROOT) : (String) v).contains(part));
    }

    /** Keeps the first object of each value of the field. */
    public RealmQuery<E> distinct(String fieldName) {
        steps.add(objects -> {
            Set<Object> seen = new HashSet<>();
            List<E> kept = new ArrayList<>();
            for (E o : objects) {
                if (seen.add(RealmStore.key(RealmStore.value(o, fieldName)))) {
                    kept.add(o);
                }
            }
            return kept;
        });
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        Comparator<E> order = (a, b) -> 0;
        for (int i = 0; i < fieldNames.length; i++) {
            String fieldName = fieldNames[i];
            int sign = sortOrders[i] == Sort.DESCENDING ? -1 : 1;
            order = order.thenComparing((a, b) -> sign * RealmStore.compareForSort(RealmStore.value(a, fieldName), RealmStore.value(b, fieldName)));
        }
        Comparator<E> comparator = order;
        steps.add(objects -> {
            objects.sort(comparator);
            return objects;
        });
        return this;
    }

    public RealmResults<E> findAll() {
        List<List<Predicate<Object>>> root = groups.getLast();
        List<E> found = new ArrayList<>();
        for (E o : new ArrayList<>(source.get())) {
            if (!(o instanceof RealmObject && ((RealmObject) o).deleted) && matches(root, o)) {
                found.add(o);
            }
        }
        for (UnaryOperator<List<E>> step : steps) {
            found = step.apply(found);
        }
        // The matches are collected once, at this call, so these results don't follow later writes
        // the way Realm's live results do.
        return new RealmResults<>(found);
    }

    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return findAll().size();
    }

    /** Null when no object has a value. */
    public Number max(String fieldName) {
        return extreme(fieldName, 1);
    }

    public Number min(String fieldName) {
        return extreme(fieldName, -1);
    }

    private Number extreme(String fieldName, int sign) {
        Object best = null;
        for (E o : findAll()) {
            for (Object v : RealmStore.values(o, fieldName)) {
                if (v != null && (best == null || sign * RealmStore.compare(v, best) > 0)) {
                    best = v;
                }
            }
        }
        if (best == null) {
            return null;
        }
        Number number = (Number) best;
        return best instanceof Double || best instanceof Float ? (Number) number.doubleValue() : (Number) number.longValue();
    }
}
