package com.caldanor.icity.base.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Splits a collection into groups by a key, keeping the order in which the keys first appear.
 */
public class GroupUtils {

    public interface GroupBy<K, T> {
        K groupBy(T item);
    }

    /**
     * Nothing to group gives null.
     */
    public static <K, T> Map<K, List<T>> group(Collection<T> items, GroupBy<K, T> groupBy) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        Map<K, List<T>> groups = new LinkedHashMap<>();
        for (T item : items) {
            K key = groupBy.groupBy(item);
            List<T> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(item);
        }
        return groups;
    }
}
