/*
 * Holds a list of Entry subclasses. Each mutator runs inside a synchronized block on a private
 * lock around a synchronized list, and getList exposes that same list.
 */
package com.ralbevo.vipmobile.phone.app.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 列表实体Entry类
 *
 * @param <T>
 */
public class ListEntry<T extends Entry> extends Entry {
    private static final long serialVersionUID = 8369729682149235659L;
    /**
     * getList hands out this list itself. Under the Collections.synchronizedList contract, a
     * caller iterating it must synchronize on the returned list, and holding lock does not cover
     * that.
     */
    private List<T> mEntries = Collections.synchronizedList(new ArrayList<>());
    private Object lock = new Object();

    public ListEntry() {
        super();
    }

    public ListEntry(List<T> list) {
        super();
        for (T entry : list) {
            add(entry);
        }

    }

    public void add(T entry) {
        synchronized (lock) {
            mEntries.add(entry);
        }
    }

    /**
     * Inserts at index and shifts later entries; index must be 0 to size, or an
     * IndexOutOfBoundsException is thrown. inSet behaves the same.
     */
    public void add(T entry, int index) {
        synchronized (lock) {
            mEntries.add(index, entry);
        }
    }

    public void inSet(int index, T entry) {
        synchronized (lock) {
            mEntries.add(index, entry);
        }
    }

    /**
     * Removes only the first element equal to entry; does nothing if it is absent.
     */
    public void remove(T entry) {
        synchronized (lock) {
            mEntries.remove(entry);
        }
    }

    public void clear() {
        synchronized (lock) {
            mEntries.clear();
        }
    }

    public void addAll(Collection<T> collection) {
        synchronized (lock) {
            mEntries.addAll(collection);
        }
    }

    public List<T> getList() {
        return mEntries;
    }
}
