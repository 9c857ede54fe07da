package com.fenberix.changke.utils;

import java.util.Collection;

public class CollectionUtils {

    /** true when the collection is not null and holds at least one element. */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /** true when the collection is null or holds no element. */
    public static boolean isEmpty(Collection<?> collection) {
        return !isNotEmpty(collection);
    }
}
