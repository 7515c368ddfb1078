/*
 * A LinkedList whose add(T) keeps at most capacity elements by removing the oldest one first.
 */
package com.telvalix.shrmt.android.utils;

import java.util.LinkedList;

/**
 * 定长链表：超过容量时丢弃最早加入的元素
 */
public class FixSizeLinkedList<T> extends LinkedList<T> {

    private final int capacity;

    public FixSizeLinkedList(int capacity) {
        super();
        this.capacity = capacity;
    }

    @Override
    public boolean add(T t) {
        // For example, with capacity 3 and three elements held, adding a fourth removes the head
        // and the list still holds 3.
        if (size() + 1 > capacity) {
            super.removeFirst();
        }
        return super.add(t);
    }
}
