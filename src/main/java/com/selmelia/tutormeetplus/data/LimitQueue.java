package com.selmelia.tutormeetplus.data;

import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.LinkedList;

/**
 * List that trims itself from the head (oldest items) once an insert leaves more than limit
 * elements.
 */
public class LimitQueue<E> extends LinkedList<E> {

    private int limit;
    private int releaseSize;
    private final Object obj = new Object();

    /**
     * @param limit 上限
     * @param releaseSize 需要移除的數量
     */
    public LimitQueue(int limit, int releaseSize) {
        // A limit of zero or less falls back to 10.
        if (limit <= 0) {
            this.limit = 10;
        } else {
            this.limit =limit;
        }

        // This compares against the limit argument, not the fallback. A releaseSize outside
        // 1..limit is replaced by limit / 2. For example, (400, 250) gives releaseSize 250.
        if (releaseSize > 0 && releaseSize <= limit) {
            this.releaseSize = releaseSize;
        } else {
            this.releaseSize = (limit / 2);
        }
    }

    /**
     * 移除超過上限的list
     */
    private void removeLimit() {
        // Polling continues past releaseSize until no more than limit items remain, so one large
        // addAll is trimmed too. poll() returns null on an empty list, so a releaseSize above
        // size() does not throw.
        if (size() >  limit) {
            int size = releaseSize;
            synchronized (obj) {
                for (int i = 0; i < size || size() > limit; i ++) {
                    poll();
                }
            }
        }
    }

    @Override
    public boolean offer(E e) {
        boolean flag = super.offer(e);
        removeLimit();
        return flag;
    }

    @Override
    public boolean add(E e) {
        boolean flag = super.add(e);
        removeLimit();
        return flag;
    }

    @Override
    public void add(int location, E object) {
        super.add(location, object);
        removeLimit();
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends E> collection) {
        boolean flag = super.addAll(collection);
        removeLimit();
        return flag;
    }

    @Override
    public boolean containsAll(@NonNull Collection<?> collection) {
        boolean flag = super.containsAll(collection);
        removeLimit();
        return flag;
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> collection) {
        boolean flag = super.addAll(index, collection);
        removeLimit();
        return flag;
    }
}
