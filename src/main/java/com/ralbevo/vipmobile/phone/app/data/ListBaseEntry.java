/*
 * Keeps a typed list of BaseEntry items. Each add, insert, remove and clear call locks a private
 * monitor before it changes the list.
 */
package com.ralbevo.vipmobile.phone.app.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ListBaseEntry<T extends BaseEntry> extends BaseEntry {

    private static final long serialVersionUID = 8369729682149235659L;
    private List<T> mEntries;
    private Object lock;

    {
        mEntries = Collections
                .synchronizedList(new ArrayList<T>());
        lock = new Object();
    }

    public ListBaseEntry() {
    }


    /**
     * Copies each item in through add. A null argument throws NullPointerException in the loop.
     */
    public ListBaseEntry(List<T> list) {
        for (T item : list) {
            this.add(item);
        }
    }

    public void add(T obj) {
        synchronized (lock) {
            mEntries.add(obj);
        }
    }

    public void add(T obj, int i) {
        synchronized (lock) {
            mEntries.add(i, obj);
        }
    }

    /**
     * Inserts at index i and shifts later items, the same as add(obj, i). An index outside 0..size
     * throws IndexOutOfBoundsException.
     */
    public void inSet(int i, T t) {
        synchronized (lock) {
            mEntries.add(i, t);
        }
    }

    /**
     * Removes the first item equal to obj by equals, if there is one.
     */
    public void remove(T obj) {
        synchronized (lock) {
            mEntries.remove(obj);
        }
    }

    public void clear() {
        synchronized (lock) {
            mEntries.clear();
        }
    }

    public void addAll(Collection<T> all) {
        synchronized (lock) {
            mEntries.addAll(all);
        }
    }

    /**
     * Returns the held list itself rather than a copy, so changes made through it show up in this
     * object.
     */
    public List<T> getList() {
        return mEntries;
    }


}
