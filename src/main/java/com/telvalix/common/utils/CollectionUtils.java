/*
 * Null-tolerant collection helpers: emptiness checks, order-keeping mapping and an
 * element-by-element list comparison.
 */
package com.telvalix.common.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * 逐项转换，保持顺序
     */
    public static <T, R> List<R> mapList(List<T> list, Function<? super T, ? extends R> mapper) {
        // Unlike isEmpty, this throws NullPointerException for a null list. The result is a new
        // list sized to the input.
        List<R> result = new ArrayList<>(list.size());
        for (T item : list) {
            result.add(mapper.apply(item));
        }
        return result;
    }

    /**
     * 逐项比较两个列表，0 表示两者相同(都为 null 也算相同)；
     * 第一个不同项的比较结果优先，其次比较长度
     */
    public static <T> int compareList(List<T> first, List<T> second, Comparator<? super T> comparator) {
        // The same reference, including both being null, is equal, and a null list sorts before
        // any non-null one.
        if (first == second) return 0;
        if (first == null) return -1;
        if (second == null) return 1;
        int size = Math.min(first.size(), second.size());
        for (int i = 0; i < size; i++) {
            int result = comparator.compare(first.get(i), second.get(i));
            if (result != 0) return result;
        }
        // Reached only when the shared prefix is equal, so the shorter list is smaller: [1,2]
        // against [1,2,3] gives -1. With natural order, [1,3] against [1,2,3] already returns a
        // positive value at index 1.
        return Integer.compare(first.size(), second.size());
    }
}
