/*
 * Sorts SessionTypeData by where its session type sits in the ints table, so types listed earlier
 * come first.
 */
package com.ralbevo.vipmobile.phone.app.data.comparator;

import com.ralbevo.vipmobile.phone.app.data.SessionTypeData;

import java.util.Comparator;

public class ComparatorAvailableSessionType implements Comparator<SessionTypeData> {
    /**
     * 课程类型排序，按类型在数组中的位置比较
     */
    public static final int[] ints = {99, 6, 1, 2, 3, 4, 10, 20, 93, 78, 79, 80};

    @Override
    public int compare(SessionTypeData data01, SessionTypeData data02) {
        int order01 = 0;
        int order02 = 0;

        // The loop does not stop at a match. A type that is not in ints keeps order 0, which ties
        // it with the first entry.
        for (int i = 0; i < ints.length; i++) {
            if (ints[i] == data01.getSessionType()) {
                order01 = i;
            }
            if (ints[i] == data02.getSessionType()) {
                order02 = i;
            }
        }

        // Example: types 1 and 20 sit at indexes 2 and 7, so compare returns -1 and type 1 sorts
        // first.
        int result = 0;
        if (order01 > order02) {
            result = 1;
        }
        if (order01 < order02) {
            result = -1;
        }
        return result;
    }
}
